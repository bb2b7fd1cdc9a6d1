package mobi.ixlarel.library.core;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base of the maker's apps: opens the app's default preferences as PREF before a subclass reads
 * them in its own onCreate.
 */
public class BaseApp extends Application {

    public static SharedPreferences PREF;

    @Override
    public void onCreate() {
        super.onCreate();
        PREF = PreferenceManager.getDefaultSharedPreferences(this);
    }
}

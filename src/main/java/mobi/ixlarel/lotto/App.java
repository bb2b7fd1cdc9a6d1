/*
 * Sets up app-wide state at startup: copies the build region and the games string array into
 * static fields, then creates the app-open ad depending on a stored ad-type preference.
 */
package mobi.ixlarel.lotto;

import mobi.ixlarel.library.core.BaseApp;
import mobi.ixlarel.library.core.Utils;
import mobi.ixlarel.library.core.ads.AdAppOpen;

public class App extends BaseApp {



    /**
     * Both fields stay null until onCreate assigns them.
     */
    public static String REGION;
    public static String[] GAMES;

    /* Ads */
    public static AdAppOpen adAppOpen;


    @Override
    public void onCreate() {
        super.onCreate();
        REGION = BuildConfig.region;
        GAMES = getResources().getStringArray(R.array.games);

        /* Load ads */

    Utils.log(this,PREF.getString("PREF_KEY_HIGHEST_ECPM_AD_TYPE","app_open"));
    // With no stored value the default "app_open" applies, so the ad is created; any other stored
    // value leaves adAppOpen null.
    if (PREF.getString("PREF_KEY_HIGHEST_ECPM_AD_TYPE","app_open").equals("app_open")) {
        adAppOpen = new AdAppOpen(this, getString(R.string.key_subscription_adfree));
    }

    }
}

package mobi.ixlarel.library.core;

import android.util.Log;

public class Utils {

    /**
     * Logs the message at debug level, tagged with the caller's class name.
     */
    public static void log(Object caller, String message) {
        Log.d(caller.getClass().getSimpleName(), String.valueOf(message));
    }
}

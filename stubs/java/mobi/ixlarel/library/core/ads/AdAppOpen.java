package mobi.ixlarel.library.core.ads;

import android.content.Context;

/**
 * Stand-in for the maker's app-open ad (stubs/): no ad service here, so it shows nothing.
 */
public class AdAppOpen {

    public AdAppOpen(Context context, String adFreeKey) {
    }
}

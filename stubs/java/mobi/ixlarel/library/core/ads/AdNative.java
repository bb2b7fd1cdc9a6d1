package mobi.ixlarel.library.core.ads;

import android.content.Context;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Stand-in for the maker's native ad box (stubs/): no ad service here, so the template stays
 * empty.
 */
public class AdNative {

    public AdNative(Context context, TemplateView template, String adFreeKey) {
    }

    public AdNative(Context context, TemplateView template, String adUnitId, String adFreeKey) {
    }
}

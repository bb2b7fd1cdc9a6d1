package mobi.ixlarel.library.core.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mobi.ixlarel.library.core.Billing;

/**
 * Stand-in for the maker's interstitial wrapper (stubs/), over the SDK stand-in: loads its blank
 * ad, which closes at once when shown. Serves nothing when Billing says the ad-free product is
 * owned.
 */
public class AdInterstitial {

    public interface Callback {
        void onLoaded(AdInterstitial ad);
    }

    Activity _activity;
    String _adFreeKey;
    InterstitialAd _ad;

    public AdInterstitial(Activity activity, String adFreeKey) {
        _activity = activity;
        _adFreeKey = adFreeKey;
    }

    public void loadAd(Callback callback) {
        if (Billing.get().isPurchased(_adFreeKey)) {
            callback.onLoaded(null);
            return;
        }
        InterstitialAd.load(_activity, "", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                _ad = interstitialAd;
                callback.onLoaded(AdInterstitial.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                callback.onLoaded(null);
            }
        });
    }

    public void showAd() {
        _ad.show(_activity);
    }
}

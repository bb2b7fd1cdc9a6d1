package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Stand-in for the Google Mobile Ads interstitial (stubs/): every load gives a blank ad, a
 * full-screen dialog that closes at once when shown and then tells its callback.
 */
public class InterstitialAd {

    FullScreenContentCallback _callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        _callback = callback;
    }

    public void show(Activity activity) {
        Dialog blank = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        blank.show();
        blank.dismiss();
        if (_callback != null)
            _callback.onAdDismissedFullScreenContent();
    }
}

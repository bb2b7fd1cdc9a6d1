package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads load error (stubs/).
 */
public class LoadAdError {

    final String _message;

    public LoadAdError(String message) {
        _message = message;
    }

    public String getMessage() {
        return _message;
    }
}

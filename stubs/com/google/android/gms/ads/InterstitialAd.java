/*
 * Plain stand-in for the mobile ads SDK's interstitial. The ad service can't be reached here:
 * a load fills nothing, so onAdLoaded is never called and show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Unlike the SDK, no check that an ad unit ID is set.
     */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}

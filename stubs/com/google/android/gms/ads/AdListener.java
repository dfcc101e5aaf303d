/*
 * Plain stand-in for the mobile ads SDK's AdListener. The stand-in ads never load, so nothing
 * calls it.
 */
package com.google.android.gms.ads;

/**
 * Only onAdLoaded here; the SDK's AdListener has more callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}

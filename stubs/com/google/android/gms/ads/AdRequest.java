/*
 * Plain stand-in for the mobile ads SDK's AdRequest. The ad service can't be reached here: a
 * request carries nothing, and no load that takes it fills an ad.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

/*
 * Stand-in for the ad service's full-screen ad. It fetches nothing: an ad counts as loaded once
 * loadAd has been called with a unit id, and showing it uses it up until the next loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        // Instant here; the library loads asynchronously and throws without a unit id.
        loaded = adUnitId != null;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
    }

    public void setAdListener(AdListener adListener) {
    }
}

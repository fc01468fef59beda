/*
 * Stand-in for Google's ads library, which no registry serves here: a full-screen ad. There is no
 * ad network here, so no ad ever loads, isLoaded() stays false and the game goes straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so there is nothing to show. */
    public void show() {
    }
}

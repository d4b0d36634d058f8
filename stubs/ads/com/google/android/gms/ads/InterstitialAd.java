// Stand-in for the AdMob SDK's interstitial ad. loadAd makes it loaded at once; show() unloads it
// and calls the listener's onAdClosed(), as if the user closed the ad straight away, so the
// screens' after-ad navigation runs.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}

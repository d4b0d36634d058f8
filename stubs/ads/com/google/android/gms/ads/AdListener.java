// Stand-in for the AdMob SDK's ad listener: the one callback the screens override.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}

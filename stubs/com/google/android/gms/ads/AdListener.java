// Stand-in for the Google Mobile Ads service: no network; a load answers on the main looper.
package com.google.android.gms.ads;

public class AdListener
{
    public void onAdClosed() {}
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdLeftApplication() {}
    public void onAdOpened() {}
    public void onAdLoaded() {}
}

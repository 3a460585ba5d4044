// Stand-in for the Audience Network ad service: no network; a load answers on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd
{
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) { this.placementId = placementId; }

    public void loadAd()
    {
        // Always succeeds once the main looper runs; the real load fetches and can fail.
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    public boolean isAdLoaded() { return loaded; }

    public void show()
    {
        loaded = false;
        Log.i("AudienceNetwork", "show interstitial " + placementId);
    }
}

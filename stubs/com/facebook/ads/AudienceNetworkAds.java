// Stand-in for the Audience Network ad service: no network; a load answers on the main looper.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds
{
    /**
     * Does nothing here, unlike the real SDK, which initializes Audience Network.
     */
    public static void initialize(Context context) {}
}

// Stand-in for the Google Mobile Ads service: no network; a load answers on the main looper.
package com.google.android.gms.ads.initialization;

public class InitializationStatus
{
}

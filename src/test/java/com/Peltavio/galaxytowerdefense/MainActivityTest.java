/*
 * Builds MainActivity under Robolectric and calls its ADBridge directly to check the page load,
 * the ad loads and which ads get shown. Ad loads are posted to the main looper, so each test runs
 * idle() after bridge calls and before checking results. Shown ads are read back from the log,
 * which start() and the tests clear first so shows() only sees entries made since then.
 */
package com.Peltavio.galaxytowerdefense;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private WebView webView;
    private ADBridge bridge;
    /**
     * Fetched through getInstance() as MainActivity does, so the checks below read the ad objects
     * the activity loaded only if that call returns the same object.
     */
    private final AdsManager ads = AdsManager.getInstance();

    @Before
    public void start()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setContentView makes the WebView the first child of the content frame.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Fetches the object the activity registered under the name ADBridge.
        bridge = (ADBridge) shadowOf(webView).getJavascriptInterface("ADBridge");
        // Lets the loads the activity requested finish before any test starts.
        idle();
        // Drops start-up entries so shows() counts only what a test triggers.
        ShadowLog.clear();
    }

    private static void idle()
    {
        // Runs every task posted to the main looper, which is where ad loads complete.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The tags of the ads shown since the log was last cleared.
    private static String shows()
    {
        StringBuilder tags = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            if (item.msg.startsWith("show ")) tags.append(item.tag).append(' ');
        return tags.toString();
    }

    @Test
    public void startLoadsPageAndAds()
    {
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertNotNull(bridge);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ads.mInterstitialAd.isLoaded());
        assertTrue(ads.mRewardedVideoAd.isLoaded());
        assertTrue(ads.FBinterstitialAd.isAdLoaded());
    }

    @Test
    public void rewardedVideoCreditsHints()
    {
        bridge.onGameStart("{}");
        idle();
        // After the reward the page's tsAddHintCredits is expected to be called through a
        // javascript: URL, and a new video to be loaded.
        assertEquals("javascript:window.tsAddHintCredits()", shadowOf(webView).getLastLoadedUrl());
        assertTrue(ads.mRewardedVideoAd.isLoaded());

        // Two calls before the looper runs: the second finds no video loaded and shows nothing.
        ShadowLog.clear();
        bridge.onGameStart("{}");
        bridge.onGameStart("{}");
        idle();
        assertEquals("MobileAds ", shows());
    }

    @Test
    public void pauseShowsInterstitialEveryThirdCall()
    {
        // ad_call_count is static, so it is reset to start the count at zero whatever ran before.
        AdsManager.ad_call_count = 0;
        StringBuilder seen = new StringBuilder();
        for (int call = 1; call <= 13; call++)
        {
            ShadowLog.clear();
            bridge.onGamePause("{}");
            idle();
            // Records the call number and tags only for calls that showed an ad.
            if (!shows().isEmpty()) seen.append(call).append(' ').append(shows());
        }
        // Expects shows on calls 4, 7 and 13 only: Audience Network on 4 and 13, Mobile Ads on 7.
        assertEquals("4 AudienceNetwork 7 MobileAds 13 AudienceNetwork ", seen.toString());
        assertTrue(ads.mInterstitialAd.isLoaded());
    }

    @Test
    public void watchVideoFlag() throws InterruptedException
    {
        bridge.grantRewards("{}");
        assertTrue(bridge.needWatchVideo("{}"));
        bridge.watchVideo("{}");
        assertFalse(bridge.needWatchVideo("{}"));
        bridge.grantRewards("{}");
        assertTrue(bridge.needWatchVideo("{}"));

        // A reward granted right after watchVideo stays granted.
        bridge.watchVideo("{}");
        bridge.grantRewards("{}");
        // The pause makes the flag be read some time after the two calls, not only at once.
        Thread.sleep(100);
        assertTrue(bridge.needWatchVideo("{}"));
    }
}

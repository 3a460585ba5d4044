/*
 * Connects a WebView page to native ads through methods the page's JavaScript can call. Start and
 * pause calls are moved onto the main looper, where they show a rewarded video or an interstitial
 * through the shared AdsManager. A rewarded video calls back into the page with
 * window.tsAddHintCredits. A static flag records whether a video is owed: watchVideo sets it,
 * grantRewards clears it, and needWatchVideo reports whether it is clear.
 */
package com.Peltavio.galaxytowerdefense;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.concurrent.Callable;

public class ADBridge {
    private WebView mWebview;
    private static final String TAG = "ghb";
    private InterstitialAd mInterstitialAd;
    /**
     * Static, so every bridge instance shares it; volatile so a write made in one JavaScript call
     * is visible to later calls arriving on other threads.
     */
    private static volatile boolean mHasWatchedVideo=false;

    public ADBridge(WebView view){
        mWebview = view;

    }

    @JavascriptInterface
    public void onGameStart(String json){
        if(mWebview != null)
        {
            Log.e("onGameStart Alex",json);
            // JavascriptInterface methods run on a WebView background thread, while ads must be
            // shown on the main thread, so the work is posted to the main looper.
            Handler handler  = new Handler( mWebview.getContext().getMainLooper());
            handler.post( new Runnable() {
                @Override
                public void run() {
                    AdsManager.getInstance().ShowRewardedVideoAd(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Runs only after the rewarded ad closes with a reward earned; if no
                            // ad was loaded, the page is never called.
                            mWebview.loadUrl("javascript:window.tsAddHintCredits()");
                            return null;
                        }
                    });
                }
            } );
        }
    }

    @JavascriptInterface
    public void onGamePause(String json){
        Log.e("onGamePause Alex",json);
        Handler handler  = new Handler( mWebview.getContext().getMainLooper());
        handler.post( new Runnable() {
            @Override
            public void run() {
                AdsManager.getInstance().ShowInterstitialAd();
            }
        } );
    }

    @JavascriptInterface
    public boolean needWatchVideo(String json){
        // Returns true until watchVideo is called, then false until grantRewards resets it.
        return !mHasWatchedVideo;
    }

    @JavascriptInterface
    public void watchVideo(String json){
        mHasWatchedVideo = true;
    }

    @JavascriptInterface
    public void grantRewards(String json){
        mHasWatchedVideo = false;
    }
}

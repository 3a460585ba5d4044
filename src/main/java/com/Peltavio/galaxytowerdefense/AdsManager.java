/*
 * Keeps one shared object that sets up three ads for an Activity: an AdMob interstitial, an AdMob
 * rewarded video and an Audience Network interstitial. It then shows them on request. InitilizeAds
 * must run first, because it stores the context and creates each ad object that the other methods
 * use. For a rewarded video, ShowRewardedVideoAd stores a callback, the listener marks the video
 * completed, and on close the callback runs only if it was completed. The next video is then
 * preloaded. ShowInterstitialAd counts its calls and tries an ad only on some counts, switching
 * between the two networks.
 */
package com.Peltavio.galaxytowerdefense;

import android.app.Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.concurrent.Callable;

public class AdsManager
{

    private static AdsManager instance;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Activity context;
    public RewardedVideoAd mRewardedVideoAd;

    /**
     * Reset when a video starts and set by onRewarded or onRewardedVideoCompleted; read on close
     * to decide whether the reward callback runs.
     */
    boolean isVideoCompleted = false;
    /**
     * Callback for the video being shown; it is cleared after each close, or when nothing was
     * loaded, so it fires at most once per show.
     */
    Callable<Void> onVideoComplete;
    public InterstitialAd FBinterstitialAd;

    public static AdsManager getInstance()
    {
        if (instance == null)
        {
            instance = new AdsManager();
            return instance;
        }
        else
        {
                return instance;
        }
    }

    public void InitilizeAds(Activity _context)
    {
        context = _context;

        MobileAds.initialize(context, new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {

            }
        });
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getString(R.string.InterstitialAds));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Once an interstitial closes, a new one is requested so a later show call can find one
        // loaded.
        mInterstitialAd.setAdListener( new AdListener(){
               public void onAdClosed () {
                   mInterstitialAd.loadAd(new AdRequest.Builder().build());
               }
               public void onAdFailedToLoad (int errorCode){}
               public void onAdLeftApplication (){}
               public void onAdOpened (){}
               public void onAdLoaded (){}
        });
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener()
        {
            @Override
            public void onRewardedVideoAdLoaded()
            {
            }

            @Override
            public void onRewardedVideoAdOpened()
            {

            }

            @Override
            public void onRewardedVideoStarted()
            {
                // Clears a completion left over from an earlier video, so it cannot count toward
                // this one.
                isVideoCompleted = false;
            }

            @Override
            public void onRewardedVideoAdClosed()
            {
                // Exceptions from the callback are printed and not rethrown, so the clear and
                // reload below still happen.
                if(isVideoCompleted && onVideoComplete != null)
                {
                    try
                    {
                        onVideoComplete.call();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Cleared even when no reward was earned, so this callback cannot fire for a later
                // video.
                onVideoComplete = null;
                loadRewardedVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem)
            {

                isVideoCompleted =true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication()
            {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i)
            {
            }

            @Override
            public void onRewardedVideoCompleted()
            {
                isVideoCompleted =true;
            }
        });
        loadRewardedVideoAd();

        AudienceNetworkAds.initialize(context);
        FBinterstitialAd =  new InterstitialAd (context,context.getString(R.string.FBInterstitialAds));
        FBinterstitialAd.loadAd();
    }

    public void loadRewardedVideoAd()
    {
        // Uses the context stored by InitilizeAds, so this only works after that call.
        mRewardedVideoAd.loadAd(context.getString((R.string.RewardedVideoAd)), new AdRequest.Builder().build());

    }

    public void ShowRewardedVideoAd(Callable<Void> onVideoEnd)
    {
        // Stored before showing because the close listener reads it.
        onVideoComplete = onVideoEnd;
        if (mRewardedVideoAd.isLoaded())
        {
            mRewardedVideoAd.show();
        }
        else
        {
            // With nothing loaded, no ad is shown and the callback is dropped, so no reward is
            // granted; a load starts for the next attempt.
            loadRewardedVideoAd();
            onVideoComplete = null;
        }
    }

    /**
     * Static counter of ShowInterstitialAd calls that decides which network, if any, is tried.
     */
    static int ad_call_count =0;
    public void ShowInterstitialAd()
    {

        // Trace: counting from 0, call 4 (count 3) tries Audience Network, call 7 (count 6) tries
        // AdMob, and call 10 (count 9) tries Audience Network. An attempt that finds nothing
        // loaded only requests an ad.
        if(ad_call_count==6)
        {
            if (mInterstitialAd.isLoaded())
            {
                mInterstitialAd.show();
            }
            else
            {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
        else if (ad_call_count== 3)
        {
            if (FBinterstitialAd.isAdLoaded())
            {
                FBinterstitialAd.show();
            }
            else
                {
                FBinterstitialAd.loadAd();
            }
        }
        else if(ad_call_count == 9)
        {
            // Reset to 0 and then incremented below to 1, so later cycles run counts 1 to 9: nine
            // calls, with an attempt on every third call.
            ad_call_count = 0;
            if (FBinterstitialAd.isAdLoaded())
            {
                FBinterstitialAd.show();
            }
            else
            {
                FBinterstitialAd.loadAd();
            }
        }
        ad_call_count++;
    }


}

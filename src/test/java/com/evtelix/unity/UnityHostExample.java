/*
 * Runs one full session against the plug-in: initialize, load and show a rewarded ad, load and
 * show an interstitial, then create and show a banner, printing readiness and screen density along
 * the way. GameActivity answers each show call by printing a line. Nothing is asserted; the
 * printed UnitySendMessage lines are the output to read.
 */
package com.evtelix.unity;

import android.app.Activity;

import com.leyo.reward.RewardVideoCallback;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Unity's part: creates the game's activity, then makes the calls that Unity's C# side makes.
 * Run with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
    /** The game's activity, as a game using this plug-in declares it. */
    public static class GameActivity extends Activity
    {
        public void showVideoAd(RewardVideoCallback callback)
        {
            System.out.println("GameActivity: the rewarded video plays to its end");
            // The callback is completed before returning, so the reward events follow while
            // showRewardedAd is still running.
            callback.videoCompleted();
        }

        public void showInterstitialAd()
        {
            System.out.println("GameActivity: the interstitial is shown");
        }
    }

    @Test
    public void run()
    {
        // Must come first, because the show calls below reach whatever activity this field holds.
        UnityPlayer.currentActivity = Robolectric.buildActivity( GameActivity.class ).setup().get();

        MaxUnityPlugin.setSdkKey( "example-sdk-key" );
        MaxUnityPlugin.initializeSdk( "example-sdk-key" );
        MaxUnityPlugin.loadRewardedAd( "rewarded-unit-1" );
        System.out.println( "isRewardedAdReady: " + MaxUnityPlugin.isRewardedAdReady( "rewarded-unit-1" ) );
        MaxUnityPlugin.showRewardedAd( "rewarded-unit-1", "level-end" );
        MaxUnityPlugin.loadInterstitial( "interstitial-unit-1" );
        System.out.println( "isInterstitialReady: " + MaxUnityPlugin.isInterstitialReady( "interstitial-unit-1" ) );
        MaxUnityPlugin.showInterstitial( "interstitial-unit-1", "menu" );
        MaxUnityPlugin.createBanner( "banner-unit-1", "bottom_center" );
        MaxUnityPlugin.showBanner( "banner-unit-1" );
        System.out.println( "getScreenDensity: " + MaxUnityPlugin.getScreenDensity() );
    }
}

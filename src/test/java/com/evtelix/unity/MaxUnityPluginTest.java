/*
 * Drives the plug-in's static entry points under Robolectric and checks the events it forwards to
 * Unity by reading them back from standard output. setUp installs a GameActivity as
 * UnityPlayer.currentActivity and points System.out at a buffer, which tearDown undoes. events()
 * turns the buffer into one property map per event and empties it, so each assertEvents call sees
 * only what happened since the previous one. GameActivity keeps the rewarded-video callback so
 * that a test can fire the video's outcome itself.
 */
package com.evtelix.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.leyo.reward.RewardVideoCallback;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MaxUnityPluginTest
{
    /**
     * Supplies the show methods the plug-in calls on the current activity; a plain Activity
     * without them is the failure case tested below.
     */
    public static class GameActivity extends Activity
    {
        RewardVideoCallback videoCallback;
        int interstitialsShown;

        public void showVideoAd(RewardVideoCallback callback) { videoCallback = callback; }

        public void showInterstitialAd() { interstitialsShown++; }
    }

    private final PrintStream realOut = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private GameActivity activity;

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity( GameActivity.class ).setup().get();
        // Set again before every test because the field is static and one test swaps in a plain
        // Activity.
        UnityPlayer.currentActivity = activity;
        System.setOut( new PrintStream( out, true ) );
    }

    @After
    public void tearDown()
    {
        System.setOut( realOut );
    }

    /** The events that UnityPlayer.UnitySendMessage printed since the last call, in order. */
    private List<Map<String, String>> events()
    {
        List<Map<String, String>> events = new ArrayList<>();
        // Splitting on the stub's header leaves one block per event, plus an empty leading block
        // that yields no properties and is dropped.
        for ( String block : out.toString().split( "UnitySendMessage MaxSdkCallbacks.ForwardEvent:\n" ) )
        {
            Map<String, String> props = new HashMap<>();
            for ( String line : block.split( "\n" ) )
            {
                // The first line without '=' ends a block, so other text printed after a message
                // is not read as properties.
                if ( !line.contains( "=" ) ) break;
                // Splits at the first '=', so 'a=b=c' gives key a and value b=c; a repeated key
                // keeps its last value.
                props.put( line.substring( 0, line.indexOf( '=' ) ), line.substring( line.indexOf( '=' ) + 1 ) );
            }
            if ( !props.isEmpty() ) events.add( props );
        }
        out.reset();
        return events;
    }

    /** Asserts that exactly the named events were sent since the last call, in order, each for adUnitId. */
    private List<Map<String, String>> assertEvents(String adUnitId, String... names)
    {
        List<Map<String, String>> events = events();
        assertEquals( names.length, events.size() );
        for ( int i = 0; i < names.length; i++ )
        {
            assertEquals( names[i], events.get( i ).get( "name" ) );
            // An expected null matches events that have no adUnitId key, as for SDK
            // initialization.
            assertEquals( adUnitId, events.get( i ).get( "adUnitId" ) );
        }
        return events;
    }

    @Test
    public void initializeSdkSendsInitializedEvent()
    {
        MaxUnityPlugin.initializeSdk( "key" );
        MaxUnityPlugin.initializeSdk( "key", "options" );

        for ( Map<String, String> event : assertEvents( null, "OnSdkInitializedEvent", "OnSdkInitializedEvent" ) )
        {
            assertEquals( "2", event.get( "consentDialogState" ) );
        }
    }

    @Test
    public void rewardedAdLoadsShowsAndReportsTheVideoOutcome()
    {
        MaxUnityPlugin.loadRewardedAd( "r1" );
        assertEvents( "r1", "OnRewardedAdLoadedEvent" );

        MaxUnityPlugin.showRewardedAd( "r1", "placement" );
        assertSame( MaxUnityPlugin.mRewardVideoCallback, activity.videoCallback );
        // Nothing is sent when showing starts; the displayed, reward and hidden events all wait
        // for the video's outcome.
        assertTrue( events().isEmpty() );

        activity.videoCallback.videoCompleted();
        Map<String, String> reward = assertEvents( "r1", "OnRewardedAdDisplayedEvent",
                "OnRewardedAdReceivedRewardEvent", "OnRewardedAdHiddenEvent" ).get( 1 );
        assertEquals( "1", reward.get( "rewardAmount" ) );
        assertEquals( "", reward.get( "rewardLabel" ) );

        MaxUnityPlugin.showRewardedAd( "r2", "placement" );
        // The failure must carry r2, the ad unit of the latest show, and bring no displayed or
        // hidden event.
        activity.videoCallback.videoFailed();
        assertEquals( "-1", assertEvents( "r2", "OnRewardedAdFailedToDisplayEvent" ).get( 0 ).get( "errorCode" ) );
    }

    @Test
    public void rewardedAdOnActivityWithoutVideoMethodReportsFailure()
    {
        // This Activity has no showVideoAd, so showing must report failure at once instead of
        // waiting for a callback.
        UnityPlayer.currentActivity = Robolectric.buildActivity( Activity.class ).setup().get();

        MaxUnityPlugin.showRewardedAd( "r1", "placement" );

        assertEquals( "-1", assertEvents( "r1", "OnRewardedAdFailedToDisplayEvent" ).get( 0 ).get( "errorCode" ) );
    }

    @Test
    public void interstitialLoadsThenShowsThroughTheActivity()
    {
        MaxUnityPlugin.loadInterstitial( "i1" );
        assertEvents( "i1", "OnInterstitialLoadedEvent" );

        MaxUnityPlugin.showInterstitial( "i1", "placement" );
        assertEquals( 1, activity.interstitialsShown );
        // With no callback involved, displayed and hidden are both expected as soon as
        // showInterstitial returns.
        assertEvents( "i1", "OnInterstitialDisplayedEvent", "OnInterstitialHiddenEvent" );
    }

    @Test
    public void showBannerSendsLoadedEvent()
    {
        MaxUnityPlugin.showBanner( "b1" );

        assertEvents( "b1", "OnBannerAdLoadedEvent" );
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void screenDensityIsTheActivityDisplayDensity()
    {
        assertEquals( 2f, MaxUnityPlugin.getScreenDensity(), 0f );
    }
}

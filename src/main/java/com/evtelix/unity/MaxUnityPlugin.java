/*
 * Stands in for the Unity-facing calls of a mediation ad plugin without loading any ad SDK: most
 * methods are empty or return fixed values, while the init and load calls answer Unity at once
 * with success events. Every event goes through UnityPlayer.UnitySendMessage to the "ForwardEvent"
 * method of the "MaxSdkCallbacks" object, as a map turned into key=value lines. Rewarded ads are
 * shown by reflectively calling a method on the current activity that takes the shared
 * RewardVideoCallback, and its outcome becomes either a displayed, reward and hidden sequence or a
 * failed-to-display event. adStr carries the ad unit id from showRewardedAd to those later events,
 * so a show has to come first. Interstitials call a no-argument activity method and report
 * displayed and hidden right after it returns.
 */
package com.evtelix.unity;

import android.text.TextUtils;

import com.leyo.reward.RewardVideoCallback;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * MaxUnityPlugin implementation
 */
public class MaxUnityPlugin
{
    private final static String SDK_TAG = "AppLovinSdk";
    private final static String TAG = "MaxUnityPlugin";

    /**
     * Ad unit id of the latest showRewardedAd, read by onRewardCompleted and onRewardFail; it is
     * null if either fires before any show, and a second show before the first outcome replaces
     * it.
     */
    public static String adStr;

    /**
     * One callback instance is shared by every rewarded show; the activity calls back into it, and
     * each outcome is forwarded to Unity through onRewardFail or onRewardCompleted.
     */
    public static RewardVideoCallback mRewardVideoCallback = new RewardVideoCallback() {

        @Override
        public void videoFailed() {
            System.out.println("videoFailed........... ");
            onRewardFail();
        }

        @Override
        public void videoCompleted() {
            System.out.println("videoCompleted........... ");
            onRewardCompleted();
        }
    };


    private static boolean isPluginInitialized()
    {
        return true;
    }

    private static boolean isReadyToInteractWithSdk()
    {
        return true;
    }

    private static boolean sIsSdkInitialized;
    private static boolean sIsPluginInitialized;

    // Settings passed in from Unity
    private static Boolean sAdInfoButtonEnabled;
    private static Boolean sExceptionHandlerEnabled;
    private static Boolean sVerboseLogging;
    private static String sSdkKey;
    private static String sUserSegmentNameToSet;
    private static String sUserIdToSet;

    private static void maybeInitializePlugin() {}

    public static void setSdkKey(final String sdkKey)
    {
        // A null or empty key is ignored, so any key stored earlier stays in place.
        if ( !TextUtils.isEmpty( sdkKey ) )
        {
            maybeInitializePlugin();
            sSdkKey = sdkKey;
        }
    }

    /**
     * Reports initialization as finished at once, with consentDialogState "2", without contacting
     * any SDK; the ad unit id is only printed.
     */
    public static void initializeSdk(String adUnitId)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin initializeSdk....................." + adUnitId);

        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnSdkInitializedEvent" );
        propsDict.put( "consentDialogState", "2" );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }
    /**
     * Behaves the same as the one-argument overload; options is never read.
     */
    public static void initializeSdk(String adUnitId, String options)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin initializeSdk....................." + adUnitId);

        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnSdkInitializedEvent" );
        propsDict.put( "consentDialogState", "2" );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    /**
     * Tells Unity the rewarded ad loaded as soon as it is asked, so the game's load handler runs
     * although nothing is fetched.
     */
    public static void loadRewardedAd(String adUnitId)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin loadRewardedAd....................." + adUnitId);

        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnRewardedAdLoadedEvent" );
        propsDict.put( "adUnitId", adUnitId );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    /**
     * Shows a rewarded video through the current activity's "showVideoAd" method.
     */
    public static void showRewardedAd(String adUnitId, String placement)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin showRewardedAd....................." + adUnitId+","+placement);
        // Stored before the activity is invoked, because the callback events that follow take
        // their ad unit id from this field.
        adStr = adUnitId;
        invokeShow("showVideoAd");
    }

    /**
     * getDeclaredMethod only finds methods declared on the activity's own class, not inherited
     * ones, and the method must take exactly one RewardVideoCallback parameter.
     */
    public static void invokeShow(String methodName){
        System.out.println("invokeShow method........... "+methodName);
        try {
            Method method = UnityPlayer.currentActivity.getClass().
                    getDeclaredMethod(methodName, RewardVideoCallback.class);
            method.invoke(UnityPlayer.currentActivity, mRewardVideoCallback);
        }catch (Exception e){
            // A missing method, a null activity or an exception thrown inside the call is printed
            // and reported to Unity as a failure to display, so the game learns the ad ended.
            e.printStackTrace();
            onRewardFail();
        }
    }

    /**
     * Sends three events in order, so Unity sees the ad open, grant its reward and then close.
     */
    public static void onRewardCompleted() {
        Map<String, String> propsDict = new HashMap<>( 2 );

        propsDict.put( "name", "OnRewardedAdDisplayedEvent" );
        propsDict.put( "adUnitId", adStr );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );


        // Each event gets a fresh map, so keys from the previous event are not sent again; the
        // reward is always one unit with an empty label.
        propsDict = new HashMap<>( 4 );
        propsDict.put( "name", "OnRewardedAdReceivedRewardEvent" );
        propsDict.put( "adUnitId", adStr );
        propsDict.put( "rewardLabel", "" );
        propsDict.put( "rewardAmount", "1" );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );

        propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnRewardedAdHiddenEvent" );
        propsDict.put( "adUnitId", adStr );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    /**
     * Reports a display failure with the fixed error code "-1" for the ad unit stored in adStr.
     */
    public static void onRewardFail() {
        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnRewardedAdFailedToDisplayEvent" );
        propsDict.put( "adUnitId", adStr );
        propsDict.put( "errorCode", "-1" );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    /**
     * Max Banner
     */
    public static void createBanner(String adUnitId, String bannerPosition)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin createBanner....................." + adUnitId+","+bannerPosition);
    }

    public static void createBanner(String adUnitId, float x, float y) {}

    public static void setBannerExtraParameter(String adUnitId, String key, String value) {}

    public static void setBannerPlacement(String adUnitId, String placement) {}

    public static void setBannerWidth(String adUnitId, float widthDp) {}

    public static void updateBannerPosition(String adUnitId, String bannerPosition) {}

    public static void updateBannerPosition(String adUnitId, float x, float y) {}

    /**
     * Answers a show request with a loaded event; nothing is placed on screen.
     */
    public static void showBanner(String adUnitId)
    {
        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnBannerAdLoadedEvent" );
        propsDict.put( "adUnitId", adUnitId );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    public static void destroyBanner(String adUnitId) {}

    public static void hideBanner(String adUnitId) {}

    public static void setBannerBackgroundColor(String adUnitId, String hexColorCode) {}

    /**
     * Max MRec
     */
    public static void createMRec(final String adUnitId, String mrecPosition) {}

    public static void createMRec(String adUnitId, float x, float y) {}

    public static void setMRecPlacement(String adUnitId, String placement) {}

    public static void updateMRecPosition(String adUnitId, String mrecPosition) {}

    public static void updateMRecPosition(String adUnitId, float x, float y) {}

    public static void showMRec(final String adUnitId) {}

    public static void destroyMRec(final String adUnitId) {}

    public static void hideMRec(final String adUnitId) {}

    /**
     * Interstitial
     */
    public static void loadInterstitial( String adUnitId )
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin loadInterstitial....................." + adUnitId);

        Map<String, String> propsDict = new HashMap<>( 2 );
        propsDict.put( "name", "OnInterstitialLoadedEvent" );
        propsDict.put( "adUnitId", adUnitId );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( propsDict ) );
    }

    /**
     * Always true, so Unity may call showInterstitial at any time.
     */
    public static boolean isInterstitialReady(String adUnitId)
    {
        return true;
    }

    /**
     * The displayed and hidden events are sent right after show returns whether or not the
     * activity call worked, because show only prints its exceptions.
     */
    public static void showInterstitial(String adUnitId, String placement)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin showInterstitial....................." + adUnitId);
        show("showInterstitialAd");

        Map<String, String> displayedPropsDict = new HashMap<>( 2 );
        displayedPropsDict.put( "name", "OnInterstitialDisplayedEvent" );
        displayedPropsDict.put( "adUnitId", adUnitId );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( displayedPropsDict ) );

        Map<String, String> hiddenPropsDict = new HashMap<>( 2 );
        hiddenPropsDict.put( "name", "OnInterstitialHiddenEvent" );
        hiddenPropsDict.put( "adUnitId", adUnitId );

        UnityPlayer.UnitySendMessage( "MaxSdkCallbacks", "ForwardEvent", propsStrFromDictionary( hiddenPropsDict ) );
    }

    /**
     * Looks up a no-argument method declared on the current activity's class; any failure is
     * printed and nothing is reported to Unity.
     */
    public static void show(String methodName){
        try {
            Method method = UnityPlayer.currentActivity.getClass().
                    getDeclaredMethod(methodName);

            method.invoke(UnityPlayer.currentActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rewarded Interstitial
     */
    public static void loadRewardedInterstitialAd(String adUnitId)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin loadRewardedInterstitialAd....................." + adUnitId);
    }

    /**
     * Always false, so callers that check readiness never reach showRewardedInterstitialAd.
     */
    public static boolean isRewardedInterstitialAdReady( String adUnitId )
    {
        return false;
    }

    public static void showRewardedInterstitialAd(String adUnitId, String placement)
    {
        System.out.println("com.evtelix.unity.MaxUnityPlugin showRewardedInterstitialAd....................." + adUnitId+","+placement);
    }

    public static void setRewardedInterstitialAdExtraParameter(String adUnitId, String key, String value) {}

    public static void setInterstitialExtraParameter(String adUnitId, String key, String value) {}

    public static void setRewardedAdExtraParameter(String adUnitId, String key, String value) {}

    public static void trackEvent(String eventName, String parameters) {}

    public static void loadVariables() {}

    public static boolean isTablet()
    {
        return true;
    }
    public static boolean getBoolean(final String key, final boolean defaultValue)
    {
        return true;
    }

    /**
     * Returns the caller's default for every key.
     */
    public static String getString(final String key, final String defaultValue)
    {
        return defaultValue;
    }

    public static boolean isMuted()
    {
        return false;
    }

    public static void setMuted(final boolean muted) {}

    /**
     * Reads the display density of the current activity; with no current activity this throws
     * NullPointerException.
     */
    public static float getScreenDensity()
    {
        return UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
    }

    public static String getAdInfo(final String key)
    {
        return null;
    }

    public static void setUserId(final String userId) {}

    public static void setUserSegmentField(final String field, final String value) {}

    public static void setIsAgeRestrictedUser(final boolean isAgeRestrictedUser) {}

    public static void setHasUserConsent(final boolean hasUserConsent) {}

    public static void setDoNotSell(final boolean isDoNotSell) {}

    public static boolean hasUserConsent()
    {
        return true;
    }

    public static boolean isAgeRestrictedUser()
    {
        return true;
    }

    public static boolean isDoNotSell()
    {
        return true;
    }

    public static void showMediationDebugger() {}

    public static boolean isInitialized()
    {
        return true;
    }

    public static boolean isRewardedAdReady(final String adUnitId)
    {
        return true;
    }

    // Serializes the map as "key=value" lines for the Unity side
    private static String propsStrFromDictionary(final Map<String, String> dict)
    {
        final StringBuilder sb = new StringBuilder(64);
        for ( final Map.Entry<String, String> entry : dict.entrySet() )
        {
            sb.append( entry.getKey() );
            sb.append( "=" );
            sb.append( entry.getValue() );
            sb.append( "\n" );
        }

        return sb.toString();
    }

    /**
     * Only this setter writes sVerboseLogging; isVerboseLoggingEnabled answers true without
     * reading it.
     */
    public static void setVerboseLogging(final boolean enabled)
    {
        sVerboseLogging = enabled;
    }

    public static boolean isVerboseLoggingEnabled() { return true; }

    public static void showConsentDialog() {}

    /**
     * Always -1, while initializeSdk reports a consentDialogState of "2".
     */
    public static int getConsentDialogState()
    {
        return -1;
    }

    public static void setAdInfoButtonEnabled(final boolean adInfoButtonEnabled) {}

    public static void setExceptionHandlerEnabled(final boolean isExceptionHandlerEnabled) {}

    public static void setTestDeviceAdvertisingIds(final String[] testAdvertisingIds) {}

    /**
     * Returns 1 for any width.
     */
    public static float getAdaptiveBannerHeight(final float bannerWidthDp)
    {
        return 1f;
    }

    private static void logUninitializedAccessError(final String callingMethod) {}
}

// Stand-in for the Unity engine's UnityPlayer, which the game's Unity build brings; it is
// left out of the jar. It holds the game's activity and prints each message that Unity would
// receive.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer
{
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message)
    {
        // Unity calls methodName on gameObject; this only prints.
        System.out.println("UnitySendMessage " + gameObject + "." + methodName + ":\n" + message);
    }
}

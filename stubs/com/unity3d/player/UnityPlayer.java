// Stand-in for the Unity engine's UnityPlayer; the game brings the real one.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	// logs the message that Unity would hand to the GameObject's method
	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("Unity", gameObject + " " + method + ": " + message);
	}
}

// Stand-in for Unity's UnityPlayer (the engine is not rebuilt): UnitySendMessage stands for
// delivery to the game's script by printing the call on standard output.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println("UnitySendMessage " + gameObject + "." + method + ": " + message);
	}
}

package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine, which is not rebuilt here: the player is a plain view, and each
 * message sent to the game is written to the log under the tag "Unity".
 */
public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	/**
	 * Only logs here; Unity calls the named object's method.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + " / " + method + " / " + message);
	}
}

/*
 * Creates a UnityPlayer for this activity in onCreate and makes it the whole content view, kept in
 * mUnityPlayer for subclasses.
 */
package com.orange.independent;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * The activity that shows the Unity player's view as its content.
 */
public class UnityPlayerActivity extends Activity {

	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
	}
}

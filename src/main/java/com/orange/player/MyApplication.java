/*
 * Static fields carry game data application-wide. The instance holds the game activity registered
 * through a(activity), which b() finishes and the purchase path reports to.
 */
package com.orange.player;

import android.app.Application;
import android.content.Context;

import com.orange.independent.UnityMainAcitivity;

/**
 * The application: holds the game's data and the running game activity.
 */
public class MyApplication extends Application {

	/** The game activity's context. */
	public static Context a;
	/** The signed-in user's id. */
	public static String d;
	/** The game id. */
	public static String f_3;
	/** The update id. */
	public static String g;

	private UnityMainAcitivity activity;

	/** Keeps the game activity, which purchase results go to. */
	public void a(UnityMainAcitivity activity) {
		this.activity = activity;
	}

	/** Ends the game. */
	public void b() {
		activity.finish();
	}

	/** Buys count flowers and hands the outcome to the game activity: "1" when paid, else "0". */
	public void a(int count, Context context, Context activityContext) {
		// Runs the purchase on the calling thread, then closes the progress dialog. a(activity)
		// must have run first, or this throws NullPointerException.
		boolean paid = main.opalyer.business.a.a_2.a().a(count, context);
		activity.cancelProgressDialog();
		activity.userPayOverForUnity(paid ? "1" : "0");
	}
}

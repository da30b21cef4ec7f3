package main.opalyer.c.b;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the statistics service, which can't be had here: each event, resume and pause is
 * written to the log under the tag "Statistics".
 */
public class a_2 {

	public static void a(Context context, String event) {
		Log.i("Statistics", "event " + event);
	}

	public static void b(Context context) {
		Log.i("Statistics", "resume");
	}

	public static void a(Context context) {
		Log.i("Statistics", "pause");
	}
}

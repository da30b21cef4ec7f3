/*
 * Returns the display width through a and the height through b, in pixels, from the context's
 * resources.
 */
package main.opalyer.e.a;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class h {

	public static int a(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int b(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}

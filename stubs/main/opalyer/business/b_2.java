package main.opalyer.business;

import android.util.Log;

/**
 * Stand-in for the ad service, which is not rebuilt here: it logs each ad asked for under the tag
 * "Ad".
 */
public class b_2 {

	public void a() {
		Log.i("Ad", "ad asked for");
	}
}

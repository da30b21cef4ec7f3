package main.opalyer.business.a;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the store's in-app billing helper, which is not rebuilt here: no store takes the
 * payment, so every purchase answers unpaid.
 */
public class b {

	/** The request code of the helper's purchase screen. */
	static final int PURCHASE_REQUEST = 10001;

	/** Buys count flowers; true when paid. */
	boolean a(int count) {
		Log.i("Billing", "purchase of " + count + " flowers: unpaid");
		return false;
	}

	/** Takes an activity result; true when it is the purchase screen's, which the helper handles. */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return requestCode == PURCHASE_REQUEST;
	}
}

/*
 * Process-wide singleton whose helper is made on the first a(count, context) and reused by every
 * later purchase.
 */
package main.opalyer.business.a;

import android.content.Context;

/**
 * The flower purchase, made through the in-app billing helper.
 */
public class a_2 {

	private static final a_2 instance = new a_2();

	/**
	 * Package-private, so code in this package can replace or reset it.
	 */
	b helper;

	public static a_2 a() {
		return instance;
	}

	/** The in-app billing helper; null until a purchase sets one up. */
	public b c() {
		return helper;
	}

	/** Buys count flowers; true when they are paid. */
	public boolean a(int count, Context context) {
		if (helper == null) {
			helper = new b();
		}
		return helper.a(count);
	}
}

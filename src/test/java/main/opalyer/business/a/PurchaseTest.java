/*
 * Runs the flower purchase through userGoToPayBuyUnity, with the helper either made by a_2 or
 * swapped for an anonymous subclass. Checks the Unity message, the result image and that no
 * progress dialog stays up.
 */
package main.opalyer.business.a;

import static com.orange.independent.UnityMainAcitivityTest.logs;
import static com.orange.independent.UnityMainAcitivityTest.shownPayResultImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.orange.independent.R;
import com.orange.independent.UnityMainAcitivity;
import com.orange.independent.UnityMainAcitivityTest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	UnityMainAcitivity activity;

	@Before
	public void startApp() throws Exception {
		// a_2 is a process-wide singleton, so without this reset a helper from an earlier test
		// would carry over.
		a_2.a().helper = null;
		activity = UnityMainAcitivityTest.start(true);
	}

	int shownResultImage() {
		return shadowOf(shownPayResultImage().getDrawable()).getCreatedFromResId();
	}

	@Test
	public void unpaidPurchaseEndsInFailure() {
		activity.userGoToPayBuyUnity("10");

		assertTrue(logs("Statistics").contains("event 购买鲜花"));
		// Scans every dialog shown so far, so the purchase's progress dialog must be closed by the
		// time the call returns.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		assertEquals("Main Camera / userPayOverForUnity / 0", logs("Unity").get(1));
		assertEquals(R.drawable.dialog_res_selector_fail, shownResultImage());
	}

	@Test
	public void paidPurchaseEndsInSuccess() {
		final List<Integer> bought = new ArrayList<Integer>();
		// a_2 only makes a helper when none is set, so this subclass handles the purchase.
		a_2.a().helper = new b() {
			@Override
			boolean a(int count) {
				bought.add(count);
				return true;
			}
		};
		activity.userGoToPayBuyUnity("10");

		// The string count reaches the helper as the int 10.
		assertEquals(10, (int) bought.get(0));
		assertEquals("Main Camera / userPayOverForUnity / 1", logs("Unity").get(1));
		assertEquals(R.drawable.dialog_res_selector_success, shownResultImage());
	}

	@Test
	public void activityResultGoesToTheHelperWhenThereIsOne() {
		String handled = "onActivityResult handled by IABUtil.";
		shadowOf(activity).callOnActivityResult(b.PURCHASE_REQUEST, 0, new Intent());
		// Before any purchase there is no helper, and nothing is logged under DSDS.
		assertTrue(logs("DSDS").isEmpty());

		activity.userGoToPayBuyUnity("1");
		shadowOf(activity).callOnActivityResult(b.PURCHASE_REQUEST, 0, new Intent());
		// The purchase created the helper. Each later result logs its arrival once, giving two,
		// and only PURCHASE_REQUEST is logged as handled.
		assertEquals(1, Collections.frequency(logs("DSDS"), handled));
		shadowOf(activity).callOnActivityResult(1, 0, new Intent());
		assertEquals(1, Collections.frequency(logs("DSDS"), handled));
		assertEquals(2, Collections.frequency(logs("DSDS"), "onActivityResult:0"));
	}
}

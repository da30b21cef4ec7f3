/*
 * Drives UnityMainAcitivity under Robolectric and observes it through log lines under "Unity",
 * "Statistics" and "Ad", which logs() collects, and through shadow dialogs. start() decides
 * whether the main expansion file exists, which splits the launch between sending StartGame and
 * showing the missing-resource dialog. PurchaseTest reuses start, logs and shownPayResultImage.
 */
package com.orange.independent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.AssetManager;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.player.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import main.opalyer.e.a.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityMainAcitivityTest {

	/**
	 * The activity is expected to look for main expansion version 3 of package
	 * com.orange.independent at this path.
	 */
	static File expansionFile() {
		return new File(Environment.getExternalStorageDirectory(),
				"Android/obb/com.orange.independent/main.3.com.orange.independent.obb");
	}

	/** Starts the app from its launcher, with or without the main expansion file. */
	public static UnityMainAcitivity start(boolean withExpansion) throws Exception {
		File expansion = expansionFile();
		// Deleting first makes the file's presence depend on withExpansion alone. mkdirs is needed
		// because createNewFile throws IOException without the folder.
		expansion.delete();
		if (withExpansion) {
			expansion.getParentFile().mkdirs();
			expansion.createNewFile();
		}
		// setup() runs create, start, postCreate, resume and visible, so all launch work in those
		// callbacks is done on return.
		return Robolectric.buildActivity(UnityMainAcitivity.class).setup().get();
	}

	/**
	 * Keeps only each item's message, in logging order, so tests can index it, e.g. get(0) for the
	 * first Unity message.
	 */
	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The button's click and the dialog's dismiss run as messages on the main looper, so
		// idling it runs them before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startReadsGameDataAndStartsGameAfterSignIn() throws Exception {
		UnityMainAcitivity activity = start(true);

		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals("1", MyApplication.f_3);
		assertEquals("1", MyApplication.g);
		assertEquals(Environment.getExternalStorageDirectory() + "/AvgOrangeNewAloneFlower/1", f.a);
		assertTrue(MyApplication.d.length() > 0);
		assertTrue(logs("Statistics").contains("event 登陆成功，启动游戏"));
		// The first Unity message is StartGame with a |-separated argument. It includes the save
		// folder f.a/<user id> and ends with the expansion file's path.
		assertEquals("Main Camera / StartGame / 1|0|true|小狐狸花儿|作者|||960|540|true|false|0|"
				+ f.a + "/" + MyApplication.d + "|0|" + expansionFile().getPath(),
				logs("Unity").get(0));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void missingExpansionShowsDialogThatOnlyItsButtonEnds() throws Exception {
		UnityMainAcitivity activity = start(false);

		// With no expansion file the game never starts, so no Unity message is sent.
		assertTrue(logs("Unity").isEmpty());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("游戏资源缺失，请您重新下载该游戏", shadowOf(dialog).getMessage());
		// Back must leave the dialog up, so it is not cancelable; only the positive button
		// finishes the activity.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void payResultShowsDialogOfItsTypeThatATapCloses() throws Exception {
		UnityMainAcitivity activity = start(true);

		// "0" shows the fail image and, below, "yes" shows the success one, so success isn't tied
		// to "1".
		activity.userPayOverForUnity("0");
		assertTrue(logs("Statistics").contains("event 购买鲜花失败"));
		assertEquals("Main Camera / userPayOverForUnity / 0", logs("Unity").get(1));
		ImageView image = shownPayResultImage();
		assertEquals(R.drawable.dialog_res_selector_fail, shadowOf(image.getDrawable()).getCreatedFromResId());

		image.performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		activity.userPayOverForUnity("yes");
		assertTrue(logs("Statistics").contains("event 购买鲜花成功"));
		assertEquals(R.drawable.dialog_res_selector_success,
				shadowOf(shownPayResultImage().getDrawable()).getCreatedFromResId());
	}

	public static ImageView shownPayResultImage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The image is the first child of the dialog's content view; with another layout this cast
		// fails.
		return (ImageView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void unityCallsReachShareAdAndClear() throws Exception {
		UnityMainAcitivity activity = start(true);

		activity.UnityToAndRoidShare();
		assertTrue(logs("Statistics").contains("event 分享"));
		activity.UnityToAndRoidAD();
		assertEquals(1, logs("Ad").size());
		// clear's pid reaches Unity unchanged as the ClearGame argument.
		activity.listener.clear("p1");
		assertEquals("Main Camera / ClearGame / p1", logs("Unity").get(1));
	}

	@Test
	public void getFileBytesReadsAppAssetsOnly() throws Exception {
		UnityMainAcitivity activity = start(true);

		// The part after /assets/ is read as an app asset, here game/data.txt holding flower. Any
		// other path, or a missing asset, gives an empty array.
		assertArrayEquals("flower".getBytes("UTF-8"), activity.getFileBytes("/x/assets/game/data.txt"));
		assertEquals(0, activity.getFileBytes("/x/game/data.txt").length);
		assertEquals(0, activity.getFileBytes("/x/assets/game/none.txt").length);
	}

	/** Assets whose reads give at most two bytes at a time, as a streamed compressed asset may. */
	@Implements(value = AssetManager.class, isInAndroidSdk = false)
	public static class ShortReadAssetManager extends ShadowArscAssetManager14 {
		@Implementation
		protected static int nativeAssetRead(long asset, byte[] buffer, int offset, int length) throws IOException {
			return ShadowArscAssetManager10.nativeAssetRead(asset, buffer, offset, Math.min(length, 2));
		}
	}

	@Test
	@Config(shadows = ShortReadAssetManager.class)
	public void getFileBytesReadsAllOfAnAssetGivenInShortReads() throws Exception {
		// flower takes three 2-byte reads before end of stream, so the result is whole only if
		// getFileBytes loops.
		assertArrayEquals("flower".getBytes("UTF-8"), start(true).getFileBytes("/x/assets/game/data.txt"));
	}

	@Test
	public void backAsksBeforeLeaving() throws Exception {
		UnityMainAcitivity activity = start(true);

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出本作品？", shadowOf(dialog).getTitle());
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		// The first prompt was dismissed, so Back is pressed again before the positive button
		// finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sessionResumeAndPauseReachStatistics() throws Exception {
		ActivityController<UnityMainAcitivity> controller = Robolectric.buildActivity(UnityMainAcitivity.class).setup();
		assertTrue(logs("Statistics").contains("resume"));

		controller.pause();
		assertTrue(logs("Statistics").contains("pause"));
	}

	@Test
	public void progressDialogKeepsFirstMessageUntilCancelled() throws Exception {
		UnityMainAcitivity activity = start(true);

		activity.showProgressDialog("a");
		// A second call while the dialog shows keeps the first message, a; cancelProgressDialog
		// then hides the dialog.
		activity.showProgressDialog("b");
		assertTrue(activity.progressDialog.isShowing());
		assertEquals("a", shadowOf(activity.progressDialog).getMessage());
		activity.cancelProgressDialog();
		assertFalse(activity.progressDialog.isShowing());
	}
}

package com.orange.independent;

import android.content.DialogInterface;

import com.orange.player.MyApplication;

/**
 * This is the confirm button of the missing-resource dialog; it calls b() on the application.
 */
class UnityMainAcitivity$1$1$1 implements android.content.DialogInterface.OnClickListener {
	final UnityMainAcitivity$1$1 parent;

	UnityMainAcitivity$1$1$1(UnityMainAcitivity$1$1 outer) {
		this.parent = outer;
	}

	public void onClick(DialogInterface dialog, int which) {
		((MyApplication) this.parent.parent.activity.getApplicationContext()).b();
	}
}

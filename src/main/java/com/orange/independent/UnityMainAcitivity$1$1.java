package com.orange.independent;

import android.app.AlertDialog;

import com.orange.player.MyApplication;
import com.orange.player.a.d;

import main.opalyer.c.b.a_2;

class UnityMainAcitivity$1$1 implements Runnable {
	final UnityMainAcitivity$1 parent;
	private final d parameter;

	UnityMainAcitivity$1$1(UnityMainAcitivity$1 outer, d loginParameter) {
		this.parent = outer;
		this.parameter = loginParameter;
	}

	/**
	 * Stores parameter.b first, then starts the game only when the expansion file is found.
	 * Otherwise it shows a dialog that back cannot dismiss.
	 */
	public void run() {
		MyApplication.d = this.parameter.b;
		a_2.a(this.parent.activity.mContext, "登陆成功，启动游戏");
		if (this.parent.activity.checkExpansion()) {
			this.parent.activity.startGame(this.parameter);
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(this.parent.activity.mContext).setTitle("游戏异常").setMessage("游戏资源缺失，请您重新下载该游戏")
				.setPositiveButton("确定", new UnityMainAcitivity$1$1$1(this)).create();
		dialog.setCancelable(false);
		dialog.show();
	}
}

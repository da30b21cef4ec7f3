package main.opalyer.business;

import android.content.Context;
import android.content.SharedPreferences;

import com.orange.player.a.d;

import java.util.UUID;

/**
 * Stand-in for the sign-in service, which is not rebuilt here: it signs the player in as a guest
 * of this device, with a guest id made once for the game and kept on the device.
 */
public class c {

	private final a_2 gameInfo;
	private final Context context;

	public c(a_2 gameInfo, Context context) {
		this.gameInfo = gameInfo;
		this.context = context;
	}

	/** Signs in, answers listener and returns it. */
	public com.orange.player.a.c a(com.orange.player.a.c listener) {
		SharedPreferences guests = context.getSharedPreferences("guest", Context.MODE_PRIVATE);
		String id = guests.getString(gameInfo.a, null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			guests.edit().putString(gameInfo.a, id).apply();
		}
		d answer = new d();
		answer.b = id;
		listener.loginStatus(answer);
		return listener;
	}
}

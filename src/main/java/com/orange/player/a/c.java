/*
 * Single callback that receives the sign-in's answer as a d.
 */
package com.orange.player.a;

/**
 * Listens for the sign-in's answer.
 */
public interface c {

	void loginStatus(d parameter);
}

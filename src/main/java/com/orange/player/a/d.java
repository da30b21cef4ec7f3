package com.orange.player.a;

/**
 * The sign-in's answer.
 */
public class d {

	/** The user's id. */
	public String b;
	/** The game type. */
	public int c;
}

/*
 * Static holder of the game's folder path; null until assigned.
 */
package main.opalyer.e.a;

public class f {

	/** The game's folder. */
	public static String a;
}

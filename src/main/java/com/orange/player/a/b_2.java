/*
 * Callbacks for clearing the game under a pid and for undoing that.
 */
package com.orange.player.a;

/**
 * Listens for the game being cleared.
 */
public interface b_2 {

	void clear(String pid);

	void undoClear();
}

/*
 * Checks r's contract on one capacity-4 queue: null from poll and peek when empty, a failed fifth
 * offer, NullPointerException on null, and FIFO order across the wrap.
 */
package b.c.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class QueueTest {

	@Test
	public void boundedFifoQueue() {
		r<String> queue = new r<String>(4);
		assertTrue(queue.isEmpty());
		assertNull(queue.poll());
		assertNull(queue.peek());
		for (String s : new String[] { "a", "b", "c", "d" }) {
			assertTrue(queue.offer(s));
		}
		assertFalse(queue.offer("e"));
		assertEquals(4, queue.size());
		try {
			queue.offer(null);
			throw new AssertionError("null accepted");
		} catch (NullPointerException expected) {
		}
		assertEquals("a", queue.peek());
		assertEquals("a", queue.poll());
		// One poll frees a slot, so e fits again; the polls that follow check the order after the
		// wrap.
		assertTrue(queue.offer("e"));
		for (String s : new String[] { "b", "c", "d", "e" }) {
			assertEquals(s, queue.poll());
		}
		assertTrue(queue.isEmpty());
		assertEquals(0, queue.size());
	}
}

/*
 * Gets the Unsafe singleton by reading its private theUnsafe field reflectively.
 */
package b.c.d.b;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Holds the Unsafe that the queue's reads and writes go through.
 */
final class UnsafeAccess {

	static final Unsafe UNSAFE;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			UNSAFE = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException ex) {
			// Failure aborts class loading, so UNSAFE is never left unset.
			throw new Error(ex);
		}
	}
}

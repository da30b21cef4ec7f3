package b.c.d.b;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Holds the Unsafe that the queue's reads and writes go through.
 */
final class y {

	static final Unsafe a;

	static {
		try {
			Field field = Unsafe.class.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			a = (Unsafe) field.get(null);
		} catch (ReflectiveOperationException ex) {
			throw new Error(ex);
		}
	}
}

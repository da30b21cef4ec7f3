package b.c.d.b;

/**
 * The base of the bounded single-producer, single-consumer queue {@link r}: its buffer, whose
 * length is the capacity rounded up to a power of two, its two indexes, and the reads and writes
 * of the buffer's slots.
 */
abstract class w<E> {

	/** The field offset of producerIndex. */
	static final long f = fieldOffset("producerIndex");
	/** The field offset of consumerIndex. */
	static final long e = fieldOffset("consumerIndex");
	private static final long BUFFER_BASE = y.a.arrayBaseOffset(Object[].class);
	private static final int SLOT_SHIFT = Integer.numberOfTrailingZeros(y.a.arrayIndexScale(Object[].class));

	/** The buffer. */
	protected final E[] c;
	private final long mask;
	protected long producerIndex;
	protected long consumerIndex;

	@SuppressWarnings("unchecked")
	w(int capacity) {
		int length = 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
		c = (E[]) new Object[length];
		mask = length - 1;
	}

	private static long fieldOffset(String name) {
		try {
			return y.a.objectFieldOffset(w.class.getDeclaredField(name));
		} catch (NoSuchFieldException ex) {
			throw new Error(ex);
		}
	}

	/** The offset in the buffer of the slot of index. */
	final long a(long index) {
		return BUFFER_BASE + ((index & mask) << SLOT_SHIFT);
	}

	/** A volatile read of a slot. */
	@SuppressWarnings("unchecked")
	final E b(E[] buffer, long offset) {
		return (E) y.a.getObjectVolatile(buffer, offset);
	}

	/** An ordered write of a slot. */
	final void b(E[] buffer, long offset, E element) {
		y.a.putOrderedObject(buffer, offset, element);
	}

	/** A plain read of a slot of the buffer. */
	@SuppressWarnings("unchecked")
	final E c(long offset) {
		return (E) y.a.getObject(c, offset);
	}

	public abstract boolean offer(E element);

	public abstract E poll();

	public abstract E peek();

	public abstract int size();

	public abstract boolean isEmpty();
}

/*
 * Holds the ring buffer and index fields of a bounded one-producer, one-consumer queue, plus slot
 * access through Unsafe. calcElementOffset masks an index onto the buffer and turns it into the
 * byte offset that lvElement, soElement and lpElement take. This masking is why the buffer length
 * is kept a power of two.
 */
package b.c.d.b;

/**
 * The base of the bounded single-producer, single-consumer queue {@link r}: its buffer, whose
 * length is the capacity rounded up to a power of two, its two indexes, and the reads and writes
 * of the buffer's slots.
 */
abstract class SpscQueueBase<E> {

	/** The field offset of producerIndex. */
	static final long P_INDEX_OFFSET = fieldOffset("producerIndex");
	/** The field offset of consumerIndex. */
	static final long C_INDEX_OFFSET = fieldOffset("consumerIndex");
	private static final long BUFFER_BASE = UnsafeAccess.UNSAFE.arrayBaseOffset(Object[].class);
	/**
	 * The shift that multiplies a slot number by the array's slot size, e.g. 2 for 4-byte slots.
	 */
	private static final int SLOT_SHIFT = Integer.numberOfTrailingZeros(UnsafeAccess.UNSAFE.arrayIndexScale(Object[].class));

	/** The buffer. */
	protected final E[] elementBuffer;
	private final long mask;
	protected long producerIndex;
	protected long consumerIndex;

	@SuppressWarnings("unchecked")
	SpscQueueBase(int capacity) {
		// Rounds up to a power of two: capacity 5 gives 32 - nlz(4) = 3, so a length of 8, and
		// capacity 4 stays 4. Capacities 1 and 0 both give 1, because Java masks a shift of 32 to
		// 0.
		int length = 1 << (32 - Integer.numberOfLeadingZeros(capacity - 1));
		elementBuffer = (E[]) new Object[length];
		mask = length - 1;
	}

	private static long fieldOffset(String name) {
		try {
			return UnsafeAccess.UNSAFE.objectFieldOffset(SpscQueueBase.class.getDeclaredField(name));
		} catch (NoSuchFieldException ex) {
			throw new Error(ex);
		}
	}

	/** The offset in the buffer of the slot of index. */
	final long calcElementOffset(long index) {
		// Masks, then shifts: with length 8 and 4-byte slots, index 10 maps to slot 2 at
		// BUFFER_BASE + 8.
		return BUFFER_BASE + ((index & mask) << SLOT_SHIFT);
	}

	/** A volatile read of a slot. */
	@SuppressWarnings("unchecked")
	final E lvElement(E[] buffer, long offset) {
		return (E) UnsafeAccess.UNSAFE.getObjectVolatile(buffer, offset);
	}

	/** An ordered write of a slot. */
	final void soElement(E[] buffer, long offset, E element) {
		UnsafeAccess.UNSAFE.putOrderedObject(buffer, offset, element);
	}

	/** A plain read of a slot of the buffer. */
	@SuppressWarnings("unchecked")
	final E lpElement(long offset) {
		return (E) UnsafeAccess.UNSAFE.getObject(elementBuffer, offset);
	}

	public abstract boolean offer(E element);

	public abstract E poll();

	public abstract E peek();

	public abstract int size();

	public abstract boolean isEmpty();
}

package b.c.d.b;

public final class r<E> extends SpscQueueBase<E> {

    public r(int capacity) {
        super(capacity);
    }

    @Override
    public boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }

        final E[] lElementBuffer = elementBuffer;

        final long producerIndex = this.producerIndex;
        final long offset = calcElementOffset(producerIndex);
        // the slot is still taken, so the queue is full
        if (null != lvElement(lElementBuffer, offset)) {
            return false;
        }
        soElement(lElementBuffer, offset, e);
        soProducerIndex(1 + producerIndex);
        return true;
    }

    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex;
        final long offset = calcElementOffset(consumerIndex);

        // Copy field to a local
        final E[] lElementBuffer = this.elementBuffer;

        // If we can't see the next available element we can't poll
        E e = lvElement(lElementBuffer, offset);
        if (null == e) {
            return null;
        }
        // Order matters! Do not re-order the next 2 lines.
        soElement(lElementBuffer, offset, null);
        soConsumerIndex(1 + consumerIndex);
        return e;
    }

    @Override
    public E peek() {
        return lpElement(calcElementOffset(this.consumerIndex));
    }

    @Override
    public int size() {
        // Re-read the consumer index until it is unchanged around the read of
        // the producer index.
        long after = lvConsumerIndex();
        while (true) {
            final long before = after;
            final long currentProducerIndex = lvProducerIndex();
            after = lvConsumerIndex();
            if (before == after) {
                return (int) (currentProducerIndex - after);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return this.lvProducerIndex() == this.lvConsumerIndex();
    }

    // advance with store ordering
    private void soProducerIndex(final long v) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, P_INDEX_OFFSET, v);
    }

    private void soConsumerIndex(final long v) {
        UnsafeAccess.UNSAFE.putOrderedLong(this, C_INDEX_OFFSET, v);
    }

    private long lvProducerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, P_INDEX_OFFSET);
    }

    private long lvConsumerIndex() {
        return UnsafeAccess.UNSAFE.getLongVolatile(this, C_INDEX_OFFSET);
    }
}

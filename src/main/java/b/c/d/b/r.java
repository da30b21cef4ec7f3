package b.c.d.b;

public final class r<E> extends w<E> {

    public r(int capacity) {
        super(capacity);
    }

    @Override
    public boolean offer(final E e) {
        if (null == e) {
            throw new NullPointerException("null elements not allowed");
        }

        long producerIndex;
        final E[] lElementBuffer = c;

        producerIndex = this.producerIndex;
        final long offset = a(producerIndex);
        // the slot is still taken, so the queue is full
        if (null != b(lElementBuffer, offset)) {
            return false;
        }
        {
            b(lElementBuffer, offset, e);
        }
        soProducerIndex(1 + producerIndex);
        return true;
    }

    @Override
    public E poll() {
        final long consumerIndex = this.consumerIndex;
        final long offset = a(consumerIndex);

        // Copy field to a local
        final E[] lElementBuffer = this.c;

        // If we can't see the next available element we can't poll
        E e = b(lElementBuffer, offset);
        if (null == e) {
            return null;
        }
        // Order matters! Do not re-order the next 2 lines.
        b(lElementBuffer, offset, null);
        soConsumerIndex(1 + consumerIndex);
        return e;
    }

    @Override
    public E peek() {
        return c(a(this.consumerIndex));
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
        y.a.putOrderedLong(this, f, v);
    }

    private void soConsumerIndex(final long v) {
        y.a.putOrderedLong(this, e, v);
    }

    private long lvProducerIndex() {
        return y.a.getLongVolatile(this, f);
    }

    private long lvConsumerIndex() {
        return y.a.getLongVolatile(this, e);
    }
}

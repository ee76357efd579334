/*
 * An in-memory FIFO queue of bytes. In data, start marks the next byte to read and end marks the
 * next free slot. write appends after end, compacting or growing the array when the bytes would
 * not fit, and read consumes from start. Every method synchronizes on the buffer, so one instance
 * can be shared between threads.
 */
package stream;

import java.util.Arrays;

/** Bytes kept in memory: writes append to the end, reads take from the front. */
public final class DataBuffer implements DataSource, DataSink {
    private byte[] data = new byte[256];
    private int start;
    private int end;

    /** How many bytes can be read. */
    public synchronized long size() {
        return end - start;
    }

    @Override
    public synchronized void write(int offset, byte[] bytes, int length) {
        if (offset < 0 || length < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException("offset " + offset + ", length " + length + ", size " + bytes.length);
        }
        // When the tail has no room, the unread bytes move to index 0. A new array, at least
        // double the size, is made only if they still would not fit. For example, with capacity
        // 256, start 200, end 250 and length 100, the unread bytes compact in place to 0..50, and
        // the write then fills 50..150.
        if (end + length > data.length) {
            int used = end - start;
            byte[] grown = used + length > data.length ? new byte[Math.max(data.length * 2, used + length)] : data;
            System.arraycopy(data, start, grown, 0, used);
            data = grown;
            start = 0;
            end = used;
        }
        System.arraycopy(bytes, offset, data, end, length);
        end += length;
    }

    @Override
    public synchronized int read(byte[] target, int offset, int length) {
        // An empty buffer reports -1 like the end of a stream, though a later write can make it
        // readable again.
        if (start == end) {
            return -1;
        }
        int count = Math.min(length, end - start);
        System.arraycopy(data, start, target, offset, count);
        start += count;
        return count;
    }

    /** The readable bytes, without taking them. */
    public synchronized byte[] snapshot() {
        return Arrays.copyOfRange(data, start, end);
    }

    /** Drops all readable bytes. */
    @Override
    public synchronized void close() {
        // Resetting the indexes keeps the current array, so a buffer that has grown stays large.
        start = 0;
        end = 0;
    }
}

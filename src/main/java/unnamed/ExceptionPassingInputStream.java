/*
 * Wraps an InputStream so that failures in read and skip are stored instead of thrown, and reuses
 * wrappers from a static pool. obtain takes a pooled wrapper, or makes a new one, and attaches the
 * stream. Callers read, check getException afterward, and call release to clear the wrapper's
 * state and return it to the pool. available, close, mark, markSupported and reset delegate
 * directly and can still throw.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A simple wrapper class that pools and re-uses an instance of an {@link java.io.InputStream} and
 * stores any exceptions thrown on read or skip instead of throwing them.
 */
public class ExceptionPassingInputStream extends InputStream {
    /**
     * The pool is shared across threads, and every access synchronizes on the queue; it has no
     * size bound, since release always offers.
     */
    private static final Queue<ExceptionPassingInputStream> pool = new ArrayDeque<>(0);

    /**
     * Holds the last IOException from read or skip; a later failure overwrites it, and only
     * release clears it.
     */
    private IOException exception;
    private InputStream stream;

    ExceptionPassingInputStream() { }

    public static ExceptionPassingInputStream obtain(InputStream other) {
        ExceptionPassingInputStream result;
        synchronized (pool) {
            result = pool.poll();
        }
        if (result == null) {
            result = new ExceptionPassingInputStream();
        }
        result.setInputStream(other);
        return result;
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    /**
     * The wrapped stream is not closed here, and after release the wrapper may be handed to
     * another caller, so it must not be used again.
     */
    public void release() {
        exception = null;
        stream = null;

        synchronized (pool) {
            pool.offer(this);
        }
    }

    void setInputStream(InputStream is) {
        stream = is;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            exception = e;
            // -1 is indistinguishable from a real end of stream, so callers must check
            // getException to tell the two apart.
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }
}

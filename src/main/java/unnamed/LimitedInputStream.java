/*
 * Counts the bytes read through the wrapped stream and throws an IOException if the stream ends
 * while fewer than the expected length have been read; wrap is the public way to build one.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Throws if the stream ends before the expected number of bytes has been read.
 */
public final class LimitedInputStream extends FilterInputStream {
    private final long expectedLength;
    private int bytesRead;

    LimitedInputStream(InputStream in, long length) {
        super(in);
        expectedLength = length;
    }

    private int onBytesRead(int read) throws IOException {
        if (read < 0) {
            // Example: with 100 expected and 60 read, a -1 leaves 40 outstanding, so this throws;
            // reading past the expected length is allowed.
            if (expectedLength - bytesRead > 0) {
                throw new IOException("Failed to read all expected data"
                        + ", expected: " + expectedLength
                        + ", but read: " + bytesRead);
            }
        } else {
            bytesRead += read;
        }
        return read;
    }

    public static InputStream wrap(InputStream is, long limit) {
        return new LimitedInputStream(is, limit);
    }


    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected, for example 40 of 100 outstanding even when
        // in.available() returns 0.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        return onBytesRead(super.read());
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
    }

    @Override
    public synchronized int read(byte[] buffer, int byteOffset, int byteCount)
            throws IOException {
        return onBytesRead(super.read(buffer, byteOffset, byteCount));
    }
}

/*
 * Limits reads and skips after mark to the readlimit passed, counting it down as bytes are
 * consumed and reporting end of stream once it reaches zero. reset restores the wrapped stream and
 * lifts the limit. Integer.MIN_VALUE in markLimit means no mark is active.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stops reading at the limit given to the last call to {@link #mark(int)} until
 * {@link #reset()} is called.
 */
public class MarkEnforcingInputStream extends FilterInputStream {
    private static final int END_OF_STREAM = -1;

    private int markLimit = Integer.MIN_VALUE;

    public MarkEnforcingInputStream(InputStream in) {
        super(in);
    }

    /**
     * Caps a request at the remaining limit, or returns END_OF_STREAM when the limit is used up;
     * for example, with markLimit 10, a request for 64 is cut to 10.
     */
    private long getAllowedCount(long allowed) {
        if (markLimit == 0) {
            allowed = END_OF_STREAM;
        } else if (markLimit != Integer.MIN_VALUE && allowed > markLimit) {
            allowed = markLimit;
        }
        return allowed;
    }

    private void consumeLimit(long consumed) {
        // A read that returns -1 consumes nothing, so the limit drops only by the bytes actually
        // delivered.
        if (markLimit != Integer.MIN_VALUE && consumed != END_OF_STREAM) {
            markLimit -= consumed;
        }
    }

    @Override
    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit,
                super.available());
    }

    @Override
    public void mark(int readlimit) {
        super.mark(readlimit);
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (getAllowedCount(1) == END_OF_STREAM) {
            return END_OF_STREAM;
        }
        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int allowed = (int) getAllowedCount(byteCount);
        if (allowed == END_OF_STREAM) {
            return END_OF_STREAM;
        }
        // Passing allowed instead of byteCount keeps this read from running past the mark limit.
        int result = super.read(buffer, byteOffset, allowed);
        consumeLimit(result);
        return result;
    }

    @Override
    public void reset() throws IOException {
        super.reset();
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long allowed = getAllowedCount(byteCount);
        if (allowed == END_OF_STREAM) {
            return END_OF_STREAM;
        }
        long result = super.skip(allowed);
        consumeLimit(result);
        return result;
    }
}

package unnamed;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A pool of temporary bytes used for loading data.
 */
public final class ByteArrayPool {
    private static final ByteArrayPool instance = new ByteArrayPool();
    private final Queue<byte[]> pool = new ArrayDeque<>(0);

    private ByteArrayPool() {
    }

    public static ByteArrayPool getInstance() {
        return instance;
    }

    /**
     * Adds a returned byte array for reuse if it has the pooled size and the pool has room.
     *
     * @return whether the array was added to the pool.
     */
    public boolean releaseBytes(byte[] bytes) {
        boolean accepted = false;
        // Only arrays of exactly 65536 bytes are pooled, and at most 32, so the pool holds up to 2
        // MB (32 × 64KB).
        if (bytes.length == 65536) {
            synchronized (pool) {
                if (pool.size() < 32) {
                    accepted = true;
                    pool.offer(bytes);
                }
            }
        }
        return accepted;
    }

    /**
     * Returns a non-null byte array of 64KB.
     */
    public byte[] getBytes() {
        byte[] result;
        synchronized (pool) {
            // Pooled arrays come back holding whatever bytes their last user left in them.
            result = pool.poll();
        }
        if (result == null) {
            result = new byte[65536];
            if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }
        return result;
    }
}

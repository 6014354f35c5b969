package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * A signature that adds nothing to the disk cache key.
 */
public final class EmptySignature implements Key {
    private static final EmptySignature instance = new EmptySignature();

    private EmptySignature() {}

    /**
     * Returns a singleton instance of this class.
     */
    public static EmptySignature getInstance() {
        return instance;
    }

    /**
     * Writes nothing, so a key using this signature digests the same as one without it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // Do nothing.
    }
}

/*
 * Target whose size is fixed at construction and handed straight to the callback. getSize checks
 * the pair with Utils.isValidDimensions and throws IllegalArgumentException if the check fails, so
 * a bad size shows up only when getSize is called, not in the constructor.
 */
package unnamed;

public abstract class SizedTarget<Z> extends BaseTarget<Z> {
    private final int width;
    private final int height;

    public SizedTarget() {
        this(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public SizedTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (!Utils.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: "
                            + width
                            + " and height: "
                            + height
                            + ", either provide dimensions in the constructor"
                            + " or call override()");
        }
        cb.onSizeReady(width, height);
    }
}

package unnamed;

/**
 * Colour helpers.
 */
public class ColorUtils {

    /**
     * The base colour with its alpha set to the ratio (0 transparent to 1 opaque, clamped).
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (a << 24) | (baseColor & 0x00ffffff);
    }
}

package unnamed;

import java.util.Locale;

/**
 * Coordinate and distance texts.
 */
public class CoordinateUtils {

    /**
     * A distance in metres as the lists show it: below 1 km in whole metres ("850m"), else in km
     * with one decimal ("1.2km").
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }
}

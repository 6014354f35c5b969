package unnamed;

import com.baidu.mapapi.model.LatLng;

/**
 * Coordinate strings and the texts the map screens show.
 */
public class CoordinateUtils {

    /**
     * Reads "lng,lat", the order LocationHelper.formatCoordinates writes; e.g. "120.16,30.25" gives
     * latitude 30.25 and longitude 120.16. Empty or malformed text gives null.
     */
    public static LatLng parseLatLng(String coordinate) {
        if (coordinate == null) {
            return null;
        }
        String[] parts = coordinate.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The count shown on a group marker. */
    public static String formatCount(int count) {
        return String.valueOf(count);
    }

    /** Cuts the text to max characters, marking the cut with "…"; null gives "". */
    public static String truncate(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() > max ? text.substring(0, max) + "…" : text;
    }

    /** Metres as "850m" below one kilometre, otherwise as "1.3km". */
    public static String formatDistance(double metres) {
        if (metres < 1000) {
            return (int) metres + "m";
        }
        return String.format("%.1fkm", metres / 1000);
    }
}

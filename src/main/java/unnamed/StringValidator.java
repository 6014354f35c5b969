package unnamed;

/**
 * Checks on texts the user or a service gives.
 */
public class StringValidator {

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * A nickname holds only Chinese characters, letters, digits and underscores.
     */
    public static boolean isValid(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5a-zA-Z0-9_]+");
    }
}

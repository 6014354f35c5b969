package unnamed;

/**
 * Text checks of the profile form.
 */
public class StringValidator {

    /**
     * Null and "" count as empty.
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

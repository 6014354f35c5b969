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
}

package unnamed;

public class Numbers {
    /**
     * 0 when the text is no number.
     */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

package unnamed;

/**
 * A text field of the additions form changed.
 */
public interface ValueChangeHandler {
    void onValueChange(int fieldIndex, String value);
}

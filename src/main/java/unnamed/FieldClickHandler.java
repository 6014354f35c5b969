package unnamed;

/**
 * A picker row of the additions form was tapped: the field, the identity slot (-1 for an
 * address) and the row's adapter position.
 */
public interface FieldClickHandler {
    void onFieldClick(int fieldIndex, int identityIndex, int position);
}

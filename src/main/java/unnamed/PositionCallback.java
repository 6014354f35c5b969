package unnamed;

/**
 * Told which section of a tab's list is at the top.
 */
public interface PositionCallback {
    int getTabType();

    void onPositionChanged(int position);
}

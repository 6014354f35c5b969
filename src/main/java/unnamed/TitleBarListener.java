package unnamed;

/**
 * Back action of a TitleBar's left slot.
 */
public interface TitleBarListener {
    void onBackClick();
}

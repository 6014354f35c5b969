/*
 * The three title bar slots that TitleBar.addView and addTextView can target.
 */
package unnamed;

public enum TitlePosition {
    POSITION_LEFT, POSITION_CENTER, POSITION_RIGHT
}

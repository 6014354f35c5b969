package unnamed;

import android.text.InputFilter;

/**
 * At most max characters.
 */
public class LengthLimitFilter extends InputFilter.LengthFilter {
    public LengthLimitFilter(int max) {
        super(max);
    }
}

package unnamed;

import android.content.Context;

/**
 * Room between the want page's dishes.
 */
public class DishItemDecoration extends GridDividerDecoration {
    public DishItemDecoration(Context context) {
        super(context, 1, 0, 1, 0);
    }
}

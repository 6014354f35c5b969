/*
 * Callback for a clicked list row, receiving its view, item and position.
 */
package unnamed;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}

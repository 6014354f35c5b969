package unnamed;

import android.view.View;

/**
 * Click on a list row: the row's own position and its position in the adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, int adapterPosition);
}

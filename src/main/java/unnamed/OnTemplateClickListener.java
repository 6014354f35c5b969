/*
 * Callback for a clicked template thumbnail, receiving its view and position.
 */
package unnamed;

import android.view.View;

public interface OnTemplateClickListener {
    public void onItemClick(View view, int position);
}

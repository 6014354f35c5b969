/*
 * List adapter that tracks whether the attached AbsListView is scrolling, once it is registered as
 * that view's scroll listener. Subclasses can check isScrolling while binding.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;

public abstract class ScrollAwareAdapter<T> extends BaseContextAdapter<T> implements AbsListView.OnScrollListener {

    private boolean scrolling = false;

    public ScrollAwareAdapter(Context context) {
        super(context);
    }

    protected boolean isScrolling() {
        return scrolling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            scrolling = false;
            // Refreshing on idle lets rows that were bound while isScrolling was true be bound
            // again with it false.
            notifyDataSetChanged();
        } else {
            scrolling = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

}

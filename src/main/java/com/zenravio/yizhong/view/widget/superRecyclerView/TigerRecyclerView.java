/*
 * Shows the pull header while a downward drag that starts at the list's first row goes past the
 * touch slop, and hides it on release or cancel. The view only watches touches in
 * dispatchTouchEvent and passes every event on to DRecyclerView.
 */
package com.zenravio.yizhong.view.widget.superRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * DRecyclerView whose pull-to-refresh shows a given header view at the top while the list is
 * pulled down from its first row.
 */
public class TigerRecyclerView extends DRecyclerView {

    private View pullHeader;
    private float downY;

    public TigerRecyclerView(Context context) {
        super(context);
    }

    public TigerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any earlier header is removed; the new one starts hidden and pinned to the top.
     */
    public void setPullHeader(View header) {
        if (pullHeader != null) {
            removeView(pullHeader);
        }
        pullHeader = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pullHeader != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The header shows when the list cannot scroll up and the finger is more than
                    // the slop below DOWN. With a slop of 24, moving 30px down shows it; moving
                    // back to 20px hides it again.
                    boolean pulling = !getRecyclerView().canScrollVertically(-1)
                            && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    pullHeader.setVisibility(pulling ? VISIBLE : GONE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    pullHeader.setVisibility(GONE);
                    break;
            }
        }
        // Every event still goes to the superclass, so the header never blocks scrolling or
        // refresh.
        return super.dispatchTouchEvent(ev);
    }
}

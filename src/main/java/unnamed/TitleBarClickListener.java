/*
 * Click handler for the title bar's left slot: each click goes to TitleBar.onBackClick, which
 * passes it to the bar's listener if one is set.
 */
package unnamed;

import android.view.View;

final class TitleBarClickListener implements View.OnClickListener {

    private final TitleBar titleBar;

    private TitleBarClickListener(TitleBar titleBar) {
        this.titleBar = titleBar;
    }

    public static View.OnClickListener create(TitleBar titleBar) {
        return new TitleBarClickListener(titleBar);
    }

    @Override
    public void onClick(View v) {
        titleBar.onBackClick(v);
    }
}

/*
 * Click handler for the popup's mask view; it calls FilterPopupWindow.onMaskClicked, which
 * dismisses the popup.
 */
package unnamed;

import android.view.View;

final class MaskDismissListener implements View.OnClickListener {
    private final FilterPopupWindow popup;

    private MaskDismissListener(FilterPopupWindow popup) {
        this.popup = popup;
    }

    public static View.OnClickListener create(FilterPopupWindow popup) {
        return new MaskDismissListener(popup);
    }

    @Override
    public void onClick(View view) {
        popup.onMaskClicked(view);
    }
}

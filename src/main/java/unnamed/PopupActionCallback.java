/*
 * Maps the two buttons of a config popup dialog to their actions. Confirm runs the right button's
 * action and cancel runs the left one's, each through ActionRouter with the manager's current
 * context. A missing button or action makes that choice do nothing.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Popup;

class PopupActionCallback implements RemindCallback {
    final PopupManager manager;
    final Popup popup;

    PopupActionCallback(PopupManager manager, Popup popup) {
        this.manager = manager;
        this.popup = popup;
    }

    @Override
    public void onConfirm() {
        if (popup.rightButton != null && popup.rightButton.action != null) {
            ActionRouter.handleAction(manager.context, popup.rightButton.action);
        }
    }

    @Override
    public void onCancel() {
        if (popup.leftButton != null && popup.leftButton.action != null) {
            ActionRouter.handleAction(manager.context, popup.leftButton.action);
        }
    }
}

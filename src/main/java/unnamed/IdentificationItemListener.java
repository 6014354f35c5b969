package unnamed;

import com.zenravio.yizhong.view.module.practice.identification.IdentificationListFragment;

/**
 * Row actions of the credential list: pick returns the credential, delete asks first.
 */
public class IdentificationItemListener {
    private final IdentificationListFragment fragment;

    public IdentificationItemListener(IdentificationListFragment fragment) {
        this.fragment = fragment;
    }

    void onPick(int position) {
        IdentificationListFragment.finishWithResult(fragment, position);
    }

    void onDelete(int position) {
        IdentificationListFragment.confirmDeleteAt(fragment, position);
    }
}

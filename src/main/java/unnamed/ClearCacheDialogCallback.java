package unnamed;

import com.zenravio.yizhong.view.module.person.SettingFragment;

/**
 * Confirming the clear-cache prompt clears the cache; cancelling keeps it.
 */
public class ClearCacheDialogCallback implements RemindCallback {
    final SettingFragment fragment;

    public ClearCacheDialogCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        SettingFragment.runClearCache(fragment);
    }

    @Override
    public void onCancel() {
    }
}

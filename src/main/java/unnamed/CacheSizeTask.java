package unnamed;

import com.zenravio.yizhong.view.module.person.SettingFragment;

/**
 * Measures the cache off the main thread and shows the size on the clear-cache row.
 */
public class CacheSizeTask implements Runnable {
    final SettingFragment fragment;

    public CacheSizeTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final String size = DataStore.getInstance().getMessageHintTitle();
        // A detached fragment has no activity, so the size is dropped.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SettingFragment.getClearItem(fragment).setMessageHintTitle(size);
                }
            });
        }
    }
}

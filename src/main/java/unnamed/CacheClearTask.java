package unnamed;

import com.zenravio.yizhong.view.module.person.SettingFragment;

/**
 * Deletes the web and app caches off the main thread.
 */
public class CacheClearTask implements Runnable {
    final SettingFragment fragment;

    public CacheClearTask(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.clearWebCache();
    }
}

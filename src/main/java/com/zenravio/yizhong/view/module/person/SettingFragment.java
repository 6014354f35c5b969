/*
 * Builds the settings screen: clear cache, check version, about, star standard, app recommendation
 * and logout. When the view is created, a CacheSizeTask on a background thread is handed this
 * fragment, the version name is put in a row hint, and rows are shown or hidden by login state and
 * a global switch. Clearing and logout each go through a reminder dialog whose callback gets this
 * fragment. runClearCache and getClearItem let outside code reach the private clearCache and
 * clearItem. deleteRecursively and clearWebCache are public helpers that remove the web databases
 * and cache directories.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.module.person.app.AppCommendFragment;
import com.zenravio.yizhong.view.widget.BaseItemLayout;

import java.io.File;

import unnamed.AppUpdater;
import unnamed.CacheClearTask;
import unnamed.CacheSizeTask;
import unnamed.ClearCacheDialogCallback;
import unnamed.DataStore;
import unnamed.MessageUtils;
import unnamed.RemindInfo;
import unnamed.SettingLogoutCallback;
import unnamed.ActivityNavigator;
import unnamed.NetworkUtil;
import unnamed.UserManager;
import unnamed.UpdateChecker;

/**
 * ================================================
 * ClassName：SettingFragment
 * <p>
 * PS：设置Fragment
 * ================================================
 */
@SuppressLint("InflateParams")
public class SettingFragment extends BaseTitleFragment implements View.OnClickListener {
    //清楚缓存
    private BaseItemLayout clearItem;
    //检测版本
    private BaseItemLayout checkVersionItem;
    //关于
    private BaseItemLayout aboutItem;
    //星级标准
    private BaseItemLayout starStandardItem;
    // APP推荐
    private BaseItemLayout appItem;
    //推出登录
    private View exitButton;
    //缓存工具
    private DataStore cacheHelper;

    /**
     * 获取setting的清楚缓存
     *
     * @return
     */
    public static BaseItemLayout getClearItem(SettingFragment settingFragment) {
        return settingFragment.clearItem;
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initViews(View view) {
        // The DataStore singleton is fetched once per fragment instance and kept when the view is
        // created again.
        if (cacheHelper == null)
            cacheHelper = DataStore.getInstance();
        ((TextView) getTitleBar().titleView).setText(R.string.setting);
        clearItem = (BaseItemLayout) view.findViewById(R.id.setting_item_clear);
        // clearItem is assigned just before this thread starts. The cache size is measured off the
        // UI thread.
        new Thread(new CacheSizeTask(SettingFragment.this)).start();

        checkVersionItem = (BaseItemLayout) view.findViewById(R.id.setting_item_check_version);
        // The hint is the default hint text with the app's version name appended.
        checkVersionItem.setMessageHintTitle(getResources().getString(R.string.check_new_version_default_hint)
                + new AppUpdater().getVersionName(getActivity()));
        aboutItem = (BaseItemLayout) view.findViewById(R.id.setting_item_about);
        starStandardItem = (BaseItemLayout) view.findViewById(R.id.setting_item_star_standard);
        // The layout, shared with the newer settings page, hides this row.
        starStandardItem.setVisibility(View.VISIBLE);
        exitButton = view.findViewById(R.id.setting_exit_btn);
        // The logout button appears only for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            exitButton.setVisibility(View.VISIBLE);
        } else {
            exitButton.setVisibility(View.GONE);
        }
        appItem = (BaseItemLayout) view.findViewById(R.id.person_item_app);
        // The app-recommendation row shows only when appSwitch equals 1. Any other value hides it.
        appItem.setVisibility(NetworkUtil.appSwitch == 1 ? View.VISIBLE : View.GONE);
    }


    /**
     * Static entry point to the private clearCache for objects that hold only a fragment
     * reference.
     */
    public static void runClearCache(SettingFragment settingFragment) {
        settingFragment.clearCache();
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        getTitleBar().leftView.setOnClickListener(this);
        clearItem.setOnClickListener(this);
        checkVersionItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        starStandardItem.setOnClickListener(this);
        appItem.setOnClickListener(this);
    }

    /**
     * 展示退出弹框
     */
    private void showExitDialog() {
        RemindInfo config = new RemindInfo();
        config.message = getResources().getString(R.string.dialog_exit_content);
        config.confirmText = getResources().getString(R.string.dialog_exit_cancle);
        config.cancelText = getResources().getString(R.string.dialog_exit_confirm);
        MessageUtils.showRemindDialog(getActivity(), config, new SettingLogoutCallback(SettingFragment.this));
    }

    /**
     * 页面跳转 ---》关于
     */
    private void openAbout() {
        ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, AboutFragment.class, null);
    }

    /**
     * 检测版本
     */
    private void checkVersion() {
        // Returns early when the fragment is detached, since the toast and the update check both
        // need an activity.
        if (getActivity() == null)
            return;
        // Without a network a toast is shown and no update check is made.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
        } else {
            // 检查更新
            UpdateChecker checker = new UpdateChecker();
            checker.checkUpdate(getActivity(), false);
        }
    }

    /**
     * 清楚缓存
     */
    private void clearCache() {
        // The deletion runs on its own thread. The lines below do not wait for it, so the finished
        // toast and hint appear as soon as the thread starts.
        new Thread(new CacheClearTask(SettingFragment.this)).start();
        clearItem.setEnabled(false);
        MessageUtils.showCenterToastRes(getActivity(), R.string.clear_finish);
        clearItem.setMessageHintTitle(getActivity().getString(R.string.clear_cache_finish_hint));
        clearItem.setEnabled(true);
        // Records on NetworkUtil that a clear was run, for other code to read.
        NetworkUtil.cacheCleared = true;
    }

    /**
     * 递归删除
     *
     * @param file
     */
    public void deleteRecursively(File file) {
        // A missing path does nothing. A directory has its children removed first, because
        // File.delete cannot remove a directory that still has entries.
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // Deletes the entry itself once its children are gone. For a plain file this repeats
            // the delete above, which then just returns false.
            file.delete();
        }
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
        initViews(view);
        bindListeners();
        return view;
    }

    /**
     * 清楚web缓存
     */
    public void clearWebCache() {
        // Both database deletes share one try, so a failure is only printed and the file cleanup
        // below still runs.
        try {
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // WebView 缓存文件
        File appCacheDir = new File(getActivity().getCacheDir().getAbsolutePath());
        // This path is under the files directory, not the cache directory, so it needs its own
        // deletion.
        File webviewCacheDir = new File(getActivity().getFilesDir().getAbsolutePath() + "/webcache");

        File webviewCacheDir1 = new File(getActivity().getCacheDir().getAbsolutePath() + "/webviewCache");
        // 删除webview 缓存目录
        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);
        }

        if (webviewCacheDir1.exists()) {
            deleteRecursively(webviewCacheDir1);
        }

        // 删除webview 缓存缓存目录
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }

    }

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_base_header;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.head_left:
                getActivity().finish();
                break;
            //清楚缓存
            case R.id.setting_item_clear:
                // Clearing starts only from the dialog callback, so this click just asks for
                // confirmation.
                RemindInfo dialogConfig = new RemindInfo();
                dialogConfig.message = getActivity().getString(R.string.dialog_clear_content);
                dialogConfig.confirmText = getActivity().getString(R.string.str_confirm);
                dialogConfig.cancelText = getActivity().getString(R.string.str_cancel);
                MessageUtils.showRemindDialog(getActivity(), dialogConfig, new ClearCacheDialogCallback(SettingFragment.this));
                break;
            //检测版本
            case R.id.setting_item_check_version:
                checkVersion();
                break;
            case R.id.setting_item_star_standard:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, StarStandardFragment.class, null);
                break;
            // app推荐
            case R.id.person_item_app:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, AppCommendFragment.class, null);
                break;
            //关于
            case R.id.setting_item_about:
                openAbout();
                break;
            //推出登录
            case R.id.setting_exit_btn:
                showExitDialog();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // This only ever shows the button. Hiding it for a logged-out user happens in initViews
        // when the view is built.
        if (UserManager.getInstance().isLoggedIn()) {
            exitButton.setVisibility(View.VISIBLE);
        }

    }

}

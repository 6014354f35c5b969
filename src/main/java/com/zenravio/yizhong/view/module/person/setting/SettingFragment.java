/*
 * Builds the settings screen with four actions: clear cache, check version, about, and exit.
 * initViews finds the items and starts a background SettingHintLoader, which reads clearCacheItem
 * through the static accessor. setupTitleBar then routes every click to onClick, which switches on
 * the view id. Clearing the cache and logging out go through a reminder dialog whose callback
 * receives this fragment; performClearCache is how the clear-cache callback reaches the private
 * clearCache. The exit button appears only when UserManager reports a logged-in user: it is set on
 * creation and shown again on resume.
 */
package com.zenravio.yizhong.view.module.person.setting;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.BaseTitleFragment;
import com.zenravio.yizhong.view.widget.BaseItemLayout;

import unnamed.ActivityNavigator;
import unnamed.AppUpdater;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;
import unnamed.RemindInfo;
import unnamed.SettingCacheTask;
import unnamed.SettingClearCacheCallback;
import unnamed.SettingHintLoader;
import unnamed.SettingLogoutCallback;
import unnamed.UpdateChecker;
import unnamed.UserManager;

@SuppressLint("InflateParams")
public class SettingFragment extends BaseTitleFragment implements View.OnClickListener {
	private BaseItemLayout clearCacheItem;
	private BaseItemLayout checkVersionItem;
	private BaseItemLayout aboutItem;
	private View exitButton;

	/**
	 * Created lazily in initViews and kept for later rebuilds of the view; it supplies the version
	 * name shown in the hint.
	 */
	private AppUpdater versionHelper;

	// accessor used by the cache hint loader
	public static BaseItemLayout getClearCacheItem(SettingFragment fragment) {
		return fragment.clearCacheItem;
	}

	private void initViews(View v) {
		if (versionHelper == null) {
			versionHelper = new AppUpdater();
		}

		TextView tv = (TextView) getTitleBar().titleView;
		tv.setText(R.string.setting);

		clearCacheItem = (BaseItemLayout) v.findViewById(R.id.setting_item_clear);
		// Must start after clearCacheItem is assigned on the line above, since the loader reads
		// that field through getClearCacheItem.
		new Thread(new SettingHintLoader(this)).start();

		checkVersionItem = (BaseItemLayout) v.findViewById(R.id.setting_item_check_version);
		// The hint is the default hint string with the version name appended directly.
		checkVersionItem.setMessageHintTitle(getResources().getString(R.string.check_new_version_default_hint) + versionHelper.getVersionName(getActivity()));

		aboutItem = (BaseItemLayout) v.findViewById(R.id.setting_item_about);

		exitButton = v.findViewById(R.id.setting_exit_btn);

		if (UserManager.getInstance().isLoggedIn()) {
			exitButton.setVisibility(View.VISIBLE);
		} else {
			exitButton.setVisibility(View.GONE);
		}
	}

	private void setupTitleBar() {
		getTitleBar().leftView.setOnClickListener(this);
		clearCacheItem.setOnClickListener(this);
		checkVersionItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		// All four items and the back view share this fragment as listener, so onClick must have a
		// case for each of their ids.
		exitButton.setOnClickListener(this);
	}

	// called by the clear cache dialog callback
	public static void performClearCache(SettingFragment fragment) {
		fragment.clearCache();
	}

	private void showExitDialog() {
		RemindInfo remindInfo = new RemindInfo();
		remindInfo.message = getResources().getString(R.string.dialog_exit_content);
		remindInfo.confirmText = getResources().getString(R.string.dialog_exit_cancle);
		remindInfo.cancelText = getResources().getString(R.string.dialog_exit_confirm);
		MessageUtils.showRemindDialog(getActivity(), remindInfo, new SettingLogoutCallback(this));
	}

	private void openAbout() {
		ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, AboutFragment.class, null);
	}

	private void checkVersion() {
		// A detached fragment has no activity, so no toast or update check is attempted then.
		if (getActivity() != null) {
			if (!NetworkUtil.isNetworkAvailable()) {
				MessageUtils.showCenterToastRes(getActivity(), R.string.not_network);
			} else {
				UpdateChecker updateChecker =new UpdateChecker();
				updateChecker.checkUpdate(getActivity(), false);
			}
		}
	}

	private void clearCache() {
		// The task runs on its own thread while the rest of this method continues without waiting.
		// The toast and the finished hint therefore appear right after the thread starts.
		new Thread(new SettingCacheTask(this)).start();
		clearCacheItem.setEnabled(false);
		MessageUtils.showCenterToastRes(getActivity(), R.string.clear_finish);
		clearCacheItem.setMessageHintTitle(getActivity().getString(R.string.clear_cache_finish_hint));
		clearCacheItem.setEnabled(true);
		NetworkUtil.hasLoadASRideoFromNet = true;
	}

	@Override
	public void releaseResources() {

	}

	@Override
	public View createContentView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_setting, null);
		initViews(view);
		setupTitleBar();
		return view;
	}

	@Override
	public int getTitleLayoutId() {
		return R.layout.layout_base_header;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_item_clear:
			// This only asks for confirmation; clearing happens when SettingClearCacheCallback
			// calls performClearCache.
			RemindInfo remindInfo = new RemindInfo();
			remindInfo.message = getActivity().getString(R.string.dialog_clear_content);
			remindInfo.confirmText = getActivity().getString(R.string.str_confirm);
			remindInfo.cancelText = getActivity().getString(R.string.str_cancel);
			MessageUtils.showRemindDialog(getActivity(), remindInfo, new SettingClearCacheCallback(this));
			break;
		case R.id.setting_item_check_version:
			this.checkVersion();
			break;
		case R.id.setting_item_about:
			this.openAbout();
			break;
		case R.id.setting_exit_btn:
			this.showExitDialog();
			break;
		case R.id.head_left:
			getActivity().finish();
			break;
		default:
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
		// Only makes the button visible here; hiding it for a logged-out user is done in
		// initViews.
		if (UserManager.getInstance().isLoggedIn()) {
			exitButton.setVisibility(View.VISIBLE);
		}
	}

}

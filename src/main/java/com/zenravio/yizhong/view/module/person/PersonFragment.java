/*
 * Personal centre screen: builds the profile header and menu rows, switches the header between
 * logged-in and logged-out states based on UserManager, and opens other screens from row clicks,
 * some only after a login check. createContentView runs bindViews, bindClickListeners,
 * refreshUserState and fetchOrderCount in that order, because the later steps use the view fields
 * that bindViews sets. onResume refreshes the login state again. The order count is requested
 * asynchronously; OrderCountCallback receives this fragment, and the static accessors expose the
 * count and the experience row to it. Edit info is opened with request code 513, and a RESULT_OK
 * reply reloads the user info.
 */
package com.zenravio.yizhong.view.module.person;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseTitleFragment;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.person.EditInfo.EditInfoActivity;
import com.zenravio.yizhong.view.module.person.collect.CollectFragment;
import com.zenravio.yizhong.view.module.person.comment.CommentFragment;
import com.zenravio.yizhong.view.module.person.experienceManagement.ExperienceManagementFragment;
import com.zenravio.yizhong.view.module.person.feedback.FeedbackFragment;
import com.zenravio.yizhong.view.module.person.setting.SettingFragment;
import com.zenravio.yizhong.view.module.record.RecordActivity;
import com.zenravio.yizhong.view.widget.BaseItemLayout;

import unnamed.OrderCountApi;
import unnamed.UserManager;
import unnamed.OrderCountCallback;
import unnamed.ActivityNavigator;
import unnamed.MessageUtils;
import unnamed.ImageLoader;
import com.squareup.picasso.Picasso;

/**
 * 个人中心
 */
@SuppressLint({"InflateParams", "NewApi"})
public class PersonFragment extends BaseTitleFragment implements View.OnClickListener {


    private ImageView avatarBgView, avatarView;
    private TextView nickNameView;
    // The visibility of loginOrLogoutLayout and nickNameView is also the state flag that the
    // show*State methods check.
    private View loginOrLogoutLayout, loginButton, editInfoButton, collectItem, commentItem, noteItem, settingItem, feedbackItem;
    private BaseItemLayout experienceItem;
    private UserManager userManager;
    // Stays 0 until setOrderCount stores the fetched value.
    private int orderCount = 0;//自己订单的数量  编辑体验管理用的


    /**
     * 对昵称进行截取，当超过20个字符时，截断并以...代替后面的字符。
     */
    private CharSequence formatNickname(String nickname) {
        // An empty or null nickname shows the default nickname.
        CharSequence name;
        name = TextUtils.isEmpty(nickname) ? getResources().getString(R.string.default_nickname) : nickname;
        // More than 20 characters keeps the first 20 and adds "...": a 25-character name becomes
        // 23 characters, and a name of exactly 20 is kept unchanged.
        if (!TextUtils.isEmpty(nickname) && nickname.length() > 20) {
            name = nickname.substring(0, 20) + "...";
        }
        return name;
    }

    private void bindViews(View contentView) {
        // 头像大背景
        avatarBgView = (ImageView) contentView.findViewById(R.id.user_avatar_bg);
        // The background banner is a fixed drawable loaded through Picasso.
        Picasso.with(getActivity()).load(R.drawable.bg_banner).into(avatarBgView);
        loginOrLogoutLayout = contentView.findViewById(R.id.login_or_logout);

        // 登录注册button
        loginButton = contentView.findViewById(R.id.btn_login);

        // 编辑资料
        editInfoButton = contentView.findViewById(R.id.btn_user_info_edit);

        // 收藏实物布局
        collectItem = contentView.findViewById(R.id.person_item_collect);

        // 留言布局
        commentItem = contentView.findViewById(R.id.person_item_comment);

        // 笔记布局
        noteItem = contentView.findViewById(R.id.person_item_note);

        // 设置布局
        settingItem = contentView.findViewById(R.id.person_item_setting);

        // 反馈布局
        feedbackItem = contentView.findViewById(R.id.person_item_feedback);

        // 体验管理布局
        experienceItem = (BaseItemLayout) contentView.findViewById(R.id.person_item_experience_management);

        // 用户昵称
        nickNameView = (TextView) contentView.findViewById(R.id.nick_name);

        // 用户头像
        avatarView = (ImageView) contentView.findViewById(R.id.account_avatar);
    }

    /**
     * 根据用户登录与否修改可控件的可用与可见性，并刷新数据
     */
    private void refreshUserState() {
        // This is called from createContentView and onResume, and does nothing while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        // The manager is looked up again on each refresh because onDetach clears it; loadUserInfo
        // reads the user from it.
        userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {// 已登录
            showLoggedInState();
        } else {// 未登录
            showLoggedOutState();
        }
    }

    private void bindClickListeners() {
        loginButton.setOnClickListener(this);
        editInfoButton.setOnClickListener(this);
        collectItem.setOnClickListener(this);
        commentItem.setOnClickListener(this);
        noteItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        experienceItem.setOnClickListener(this);
    }

    /**
     * 检查用户是否已登录
     */
    private boolean checkLoggedIn() {
        // When not logged in, shows a toast, opens the login screen and returns false so the
        // caller skips its own navigation.
        if (UserManager.getInstance().isLoggedIn()) {
            return true;
        } else {
            MessageUtils.showCenterToastRes(getActivity(), R.string.please_login_first);
            ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, LoginFragment.class, null);
            return false;
        }
    }

    private void showLoggedInState() {
        // Changes only on the switch to logged-in, so repeated resumes do not reload the user
        // info; after an edit, onActivityResult reloads it.
        if (nickNameView.getVisibility() != View.VISIBLE) {
            loginButton.setEnabled(false);
            nickNameView.setVisibility(View.VISIBLE);
            editInfoButton.setVisibility(View.VISIBLE);
            loginOrLogoutLayout.setVisibility(View.INVISIBLE);
            loadUserInfo();
        }
    }

    private void loadUserInfo() {
        User user = userManager.getUser();
        nickNameView.setText(formatNickname(user.nickname));
        // The avatar is loaded only while attached; the nickname is set regardless.
        if (getActivity() != null) {
            ImageLoader.displayImage(user.avatar, avatarView);
        }
    }

    private void showLoggedOutState() {
        // The default avatar is reloaded on every logged-out refresh, while the other changes
        // happen only on the switch.
        loadDefaultAvatar();
        if (loginOrLogoutLayout.getVisibility() != View.VISIBLE) {
            loginButton.setEnabled(true);
            nickNameView.setVisibility(View.INVISIBLE);
            editInfoButton.setVisibility(View.INVISIBLE);
            loginOrLogoutLayout.setVisibility(View.VISIBLE);
            nickNameView.setText(getResources().getString(R.string.default_nickname)); // 设置默认昵称
        }
    }

    private void loadDefaultAvatar() {
        Picasso.with(getActivity()).load(R.drawable.default_photo_person).into(avatarView);
    }

    @Override
    public View createContentView() {
        // Cancels any toast still showing before the page is built.
        MessageUtils.cancelToast();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_person, null);
        bindViews(contentView);
        bindClickListeners();
        refreshUserState();
        // The count is fetched once per content view and is not fetched again on resume.
        fetchOrderCount();
        return contentView;
    }

    @Override
    public void loadData() {

    }
    public void fetchOrderCount(){
        OrderCountApi getApi = new OrderCountApi();
        getApi.fetchOrderCount(new OrderCountCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 513 is the request code used to open EditInfoActivity.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 513:
                    loadUserInfo();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.btn_user_info_edit:
                if (checkLoggedIn()) {
                    ActivityNavigator.startActivityForResultCode(getActivity(), EditInfoActivity.class, 513);
                }
                break;
            case R.id.btn_login:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, LoginFragment.class, null);
                break;
            case R.id.person_item_experience_management:
                if (checkLoggedIn()) {
                    bundle = new Bundle();
                    // Passes the latest fetched count, which is 0 if the request has not returned
                    // yet.
                    bundle.putInt("ORDER_COUNT", orderCount);
                    ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, ExperienceManagementFragment.class, bundle);
                }
                break;
            case R.id.person_item_comment:
                if (checkLoggedIn()) {
                    ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, CommentFragment.class, null);
                }
                break;
            case R.id.person_item_collect:
                if (checkLoggedIn()) {
                    ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, CollectFragment.class, null);
                }
                break;
            // Notes, feedback and settings open without a login check.
            case R.id.person_item_note:
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;
            case R.id.person_item_feedback:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, FeedbackFragment.class, null);
                break;
            case R.id.person_item_setting:
                ActivityNavigator.startActivityWithFragment(getActivity(), BaseSwitchActivity.class, SettingFragment.class, null);
                break;
        }
    }

    @Override
    public void onDetach() {
        // Cleared here; refreshUserState gets the instance again on the next call.
        userManager = null;
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageUtils.cancelToast();
        refreshUserState();
    }


    // Static accessors that let outside code reach the experience row and the order count.
    public static BaseItemLayout getExperienceItem(PersonFragment personFragment) {
        return personFragment.experienceItem;
    }

    public static int getOrderCount(PersonFragment personFragment) {
        return personFragment.orderCount;
    }

    public static int setOrderCount(PersonFragment personFragment, int count) {
        // Stores the count that the experience-management click passes on; the same value is
        // returned.
        personFragment.orderCount=count;
        return count;
    }

}

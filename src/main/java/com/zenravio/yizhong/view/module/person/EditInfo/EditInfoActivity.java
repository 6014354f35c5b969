/*
 * Lets the signed-in user change their nickname and avatar. initData copies the current user into
 * a local User and fills the form. Avatar taps use the inherited photo flow, whose result arrives
 * in onPhotoReady. The save action validates the name, passes the copy to the inherited saveUser,
 * and receives the outcome in handleSaveResult. Another activity can return a new name through
 * onActivityResult, and the address row opens the receiving-address list.
 */
package com.zenravio.yizhong.view.module.person.EditInfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.practice.address.ReceiveAddressListFragment;

import unnamed.ActivityNavigator;
import unnamed.ImageLoader;
import unnamed.MessageUtils;
import unnamed.NetworkUtil;
import unnamed.StringValidator;
import unnamed.TitleBar;
import unnamed.TitlePosition;
import unnamed.UserManager;

public class EditInfoActivity extends TakePhotoActivity implements View.OnClickListener {

    private User user;

    private ImageView avatarView;
    private EditText nameInput;
    private View clearButton;
    private String originalName;
    private boolean avatarChanged;


    /** The 地址 row: the receiving-address list, in the mode the person info page opens it in. */
    private void captureFromCamera() {
        Bundle bundle = new Bundle();
        bundle.putString("extrance", "extrance_person_info_address");
        ActivityNavigator.startActivityWithFragment(this, BaseSwitchActivity.class, ReceiveAddressListFragment.class, bundle);
    }

    private void pickFromGallery() {
        // Resets the form to the loaded user: the current avatar with a placeholder for loading
        // and failure, the original name, and the cursor at the end of the text.
        ImageLoader.displayImage(user.avatar, avatarView, R.drawable.default_photo_person, R.drawable.default_photo_person);
        nameInput.setText(originalName);
        nameInput.setSelection(originalName.length());
    }

    private void saveUserInfo() {
        // Checks run in order. Without a network the screen closes after the toast, and if neither
        // the avatar nor the name changed it closes with nothing sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
            finish();
        } else if (!avatarChanged && !hasNameChanged()) {
            finish();
        } else {
            String name = nameInput.getText().toString();
            // The name must be 1 to 16 chars and pass StringValidator. An empty field or a 17-char
            // name only shows the error toast and keeps the screen open.
            if (name.length() < 1 || name.length() > 16 || !StringValidator.isValid(name)) {
                MessageUtils.showCenterToastRes(this, R.string.edit_user_name_error);
            } else {
                user.nickname = name;
                saveUser(user);
            }
        }
    }

    private boolean hasNameChanged() {
        return !originalName.equals(nameInput.getText().toString());
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_user_info, null);
    }

    @Override
    public void setupTitleBar(TitleBar titleBar) {
        titleBar
                .addTextView(TitlePosition.POSITION_CENTER, R.color.nc1_black, R.dimen.ts1, "个人信息", this);
        titleBar.getLeftContainer().setOnClickListener(this);
        LinearLayout rightContainer = titleBar.getRightContainer();

        TextView tv = new TextView(this);
        tv.setText("保存");
        rightContainer.addView(tv);
        rightContainer.setOnClickListener(this);
    }

    @Override
    public void onPhotoReady(Bitmap photo, String photoRelativePath) {
        avatarView.setImageBitmap(photo);
        avatarChanged = true;
    }

    @Override
    public void handleSaveResult(boolean success, String message) {
        if (success) {
            MessageUtils.showCenterToastRes(this, R.string.update_user_info_success);
            // RESULT_OK with no data tells the caller the profile was updated. On failure the
            // screen stays open so the user can retry.
            setResult(Activity.RESULT_OK, null);
            finish();
        } else {
            MessageUtils.showCenterToastRes(this, R.string.update_user_info_fail);
        }
    }

    @Override
    public void initData() {
        // Edits go into a fresh User with copied fields, so the UserManager instance is not
        // changed here. Only the five fields below are carried over.
        user = new User();
        User myUser = UserManager.getInstance().getUser();
        user.uid = myUser.uid;
        user.mobiNum = myUser.mobiNum;
        user.platform = myUser.platform;
        user.avatar = myUser.avatar;
        user.nickname = myUser.nickname;
        originalName = user.nickname;
        // Depends on initWidget having already run, because it writes into avatarView and
        // nameInput.
        pickFromGallery();
    }

    @Override
    public void bindListeners() {
        avatarView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        findView(R.id.rl_edit_user_name).setOnClickListener(this);
        findView(R.id.rl_edit_user_address).setOnClickListener(this);
        findView(R.id.rl_edit_sex).setOnClickListener(this);
    }

    @Override
    public void initWidget(View content) {
        avatarView = (ImageView) findView(R.id.civ_edit_avatar);
        nameInput = (EditText) findView(R.id.et_edit_user_name);
        clearButton = findView(R.id.iv_clear_user_name);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 with RESULT_OK carries the new name in the edit_user_name extra. It
        // updates both the field and the copy, and hasNameChanged then compares it with
        // originalName.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("edit_user_name");
            nameInput.setText(name);
            user.nickname = name;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right:
                saveUserInfo();
                break;

            case R.id.rl_edit_user_address:
                captureFromCamera();
                break;
            case R.id.civ_edit_avatar:
                // A picked photo lands in onPhotoReady and marks the avatar changed, so save
                // proceeds even when the name is unchanged.
                choosePhoto();
                break;

            case R.id.iv_clear_user_name:
                nameInput.setText("");
                break;
            case R.id.title_left:
                finish();
                break;

        }
    }

}

/*
 * Lets the logged-in user change nickname and avatar, and log out. The user cached by UserInfoUtil
 * fills the form. Save sends a multipart form to the presenter, whose reply comes back in
 * updateUserProfile or error. Picking an avatar goes through the image picker and
 * onActivityResult, which keeps the chosen path for the next save. A successful logout is handled
 * inside the presenter subclass made in onCreate. It clears the user, posts QuitSuccessEvent on
 * the bus and closes the page.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.event.QuitSuccessEvent;
import com.yn.mini.model.LogOutResult;
import com.yn.mini.model.LoginResult;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.EditUserProfilePresenter;
import com.yn.mini.mvp.views.EditUserProfileView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ImagePickerHelper;
import com.yn.mini.util.UserInfoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑个人资料（头像、昵称）和退出登录；保存成功时结果码为1，个人中心据此发"完善个人资料"的积分
 */
public class EditUserProfileActivity extends BaseActivity implements EditUserProfileView {
    /**
     * The request code that onActivityResult checks to recognise the picker's reply.
     */
    private static final int IMAGE_PICKER = 100;

    @BindView(R.id.edit_user_icon)
    CircleImageView edit_user_icon;
    @BindView(R.id.edit_nickname)
    EditText edit_nickname;
    @BindView(R.id.edit_phone)
    TextView edit_phone;
    private EditUserProfilePresenter presenter;
    private UserInfo userInfo;
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_profile);
        ButterKnife.bind(this);
        setToolbarTitle("个人资料");
        // 退出登录的结果presenter不交给页面，这里接住它再清掉用户
        presenter = new EditUserProfilePresenter(this) {
            @Override
            public void success(Object object) {
                // The base handling runs first; only a LogOutResult triggers the extra logout
                // steps here.
                super.success(object);
                if (object instanceof LogOutResult) {
                    // The stored user is cleared before the event is posted, so subscribers that
                    // read UserInfoUtil already see a logged-out state.
                    UserInfoUtil.clearUser();
                    BusProvider.getInstance().post(new QuitSuccessEvent());
                    finish();
                }
            }
        };
        // The presenter is created before this early return, so onDestroy can always call
        // detachView on it.
        userInfo = UserInfoUtil.getUser();
        if (userInfo == null) {
            finish();
            return;
        }
        edit_nickname.setText(userInfo.getNickname());
        edit_phone.setText(userInfo.getPhone());
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            // The stored avatar value is appended to a fixed base address; login_icon is shown if
            // loading fails.
            Glide.with(this).load("http://avatar.example/" + userInfo.getAvatar())
                    .error(R.drawable.login_icon).into(edit_user_icon);
        }
    }

    @OnClick({R.id.toolbar_save, R.id.edit_icon_layout, R.id.edit_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_save: {
                // Trimming first means a nickname made only of spaces counts as empty.
                String nickname = edit_nickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this, "请输入昵称", Toast.LENGTH_LONG).show();
                    return;
                }
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("userid", String.valueOf(userInfo.getUserid()))
                        .addFormDataPart("nickname", nickname);
                // The avatar file is added only when one was picked on this page; otherwise only
                // userid and nickname are sent.
                if (avatarPath != null) {
                    File file = new File(avatarPath);
                    builder.addFormDataPart("avatar", file.getName(),
                            RequestBody.create(MediaType.parse("image/*"), file));
                }
                presenter.updateUserInfo(builder.build());
                break;
            }
            case R.id.edit_icon_layout:
                ImagePickerHelper.selectSinglePhoto(this, IMAGE_PICKER, false, false);
                break;
            case R.id.edit_logout:
                presenter.logOut();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == IMAGE_PICKER && data != null) {
            // Only the first selected image is used, and an empty or missing list leaves the
            // current avatar as it is.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images == null || images.isEmpty()) {
                return;
            }
            avatarPath = images.get(0).path;
            Glide.with(this).load(new File(avatarPath)).into(edit_user_icon);
        }
    }

    @Override
    public void updateUserProfile(LoginResult loginResult) {
        // Only status 1 with data counts as success. Nickname and avatar are copied into the
        // cached user, and its database row is updated so the change lasts.
        if (loginResult.getStatus() == 1 && loginResult.getData() != null) {
            UserInfo user = loginResult.getData();
            userInfo.setNickname(user.getNickname());
            userInfo.setAvatar(user.getAvatar());
            mDaoSession.getUserInfoDao().update(userInfo);
            Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
            // Result code 1 tells the calling page the profile was saved.
            setResult(1);
            finish();
        } else {
            Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void error() {
        Toast.makeText(this, "网络连接失败", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops late presenter callbacks from reaching this finished activity.
        presenter.detachView();
    }

    @Override
    public Activity getContext() {
        return this;
    }
}

/*
 * Binds a phone number and password to the user whose id arrives in the "userid" extra. The
 * send-code button validates the number, starts a 60-second countdown on itself and asks
 * LoginPhonePresenter for a code. onGetMessageCode stores the returned code. The bind button then
 * compares the typed code with that stored code before it checks the passwords and calls
 * bindPhone. When onBindPhone receives data, TaskPresenter.addPoint is requested for that user.
 * completeTask then shows a reward dialog for a positive point count and closes it and the
 * activity after 1.5 seconds.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.model.mecenter.MessageCodeBean;
import com.yn.mini.model.mecenter.RegisterBean;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.LoginPhonePresenter;
import com.yn.mini.mvp.presenters.TaskPresenter;
import com.yn.mini.mvp.views.MeView;
import com.yn.mini.mvp.views.TaskView;
import com.yn.mini.util.ComUtils;
import com.yn.mini.widget.CountDownCode;
import com.yn.mini.widget.TaskSuccessDialog;

public class BindPhoneActivity extends BaseActivity implements MeView, TaskView {
	@BindView(R.id.bing_phone_edit)
	EditText bing_phone_edit;
	@BindView(R.id.bing_code_edit)
	EditText bing_code_edit;
	@BindView(R.id.bing_send_code)
	TextView bing_send_code;
	@BindView(R.id.bing_pwd_edit)
	EditText bing_pwd_edit;
	@BindView(R.id.bing_sure_edit)
	EditText bing_sure_edit;
	@BindView(R.id.bing_btn)
	TextView bing_btn;
	@BindView(R.id.bing_back_item)
	LinearLayout bing_back_item;
	/**
	 * Code returned by the last send request, empty until onGetMessageCode runs. Any typed code is
	 * non-empty by the time it is compared, so every code is rejected until one has been received.
	 */
	private String codeStr = "";
	/**
	 * Countdown on the send-code button, kept so that onDestroy can cancel it.
	 */
	private CountDownCode cdc;
	private LoginPhonePresenter presenter;
	private String userid = "";
	private TaskPresenter taskPresenter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_phone);
		ButterKnife.bind(this);
		userid = getIntent().getStringExtra("userid");
		presenter = new LoginPhonePresenter(this);
		taskPresenter=new TaskPresenter(this);
	}
	
	@OnClick({R.id.bing_back_item, R.id.bing_send_code, R.id.bing_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.bing_back_item:
				finish();
				break;
			case R.id.bing_send_code: {
				if (TextUtils.isEmpty(bing_phone_edit.getText().toString().trim())) {
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
					return;
				}
				
				if (!ComUtils.isMobileNO(bing_phone_edit.getText().toString().trim())) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
					return;
				}
				// Runs for 60 000 ms in 1000 ms steps on the send-code button and starts before
				// the request is sent.
				cdc = new CountDownCode(60 * 1000, 1000, bing_send_code);
				cdc.start();
				String username = "com.yn.mini";
				String appVersion = ComUtils.getVersionName(MiniApp.getInstance());
				// The sign is encode2hex of the package name, the version name and a fixed suffix,
				// concatenated. The same string is rebuilt for each request in this class.
				String signStr = username + appVersion + "SIGN_SALT_PLACEHOLDER";
				String sign = ComUtils.encode2hex(signStr);
				String phone = bing_phone_edit.getText().toString().trim();
				presenter.sendMessageCode("6", phone, username, appVersion, sign);
				break;
			}
			case R.id.bing_btn: {
				String phone = bing_phone_edit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					Toast.makeText(this, "请输入手机号", Toast.LENGTH_LONG).show();
					return;
				}
				
				if (!ComUtils.isMobileNO(phone)) {
					Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_LONG).show();
					return;
				}
				
				String code = bing_code_edit.getText().toString().trim();
				if (TextUtils.isEmpty(code)) {
					Toast.makeText(this, "请输入验证码", Toast.LENGTH_LONG).show();
					return;
				}
				if (!code.equals(codeStr)) {
					Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_LONG).show();
					return;
				}
				
				String loginPwd = bing_pwd_edit.getText().toString().trim();
				if (TextUtils.isEmpty(loginPwd)) {
					Toast.makeText(this, "请设置合法密码", Toast.LENGTH_LONG).show();
					return;
				}
				// Trimmed length must be between 6 and 16 characters. For example, 5 or 17
				// characters gets the same message as an empty password.
				if (loginPwd.length() < 6 || loginPwd.length() > 16) {
					Toast.makeText(this, "请设置合法密码", Toast.LENGTH_LONG).show();
					return;
				}
				
				String confirmPwd = bing_sure_edit.getText().toString().trim();
				if (TextUtils.isEmpty(confirmPwd)) {
					Toast.makeText(this, "请确认密码", Toast.LENGTH_LONG).show();
					return;
				}
				if (!loginPwd.equals(confirmPwd)) {
					Toast.makeText(this, "密码和确认密码不一致", Toast.LENGTH_LONG).show();
					return;
				}
				String username = "com.yn.mini";
				String appVersion = ComUtils.getVersionName(MiniApp.getInstance());
				String signStr = username + appVersion + "SIGN_SALT_PLACEHOLDER";
				String sign = ComUtils.encode2hex(signStr);
				presenter.bindPhone(userid, "3", phone, loginPwd, username, appVersion, sign, code);
				break;
			}
		}
	}
	
	@Override
	public void onLoginSuccess(UserInfo data, String msg) {
	
	}
	
	@Override
	public void onGetMessageCode(MessageCodeBean data) {
		// Stored for the comparison in the bind-button branch.
		codeStr = data.getCode();
		Toast.makeText(this, "验证码发送成功", Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void onChangePassword(RegisterBean data, String msg) {
	
	}
	
	@Override
	public void onRegisterSuccess(RegisterBean data, String msg) {
	
	}
	
	@Override
	public void onBindPhone(RegisterBean data, String msg) {
        // The server message is shown whether or not data came back. Only a non-null result
        // triggers the points request.
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        if (data != null) {
            String username = "com.yn.mini";
            String appVersion = ComUtils.getVersionName(MiniApp.getInstance());
            String signStr = username + appVersion + "SIGN_SALT_PLACEHOLDER";
            String sign = ComUtils.encode2hex(signStr);

            taskPresenter.addPoint(String.valueOf(data.getUserid()), "3", username, appVersion, sign);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it no longer drives the button after the activity is destroyed.
		if (cdc!=null){
			cdc.cancel();
		}
	}
	
	@Override
	public Activity getContext() {
		return this;
	}
	
	@Override
	public void completeTask(final AddPointBean addPointBean) {
		// Only the "200" code goes on. getData is parsed with Integer.valueOf, so a non-numeric
		// value throws NumberFormatException.
		if (addPointBean.getCode().equals("200")) {
			int point=Integer.valueOf(addPointBean.getData());
			// With zero or negative points, no dialog appears and the activity stays open.
			if (point>0){
				final TaskSuccessDialog taskDialog=new TaskSuccessDialog(this);
				taskDialog.setData(addPointBean);
				taskDialog.show();
				// Uses a Handler on the calling thread's looper. After 1500 ms it dismisses the
				// dialog if it is still showing, then finishes the activity.
				Handler handler=new Handler();
				handler.postDelayed(new Runnable(){
					public void run() {
						if (taskDialog!=null&&taskDialog.isShowing()){
							taskDialog.dismiss();
						}
						finish();
					}
				}, 1500);
			}
		}
	}
}

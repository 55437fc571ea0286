/*
 * Hosts one IContainerView per activity instance. onCreate reads the integer extra, and
 * createContainerView maps it to a view constructor. Every later key, back, result, resume,
 * destroy and permission callback is then forwarded to that view. A view returning true from
 * onKeyDown or onBackPressed consumes the event; false falls through to FragmentActivity's
 * default. A code with no mapping is logged and the activity finishes at once, and every
 * forwarding method tolerates the null view it leaves behind.
 */
package com.nordevik.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.daldara.views.DaldaRaAutoLoginView;
import com.daldara.views.DaldaRaDefaultLoginView;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.HYGameDeviceVerificationView;
import com.nordevik.views.HYGamePayView;
import com.nordevik.views.HYGamePhoneLoginView;
import com.nordevik.views.HYGameRegisterView;
import com.nordevik.views.HYGameSmrzView;
import com.nordevik.views.HYGameWebPageView;

/**
 * Shows the SDK screen that the extra FUNCTION_CODE names and hands it keys, results and
 * lifecycle calls.
 */
public class ContainerActivity extends FragmentActivity {

	private IContainerView containerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int code = getIntent().getIntExtra(HYGameConstants.FUNCTION_CODE, 0);
		Log.d("kxd", "ContainerActivity FUNCTION_CODE = " + code);
		containerView = createContainerView(code, savedInstanceState);
		if (containerView == null) {
			Log.d("kxd", "no screen for FUNCTION_CODE " + code);
			finish();
		}
	}

	/**
	 * Protected so subclasses can handle extra codes and pass the rest here, as
	 * HYGameFullScreenActivity does. Each view's constructor calls setContentView itself, so this
	 * call also builds the layout.
	 */
	protected IContainerView createContainerView(int code, Bundle savedInstanceState) {
		switch (code) {
			case HYGameConstants.FUNC_CODE_LOGIN:
				return new DaldaRaDefaultLoginView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_REGISTER:
				return new HYGameRegisterView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_AGREEMENT:
				// The agreement URL comes from the launching intent, so a missing SJXY_URL extra
				// hands the web view a null URL.
				return new HYGameWebPageView(this, getIntent().getStringExtra("SJXY_URL"), "用户协议");
			case HYGameConstants.FUNC_CODE_PHONE_LOGIN:
				return new HYGamePhoneLoginView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_FIND_PWD:
				// The forgot-password address is built from whatever server base SERVER_URL_USE
				// holds at this moment.
				return new HYGameWebPageView(this, HYGameConstants.SERVER_URL_USE + "center/findpwd", "找回密码");
			case HYGameConstants.FUNC_CODE_WEB_PAY:
				return new HYGamePayView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_SMRZ:
				return new HYGameSmrzView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_AUTO_LOGIN:
				return new DaldaRaAutoLoginView(this, savedInstanceState);
			case HYGameConstants.FUNC_CODE_DEVICE_VERIFICATION:
				return new HYGameDeviceVerificationView(this, savedInstanceState);
			default:
				return null;
		}
	}

	public IContainerView getContainerView() {
		return containerView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (containerView != null && containerView.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		if (containerView == null || !containerView.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (containerView != null) {
			containerView.onResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (containerView != null) {
			containerView.onResume();
		}
	}

	@Override
	protected void onDestroy() {
		// The view is told before super.onDestroy so it can release resources, such as the
		// WebView, while the activity is still intact.
		if (containerView != null) {
			containerView.onDestory();
		}
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (containerView != null) {
			containerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}

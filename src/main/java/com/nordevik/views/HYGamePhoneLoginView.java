/*
 * Fills the container activity with a two-tab phone login layout and builds the tabs through the
 * register screen's shared addTabs helper, which uses this view's own resource lookup. The back
 * button finishes the activity without setting a result. When a child screen returns result code
 * 10 to onResult, that code is passed upward, so the caller sees a completed login. Key and back
 * events are not consumed, so the activity's default handling applies.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.daldara.views.zdy.DaldaRaFragmentTabHost;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.views.activitys.ContainerActivity;

/**
 * Phone login screen (FUNCTION_CODE 4): tabs for login by password and login by SMS code. A screen
 * it opened that ends logged in (result 10) ends this one with 10 too.
 */
public class HYGamePhoneLoginView implements IContainerView {

	private ContainerActivity activity;

	/**
	 * Parallel to mTextviewArray: index i pairs a fragment class with its tab title, and addTabs
	 * loops over this array's length, so both arrays must be the same size.
	 */
	private Class fragmentArray[] = {FragmentPhoneLoginByPwd.class, FragmentPhoneLoginByCode.class};

	private String mTextviewArray[] = {"密码登录", "验证码登录"};

	public HYGamePhoneLoginView(final ContainerActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_phone_login_view", "layout"));

		Button back = (Button) activity.findViewById(getIdentifier("nordevik_phone_login_bt_back", "id"));
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		DaldaRaFragmentTabHost tabHost = (DaldaRaFragmentTabHost) activity.findViewById(getIdentifier("nordevik_phone_login_tabhost", "id"));
		// The content id names the container where the selected tab's fragment is shown. Passing
		// this view lets addTabs look up tab resources through getIdentifier.
		HYGameRegisterView.addTabs(this, activity, tabHost, getIdentifier("nordevik_phone_login_realtabcontent", "id"), fragmentArray, mTextviewArray);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
		// Any other result code, including a cancelled child, leaves this screen open.
		if (resultCode == 10) {
			activity.setResult(10, new Intent());
			activity.finish();
		}
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public int getIdentifier(String name, String defType) {
		return activity.getResources().getIdentifier(name, defType, activity.getPackageName());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

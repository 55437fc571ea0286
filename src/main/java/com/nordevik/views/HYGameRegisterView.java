package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.daldara.views.zdy.DaldaRaFragmentTabHost;
import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.views.activitys.ContainerActivity;

/**
 * Register screen (FUNCTION_CODE 2): tabs for account registration and phone registration.
 */
public class HYGameRegisterView implements IContainerView {

	private static HYGameCommonResult regResultHandle;

	private ContainerActivity activity;

	private DaldaRaFragmentTabHost mTabHost;

	private Class fragmentArray[] = {FragmentNormalReg.class, FragmentPhoneReg.class};

	private String mTextviewArray[] = {"帐号注册", "手机注册"};

	public HYGameRegisterView(final ContainerActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_register_view", "layout"));

		regResultHandle = new HYGameCommonResult() {
			@Override
			public void onSuccess(String info) {
				activity.setResult(10, new Intent());
				activity.finish();
			}

			@Override
			public void onFailed(String info) {
				Log.d("kxd", "register failed, state = " + info);
				activity.finish();
			}
		};

		Button close = (Button) activity.findViewById(getIdentifier("nordevik_register_bt_close", "id"));
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		mTabHost = (DaldaRaFragmentTabHost) activity.findViewById(getIdentifier("nordevik_register_tabhost", "id"));
		mTabHost.setup(activity, activity.getSupportFragmentManager(), getIdentifier("nordevik_register_realtabcontent", "id"));
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		for (int i = 0; i < fragmentArray.length; i++) {
			View tab = layoutInflater.inflate(getIdentifier("daldara_default_login_tab_item", "layout"), null);
			((TextView) tab.findViewById(getIdentifier("daldara_default_login_tab_title_tv", "id"))).setText(mTextviewArray[i]);
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(tab);
			mTabHost.addTab(tabSpec, fragmentArray[i], null);
			mTabHost.getTabWidget().getChildAt(i).setBackgroundResource(getIdentifier("daldara_selector_tab_background", "drawable"));
		}
	}

	/** What FragmentNormalReg reports a failed registration to: it closes this screen. */
	public static HYGameCommonResult getRegResultHandle() {
		return regResultHandle;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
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

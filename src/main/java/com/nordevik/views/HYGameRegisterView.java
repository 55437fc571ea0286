/*
 * Builds the registration screen inside the container activity. It inflates the layout, installs a
 * static result handler that fragments reach through getRegResultHandle, wires the close button
 * and fills the tab host through addTabs. A successful registration finishes the activity with
 * result 10, the same code HYGamePhoneLoginView treats as a completed login. A failure logs the
 * state and finishes without setting a result. addTabs is package-visible so the phone login
 * screen can reuse it.
 */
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

	/**
	 * Static, so each new register screen replaces it, and the getter returns the handler of the
	 * most recently constructed one.
	 */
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
		addTabs(this, activity, mTabHost, getIdentifier("nordevik_register_realtabcontent", "id"), fragmentArray, mTextviewArray);
	}

	/** Sets up the tab host with one tab for each fragment, titled as given. */
	static void addTabs(IContainerView view, ContainerActivity activity, DaldaRaFragmentTabHost tabHost, int contentId, Class[] fragments, String[] titles) {
		// Runs before the loop so the tabs added below have the fragment manager and content
		// container to swap fragments into.
		tabHost.setup(activity, activity.getSupportFragmentManager(), contentId);
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		// The same i indexes titles, so titles needs at least fragments.length entries. An empty
		// fragments array leaves the host with no tabs.
		for (int i = 0; i < fragments.length; i++) {
			View tab = layoutInflater.inflate(view.getIdentifier("daldara_default_login_tab_item", "layout"), null);
			((TextView) tab.findViewById(view.getIdentifier("daldara_default_login_tab_title_tv", "id"))).setText(titles[i]);
			// The title is also the tab's tag, so two tabs with the same title would share a tag.
			TabHost.TabSpec tabSpec = tabHost.newTabSpec(titles[i]).setIndicator(tab);
			tabHost.addTab(tabSpec, fragments[i], null);
			// Fetches the child just added at position i. This relies on the widget holding one
			// indicator per tab, in insertion order.
			tabHost.getTabWidget().getChildAt(i).setBackgroundResource(view.getIdentifier("daldara_selector_tab_background", "drawable"));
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

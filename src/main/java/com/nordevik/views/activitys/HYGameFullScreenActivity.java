/*
 * Runs as a title-less, full-screen ContainerActivity and adds the user centre, which receives all
 * intent extras instead of the saved state. Every other code goes to the parent mapping.
 */
package com.nordevik.views.activitys;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.nordevik.interfaces.IContainerView;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.HYGameUserCenterView;

/**
 * The full-screen host of the user centre (FUNCTION_CODE 6).
 */
public class HYGameFullScreenActivity extends ContainerActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These must run before super.onCreate, because the view sets its content during that
		// call, and requestWindowFeature cannot be called after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected IContainerView createContainerView(int code, Bundle savedInstanceState) {
		if (code == HYGameConstants.FUNC_CODE_USERCENTER) {
			return new HYGameUserCenterView(this, getIntent().getExtras());
		}
		return super.createContainerView(code, savedInstanceState);
	}
}

package com.nordevik.interfaces;

import android.content.Intent;
import android.view.KeyEvent;

/**
 * One screen shown by ContainerActivity or HYGameFullScreenActivity, which hands it the activity's
 * keys, results and lifecycle.
 */
public interface IContainerView {

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onResult(int requestCode, int resultCode, Intent data);

	/**
	 * Return true when the view has handled back, so the activity does not handle it as well.
	 */
	boolean onBackPressed();

	/**
	 * Called when the host activity is destroyed; views stop timers and release web views here.
	 */
	void onDestory();

	void onResume();

	int getIdentifier(String name, String defType);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

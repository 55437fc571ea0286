package com.nordevik.tools;

import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Receives the answers to the SDK's permission requests.
 */
public class HYGamePermissionCtrl {

	private static HYGamePermissionCtrl instance;

	public static HYGamePermissionCtrl instance() {
		if (instance == null) {
			instance = new HYGamePermissionCtrl();
		}
		return instance;
	}

	/**
	 * Logs each refused permission; true when all were granted.
	 */
	public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		boolean allGranted = true;
		// permissions and grantResults have the same length, as Android supplies them; an empty
		// result counts as all granted.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				allGranted = false;
				// requestCode is only logged; every request is treated the same way.
				Log.d("kxd", "permission refused: " + permissions[i] + ", requestCode = " + requestCode);
			}
		}
		return allGranted;
	}
}

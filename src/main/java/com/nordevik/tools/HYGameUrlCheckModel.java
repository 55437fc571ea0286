package com.nordevik.tools;

import android.app.Activity;
import android.util.Log;

import com.nordevik.interfaces.HYGameCommonResult;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Finds the first URL of a list whose server answers, off the main thread.
 */
public class HYGameUrlCheckModel {

	private static HYGameUrlCheckModel instance;

	public static HYGameUrlCheckModel getInstance() {
		if (instance == null) {
			instance = new HYGameUrlCheckModel();
		}
		return instance;
	}

	/**
	 * Tries the URLs in order; the first that gives any HTTP answer goes to onSuccess, on the main
	 * thread. When none answers, onFailed gets an empty string.
	 */
	public void checkUrlEnable(final Activity activity, final List<String> urls, final HYGameCommonResult cb) {
		// Each URL may take up to 5 s to connect and 5 s to read, so a list of three dead URLs can
		// take 30 s.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String found = null;
				// An empty list goes straight to onFailed.
				for (String url : urls) {
					if (isReachable(url)) {
						found = url;
						break;
					}
				}
				final String result = found;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							cb.onSuccess(result);
						} else {
							cb.onFailed("");
						}
					}
				});
			}
		}).start();
	}

	private boolean isReachable(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// Any status, even 404 or 500, counts as reachable; only connection or read failures
			// do not.
			connection.getResponseCode();
			return true;
		} catch (Exception e) {
			Log.d("kxd", "url not reachable: " + url);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}

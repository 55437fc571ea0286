/*
 * Stand-in for the aggregation host's JuHeWebAction (com.gartavia): a form POST on a worker thread
 * whose body (null when it failed) comes back on the main thread.
 */
package com.gartavia.utils;

import android.os.Handler;
import android.os.Looper;

import com.gartavia.callback.JuHeWebResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JuHeWebAction {
	private static final JuHeWebAction instance = new JuHeWebAction();

	public static JuHeWebAction getInstance() { return instance; }

	public void doPostAction(final String url, final String params, final JuHeWebResult cb) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String res = post(url, params);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						cb.result(res);
					}
				});
			}
		}).start();
	}

	private String post(String url, String params) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setConnectTimeout(5000);
			c.setReadTimeout(5000);
			try (OutputStream os = c.getOutputStream()) {
				os.write(params.getBytes("UTF-8"));
			}
			if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try (InputStream in = c.getInputStream()) {
				byte[] buf = new byte[1024];
				for (int n; (n = in.read(buf)) != -1; ) {
					out.write(buf, 0, n);
				}
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}

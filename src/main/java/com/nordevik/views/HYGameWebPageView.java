/*
 * Loads one URL into a WebView with JavaScript and DOM storage enabled. The header starts with the
 * caller's title, and each page's own title replaces it as it arrives. The back button, the
 * hardware back key and onBackPressed all go through goBack, which walks the WebView history first
 * and finishes the activity only when no earlier page remains. Close finishes at once. onDestory
 * releases the WebView when the activity is destroyed.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.nordevik.interfaces.IContainerView;
import com.nordevik.views.activitys.ContainerActivity;

/**
 * A web page with a title, back and close: the agreement or privacy page (FUNCTION_CODE 3, URL in
 * the extra SJXY_URL) and the forgot-password page (FUNCTION_CODE 5).
 */
public class HYGameWebPageView implements IContainerView {

	private ContainerActivity activity;

	private WebView nordevik_web_page_webview;

	public HYGameWebPageView(final ContainerActivity activity, String url, String title) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_web_page_view", "layout"));

		final TextView nordevik_web_page_title = (TextView) activity.findViewById(getIdentifier("nordevik_web_page_title", "id"));
		nordevik_web_page_title.setText(title);

		Button nordevik_web_page_bt_close = (Button) activity.findViewById(getIdentifier("nordevik_web_page_bt_close", "id"));
		nordevik_web_page_bt_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		Button nordevik_web_page_bt_back = (Button) activity.findViewById(getIdentifier("nordevik_web_page_bt_back", "id"));
		nordevik_web_page_bt_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		nordevik_web_page_webview = (WebView) activity.findViewById(getIdentifier("nordevik_web_page_webview", "id"));
		nordevik_web_page_webview.getSettings().setJavaScriptEnabled(true);
		nordevik_web_page_webview.getSettings().setDomStorageEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing the
		// URL to an external browser.
		nordevik_web_page_webview.setWebViewClient(new WebViewClient());
		nordevik_web_page_webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				nordevik_web_page_title.setText(pageTitle);
			}
		});
		nordevik_web_page_webview.loadUrl(url);
	}

	private void goBack() {
		// Example: after following two links, two back presses return through the pages and a
		// third closes the screen.
		if (nordevik_web_page_webview.canGoBack()) {
			nordevik_web_page_webview.goBack();
		} else {
			activity.finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			// Consuming KEYCODE_BACK here means ContainerActivity does not pass it on to the
			// default key handling.
			return true;
		}
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onBackPressed() {
		goBack();
		return true;
	}

	@Override
	public void onDestory() {
		nordevik_web_page_webview.destroy();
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

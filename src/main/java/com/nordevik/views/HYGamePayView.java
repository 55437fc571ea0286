/*
 * Payment screen shown inside ContainerActivity. On creation it gathers the order fields from the
 * intent and the HYGameImp settings, signs them, and asks the server for an order; the answer's
 * pay_url is loaded in a WebView. Closing, by button, back key or back press, asks the server
 * whether that order was paid and reports success or failure to the game's HYGameCallBack before
 * finishing. Any failure to create the order reports a pay failure and finishes at once.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.tools.HYGameMD5;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.views.activitys.ContainerActivity;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web payment (FUNCTION_CODE 7): creates the order, shows the server's pay page, and on close asks
 * the server whether the order was paid.
 */
public class HYGamePayView implements IContainerView {

	private ContainerActivity activity;
	private WebView nordevik_pay_webview;
	/**
	 * Null until the server answers the create request; close depends on it.
	 */
	private String orderId;
	/**
	 * Set by the first close so later taps or back presses send no second check and no second
	 * callback.
	 */
	private boolean closing = false;

	public HYGamePayView(final ContainerActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_pay_view", "layout"));
		nordevik_pay_webview = (WebView) activity.findViewById(getIdentifier("nordevik_pay_webview", "id"));
		// The pay page needs script and DOM storage to run.
		nordevik_pay_webview.getSettings().setJavaScriptEnabled(true);
		nordevik_pay_webview.getSettings().setDomStorageEnabled(true);
		// Setting a client keeps links opened by the pay page inside this WebView.
		nordevik_pay_webview.setWebViewClient(new WebViewClient());
		activity.findViewById(getIdentifier("nordevik_pay_bt_close", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});
		// The order request starts at once, so the pay page loads without any user step.
		createOrder(activity.getIntent().getExtras());
	}

	private void createOrder(Bundle b) {
		HYGameImp imp = HYGameImp.instance();
		// A TreeMap keeps keys in alphabetical order, which fixes the order the signature
		// concatenates them in.
		final Map<String, String> fields = new TreeMap<>();
		fields.put("access_token", b.getString(HYGameConstants.HYGame_AccessToken));
		fields.put("user_id", b.getString(HYGameConstants.HYGame_User_Id));
		fields.put("product_name", b.getString(HYGameConstants.HYGame_Product_Name));
		fields.put("product_id", b.getString(HYGameConstants.HYGame_Product_Id));
		fields.put("account", b.getString(HYGameConstants.HYGame_Product_Price));
		fields.put("app_order_id", b.getString(HYGameConstants.HYGame_Order_Id));
		fields.put("app_name", imp.getAppName(activity));
		fields.put("client_id", imp.getAppKey());
		// gateway and server_id both take the server id.
		fields.put("gateway", b.getString(HYGameConstants.HYGame_Server_Id));
		fields.put("server_id", b.getString(HYGameConstants.HYGame_Server_Id));
		fields.put("channel", imp.getAppChannel());
		fields.put("order_type", "1");
		// extra and extend both carry the game's extend info.
		fields.put("extra", b.getString(HYGameConstants.HYGame_Product_Extends));
		fields.put("extend", b.getString(HYGameConstants.HYGame_Product_Extends));
		fields.put("gamename", activity.getPackageName());
		fields.put("imei", imp.getImei());
		fields.put("role_id", b.getString(HYGameConstants.HYGame_Role_Id));
		fields.put("role_level", b.getString(HYGameConstants.HYGame_Role_Level));
		// The signed text is the private key followed by each key and value in key order: with key
		// K and fields {a:1, b:2} it is "Ka1b2". A null value is appended as "null".
		StringBuilder unsign = new StringBuilder(imp.getAppPrivateKey());
		for (Map.Entry<String, String> e : fields.entrySet()) {
			unsign.append(e.getKey()).append(e.getValue());
		}
		String sign = HYGameMD5.upperCaseMd5(unsign.toString());
		HYGameWebApi.getInstance().nordevikCreateOrder(fields.get("access_token"), fields.get("user_id"),
				fields.get("product_name"), fields.get("product_id"), fields.get("account"), fields.get("app_order_id"),
				fields.get("app_name"), fields.get("client_id"), fields.get("gateway"), fields.get("channel"),
				fields.get("order_type"), fields.get("extra"), fields.get("extend"), sign, fields.get("gamename"),
				fields.get("role_id"), fields.get("role_level"), new HYGameWebResult() {
					@Override
					public void result(String res) {
						try {
							// A null answer becomes the text "null", which is not a JSON object
							// and so lands in the host-error branch.
							JSONObject json = new JSONObject(String.valueOf(res));
							if (json.has("error")) {
								fail(json.optString("error"));
							} else {
								// Saving the id is what lets close check the order later.
								orderId = json.optString("order_id");
								nordevik_pay_webview.loadUrl(json.optString("pay_url"));
							}
						} catch (JSONException e) {
							fail(activity.getResources().getString(getIdentifier("nordevik_hosturl_error", "string")));
						}
					}
				});
	}

	/**
	 * Reports code -1 with the message to the game, then ends the screen.
	 */
	private void fail(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
		HYGameImp.instance().getHYGameCb().onPayFailed("-1", msg, "");
		activity.finish();
	}

	/** Closing asks the server for the order's state: paid is a success, anything else a failure. */
	private void close() {
		// Closing before an order exists reports failure straight away with no server check.
		if (orderId == null) {
			fail("订单未创建");
			return;
		}
		if (closing) {
			return;
		}
		closing = true;
		HYGameWebApi.getInstance().nordevikCheckOrder(orderId, new HYGameWebResult() {
			@Override
			public void result(String res) {
				try {
					JSONObject json = new JSONObject(String.valueOf(res));
					// Only an explicit paid value of true counts; a missing key is read as false.
					if (json.optBoolean("paid", false)) {
						HYGameImp.instance().getHYGameCb().onPaySuccess(json);
					} else {
						// The extra field carries the order id so the game can match the failure.
						HYGameImp.instance().getHYGameCb().onPayFailed("-1", "支付未完成", orderId);
					}
				} catch (JSONException e) {
					HYGameImp.instance().getHYGameCb().onPayFailed("-1", "支付未完成", orderId);
				}
				// The screen ends after either answer, including an unreadable one.
				activity.finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and treated like the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		}
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onBackPressed() {
		close();
		return true;
	}

	@Override
	public void onDestory() {
		// Releases the WebView with the screen.
		nordevik_pay_webview.destroy();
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

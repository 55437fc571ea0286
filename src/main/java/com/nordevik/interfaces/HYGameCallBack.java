package com.nordevik.interfaces;

import org.json.JSONObject;

/**
 * What the SDK reports to the game: init, login, pay and logout results.
 */
public interface HYGameCallBack {

	void onInitSuccess(JSONObject res);

	void onInitFailed(String errorCode, String errorMsg, String errorExt);

	void onLoginSuccess(JSONObject jsonObject);

	void onLoginFailed(String errorCode, String errorMsg, String errorExt);

	void onPaySuccess(JSONObject payResult);

	/**
	 * HYGamePayView passes "-1" as errorCode and, after the pay page is closed, the order id as
	 * errorExt.
	 */
	void onPayFailed(String errorCode, String errorMsg, String errorExt);

	void onLogoutSuccess();
}

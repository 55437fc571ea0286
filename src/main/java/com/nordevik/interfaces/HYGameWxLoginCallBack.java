package com.nordevik.interfaces;

/**
 * Result of a WeChat authorisation: the code WeChat returned, or its error.
 */
public interface HYGameWxLoginCallBack {

	void onLoginSuccess(String code);

	/**
	 * A failure passes only WeChat's error text, with no error code.
	 */
	void onLoginFail(String msg);
}

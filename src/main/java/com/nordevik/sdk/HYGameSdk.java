/*
 * Static entry points for the game, each forwarding its arguments unchanged to the shared
 * HYGameImp returned by instance(), with no logic of its own. init is the only method that creates
 * that implementation, when instance() gives null, and then starts it with the activity and the
 * game's HYGameCallBack. Every other method calls instance() with no null check, so init must run
 * before any of them. Results come back through the callback given to init, or through the
 * HYGameSmrzResult passed to the verification view.
 */
package com.nordevik.sdk;

import android.app.Activity;
import android.content.Context;

import com.nordevik.interfaces.HYGameCallBack;
import com.nordevik.interfaces.HYGameSmrzResult;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;

/**
 * The SDK's entry for the game: each call hands on to HYGameImp.
 */
public class HYGameSdk {

	/**
	 * A fixed constant; reading it needs no init.
	 */
	public static String getSDKVersion() {
		return HYGameConstants.HYGameSDK_VERSION;
	}

	/**
	 * Building HYGameImp happens only here and only when instance() is null, so calling init twice
	 * reuses the same implementation and only passes it the new activity and callback.
	 */
	public static void init(Activity activity, HYGameCallBack cb) {
		if (HYGameImp.instance() == null) {
			new HYGameImp();
		}
		HYGameImp.instance().impInit(activity, cb);
	}

	public static void login() {
		HYGameImp.instance().impLogin();
	}

	/**
	 * The user id is passed straight through; nothing is checked here.
	 */
	public static void logout(String nordevikUserId) {
		HYGameImp.instance().impLogout(nordevikUserId);
	}

	public static void showUserCenter(String accessToken) {
		HYGameImp.instance().impShowUserCenter(accessToken);
	}

	public static void hideUserCenter() {
		HYGameImp.instance().impHideUserCenter();
	}

	/**
	 * Role and server details go to the implementation, which can keep them for the user centre; a
	 * later call replaces them.
	 */
	public static void refreshUserCenter(String token, String packageId, String userId, String roleId, String roleName, String serverId, String serverName) {
		HYGameImp.instance().refreshUserCenter(token, packageId, userId, roleId, roleName, serverId, serverName);
	}

	public static void openGameBBS(String accessToken) {
		HYGameImp.instance().impOpenGameBBS(accessToken);
	}

	/**
	 * Price and level are plain strings; no number parsing or checking happens at this level.
	 */
	public static void nordevikPay(String orderId, String productName, String productId, String price, String userId, String accessToken, String extendInfo, String serverId, String roleId, String roleLevel) {
		HYGameImp.instance().impPay(orderId, productName, productId, price, userId, accessToken, extendInfo, serverId, roleId, roleLevel);
	}

	public static void createRole(String userId, String roleId, String roleLevel, String serverId) {
		HYGameImp.instance().createRole(userId, roleId, roleLevel, serverId);
	}

	public static void roleLevelUp(String userId, String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		HYGameImp.instance().roleLevelUp(userId, roleId, roleName, roleLevel, serverId, serverName);
	}

	public static void roleLogin(String userId, String roleId, String roleLevel, String serverId) {
		HYGameImp.instance().roleLogin(userId, roleId, roleLevel, serverId);
	}

	public static void showShiMingRenZhengView(Context context, int flag, String accessToken, HYGameSmrzResult cb) {
		HYGameImp.instance().showShiMingRenZhengView(context, flag, accessToken, cb);
	}

	/**
	 * The context is handed on as is; nothing on this class is reset, so instance() keeps
	 * returning the implementation afterwards.
	 */
	public static void onDestory(Context context) {
		HYGameImp.instance().destory(context);
	}

	/**
	 * The game must pass on its activity's permission results here so the SDK sees answers to the
	 * requests it made.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		HYGameImp.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}

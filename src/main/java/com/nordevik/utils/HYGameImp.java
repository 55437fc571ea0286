/*
 * Acts as the SDK's central facade: it holds app credentials from the manifest, privacy settings
 * cached in SharedPreferences and feature flags fetched from the server, then serves them to the
 * rest of the SDK through getters. impInit must run first, because it stores the Activity that
 * every screen launch, toast and device-id lookup uses. Login, payment and real-name verification
 * are handed to ContainerActivity as Intent extras keyed by a function code, while the user-center
 * float dialog is created, reused and dismissed here. Role and install events are posted as JSON
 * built from the same credentials and device id.
 */
package com.nordevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.nordevik.interfaces.HYGameCallBack;
import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameSmrzResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.interfaces.HYGameWxLoginCallBack;
import com.nordevik.tools.HYGameMD5;
import com.nordevik.tools.HYGamePolicyController;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.HYGameXmlTools;
import com.nordevik.tools.UserDBManager;
import com.nordevik.views.HYGameFloatDialog;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.activitys.HYGameFullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HYGameImp {

	/**
	 * Set by every constructor call, so instance() returns the most recently built object, or null
	 * if none has been built yet.
	 */
	private static HYGameImp imp = null;
	/**
	 * Stays null until impInit runs; the launch methods, getImei and the toasts all dereference
	 * it.
	 */
	private Activity activity;
    private HYGameCallBack cb;
    private HYGameSmrzResult smrzCb;
	private HYGameWxLoginCallBack wxCb;
	/**
	 * These four values come from manifest metadata in impInit and stay null if impInit has not
	 * run or a key is absent.
	 */
	private String ggod_appid = null;
	private String ggod_appkey = null;
	private String ggod_channel = null;
	private String ggod_secret = null;
	private String imei = null;

	/**
	 * These defaults apply until the asynchronous init and anti-addiction responses overwrite
	 * them, so reading them right after impInit returns gives these values.
	 */
	private boolean isOpenUserAgent = true;
	private boolean defaultCheckedStatus = false;
	private String userAgentUrl = "";
	private String privacyUrl = "";
	private String file_access_message = "";
	private JSONObject age_approprivate_tips = null;
	private boolean isOpenFangChengMi = false;
	private boolean isOpenShiMingRenZheng = false;
	private String messageShiMingRenZheng = "";
	private boolean isShowRzxx = false;

	/**
	 * Device verification on and login type 2 are also the values restored when the init response
	 * cannot be parsed.
	 */
	private boolean isOpenDeviceVerification = true;
	private int  loginType = 2;

	/**
	 * Decides whether showLoginView opens the first-launch login screen; impInit clears it and
	 * sets it again only on a fresh install, and showLoginView clears it after that first screen.
	 */
	private boolean isFirstOpen = true;

	private boolean isOpenEmulatorCheck = false;//模拟器注册限制,默认关闭

	/**
	 * Set true after a successful logout, so the next login shows the account form instead of
	 * auto-login; showLoginView resets it once that form opens.
	 */
	private boolean isSwitchUserClick = false;

	private SharedPreferences sj_sharePreferences = null;

	private HYGameFloatDialog floatWindow = null;


	public HYGameImp(){
       imp = this;
	}

	public static HYGameImp instance(){
		return imp;
	}

	public HYGameCallBack getHYGameCb(){
		return cb;
	}

    public HYGameSmrzResult getHYGameSmrzCb(){
	    return smrzCb;
    }

	public HYGameWxLoginCallBack getHYGameWxLoginCb(){
        return wxCb;
	}
	public void setHYGameWxLoginCb(HYGameWxLoginCallBack cb){
        wxCb = cb;
	}

	/**
	 * Keeps the Activity and callback, reads credentials, applies cached privacy settings, then
	 * requests remote flags; the callback's onInitSuccess or onInitFailed fires later from that
	 * request.
	 */
	public void impInit(Activity activity, HYGameCallBack cb){
		this.activity = activity;
		this.cb = cb;

		String packageName = activity.getPackageName();
		try {
			// Without GET_META_DATA the returned metaData bundle is not filled in, so the four
			// keys could not be read.
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			ggod_appid = appInfo.metaData.getString("GGOD_APPID");
			ggod_appkey = appInfo.metaData.getString("GGOD_APPKEY");
			ggod_secret = appInfo.metaData.getString("GGOD_APPSECRET");
			ggod_channel = appInfo.metaData.getString("GGOD_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		SharedPreferences sharePreferences = activity.getSharedPreferences("jh_init_info", Context.MODE_PRIVATE);
		String jh_init_info = sharePreferences.getString("init_info", null);
		Log.d("kxd", "jh_init_info = " +jh_init_info);

		// With nothing cached, the consent box defaults to checked and both policy URLs are null.
		if (jh_init_info == null){
			defaultCheckedStatus = true;
			privacyUrl = null;
			userAgentUrl = null;
		}else {
			try {
				JSONObject jsonObject = new JSONObject(jh_init_info);
				// Only the string "1" turns default checking on; a missing key reads as "0". A missing
				// privacy_info or data object throws here and leaves the defaults.
				if (jsonObject.getJSONObject("privacy_info").getJSONObject("data").optString("default_checked_status", "0").equals("1")){
					defaultCheckedStatus = true;
				}else {
					defaultCheckedStatus = false;
				}
				// optString with a null fallback returns null, not an empty string, when the key
				// is missing.
				privacyUrl = jsonObject.optJSONObject("privacy_info").optJSONObject("data").optString("policy_url", null);
				userAgentUrl = jsonObject.optJSONObject("privacy_info").optJSONObject("data").optString("agreement_url", null);
				file_access_message = jsonObject.optJSONObject("privacy_info").optJSONObject("data").optString("file_access_message", null);
				age_approprivate_tips = jsonObject.optJSONObject("age_approprivate_tips");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Flags are compared with the string "1"; optString returns an empty string for a missing
		// key, so a missing flag turns its feature off.
		HYGameConstants.initHttpsUrl(activity, new HYGameCommonResult() {
			@Override
			public void onSuccess(String reslut) {

				try {

					JSONObject init_json = new JSONObject(reslut);
					       //设备验证开关1=开启，其他=关闭
					if(init_json.optString("devicelogin").equals("1")) {
						isOpenDeviceVerification = true;
					}else {
						isOpenDeviceVerification = false;
					}
					       //记取登录合并标识
					loginType = init_json.optInt("login_type");
                       //模拟器注册限制
					if(init_json.optString("simulator_register").equals("1")) {
						isOpenEmulatorCheck = true;
					}else {
						isOpenEmulatorCheck = false;
					}

					if(init_json.optString("show_terms").equals("1")) {
						isOpenUserAgent = true;
					}else {
						isOpenUserAgent = false;
					}

					if(init_json.optString("show_real").equals("1")) {
						isShowRzxx = true;
					}else {
						isShowRzxx = false;
					}

				} catch (JSONException e) {
					// Only a parse failure restores the defaults, and the emulator check is left
					// as it was.
					e.printStackTrace();
					isOpenDeviceVerification = true;
					loginType = 2;
					isOpenUserAgent = true;
					isShowRzxx = true;
				}

					Log.d("kxd", "cb.onInitSuccess(null);----------------");
		           // onInitSuccess fires before the anti-addiction request below is even sent, so
		           // the game can still read false from getFangChengMiFlag and
		           // getShiMingRenZhengFlag at that point.
		           cb.onInitSuccess(null);

			// A missing package id falls back to "0"; for example id 12 yields a URL ending in
			// anti_addiction/package_id/12.
			String packageid = HYGameXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Package_Id");
			if (packageid == null){
				packageid = "0"; //不分包（主包）
			}
			String url = HYGameConstants.JH_SERVER_URL_USE + "Api/Data/anti_addiction/package_id/" + packageid;
			HYGameWebApi.getInstance().jhAntiFlag(url, null, new HYGameWebResult() {
				@Override
				public void result(String result) {
					if (result == null) {
						HYGameUtils.showToastMsg(activity, activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
					} else {
						Log.d("kxd", "getAntiFlag res = "+result.toString());
						try {
							JSONObject resultObj = new JSONObject(result);
							// getBoolean throws when "data" is absent, which skips data2 and msg2
							// and leaves all three at their previous values.
							isOpenFangChengMi = resultObj.getBoolean("data");
							isOpenShiMingRenZheng = resultObj.getBoolean("data2");
							if (resultObj.has("msg2")){
								messageShiMingRenZheng = resultObj.getString("msg2");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
				}
			@Override
			public void onFailed(String result) {
					// Only this fixed code reaches the game on failure; the text of the result is
					// dropped.
					cb.onInitFailed("-403", "-403", "");
				}
		});
		// Runs right after the asynchronous init request is issued, before its callback, so the
		// branch below is the only way isFirstOpen becomes true again.
		isFirstOpen = false;

		sj_sharePreferences = activity.getSharedPreferences("SJ_SETTINGS",
				Context.MODE_PRIVATE);
		Log.e("kxd","sj_sharePreferences, FIRST_IN : "+sj_sharePreferences.getBoolean("FIRST_IN", true));

		// FIRST_IN defaults to true when never written, which marks a fresh install.
		if (sj_sharePreferences.getBoolean("FIRST_IN", true)){//判断是否首次打开
			isFirstOpen = true;
			//上传安装数据
			new Thread(new Runnable() {
				@Override
				public void run() {
					uploadInstall();
					// commit writes synchronously, which this background thread can afford.
					sj_sharePreferences.edit().putBoolean("FIRST_IN", false).commit();
				}
			}).start();
		}
	}

	/**
	 * The file root path and user database are set up before showLoginView, which queries that
	 * database to pick a screen.
	 */
	public void impLogin(){
		HYGameConstants.initFileRootPath(activity);
		UserDBManager.getInstance().init(activity);
		showLoginView();
	}
	   //首次打开APP或未登录打开或自消毁后打开，显示登录窗口
	private void showLoginView() {
			// Outcomes: first launch opens login with the first-open flag; stored accounts without
			// a switch click start auto-login; stored accounts after a switch click open login; no
			// stored accounts open login.
			if (isFirstOpen){//启动app第一次显示登录界面，以后登录退出在显示切换账号界面
				Intent loginIntent = new Intent();
				Bundle loginBundle = new Bundle();
				loginBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_LOGIN);
				loginBundle.putBoolean(HYGameConstants.HYGame_IS_FIRST_OPEN_APP, isFirstOpen);
				loginIntent.putExtras(loginBundle);
				loginIntent.setClass(activity, ContainerActivity.class);
				activity.startActivity(loginIntent);
				// Passing 0 for both resources turns off the transition animation between the game
				// and the SDK screen.
				activity.overridePendingTransition(0,0);
				isSwitchUserClick = false;
				isFirstOpen = false;

			}else {
				if (!UserDBManager.getInstance().checkTableIsEmpty()) {//设置自动登陆的第一个账号判断登陆状态
					if (!isSwitchUserClick){//不是切换账号点击时，直接启动自动登陆验证，结果在切换账号窗口
						Intent loginIntent = new Intent();
						Bundle loginBundle = new Bundle();
						loginBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AUTO_LOGIN);
						loginIntent.putExtras(loginBundle);
						loginIntent.setClass(activity, ContainerActivity.class);
						activity.startActivity(loginIntent);
						activity.overridePendingTransition(0,0);

					}else {//切换账号点击时，弹出账号登陆窗口
						Intent loginIntent = new Intent();
						Bundle loginBundle = new Bundle();
						loginBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_LOGIN);
						loginIntent.putExtras(loginBundle);
						loginIntent.setClass(activity, ContainerActivity.class);
						activity.startActivity(loginIntent);
						activity.overridePendingTransition(0,0);
						isSwitchUserClick = false;
					}
				}else {//判断为账号退出，后弹出账号登陆窗口
					Intent loginIntent = new Intent();
					Bundle loginBundle = new Bundle();
					loginBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_LOGIN);
					loginIntent.putExtras(loginBundle);
					loginIntent.setClass(activity, ContainerActivity.class);
					activity.startActivity(loginIntent);
					activity.overridePendingTransition(0,0);
				}
			}
	}

	/**
	 * The signature is the uppercase MD5 of the private key followed by "client_id", the client
	 * id, "username" and the user id, in that order.
	 */
	public void impLogout(final String nordevikUserId) {
		String clientId = HYGameImp.instance().getAppKey();
		String privateKey = HYGameImp.instance().getAppPrivateKey();
		String signStr = HYGameMD5.upperCaseMd5(privateKey + "client_id" + clientId + "username" + nordevikUserId);
		HYGameWebApi.getInstance().nordevikLogout(nordevikUserId, clientId, HYGameImp.instance().getSDKVersion(), signStr,  new HYGameWebResult() {
			@Override
			public void result(String result) {
				if (result == null) {
					HYGameUtils.showToastMsg(activity, activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
				} else {
					try {
						JSONObject resultObj = new JSONObject(result);
						// A response carrying "error" is ignored: no callback runs and the switch
						// flag stays unchanged.
						if (resultObj.has("error")){

						}else {//成功
							// A successful logout resets the stored policy consent, notifies the
							// game and sets the switch flag, so the next impLogin shows the
							// account form.
							HYGamePolicyController.instance().savePolicyStatus(activity, false);
							   //执行登出回调
							   HYGameImp.instance().getHYGameCb().onLogoutSuccess();
							   HYGameImp.instance().setSwitchUserClick(true);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	/**
	 * Fetches where the float dialog should sit for this package, then shows it on the UI thread;
	 * an unsuccessful response uses position 1 and 1.0f.
	 */
	public void impShowUserCenter(final String hyAccessToken) {

		String packageid = HYGameXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Package_Id");
		if (packageid == null){
			packageid = "0"; //不分包（主包）
		}
		String url = HYGameConstants.JH_SERVER_URL_USE + "api/security/uc_position?package_id="+packageid;
		HYGameWebApi.getInstance().jhFloatViewPosition(url, null, new HYGameWebResult() {
			@Override
			public void result(String result) {

				if (result == null) {
					HYGameUtils.showToastMsg(activity, activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
				} else {
					Log.d("kxd", "jhFloatViewPosition res = "+result.toString());
					try {
						JSONObject resultObj = new JSONObject(result);
						//{"success":true,"msg":"操作成功","code":200,"data":{"default_uc_position":"1","default_uc_y":"0.5"}}
						if (resultObj.optBoolean("success")){
							// Both position values arrive as strings and are parsed here; for
							// example "1" and "0.5" give x = 1 and y = 0.5f.
							final int x = Integer.parseInt(resultObj.optJSONObject("data").optString("default_uc_position"));
							final float y =  Float.parseFloat(resultObj.optJSONObject("data").optString("default_uc_y"));

							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// An existing dialog is reused, so the position only takes
									// effect when it is first created; later calls update just the
									// token.
									if (floatWindow == null){
										floatWindow = new HYGameFloatDialog(activity, x, y);
									}
									floatWindow.setAccessToken(hyAccessToken);
									if (!floatWindow.isShowing()){
										floatWindow.show();
									}
								}
							});

						}else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (floatWindow == null){
										floatWindow = new HYGameFloatDialog(activity, 1, 1.0f);
									}
									floatWindow.setAccessToken(hyAccessToken);
									if (!floatWindow.isShowing()){
										floatWindow.show();
									}
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}


	/**
	 * Updates are dropped unless the dialog exists and is currently showing.
	 */
	public void refreshUserCenter(String token, String packageId, String userId, String roleId, String roleName, String serverId, String serverName) {
		if (floatWindow != null && floatWindow.isShowing()){
			floatWindow.refreshFloat(token, packageId, userId, roleId, roleName, serverId, serverName);
		}

	}

	public void impHideUserCenter() {
		//悬浮窗隐藏
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (floatWindow != null){
					if (floatWindow.isShowing()){
						floatWindow.dismiss();
					}
                    // Clearing the reference means the next impShowUserCenter builds a new dialog
                    // at the position the server returns then.
                    floatWindow = null;
				}
			}
		});

	}

	public void impOpenGameBBS(final String hyAccessToken) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent openWebGameBBSIntent = new Intent();
				Bundle openWebGameBBSBundle = new Bundle();
				// The forum opens in the full-screen activity under the user-center function code;
				// the extra whose key and value are the same constant marks it as a forum request.
				openWebGameBBSBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_USERCENTER);
				openWebGameBBSBundle.putString(HYGameConstants.HYGame_AccessToken, hyAccessToken);
				openWebGameBBSBundle.putString(HYGameConstants.HYGame_Open_GameBBS, HYGameConstants.HYGame_Open_GameBBS);
				openWebGameBBSIntent.putExtras(openWebGameBBSBundle);
				openWebGameBBSIntent.setClass(activity, HYGameFullScreenActivity.class);
				activity.startActivity(openWebGameBBSIntent);
				activity.overridePendingTransition(0,0);
			}
		});


	}

	/**
	 * All payment details travel as string extras; ContainerActivity handles the payment flow
	 * under the web-pay function code.
	 */
	public void impPay(final String nordevikOrderId, final String productName, final String productId, final String price, final String nordevikUserId, final String nordevikAccessToken, final String extendInfo, final String hyServerId, final String hyRoleId, final String hyRoleLevel) {
			   //充值界面显示
		Intent openWebIntent = new Intent();
		Bundle openWebBundle = new Bundle();
		openWebBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_WEB_PAY);
		openWebBundle.putString(HYGameConstants.HYGame_Product_Name, productName);
		openWebBundle.putString(HYGameConstants.HYGame_Product_Id, productId);
		openWebBundle.putString(HYGameConstants.HYGame_Product_Price, price);
		openWebBundle.putString(HYGameConstants.HYGame_User_Id, nordevikUserId);
		openWebBundle.putString(HYGameConstants.HYGame_AccessToken, nordevikAccessToken);
		openWebBundle.putString(HYGameConstants.HYGame_Product_Extends, extendInfo);
		   //业务参数
		openWebBundle.putString(HYGameConstants.HYGame_Server_Id, hyServerId);
		openWebBundle.putString(HYGameConstants.HYGame_Role_Id, hyRoleId);
		openWebBundle.putString(HYGameConstants.HYGame_Role_Level, hyRoleLevel);
		openWebBundle.putString(HYGameConstants.HYGame_Order_Id, nordevikOrderId);

		openWebIntent.putExtras(openWebBundle);
		openWebIntent.setClass(activity, ContainerActivity.class);
		activity.startActivity(openWebIntent);
		activity.overridePendingTransition(0,0);

	}

	/**
	 * Posts app id, device id, channel, user id and server id as gateway, with a timestamp in
	 * seconds; the response is ignored.
	 */
	public void createRole(final String userid, final String roleid, final String rolelevel, final String serverid) {

		try {
			JSONObject data = new JSONObject();
			data.put("app_id", getAppId());
			data.put("imei", getImei());
			data.put("channel", getAppChannel());
			data.put("user_id", userid);
			data.put("gateway", serverid);
			// Dividing milliseconds by 1000 gives seconds, for example 12345678 ms becomes 12345.
			data.put("timestamp", System.currentTimeMillis() / 1000);

			HYGameWebApi.getInstance().nordevikCreateRole(data, new HYGameWebResult() {
				@Override
				public void result(String result) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	//角色登录接口
	public void roleLogin(String userid, String roleid, String rolelevel, String serverid) {

		try {
			JSONObject data = new JSONObject();
			data.put("app_id", getAppId());
			data.put("imei", getImei());
			data.put("channel", getAppChannel());
			data.put("user_id", userid);
			data.put("gateway", serverid);
			data.put("timestamp", System.currentTimeMillis() / 1000);

			HYGameWebApi.getInstance().nordevikRoleLogin(data, new HYGameWebResult() {
				@Override
				public void result(String result) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	   //角色升级接口
	public void roleLevelUp(final String nordevikUserId, final String roleId, final String roleName, final String roleLevel, final String serverId, final String serverName) {
		try {
			JSONObject data = new JSONObject();
			data.put("app_id", getAppId());
			data.put("imei", getImei());
			data.put("channel", getAppChannel());
			data.put("user_id", nordevikUserId);
			data.put("gateway", serverId);
			data.put("timestamp", System.currentTimeMillis() / 1000);

			data.put("level", roleLevel);
			data.put("role_id", roleId);
			data.put("role_name", roleName);
			data.put("server_name", serverName);
			data.put("gamename", activity.getPackageName());

			HYGameWebApi.getInstance().nordevikRoleLevelUp(data, new HYGameWebResult() {
				@Override
				public void result(String result) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Dismisses the float dialog if it is showing and drops the reference, so a later show creates
	 * a fresh one.
	 */
	public void destory(Context context) {
		if (floatWindow != null && floatWindow.isShowing()) {
			floatWindow.dismiss();
		}
		floatWindow = null;
	}
	/**
	 * Lifecycle calls are forwarded to the web API singleton; the activity argument is not used.
	 */
	public void onPause(Activity activity) {
		HYGameWebApi.getInstance().onPause();
	}

	public void onResume(Activity activity) {
		HYGameWebApi.getInstance().onResume();
	}

	//在主界面弹出实名认证窗口
	public void showShiMingRenZhengView(Context context, int flag, String nordevikAccessToken, HYGameSmrzResult cb) {
         smrzCb = cb;
		Intent popSmrzIntent = new Intent();
		Bundle popSmrzBundle = new Bundle();
		popSmrzBundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_SMRZ);
		popSmrzBundle.putString(HYGameConstants.HYGame_AccessToken, nordevikAccessToken);
		popSmrzBundle.putInt(HYGameConstants.HYGame_Identify_Flag, flag);
		popSmrzIntent.putExtras(popSmrzBundle);
		popSmrzIntent.setClass(activity, ContainerActivity.class);
		activity.startActivityForResult(popSmrzIntent,1);
		activity.overridePendingTransition(0,0);
	}

	public String getSDKVersion(){
		return HYGameConstants.HYGameSDK_VERSION;
	}

	public String getImei(){
		// The ID is cached and read again only while it is null, empty or the literal text "null".
		if (imei == null || imei.equals("") || imei.equals("null")){
			imei = Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID);
		}
		return imei;
	}

	public String getAppId(){
		return ggod_appid;
	}

	public String getAppKey(){
		return ggod_appkey;
	}

	public String getAppPrivateKey(){
		// Built as the lowercase MD5 of app key, "#", and secret; impLogout signs its request with
		// this value.
		return HYGameMD5.lowerCaseMd5(ggod_appkey + "#" + ggod_secret);
	}

	public String getAppSecret(){
		return ggod_secret;
	}

	public String getAppChannel(){
		return ggod_channel;
	}

	public String getModel(){
		return Build.MODEL;
	}

	public String getOS(){
		return Build.VERSION.RELEASE;
	}

	/**
	 * Reads the label the package manager shows for this application.
	 */
	public String getAppName(Context context) {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = context.getApplicationContext()
					.getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(
					context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	/**
	 * These getters return whatever the init callbacks last wrote, or the field defaults before
	 * they arrive.
	 */
	public boolean getFangChengMiFlag(){
		return isOpenFangChengMi;
	}
	public boolean getShiMingRenZhengFlag(){
		return isOpenShiMingRenZheng;
	}

	public boolean getUserAgentFlag(){
		return isOpenUserAgent;
	}

	public boolean getDefaultCheckedStatus(){
		return defaultCheckedStatus;
	}

	public String getUserAgentUrl(){
		return userAgentUrl;
	}

	public String getPrivacyUrl(){
		return privacyUrl;
	}

	public String getFileAccessMessage(){
		return file_access_message;
	}

	public JSONObject getAgeApproprivateTips(){
		return age_approprivate_tips;
	}

	public String getShiMingRenZhengMessage(){
		return messageShiMingRenZheng;
	}

	public boolean getDeviceVerificationFlag(){
		return isOpenDeviceVerification;
	}

	public int getLoginType() {
		return loginType;
	}
	//获取模拟器注册限制标识
	public boolean getEmulatorCheckFlag() {
		return isOpenEmulatorCheck;
	}

	/**
	 * Install record for a fresh launch; idfa is sent empty and platform is fixed to "android",
	 * and the reply is ignored.
	 */
	private void uploadInstall() {
		final JSONObject authData = new JSONObject();
		try {
			authData.put("app_id", getAppId());
			authData.put("imei", getImei());
			authData.put("channel", getAppChannel());
			authData.put("model", Build.MODEL);
			authData.put("os", Build.VERSION.RELEASE);
			authData.put("idfa", "");
			authData.put("platform", "android");
			authData.put("gamename", activity.getPackageName());

			HYGameWebApi.getInstance().nordevikInstall(authData, new HYGameWebResult() {
				@Override
				public void result(String result) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isSwitchUserClick() {
		return isSwitchUserClick;
	}

	/**
	 * impLogout sets this to true, and showLoginView uses it to choose between auto-login and the
	 * account form.
	 */
	public void setSwitchUserClick(boolean switchUserClick) {
		isSwitchUserClick = switchUserClick;
	}

	public boolean isShowRzxx(){
		return isShowRzxx;
	}

	/**
	 * The body is empty, so permission results passed in here have no effect.
	 */
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){

	}
}

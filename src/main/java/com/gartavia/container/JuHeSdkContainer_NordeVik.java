/*
 * Adapts a channel game SDK to the IContainer interface by forwarding each container call to
 * HYGameSdk and routing the SDK's results back to the aggregator's callbacks. doChannelInit
 * registers one HYGameCallBack that receives init, login, pay and logout events and hands them to
 * whichever login and pay callbacks doChannelLogin and doChannelPay last stored. A successful
 * login fills the user id, token and username fields, which pay, the floating user center, logout
 * and real-name verification read afterwards. Role-login reporting also uploads role data to a box
 * server and asks the aggregator server whether an activity is configured, querying once more
 * after ten seconds if not.
 */
package com.gartavia.container;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.nordevik.interfaces.HYGameCallBack;
import com.nordevik.interfaces.HYGameSmrzResult;
import com.nordevik.sdk.HYGameSdk;
import com.gartavia.callback.JuHeWebResult;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.models.JuHeBoxCtrl;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;
import com.gartavia.utils.JuHeUtils;
import com.gartavia.utils.JuHeWebAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载39sdk插件
 * 
 */
public class JuHeSdkContainer_NordeVik implements IContainer {
	
	/**
	 * Endpoint passed to JuHeBoxCtrl when a role logs in; it is public and static, so every
	 * instance reads the same value.
	 */
	public static String SJJH_BOX_SERVER_URL = "https://gamelog.box-service.example/interface-game/role-login";

	private boolean isLandScape = false;
	/**
	 * Guards against overlapping logins: set before HYGameSdk.login() and cleared on login success
	 * or failure, on the SDK's logout event, and on doChannelLogout or doChannelSwitchAccount.
	 */
	private boolean isLogining = false;

	/**
	 * Token, user id and username are set only by onLoginSuccess; until then every SDK call that
	 * takes them receives null.
	 */
	private String accesstokenString;
	private String userid_39;
	/**
	 * Role and server fields are overwritten on each doChannelSubmitGameData and read later by
	 * getHongBaoActive and its delayed retry.
	 */
	private String role_id;
	private String role_name;
	private String role_level;
	private String server_id;
	private String server_name;

	private Activity activity;
	/**
	 * Login, logout and real-name results are delivered here, so doChannelLogin must have stored a
	 * callback before the SDK reports any of them.
	 */
	private OnChannelLoginCallback lcb;
	/**
	 * Pay results go to the callback from the latest doChannelPay, so a second pay replaces the
	 * receiver for an earlier pending one.
	 */
	private OnPayCallBack pcb;
	private String username_39;



	@Override
	public String getChannelSdkVersion() {
		return HYGameSdk.getSDKVersion();
	}

	@Override
	public void doChannelInit(Activity activity, final OnInitCallBack icb) {
		
		this.activity = activity;
		
		Log.d("kxd", "do 39 init");
		
		// This single callback object receives all later asynchronous SDK results, not only the
		// init outcome.
		HYGameSdk.init(activity, new HYGameCallBack() {
			
			@Override
            public void onInitSuccess(JSONObject res) {
                Log.d("kxd", "onInitSuccess-------");
                icb.onInitSuccess(null);
            }
			
	        @Override
	        public void onInitFailed(String errorCode, String errorMsg, String errorExt) {
	            Log.d("kxd", "onInitFailed-------");
	            icb.onInitFailed("" + errorCode, errorMsg, "");
	        }

	        @Override
	        public void onLoginSuccess(JSONObject jsonObject) {
	            isLogining = false;
	            try {
					// getString throws if a key is absent, and the catch below turns that into a
					// RuntimeException instead of a login failure.
					userid_39 = jsonObject.getString("userid");
					accesstokenString = jsonObject.getString("accesstoken");
					username_39 = jsonObject.getString("username");
					
					ChannelUserInfo userInfo = new ChannelUserInfo();
					userInfo.setChannel_deviceid("39sdk");
					userInfo.setChannel_token(accesstokenString);
					userInfo.setChannel_userid(userid_39);
					userInfo.setChannel_username(username_39);
					lcb.onLoginSuccess(userInfo);
					// Hiding and then showing the user center makes it reopen with the token
					// stored just above.
					doChannelHideFloat();
					doChannelShowFloat();
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
	        }

	        @Override
	        public void onLoginFailed(String errorCode, String errorMsg, String errorExt) {
	            Log.d("kxd", "onLoginFailed");
	            isLogining = false;
	            // The SDK's message and extra text are replaced by a fixed message and "-1"; only
	            // the error code is passed on.
	            lcb.onLoginFailed("" + errorCode, "39sdk login failed", "-1");
	        }

	        /**
	         * 付费成功回调
	         */
	        @Override
	        public void onPaySuccess(JSONObject payResult) {
	            Log.d("kxd", "onPaySuccess");
	            // The whole SDK result object is forwarded as its JSON text.
	            pcb.onPaySuccess(payResult.toString());
	        }

	        /**
	         * 付费失败回调
	         */
	        @Override
	        public void onPayFailed(String errorCode, String errorMsg, String errorExt) {
	        	Log.d("kxd", "onPayFailed");
	            pcb.onPayFailed("" + errorCode, errorMsg, "");

	        }

	        /**
	         * 退出结果回调
	         */
	        @Override
	        public void onLogoutSuccess() {
	            Log.d("kxd", "onLogoutSuccess");
	            isLogining = false;
	            lcb.onLogoutSuccess("logout success");
	            
	            doChannelHideFloat();
	        }
	    });
		
	}

	@Override
	public void doChannelLogin(OnChannelLoginCallback lcb) {
		if (activity != null) {
			
		}
		Log.d("kxd", "do 39 login");
		this.lcb = lcb;
		// A second call while a login is pending still replaces lcb, so the pending result reaches
		// the newest callback.
		if (!isLogining) {
			isLogining = true;
			HYGameSdk.login();
		}
	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack logoutcb) {
		  // The logout outcome reaches the game through onLogoutSuccess and lcb, not through
		  // logoutcb.
		  HYGameSdk.logout(userid_39);
		  isLogining = false;
	  }
	
	@Override
	public void doChannelLogout(OnLogoutCallBack logoutcb) {
		Log.d("kxd", "do 39 logout");
		HYGameSdk.logout(userid_39);
		isLogining = false;
	}

	@Override
	public void doChannelShowGameCenter() {
		Log.d("kxd", "do 39 doChannelShowGameCenter");
		// Uses the token from the last login; before login it is null.
		HYGameSdk.openGameBBS(accesstokenString);
	}

	@Override
	public void doChannelShowFloat() {
		Log.d("kxd", "do 39 ShowFloat");
		HYGameSdk.showUserCenter(accesstokenString);
	}
	
	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("kxd", "do 39 ShowFloat");
		HYGameSdk.showUserCenter(accesstokenString);
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd", "do 39 HideFloat");
		HYGameSdk.hideUserCenter();
	}

	@Override
	public void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb) {
		Log.d("kxd", "do 39 Pay");
		this.pcb = pcb;
		
		String orderId = payInfo.getJuHeOrderId();
		String productName = payInfo.getProductName();
		String priductId = payInfo.getProductId();
		String price = payInfo.getProductPrice();
		String user_id = userid_39;
		String token = accesstokenString;
		// The aggregator order id is sent both as the order id and as the extension field.
		String ext = payInfo.getJuHeOrderId();
		String serverid = payInfo.getServerId();
		String roleid = payInfo.getRoleId();
		String rolelevel = payInfo.getRoleLevel();
		// User id and token come from the last successful login rather than from payInfo.
		HYGameSdk.nordevikPay(orderId, productName, priductId, price, user_id, token, ext, serverid, roleid, rolelevel);
	}

	@Override
	public void doChannelSubmitGameData(JuHeGameData gameData, String dataType) {

		Log.d("kxd", "do 39 SubmitGameData " + dataType);

		// Stored before the type check, so unrecognised data types still update the role fields
		// used by later activity queries.
		role_id = gameData.getRoleId();
		role_level = gameData.getRoleLevel();
		server_id = gameData.getServerId();
		role_name = gameData.getRoleName();
		server_name = gameData.getServerName();

		// dataType must be non-null because equals is called on it.
		if (dataType.equals(JuHeConstants.JUHE_DATA_CREATE_ROLE)) {
			HYGameSdk.createRole(userid_39, role_id, role_level, server_id);
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LEVELUP)) {
			HYGameSdk.roleLevelUp(userid_39, role_id, gameData.getRoleName(),
					role_level, server_id, gameData.getServerName());
		} else if (dataType.equals(JuHeConstants.JUHE_DATA_ROLE_LOGIN)) {
			HYGameSdk.roleLogin(userid_39, role_id, role_level, server_id);
			//上报角色登录信息
			JuHeBoxCtrl.getInstance().uploadRoleInfoToBox(activity, SJJH_BOX_SERVER_URL, gameData.getRoleId(),
					gameData.getRoleName(), gameData.getServerId(), gameData.getServerName());

			// The activity query runs only on role login, after the box upload has been started.
			getHongBaoActive();

		}
	}
	
	private void getHongBaoActive () {
		// Sign input is the raw, unencoded values in the order package_id, role_id, role_name,
		// server_id, server_name, followed by the app secret with no separator; e.g. package 7,
		// role r1 "A", server s1 "B" gives
		// "package_id=7&role_id=r1&role_name=A&server_id=s1&server_name=B" plus the secret, then
		// MD5.
		String unsignStr = "package_id=" + JuHeUtils.getPackageId(activity)
				+ "&role_id=" + role_id + "&role_name=" + role_name
				+ "&server_id=" + server_id + "&server_name=" + server_name
				+ JuHeUtils.getAppSecret(activity);
		String sign = JuHeUtils.md5(unsignStr);
		// The posted body uses a different field order, URL-encodes the two names and adds
		// sdk_version, while the sign covers only the unencoded fields above.
		final String param_hongbao = "package_id="
				+ JuHeUtils.getPackageId(activity) + "&server_id=" + server_id
				+ "&role_id=" + role_id + "&server_name=" + Uri.encode(server_name)
				+ "&role_name=" + Uri.encode(role_name) + "&sdk_version="
				+ JuHeConstants.JUHE_SDK_VERSION + "&sign=" + sign;
		Log.d("kxd", "param_hongbao===" + param_hongbao);
		
		JuHeWebAction
		.getInstance()
		.doPostAction(
				JuHeConstants.SJJH_SERVER_URL
						+ "/api/wangzhuan_activity/activity_detail",
				param_hongbao, new JuHeWebResult() {
					@Override
					public void result(String res) {
						// A null or empty response ends the check with no retry.
						if (res != null && !res.equals("")) {
							try {
								JSONObject obj = new JSONObject(res);
								// A missing or false "success" field is treated as no activity and
								// leads to the delayed retry.
								if (obj.optBoolean("success", false)) {
									Log.d("kxd", "已配置活动");
									HYGameSdk.refreshUserCenter(accesstokenString, JuHeUtils.getPackageId(activity), 
											JuHeUserInfo.getInstance().getJuhe_userid(), role_id, role_name, server_id, server_name);
								} else {
									// 未配置任何活动，10秒后再查询一次
									Log.d("kxd", "未配置活动");
									// A background thread waits ten seconds and posts the same
									// parameters once; a second negative answer is only logged, so
									// at most two queries run per role login.
									new Thread(new Runnable() {
										
										@Override
										public void run() {
											try {
												Thread.sleep(10 * 1000);
												
												JuHeWebAction
												.getInstance()
												.doPostAction(
														JuHeConstants.SJJH_SERVER_URL
																+ "/api/wangzhuan_activity/activity_detail",
														param_hongbao, new JuHeWebResult() {
															@Override
															public void result(String res) {
																if (res != null && !res.equals("")) {
																	try {
																		JSONObject obj = new JSONObject(res);
																		if (obj.optBoolean("success", false)) {
																			Log.d("kxd", "已配置活动");
																			// Role fields are read when this response arrives,
																			// so a role submitted in the meantime is what gets
																			// refreshed.
																			HYGameSdk.refreshUserCenter(accesstokenString, JuHeUtils.getPackageId(activity), 
																					JuHeUserInfo.getInstance().getJuhe_userid(), role_id, role_name, server_id, server_name);
																		} else {
																			// 未配置任何活动
																			Log.d("kxd", "未配置活动");
																		}
																	} catch (JSONException e) {
																		e.printStackTrace();
																	}
																}
															}
														});
												
												
											} catch (InterruptedException e) {
												e.printStackTrace();
											}
										}
									}).start();
									
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	@Override
	public void onStart(Activity activity) {

	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	}

	@Override
	public void onBackPressed(Activity activity) {	}

	@Override
	public void onDestroy(Activity activity) {
		// Only the destroy and permission hooks are forwarded to the SDK; the other lifecycle
		// hooks do nothing.
		HYGameSdk.onDestory(activity);
	}

	@Override
	public void onCreate(Activity activity) {
		// Stores the activity so the exit dialog and real-name view have one even before
		// doChannelInit.
		this.activity = activity;
	}


	@Override
	public void doChannelAppExit(final OnAppExitCallBack exit) {
		// Without an activity no dialog can be built, so the game's own exit path runs directly.
		if (activity != null) {
        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        	builder.setTitle("结束游戏");
        	builder.setMessage("确认现在结束游戏吗？");
        	// "Keep playing" has no action; the dialog closes and the game continues.
        	builder.setPositiveButton("再玩一会", new DialogInterface.OnClickListener() {
    			
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				
    			}
    		});
        	builder.setNegativeButton("确认结束", new DialogInterface.OnClickListener() {
    			
    			@Override
    			public void onClick(DialogInterface dialog, int which) {
    				activity.finish();
    				android.os.Process.killProcess(android.os.Process.myPid());
    				System.exit(0);
    				exit.ChannelSDKExit();
    			}
    		});
        	// Back or an outside tap dismisses the dialog just like the "keep playing" button.
        	builder.setCancelable(true);
        	builder.show();
		} else {
			exit.GameExit();
		}
	}

	@Override
	public void doChannelShiMing(final int flag, final OnShiMingCallBack smcb) {
		// 弹出实名认证的接口
		
		HYGameSdk.showShiMingRenZhengView(activity, flag, accesstokenString, new HYGameSmrzResult(){

			@Override
			public void onSuccess(String result) {
				Log.d("kxd", "ShiMing onSuccess");
				// For flags 1 and 3, success completes the login with the stored credentials, just
				// as onLoginSuccess does.
				if (flag == 1) {
					ChannelUserInfo userInfo = new ChannelUserInfo();
					userInfo.setChannel_deviceid("39sdk");
					userInfo.setChannel_token(accesstokenString);
					userInfo.setChannel_userid(userid_39);
					userInfo.setChannel_username(username_39);
					lcb.onLoginSuccess(userInfo);
					doChannelHideFloat();
					doChannelShowFloat();
				} else if (flag == 2) {
					smcb.onShiMingResult("success");
				} else if (flag == 3) {
					ChannelUserInfo userInfo = new ChannelUserInfo();
					userInfo.setChannel_deviceid("39sdk");
					userInfo.setChannel_token(accesstokenString);
					userInfo.setChannel_userid(userid_39);
					userInfo.setChannel_username(username_39);
					lcb.onLoginSuccess(userInfo);
					doChannelHideFloat();
					doChannelShowFloat();
				} else if (flag == 4) {
					smcb.onShiMingResult("success");
				}
			}

			@Override
			public void onFailed(int code) {
				Log.d("kxd", "ShiMing onFailed");
				// For flags 1 and 3 a failure is not reported, so the pending login callback
				// receives nothing.
				if (flag == 1) {
				} else if (flag == 2) {
					smcb.onShiMingResult("fail");
				} else if (flag == 3) {
				} else if (flag == 4) {
					smcb.onShiMingResult("fail");
				}
			}
			
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.d("kxd", "channel onRequestPermissionsResult");
		// Permission results are forwarded unchanged to the SDK.
		HYGameSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}


}

/*
 * Builds a phone-number-and-password login screen whose views and strings are looked up by
 * resource name at runtime, then runs login as a chain of callbacks. onCreateView wires the
 * agreement toggle, the policy links, a server check when the password field gains focus, and the
 * login button. The button validates input and calls startPhoneLogin, which on success either
 * completes at once or goes through checkDevice when device verification is on. The success paths
 * end in dealLoginSuccessResult, which reads the loginInfo, username and pwd fields set during
 * login and closes the host activity. The loading dialog created in startPhoneLogin is shared by
 * all later steps, which dismiss it.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGamePolicyController;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.zdy.HYGameEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机号密码登录
 */
public class FragmentPhoneLoginByPwd extends Fragment {
	private HYGameEditText nordevik_phone_login_by_pwd_et_phone;//　手机號
	private HYGameEditText nordevik_phone_login_by_pwd_et_pwd;// 密碼
	private Button nordevik_phone_login_by_pwd_bt_login;// 登錄
	private RelativeLayout nordevik_phone_login_by_pwd_rl2;// 布局
	private RelativeLayout nordevik_phone_login_by_pwd_rl5;
	private TextView nordevik_phone_login_by_pwd_tv_forgetpwd;// 忘記密碼
	private TextView nordevik_phone_login_by_pwd_tv_register;// 手機快速注册
	private Button nordevik_phone_login_by_pwd_bt_agree;//　同意按鈕
	private TextView nordevik_phone_login_by_pwd_tv_agree2;// 服務條款
	private TextView nordevik_phone_login_by_pwd_tv_yinsi;// 隱私
	private String username;// 用戶名
	private String pwd;// 密碼
	private String loginInfo;
	/**
	 * Gate for the login button: it starts from the stored policy status and is forced to true
	 * when the agreement row is hidden.
	 */
	private boolean nordevik_agree = false; // true阅读协议 ，false 未阅读协议
	private String userAgentUrl;// 服務網址
	private String privacyUrl;
	private HYGameLoadingDialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getIdentifier("nordevik_phone_login_by_pwd_view", "layout"), null);
		// Restores the agreement state saved earlier; the button background below is chosen from
		// it.
		nordevik_agree = HYGamePolicyController.instance().getPolicyStatus(getActivity());
		userAgentUrl = HYGameImp.instance().getUserAgentUrl();
		privacyUrl = HYGameImp.instance().getPrivacyUrl();

		// 協議
		nordevik_phone_login_by_pwd_bt_agree = (Button) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_bt_agree", "id"));
		if (nordevik_agree) {
			nordevik_phone_login_by_pwd_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
		}else{
			nordevik_phone_login_by_pwd_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
		}
		nordevik_phone_login_by_pwd_bt_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking is saved at once, while ticking only changes the in-memory flag; the
				// true state is saved only after a successful login in startPhoneLogin.
				if (nordevik_agree) {
					nordevik_agree = false;
					nordevik_phone_login_by_pwd_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
					HYGamePolicyController.instance().savePolicyStatus(getActivity(),false);
				}else{
					nordevik_agree = true;
					nordevik_phone_login_by_pwd_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
				}
			}
		});

		nordevik_phone_login_by_pwd_tv_agree2 = (TextView) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_tv_agree2", "id"));
		nordevik_phone_login_by_pwd_tv_agree2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Nothing happens when no agreement URL was supplied.
				if (userAgentUrl!=null) {
					Intent intent = new Intent();
			        // 传递参数
			        Bundle bundle = new Bundle();
					bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
					bundle.putString("SJXY_URL", userAgentUrl);
			        intent.putExtras(bundle);
					intent.setClass(getActivity(), ContainerActivity.class);
					// Started on the host activity, so the result for request code 2 is delivered
					// to the activity's onActivityResult.
					getActivity().startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(0, 0);
				}
			}
		});

		nordevik_phone_login_by_pwd_tv_yinsi = (TextView) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_tv_yinsi", "id"));
		nordevik_phone_login_by_pwd_tv_yinsi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same flow as the agreement link, but with the privacy URL.
				if (privacyUrl != null) {
					Intent intent = new Intent();
			        // 传递参数
			        Bundle bundle = new Bundle();
					bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
					bundle.putString("SJXY_URL", privacyUrl);
			        intent.putExtras(bundle);
					intent.setClass(getActivity(), ContainerActivity.class);
					getActivity().startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(0, 0);
				}
			}
		});

		nordevik_phone_login_by_pwd_rl5 = (RelativeLayout) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_rl5", "id"));
		//是否显示协议
		if (HYGameImp.instance().getUserAgentFlag()) {
			nordevik_phone_login_by_pwd_rl5.setVisibility(View.VISIBLE);
		}else{
			nordevik_phone_login_by_pwd_rl5.setVisibility(View.GONE);
			// With the terms row hidden the user cannot tick it, so agreement is treated as given.
			nordevik_agree = true;
		}

		// 手機號碼
		nordevik_phone_login_by_pwd_et_phone = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_et_phone", "id"));

		// 密碼
		nordevik_phone_login_by_pwd_et_pwd = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_et_pwd", "id"));
		nordevik_phone_login_by_pwd_et_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Each time the password field gains focus, the typed phone number is checked
				// against the server, and the result shows or hides rl2.
				if (hasFocus) {
					checkPhoneRegister();
				}
			}
		});
		// 登錄
		nordevik_phone_login_by_pwd_bt_login = (Button) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_bt_login", "id"));
		nordevik_phone_login_by_pwd_bt_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: agreement, then empty phone, then empty password; only the
				// first failure is shown, and no format check is done here.
				if (!nordevik_agree) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_agree_toast_2", "string"), Toast.LENGTH_SHORT).show();
				}else if (nordevik_phone_login_by_pwd_et_phone.getText().toString().length() == 0) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_no_phone", "string"), Toast.LENGTH_SHORT).show();
				}else if (nordevik_phone_login_by_pwd_et_pwd.getText().toString().length() == 0) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
				}else{

					// 調用登錄接口
					startPhoneLogin();
				}

			}
		});

		nordevik_phone_login_by_pwd_rl2 = (RelativeLayout) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_rl2", "id"));
		// Starts hidden; checkPhoneRegister makes it visible only when the second server check
		// answers with an ok key.
		nordevik_phone_login_by_pwd_rl2.setVisibility(View.INVISIBLE);

		// 忘記密碼
		nordevik_phone_login_by_pwd_tv_forgetpwd = (TextView) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_tv_forgetpwd", "id"));
		nordevik_phone_login_by_pwd_tv_forgetpwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		        // 传递参数
		        Bundle bundle = new Bundle();
				bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_FIND_PWD);
		        intent.putExtras(bundle);
				intent.setClass(getActivity(), ContainerActivity.class);
				// Forgot-password and register both open ContainerActivity with request code 1,
				// which this fragment's onActivityResult does not handle.
				getActivity().startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(0, 0);
			}
		});
		nordevik_phone_login_by_pwd_tv_register = (TextView) view.findViewById(getIdentifier("nordevik_phone_login_by_pwd_tv_register", "id"));
		nordevik_phone_login_by_pwd_tv_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
		        // 传递参数
		        Bundle bundle = new Bundle();
				bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_REGISTER);
		        intent.putExtras(bundle);
				intent.setClass(getActivity(), ContainerActivity.class);
				getActivity().startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(0, 0);
			}
		});

		return view;
	}

	// 判断手机号是否注册
	private void checkPhoneRegister() {
		// Two-step check: nordevikJudgePhoneNum must return JSON containing an ok key before
		// nordevikCheckPhoneNumRegister is sent with device id, app key and channel; a null
		// response at either step shows the host-error toast.
		final String phoneString = nordevik_phone_login_by_pwd_et_phone.getText().toString();
		HYGameWebApi.getInstance().nordevikJudgePhoneNum(phoneString, new HYGameWebResult(){

			@Override
			public void result(String res) {
				if (res == null) {
					HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
				} else {
					try {
						JSONObject jsonObject = new JSONObject(res);
						// Only the presence of the key is tested, not its value.
						if (jsonObject.has("ok")) {
							String deviceInfo = HYGameImp.instance().getImei();
							String app = HYGameImp.instance().getAppKey();
							String channel = HYGameImp.instance().getAppChannel();
							HYGameWebApi.getInstance().nordevikCheckPhoneNumRegister(phoneString,deviceInfo, app, channel, new HYGameWebResult() {
								
								@Override
								public void result(String res) {
									if (res == null) {
										HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
									}else{
										try {
										JSONObject jsonObject = new JSONObject(res);
										if (jsonObject.has("ok")) {
											// A JSON parse error at this step leaves rl2 as it
											// was.
											nordevik_phone_login_by_pwd_rl2.setVisibility(View.VISIBLE);
										}else  {
											nordevik_phone_login_by_pwd_rl2.setVisibility(View.INVISIBLE);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									}
								}
							});
						}else {
							nordevik_phone_login_by_pwd_rl2.setVisibility(View.INVISIBLE);
							// The invalid-phone toast is posted to the UI thread.
							getActivity().runOnUiThread(new Runnable(){

								@Override
								public void run() {
									Toast.makeText(getActivity(), getIdentifier("nordevik_error_phone", "string"), Toast.LENGTH_SHORT).show();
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

	//　登陸
	private void startPhoneLogin() {
		// The dialog stays open across the whole login flow and is closed by failure, by cancel in
		// onActivityResult, or by dealLoginSuccessResult.
		dialog = new HYGameLoadingDialog(getActivity(),getActivity().getResources().getString(getIdentifier("nordevik_start_to_login", "string")));
		dialog.show();
		// Kept in fields because dealLoginSuccessResult and checkDevice read them after the
		// asynchronous callback returns.
		username = nordevik_phone_login_by_pwd_et_phone.getText().toString();
		pwd = nordevik_phone_login_by_pwd_et_pwd.getText().toString();
		HYGameUtils.loginByPhoneAndPwd(getActivity(), username, pwd, new HYGameCommonResult() {

			@Override
			public void onSuccess(String info) {
				loginInfo = info;
				// With device verification off, login completes at once; otherwise checkDevice
				// decides.
				if (!HYGameImp.instance().getDeviceVerificationFlag()) { //关闭设备校验开关
					dealLoginSuccessResult();
				}else{
					checkDevice(username);
				}
				// Runs after the success path has been started, so acceptance is saved only on
				// successful login.
				HYGamePolicyController.instance().savePolicyStatus(getActivity(),true);
			}

			@Override
			public void onFailed(String info) {
				// The server's failure text is shown as is.
				dialog.dismiss();
				Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void checkDevice(final String name) {
		// A user who has logged in on this device before skips the server check.
		if (HYGameUtils.checkUserLoginOnThisDevice(getActivity(), name)) {
			dealLoginSuccessResult();
		}else{
			HYGameWebApi.getInstance().nordevikCheckIsBindPhone(name,new HYGameWebResult(){

				@Override
				public void result(String res) {
					if (res == null) {
						dialog.dismiss();
						HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
					}else{
						try {
							JSONObject jsonObject = new JSONObject(res);
							// An error key ends the check with its message and leaves the user on
							// this screen.
							if (jsonObject.has("error")) {
								dialog.dismiss();
								HYGameUtils.showToastMsg(getActivity(), jsonObject.optString("error"), Toast.LENGTH_SHORT);
								return;
							}
							// A non-empty bound phone sends the user to device verification with
							// request code 2; without one, a notice is shown and login completes
							// anyway.
							if (jsonObject.optString("phone")!=null &&  !jsonObject.optString("phone").equals("")) {
								Intent intent = new Intent();
								// 传递参数
								Bundle bundle = new Bundle();
								bundle.putString("phone", jsonObject.optString("phone"));
								bundle.putString("username", name);
								bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_DEVICE_VERIFICATION);
								intent.putExtras(bundle);
								intent.setClass(getActivity(), ContainerActivity.class);
								// Started from the fragment, so the result comes back to
								// onActivityResult below.
								startActivityForResult(intent, 2);
								getActivity().overridePendingTransition(0, 0);
							}else{
								HYGameUtils.showToastMsg(getActivity(),getIdentifier("nordevik_device_verification_msg3", "string"));
								dealLoginSuccessResult();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// A parse error closes the dialog without finishing login.
							dialog.dismiss();
						}
					}
				}
				
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request 2, result code 30 finishes login and 40 only closes the loading dialog.
		if (requestCode == 2 && resultCode == 30) {
			dealLoginSuccessResult();
		}

		if (requestCode == 2 && resultCode == 40) {
			// 取消
			dialog.dismiss();
		}
	}

	private void dealLoginSuccessResult() {
		try {
			JSONObject obj = new JSONObject(loginInfo);
			// Stores the server's username together with the locally typed password; getString
			// throws JSONException when username or userid is missing, and the catch skips every
			// step after the throw.
			UserDBManager.getInstance().addNormalUserInfo(obj.getString("username"), pwd, "0", "1", "1", obj.optString("isidentity"));
			// The welcome text is formatted with the typed phone number, not the server username.
			Toast toast = Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(getIdentifier("nordevik_welcome_back", "string")), username), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP|Gravity.CENTER, 0, 0);
			toast.show();
			// 本机存储登录用户名
			HYGameUtils.createFile(getActivity(),"", username);

			// The heartbeat response is ignored.
			HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {

				@Override
				public void result(String res) {
				}

			});
			// Passes the full login JSON to the game callback before the screen closes.
			HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
			dialog.dismiss();
			Intent intent = new Intent();
			// Result code 10 goes back to whatever started the host activity.
			getActivity().setResult(10, intent);
			getActivity().finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up a resource id by name and type in the app's own package; it needs the fragment to
	 * be attached, since getActivity() is used.
	 */
	private int getIdentifier(String name, String type) {
		return getActivity().getResources().getIdentifier(name, type, getActivity().getPackageName());
	}

}

/*
 * Runs the account registration screen. When the view is created it fills the username and both
 * password fields with an account fetched from the server. The register button checks the form in
 * a fixed order and, if every check passes, sends the registration. After a successful
 * registration a background thread waits two seconds, then posts message 0 to the handler, which
 * logs in with the current field values. On login success the game callback is notified and the
 * host activity finishes with result code 10. The `nordevik_agree` flag is shared by the agree
 * button, the register button and the agreement-row setup.
 */
package com.nordevik.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGamePermissionCtrl;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.zdy.HYGameEditText;
import com.kanxd.emulator.jni.KxdEmulatorChecker;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentNormalReg extends Fragment {

	/**
	 * The first password field holds the value that is registered and logged in with; the second
	 * is only compared against it as a confirmation.
	 */
	private HYGameEditText nordevik_account_register_et_user;
	private HYGameEditText nordevik_account_register_et_pwd1;
	private HYGameEditText nordevik_account_register_et_pwd2;

	private Button nordevik_account_register_bt_register;

	/**
	 * Register refuses to proceed while this is false. It starts from the default checked status,
	 * the agree button toggles it, and it is forced to true when the agreement row is hidden.
	 */
	private boolean nordevik_agree = false;
	private Button nordevik_account_register_bt_agree;
	private TextView nordevik_account_register_tv_agree2;
	private TextView nordevik_account_register_tv_yinsi;

	/**
	 * Both URLs are read once in onCreateView; a null URL makes its link do nothing when tapped.
	 */
	private String userAgentUrl;
	private String privacyUrl;

	// logs in with the new account once registration has succeeded
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler reads the text fields when the message arrives, not when registration
			// was sent, so any edit made during the two-second wait is what gets logged in.
			switch (msg.what) {
			case 0: {
				// A null activity means the fragment was detached during the delay, so the login
				// is skipped.
				if (getActivity() != null) {
					doLoginAction(nordevik_account_register_et_user.getText().toString().trim(),
							nordevik_account_register_et_pwd1.getText().toString());
				}
			}
				break;
			default:
				break;
			}
		}
	};


	private Activity activity;

	private RelativeLayout nordevik_account_register_rl4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Every layout, id, string and drawable is looked up by name through getIdentifier instead
		// of through generated resource constants.
		View view = inflater.inflate(getIdentifier("nordevik_account_register_view", "layout"), null);
		activity = getActivity();
		nordevik_account_register_et_user = (HYGameEditText) view
				.findViewById(getIdentifier("nordevik_account_register_et_user", "id"));
		nordevik_account_register_et_pwd1 = (HYGameEditText) view
				.findViewById(getIdentifier("nordevik_account_register_et_pwd1", "id"));
		nordevik_account_register_et_pwd2 = (HYGameEditText) view
				.findViewById(getIdentifier("nordevik_account_register_et_pwd2", "id"));

		// These are read before the listeners are attached so that the agree button's initial
		// background matches the flag.
		nordevik_agree = HYGameImp.instance().getDefaultCheckedStatus();
		userAgentUrl = HYGameImp.instance().getUserAgentUrl();
		privacyUrl = HYGameImp.instance().getPrivacyUrl();

		nordevik_account_register_bt_register = (Button) view
				.findViewById(getIdentifier("nordevik_account_register_bt_register", "id"));
		nordevik_account_register_bt_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String username = nordevik_account_register_et_user.getText().toString().trim();
				String password = nordevik_account_register_et_pwd1.getText().toString();
				// The emulator check runs only while getEmulatorCheckFlag() is false; when that
				// flag is true, emulators are allowed to register.
				if (!HYGameImp.instance().getEmulatorCheckFlag()
						&& KxdEmulatorChecker.isEmulator(getActivity())) {
					Toast.makeText(
							getActivity(), getIdentifier("nordevik_emulator_forbidden",
									"string"),
							Toast.LENGTH_SHORT).show();
				} else {
					// The checks run in this order: agreement, empty username, empty passwords,
					// mismatch, characters, all digits, lengths. The first failing check shows its
					// toast and nothing further runs.
					if (!nordevik_agree) {
						Toast.makeText(
								getActivity(),
								getIdentifier("nordevik_agree_toast", "string"),
								Toast.LENGTH_SHORT).show();
					} else {
						if (username.length() == 0) {
							Toast.makeText(getActivity(),
									getIdentifier("nordevik_no_account", "string"), Toast.LENGTH_SHORT).show();
						} else {
							// Password fields are not trimmed, unlike the username, so a password
							// of two spaces counts as non-empty and its spaces count toward its
							// length.
							if (nordevik_account_register_et_pwd1.getText().toString().length() == 0) {
								Toast.makeText(
										getActivity(),
										getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
							} else {
								if (nordevik_account_register_et_pwd2.getText().toString().length() == 0) {
									Toast.makeText(
											getActivity(),
											getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
								} else {
									if (!nordevik_account_register_et_pwd1.getText().toString()
											.equals(nordevik_account_register_et_pwd2.getText().toString())) {
										Toast.makeText(
												getActivity(),
												getIdentifier("nordevik_password_diff", "string"),
												Toast.LENGTH_SHORT).show();
									} else {
										if (!isValidUsername(username)) {
											Toast.makeText(
													getActivity(), getIdentifier(
															"nordevik_username_have_wrong_element", "string"),
													Toast.LENGTH_SHORT).show();
										} else {
											try {
												// Since isValidUsername has already rejected signs
												// and other symbols, this parse succeeds only for
												// all-digit names: "123456" is rejected, while
												// "abc123" throws, and the catch branch carries on
												// with registration.
												new java.math.BigInteger(username);
												Toast.makeText(
														getActivity(), getIdentifier(
																"nordevik_username_cannot_be_number", "string"),
														Toast.LENGTH_SHORT).show();
											} catch (Exception e) {
												// Both bounds are inclusive: "abc12" (length 5) is
												// rejected, while "abc123" and any name up to 20
												// characters pass. The password is measured
												// untrimmed.
												if (username.length() >= 6 && username.length() <= 20) {
													if (password.length() >= 6 && password.length() <= 20) {
														doRegisterAction();
													} else {
														Toast.makeText(
																getActivity(), getIdentifier(
																		"nordevik_password_length_too_short", "string"),
																Toast.LENGTH_SHORT).show();
													}
												} else {
													Toast.makeText(
															getActivity(), getIdentifier(
																	"nordevik_username_length_too_short", "string"),
															Toast.LENGTH_SHORT).show();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		});

		nordevik_account_register_bt_agree = (Button) view
				.findViewById(getIdentifier("nordevik_account_register_bt_agree", "id"));
		if (nordevik_agree) {
			nordevik_account_register_bt_agree
					.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
		} else {
			nordevik_account_register_bt_agree
					.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
		}
		// Each tap flips the flag and swaps the background so the two always match.
		nordevik_account_register_bt_agree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nordevik_agree) {
					nordevik_agree = false;
					nordevik_account_register_bt_agree
							.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
				} else {
					nordevik_agree = true;
					nordevik_account_register_bt_agree
							.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
				}
			}
		});

		nordevik_account_register_tv_agree2 = (TextView) view
				.findViewById(getIdentifier("nordevik_account_register_tv_agree2", "id"));
		nordevik_account_register_tv_agree2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ContainerActivity with the agreement function code and the URL stored
				// under "SJXY_URL", using request code 2 and no transition animation.
				if (userAgentUrl != null) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
					bundle.putString("SJXY_URL", userAgentUrl);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), ContainerActivity.class);
					getActivity().startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(0, 0);
				}
			}
		});

		nordevik_account_register_tv_yinsi = (TextView) view
				.findViewById(getIdentifier("nordevik_account_register_tv_yinsi", "id"));
		nordevik_account_register_tv_yinsi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same launch as the user agreement link, but with the privacy URL.
				if (privacyUrl != null) {
					Intent intent = new Intent();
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

		nordevik_account_register_rl4 = (RelativeLayout) view
				.findViewById(getIdentifier("nordevik_account_register_rl4", "id"));
		// When the row is hidden, agreement is forced to true so that register is not blocked by a
		// checkbox the user cannot see. This runs after the button background is set, so the
		// background keeps its earlier state.
		if (HYGameImp.instance().getUserAgentFlag()) {
			nordevik_account_register_rl4.setVisibility(View.VISIBLE);
		} else {
			nordevik_account_register_rl4.setVisibility(View.GONE);
			nordevik_agree = true;
		}

		// Runs on every view creation and overwrites whatever is in the fields when the response
		// arrives.
		getRandomAccount();

		return view;
	}

	private void getRandomAccount() {
		final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources()
				.getString(getIdentifier("nordevik_start_to_getaccount", "string")));
		dialog.show();
		HYGameWebApi.getInstance().nordevikGetRandomAccount(new HYGameWebResult() {

			@Override
			public void result(String res) {
				// The dialog is dismissed in both branches; a null response only shows the host
				// URL error toast.
				if (res == null) {
					dialog.dismiss();
					HYGameUtils.showToastMsg(activity,
							activity.getResources().getIdentifier("nordevik_hosturl_error", "string",
									activity.getPackageName()));
				} else {
					dialog.dismiss();
					try {
						// Both password fields receive the same value so the confirmation check
						// passes. Missing keys become empty strings through optString, and a parse
						// failure is only logged, leaving the fields unchanged.
						JSONObject json = new JSONObject(res);
						nordevik_account_register_et_user.setText(json.optString("userName"));
						nordevik_account_register_et_pwd1.setText(json.optString("passWord"));
						nordevik_account_register_et_pwd2.setText(json.optString("passWord"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	/** 注册请求动作，注册成功后自动登录
	 * 
	 */
	private void doRegisterAction() {

		final String username = nordevik_account_register_et_user.getText().toString().trim();
		final String password = nordevik_account_register_et_pwd1.getText().toString();

		final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources()
				.getString(getIdentifier("nordevik_start_to_register", "string")));
		dialog.show();
		HYGameUtils.register(activity, username, password, new HYGameCommonResult() {

			@Override
			public void onSuccess(final String info) {
				// Both callbacks switch to the UI thread before touching the dialog, toasts or
				// views.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						try {
							// The parse only validates that info is JSON. If it fails, no
							// screenshot is saved and no login is scheduled, although the dialog
							// is already dismissed.
							new JSONObject(info);
							HYGameUtils.saveAccountPic(getActivity(), "注册",
									"成功！帐号信息截图已保存到相册中，帐号丢失可以查看截图找回，请妥善保管!\n" +
											"为了您的帐号安全，请前往个人中心绑定手机和邮箱！",
									"nordevik_register_rl");
							// 等待2000毫秒后发消息触发登录
							new Thread(new Runnable() {
								@Override
								public void run() {
									// The wait runs on a separate thread so the UI thread keeps
									// running during the two seconds.
									try {
										Thread.sleep(2000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									// The message is sent even if the sleep is interrupted; the
									// interruption is only logged.
									Message msg = new Message();
									msg.what = 0;
									handler.sendMessage(msg);
								}
							}).start();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			public void onFailed(final String info) {
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						dialog.dismiss();
						try {
							JSONObject failRes = new JSONObject(info);
							Toast.makeText(getActivity(), failRes.optString("error"), Toast.LENGTH_SHORT)
							.show();
							// Only state "-1000" is forwarded to the register view's result
							// handle; every failure shows the server's "error" text.
							if (failRes.optString("state").equals("-1000")) {
								HYGameRegisterView.getRegResultHandle().onFailed(failRes.optString("state"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
			@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Permission results are forwarded to the shared permission controller after the default
		// handling.
		HYGamePermissionCtrl.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/** 登录动作, 这里在注册成功后使用
	 * 
	 */
	private void doLoginAction(final String username, final String pwd) {

		final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources()
				.getString(getIdentifier("nordevik_start_to_login", "string")));
		dialog.show();

		HYGameUtils.sjLogin(getActivity(), username, pwd, false, new HYGameCommonResult() {

					@Override
					public void onSuccess(String info) {
						try {
							// If "userid" is missing, getString throws here, so the steps after it
							// are skipped: no heartbeat, no success callback, no dismiss and no
							// finish.
							JSONObject obj = new JSONObject(info);

							// 将一般帐号登陆成功信息插入表
							UserDBManager.getInstance().addNormalUserInfo(username, pwd, "0", "1", "0",
									obj.optString("isidentity"));

							HYGameUtils.createFile(getActivity(), "", username);
							// 登录成功发心跳
							HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"),
									getActivity().getPackageName(), new HYGameWebResult() {

										@Override
										public void result(String res) {

										}
									});
							// The success callback runs before the dialog is dismissed. The result
							// code 10 is set before finish so that the launching activity receives
							// it.
							HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
							dialog.dismiss();
							Intent intent = new Intent();
							getActivity().setResult(10, intent);
							getActivity().finish();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(String info) {
						dialog.dismiss();
						// On failure the raw info string is shown as the toast text.
						Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/** 是否含有非法字符，英文和数字
	 * 
	 * @param username 用户名
	 * @return 有非法字符返回false，否则返回true
	 */
	private boolean isValidUsername(String username) {
		// Returns false at the first character outside A–Z, a–z and 0–9; for example, "ab_1" stops
		// at '_'. An empty string returns true, but the click handler rejects empty names before
		// calling this.
		boolean flag = true;
		for (int i = 0; i < username.length(); i++) {
			char c = username.charAt(i);
			if (c < 'A' || c > 'Z') {
				if (c < 'a' || c > 'z') {
					if (c < '0' || c > '9') {
						flag = false;
						break;
					}
				}
			}
		}
		return flag;
	}

	private int getIdentifier(String name, String type) {
		// Resolves the name within the host activity's package, and Resources.getIdentifier
		// returns 0 when no resource matches. It needs an attached activity, because getActivity()
		// is dereferenced.
		return getActivity().getResources().getIdentifier(name, type,
				getActivity().getPackageName());
	}

}

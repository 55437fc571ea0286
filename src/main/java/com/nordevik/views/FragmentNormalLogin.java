/*
 * Runs the account-and-password login screen and the flows it starts. Buttons open
 * ContainerActivity for password recovery, registration, phone login, agreement pages and device
 * verification, and onActivityResult reacts to their result codes. A typed or stored account is
 * first sent to nordevikJudgePhoneNum, which picks a phone or username login; a typed login leaves
 * its response in loginInfo, loginType, username and pwd for dealLoginSuccessResult to store,
 * report and finish the host through the Handler. Quick login reuses the first stored account
 * after sorting, or registers a server-generated account when the table is empty. The arrow shows
 * or hides a list of saved accounts driven by AccountBaseAdapter.
 */
package com.nordevik.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.nordevik.utils.HYGameUserInfo;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.zdy.HYGameEditText;
import com.kanxd.emulator.jni.KxdEmulatorChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted by an activity whose intent carries extras, since onCreateView reads them; every resource
 * is looked up by name through getIdentifier, so the fragment must be attached whenever a view or
 * string is resolved.
 */
public class FragmentNormalLogin extends Fragment {
	private HYGameEditText nordevik_defaultlogin_et_user;
	private HYGameEditText nordevik_defaultlogin_et_pwd;
	private Button nordevik_defaultlogin_bt_fastlogin, nordevik_defaultlogin_bt_phonelogin, nordevik_defaultlogin_bt_login, nordevik_account_login_bt_agree;
	private TextView nordevik_defaultlogin_tv_register, nordevik_defaultlogin_tv_forgetpwd,nordevik_account_login_tv_agree2,nordevik_account_login_tv_yinsi;
	private ImageView nordevik_defaultlogin_iv_arrow, nordevik_defaultlogin_iv_eye;
	private ListView nordevik_defaultlogin_userlist;
	/**
	 * Loading dialog of the login attempt in progress; each attempt replaces it, and failure
	 * callbacks, onActivityResult code 40 and the Handler dismiss whichever one is current.
	 */
	private HYGameLoadingDialog dialog;
	/**
	 * loginInfo holds the raw JSON of the last successful typed login, and loginType ("username"
	 * or "phonenumber") tells dealLoginSuccessResult how to store it; username and pwd are copied
	 * from the fields when that login starts.
	 */
	private String loginInfo, username, pwd, loginType;
	/**
	 * Mirrors the agreement button; the login and quick-login buttons refuse to proceed while it
	 * is false.
	 */
	private boolean nordevik_agree = false;
	private List<HYGameUserInfo> userList;
	private HYGameUserInfo firstUserInfo;
	private RelativeLayout nordevik_defaultlogin_rl6;
	/**
	 * True while the saved-account list is closed and the arrow is unrotated; only the animation
	 * end flips it, so the open or close decision is made against the state before the current
	 * click.
	 */
	private boolean is_clockwise = true;
	private RotateAnimation animation;
	/**
	 * Start and end angles in degrees for the next arrow rotation; each caller sets both before
	 * calling buttonAnimation.
	 */
	private float fromRoate, toRoate;
	private boolean isFirstOpen = false;
	private String userAgentUrl,privacyUrl ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getIdentifier("nordevik_normal_login_view", "layout"), null);
		// Read from the host activity's intent extras with false as the default; when true, the
		// fields prefilled by initAccountInfo are cleared at the end of this method.
		isFirstOpen = this.getActivity().getIntent().getExtras().getBoolean(HYGameConstants.HYGame_IS_FIRST_OPEN_APP,false);
		// Starts from the stored policy status, and may be forced to true below when the agreement
		// row is hidden.
		nordevik_agree = HYGamePolicyController.instance().getPolicyStatus(getActivity());
		userAgentUrl = HYGameImp.instance().getUserAgentUrl();
		privacyUrl = HYGameImp.instance().getPrivacyUrl();
		//忘记密码
		nordevik_defaultlogin_tv_forgetpwd = (TextView) view.findViewById(getIdentifier("nordevik_defaultlogin_tv_forgetpwd", "id"));

		// Opened with request code 1 through the fragment, so a result code of 10 from this screen
		// finishes the host activity in onActivityResult.
		nordevik_defaultlogin_tv_forgetpwd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_FIND_PWD);
				intent.putExtras(bundle);
				intent.setClass(getActivity(), ContainerActivity.class);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(0,0);
			}
		});
		nordevik_account_login_bt_agree = (Button)view.findViewById(getIdentifier("nordevik_account_login_bt_agree", "id"));
		if(nordevik_agree) {
			nordevik_account_login_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
		} else {
			nordevik_account_login_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
		}
		// Unchecking saves false to the policy controller at once; checking only sets the field,
		// and true is saved later by dealLoginSuccessResult or by the new-account login after it
		// succeeds.
		nordevik_account_login_bt_agree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(nordevik_agree) {
					nordevik_agree = false;
					nordevik_account_login_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
					HYGamePolicyController.instance().savePolicyStatus(getActivity(), nordevik_agree);
				} else {
					nordevik_agree = true;
					nordevik_account_login_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
				}
			}
		});
		
		nordevik_account_login_tv_agree2 = (TextView)view.findViewById(getIdentifier("nordevik_account_login_tv_agree2", "id"));
		// Started through the activity rather than the fragment, so its result goes to the host
		// activity's onActivityResult and not this fragment's; nothing opens when the agreement
		// URL is null.
		nordevik_account_login_tv_agree2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(userAgentUrl!=null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
					bundle.putString("SJXY_URL", userAgentUrl);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), ContainerActivity.class);
					getActivity().startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(0,0);
				}
				
			}
		});
		
		nordevik_account_login_tv_yinsi = (TextView)view.findViewById(getIdentifier("nordevik_account_login_tv_yinsi", "id"));
		// Same page as the user agreement but loaded with the privacy URL; skipped when that URL
		// is null.
		nordevik_account_login_tv_yinsi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(privacyUrl!=null){
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
					bundle.putString("SJXY_URL", privacyUrl);
					intent.putExtras(bundle);
					intent.setClass(getActivity(), ContainerActivity.class);
					getActivity().startActivityForResult(intent, 2);
					getActivity().overridePendingTransition(0,0);
				}
				
			}
		});
		nordevik_defaultlogin_rl6 = (RelativeLayout) view.findViewById(getIdentifier("nordevik_defaultlogin_rl6", "id"));
		// When the agreement flag is off the row is hidden and nordevik_agree is forced true, so
		// the login buttons are not blocked by a checkbox the user cannot see.
		if(HYGameImp.instance().getUserAgentFlag()) {
			nordevik_defaultlogin_rl6.setVisibility(View.VISIBLE);
		} else {
			nordevik_defaultlogin_rl6.setVisibility(View.GONE);
			nordevik_agree = true;
		}

		//账号注册
		nordevik_defaultlogin_tv_register = (TextView) view.findViewById(getIdentifier("nordevik_defaultlogin_tv_register", "id"));
		nordevik_defaultlogin_tv_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_REGISTER);
				intent.putExtras(bundle);
				intent.setClass(getActivity(), ContainerActivity.class);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(0,0);
			}
		});

		nordevik_defaultlogin_et_user = (HYGameEditText) view.findViewById(getIdentifier("nordevik_defaultlogin_et_user", "id"));
		nordevik_defaultlogin_et_pwd = (HYGameEditText) view.findViewById(getIdentifier("nordevik_defaultlogin_et_pwd", "id"));
		// The field starts masked; the eye listener decides which way to switch by comparing
		// against the HideReturnsTransformationMethod singleton.
		nordevik_defaultlogin_et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());

		//登录
		nordevik_defaultlogin_bt_login = (Button) view.findViewById(getIdentifier("nordevik_defaultlogin_bt_login", "id"));
		nordevik_defaultlogin_bt_login.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in order: agreement, then an empty account field, then an empty
				// password field; only when all pass does the server-side routing in doLoginAction
				// start.
				if (!nordevik_agree) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_agree_toast_2", "string"), Toast.LENGTH_SHORT).show();
				} else {
					if(nordevik_defaultlogin_et_user.getText().toString().length() == 0){
						Toast.makeText(getActivity(), getIdentifier("nordevik_no_account", "string"), Toast.LENGTH_SHORT).show();
					} else if(nordevik_defaultlogin_et_pwd.getText().toString().length() == 0){
						Toast.makeText(getActivity(), getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
					} else {
						doLoginAction();
					}
				}
			}
		});
			//快速登录
		nordevik_defaultlogin_bt_fastlogin = (Button) view.findViewById(getIdentifier("nordevik_defaultlogin_bt_fastlogin", "id"));
		nordevik_defaultlogin_bt_fastlogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Quick login is gated on the agreement but not on the text fields, because it
				// uses stored or newly generated credentials.
				if (!nordevik_agree) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_agree_toast_2", "string"), Toast.LENGTH_SHORT).show();
				} else {
					startQuickLogin();
				}
			}
		});

		//手机快捷登录
		nordevik_defaultlogin_bt_phonelogin = (Button) view.findViewById(getIdentifier("nordevik_defaultlogin_bt_phonelogin", "id"));
		// Unlike the other login buttons this one does not check nordevik_agree before opening the
		// phone login screen.
		nordevik_defaultlogin_bt_phonelogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_PHONE_LOGIN);
				intent.putExtras(bundle);
				intent.setClass(getActivity(), ContainerActivity.class);
				startActivityForResult(intent, 1);
				getActivity().overridePendingTransition(0,0);
			}
		});
		nordevik_defaultlogin_iv_arrow = (ImageView) view.findViewById(getIdentifier("nordevik_defaultlogin_iv_arrow", "id"));
		nordevik_defaultlogin_iv_arrow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles only when the database returns a non-null normal-user list; with
				// is_clockwise true the list opens and the arrow turns 0 to 180, otherwise the
				// list closes and the arrow turns 180 back to 0.
				if(UserDBManager.getInstance().getAllNormalUserInfo()!=null){
					if(is_clockwise) {
						nordevik_defaultlogin_userlist.setVisibility(View.VISIBLE);
						fromRoate = 0;
						toRoate = 180;
					} else {
						nordevik_defaultlogin_userlist.setVisibility(View.GONE);
						fromRoate = 180;
						toRoate = 0;
					}
					buttonAnimation();
				}

			}
		});
		nordevik_defaultlogin_iv_eye = (ImageView) view.findViewById(getIdentifier("nordevik_defaultlogin_iv_eye", "id"));
		nordevik_defaultlogin_iv_eye.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				TransformationMethod method = nordevik_defaultlogin_et_pwd.getTransformationMethod();
				// Visible text switches back to masked with the open-eye icon; any other method,
				// including the initial password mask, switches to visible text with the
				// closed-eye icon.
				if(method == HideReturnsTransformationMethod.getInstance()) {
					nordevik_defaultlogin_iv_eye.setImageResource(getIdentifier("nordevik_eye_open", "drawable"));
					nordevik_defaultlogin_et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				} else {
					nordevik_defaultlogin_iv_eye.setImageResource(getIdentifier("nordevik_eye_close", "drawable"));
					nordevik_defaultlogin_et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				}
			}
		});
		// Must be looked up before initAccountInfo, which sets the adapter and item listener on
		// this list.
		nordevik_defaultlogin_userlist = (ListView) view.findViewById(getIdentifier("nordevik_defaultlogin_userlist", "id"));
		initAccountInfo();
		// On first open the fields are emptied after being prefilled, but the saved-account list
		// keeps its entries.
		if(isFirstOpen){
			nordevik_defaultlogin_et_user.setText("");
			nordevik_defaultlogin_et_pwd.setText("");
		}

		return view;
	}
//检测设备
	private void checkDevice(final String name) {
		// Reached only when device verification is enabled. A device already recorded for this
		// name finishes the login at once; otherwise the server is asked which phone the account
		// is bound to.
		boolean isBind = HYGameUtils.checkUserLoginOnThisDevice(getActivity(), name);
		if(isBind) {
			dealLoginSuccessResult();
		} else {
			HYGameWebApi.getInstance().nordevikCheckIsBindPhone(name, new HYGameWebResult() {
				
				@Override
				public void result(String res) {
					if(res==null){
						dialog.dismiss();
						HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
					} else {
						try {
							JSONObject json = new JSONObject(res);
							// A server "error" dismisses the loading dialog and shows the message;
							// the login is not completed.
							if(json.has("error")) {
								dialog.dismiss();
								HYGameUtils.showToastMsg(getActivity(), json.optString("error"), Toast.LENGTH_SHORT);
							} else {
								 String phone = json.optString("phone");
									// No bound phone means verification cannot be done, so a
									// notice is shown and the login is treated as successful.
									if(phone==null||phone.equals("")){
										HYGameUtils.showToastMsg(getActivity(), getIdentifier("nordevik_device_verification_msg3", "string"));
										dealLoginSuccessResult();
									} else {
										// With a phone, the verification screen opens with request
										// code 2 while the loading dialog stays up; result 30
										// completes the login and result 40 only dismisses the
										// dialog.
										Intent intent = new Intent();
										Bundle bundle = new Bundle();
										bundle.putString("phone", json.optString("phone"));
										bundle.putString("username", name);
										bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_DEVICE_VERIFICATION);
										intent.putExtras(bundle);
										intent.setClass(getActivity(), ContainerActivity.class);
										startActivityForResult(intent, 2);
										getActivity().overridePendingTransition(0,0);
									}
								}
								}
						 catch (JSONException e) {
							e.printStackTrace();
							dialog.dismiss();
						}
					}
				}
			});
		}
	}
	/**
	 * Routes by the server's answer about the typed account: a JSON object holding "ok" means
	 * phone login, any other JSON means username login. A null response shows the host error;
	 * unparseable JSON is only printed, and no dialog exists yet in either case.
	 */
	private void doLoginAction(){
		HYGameWebApi.getInstance().nordevikJudgePhoneNum(nordevik_defaultlogin_et_user.getText().toString(), new HYGameWebResult() {
			
			@Override
			public void result(String res) {
				if(res==null)
				{
					HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
				} else {
					JSONObject json;
					try {
						json = new JSONObject(res);
						if(json.has("ok"))
						{
							startLoginByPhoneNum();
						} else {
							startLoginByUserName();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	/**
	 * Same routing as doLoginAction but for a stored account chosen by quick login, whose own name
	 * and password are passed on.
	 */
	private void doFirstUserLoginAction(final HYGameUserInfo fUserInfo){
		HYGameWebApi.getInstance().nordevikJudgePhoneNum(fUserInfo.getUsername(), new HYGameWebResult() {
			
			@Override
			public void result(String res) {
				if(res==null)
				{
					HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
				} else {
					JSONObject json;
					try {
						json = new JSONObject(res);
						if(json.has("ok"))
						{
							startLoginByPhoneNum(fUserInfo);
						} else {
							startLoginByUserName(fUserInfo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	//通过用户名进行普通登录的方法
	private void startLoginByUserName() {
		// Skipped when detached. The fields are read here into username and pwd, which checkDevice
		// and dealLoginSuccessResult rely on after the asynchronous login returns.
		if (getActivity() != null) {
			dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources().getString(getIdentifier("nordevik_start_to_login", "string")));
			dialog.show();
			username = nordevik_defaultlogin_et_user.getText().toString();
			pwd = nordevik_defaultlogin_et_pwd.getText().toString();
			HYGameUtils.sjLogin(getActivity(), username, pwd, false, new HYGameCommonResult() {

				@Override
				public void onSuccess(String info) {
					loginType = "username";
					loginInfo = info;
					// Without device verification the login completes directly; with it,
					// completion waits for checkDevice.
					if (!HYGameImp.instance().getDeviceVerificationFlag()) {
						dealLoginSuccessResult();
					} else {
						checkDevice(username);
					}
				}

				@Override
				public void onFailed(String info) {
					dialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Stored-account login does its own completion instead of dealLoginSuccessResult, so it skips
	 * device verification and the policy save and leaves the username and pwd fields untouched.
	 */
	private void startLoginByUserName(final HYGameUserInfo firstUser) {
		if (getActivity() != null) {
			dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources().getString(getIdentifier("nordevik_start_to_login", "string")));
			dialog.show();
			HYGameUtils.sjLogin(getActivity(), firstUser.getUsername(), firstUser.getPassword(), firstUser.isTourist(), new HYGameCommonResult() {

				@Override
				public void onSuccess(String info) {
					loginType = "username";
					loginInfo = info;
					try {
						JSONObject obj = new JSONObject(loginInfo);
						// Tourist accounts are written back to the tourist table; the two calls
						// differ only in the third argument.
						if (firstUser.isTourist()) {
							UserDBManager.getInstance().addTouristUserInfo(firstUser.getUsername(), firstUser.getPassword(), "1", "1", "0", obj.optString("isidentity"));
						} else {
							UserDBManager.getInstance().addNormalUserInfo(firstUser.getUsername(), firstUser.getPassword(), "0", "1", "0", obj.optString("isidentity"));
						}
						Toast toast = Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(getIdentifier("nordevik_welcome_back", "string")), firstUser.getUsername()), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
						toast.show();
						// Files are created for both the stored name and the name the server
						// returns, which can differ for the same account.
						HYGameUtils.createFile(getActivity(), "", firstUser.getUsername());
						HYGameUtils.createFile(getActivity(), "", obj.getString("username"));
						// Heartbeat result is ignored; login completion does not wait for it.
						HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
							
							@Override
							public void result(String res) {

								
							}
						});
						HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
						// Posts message 1 with no delay, so the Handler dismisses the dialog and
						// finishes the host as soon as the main thread processes it.
						relayTwoSeconds();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailed(String info) {
					Log.d("kxd", "firstUserLogin failed");
					// A failed tourist account is removed from the database so quick login does
					// not keep retrying it.
					if (firstUser.isTourist()) {
						UserDBManager.getInstance().deleteTouristUserInfo(firstUser.getUsername());
					}
					dialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
//通过手机登录
	private void startLoginByPhoneNum() {
		// Phone variant of the typed login; the text in the account field is sent as the phone
		// number.
		if (getActivity() != null) {
			dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_start_to_login", "string", getActivity().getPackageName())));
			dialog.show();
			username = nordevik_defaultlogin_et_user.getText().toString();
			pwd = nordevik_defaultlogin_et_pwd.getText().toString();
			HYGameUtils.loginByPhoneAndPwd(getActivity(), username, pwd, new HYGameCommonResult() {

				@Override
				public void onSuccess(String info) {
					loginInfo = info;
					// "phonenumber" makes dealLoginSuccessResult store the account under the
					// server's username rather than the typed number.
					loginType = "phonenumber";
					if (!HYGameImp.instance().getDeviceVerificationFlag()) {
						dealLoginSuccessResult();
					} else {
						checkDevice(username);
					}
				}

				@Override
				public void onFailed(String info) {
					dialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void startLoginByPhoneNum(final HYGameUserInfo firstUser) {
		if (getActivity() != null) {
			dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_start_to_login", "string", getActivity().getPackageName())));
			dialog.show();
			HYGameUtils.loginByPhoneAndPwd(getActivity(), firstUser.getUsername(), firstUser.getPassword(), new HYGameCommonResult() {

				@Override
				public void onSuccess(String info) {
					loginInfo = info;
					loginType = "phonenumber";
					try {
						JSONObject obj = new JSONObject(loginInfo);
						// Stored under the username from the response with "1" as the fifth
						// argument, where the username path passes "0".
						UserDBManager.getInstance().addNormalUserInfo(obj.getString("username"), firstUser.getPassword(), "0", "1", "1", obj.optString("isidentity"));
						Toast toast = Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(getIdentifier("nordevik_welcome_back", "string")), firstUser.getUsername()), Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
						toast.show();
						HYGameUtils.createFile(getActivity(), "", firstUser.getUsername());
						HYGameUtils.createFile(getActivity(), "", obj.getString("username"));
						HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
							
							@Override
							public void result(String res) {
								
								
							}
						});
						HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
						relayTwoSeconds();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onFailed(String info) {
					dialog.dismiss();
					Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
//登录成功处理结果
	private void dealLoginSuccessResult() {
		// Depends on loginInfo and loginType set by a typed login's onSuccess. For loginType
		// "phonenumber" the row is keyed by the response's "username" while the toast greets the
		// typed text; any other loginType stores nothing but still reports success and finishes.
		if (getActivity() != null) {
			try {
				JSONObject obj = new JSONObject(loginInfo);
				if (loginType.equals("username")) {
					UserDBManager.getInstance().addNormalUserInfo(username, pwd, "0", "1", "0", obj.optString("isidentity"));
				} else if (loginType.equals("phonenumber")) {
					UserDBManager.getInstance().addNormalUserInfo(obj.getString("username"), pwd, "0", "1", "1", obj.optString("isidentity"));
				}
				Toast toast = Toast.makeText(getActivity(), String.format(getActivity().getResources().getString(getIdentifier("nordevik_welcome_back", "string")), username), Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 0);
				toast.show();
				HYGameUtils.createFile(getActivity(), "", username);
				HYGameUtils.createFile(getActivity(), "", obj.getString("username"));
				HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
					
					@Override
					public void result(String res) {

						
					}
				});
				HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
				// Success persists the agreement as accepted, matching the checkbox state required
				// to start the login.
				HYGamePolicyController.instance().savePolicyStatus(getActivity(), true);
				relayTwoSeconds();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void startQuickLogin() {
		// An empty table means there is nothing to reuse, so a new account is generated instead.
		if (UserDBManager.getInstance().checkTableIsEmpty()) {
			loginNewAccount();
		} else {
			List<HYGameUserInfo> nList = UserDBManager.getInstance().getAllUserInfo();
			if (nList != null) {
				// Sorted by HYGameUserInfo's own ordering, and index 0 is taken as the account to
				// reuse; a null list does nothing.
				Collections.sort(nList);
				HYGameUserInfo fUserInfo = nList.get(0);
				if (fUserInfo.getUsername().length() == 0) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_no_account", "string"), Toast.LENGTH_SHORT).show();
				} else if (fUserInfo.getPassword().equals("0")) {
					Toast.makeText(getActivity(), getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
				} else {
					doFirstUserLoginAction(fUserInfo);
				}

			}
		}
	}

	private void loginNewAccount() {
		// The emulator check runs only when getEmulatorCheckFlag is false; if isEmulator then
		// returns true, a toast is shown and no account is requested.
		if (HYGameImp.instance().getEmulatorCheckFlag()) {

		} else {
			if (KxdEmulatorChecker.isEmulator(getActivity())) {
				Toast.makeText(getActivity(), getIdentifier("nordevik_emulator_forbidden", "string"), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		dialog = new HYGameLoadingDialog(getActivity(), getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_start_to_bind", "string", getActivity().getPackageName())));
		dialog.show();
		// Chain of calls: random account, register it, save the credential image, log in, then
		// store, report and finish. Each failure dismisses the dialog.
		HYGameWebApi.getInstance().nordevikGetRandomAccount(new HYGameWebResult() {

			@Override
			public void result(String res) {
				if (res == null) {
					dialog.dismiss();
					HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
				} else {
					JSONObject json;
					try {
						json = new JSONObject(res);
						if (json.has("error")) {
							dialog.dismiss();
							Toast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_SHORT).show();
						} else {
							// optString yields an empty string when a key is missing, and those
							// values are still passed to register.
							final String new_name = json.optString("userName");
							final String new_pwd = json.optString("passWord");
							HYGameUtils.register(getActivity(), new_name, new_pwd, new HYGameCommonResult() {

								@Override
								public void onSuccess(String info) {
									// The image is saved before the login attempt, so it exists
									// even if that login fails.
									createPic(new_name, new_pwd);
									HYGameUtils.sjLogin(getActivity(), new_name, new_pwd, false, new HYGameCommonResult() {

										@Override
										public void onSuccess(String info) {
											try {
												JSONObject obj = new JSONObject(info);
												UserDBManager.getInstance().addNormalUserInfo(new_name, new_pwd, "0", "1", "0", obj.optString("isidentity"));
												HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {

													@Override
													public void result(String res) {

													}
												});
												HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
												HYGamePolicyController.instance().savePolicyStatus(getActivity(), true);
												relayTwoSeconds();
											} catch (JSONException e) {
												e.printStackTrace();
												dialog.dismiss();
											}

										}

										@Override
										public void onFailed(String info) {
											dialog.dismiss();
											try {
												// Login failure text is expected to be JSON with an
												// "error" key; plain text is only printed.
												JSONObject failRes = new JSONObject(info);
												Toast.makeText(getActivity(), failRes.optString("error"), Toast.LENGTH_SHORT).show();
											} catch (JSONException e) {
												e.printStackTrace();
											}

										}
									});
								}

								@Override
								public void onFailed(String info) {
									// Registration failure dismisses the dialog without showing a
									// message.
									dialog.dismiss();
								}
							});
						}
					} catch (JSONException e) {
						e.printStackTrace();
						dialog.dismiss();
					}
				}

			}
		});
	}
	//按钮动画
	private void buttonAnimation() {
		// Rotates around the arrow's centre for 500 ms; setFillAfter keeps the final angle, so the
		// arrow stays at 180 until the reverse animation runs.
		animation = new RotateAnimation(fromRoate, toRoate, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		animation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The arrow and list are disabled during the animation so a second tap cannot
				// start another rotation before is_clockwise has flipped.
				nordevik_defaultlogin_iv_arrow.setEnabled(false);
				nordevik_defaultlogin_userlist.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Example: opening runs 0 to 180 with is_clockwise true, and this end handler sets
				// it to false so the next tap closes the list.
				if (is_clockwise) {
					is_clockwise = false;
				} else {
					is_clockwise = true;
				}
				nordevik_defaultlogin_iv_arrow.setEnabled(true);
				nordevik_defaultlogin_userlist.setEnabled(true);
			}
		});
		nordevik_defaultlogin_iv_arrow.startAnimation(animation);
	}

	@SuppressLint("SimpleDateFormat")
	private void createPic(String name, String pwd) {
		// Draws a 400 by 400 white image with a title at size 50 and the account name and password
		// at size 25 on rows at y 150 and 250.
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(20f);
		paint.setTextSize(50f);
		canvas.drawColor(Color.WHITE);
		canvas.drawText("快速游戏账号", 50f, 50f, paint);

		paint.setColor(Color.BLACK);
		paint.setStrokeWidth(20f);
		paint.setTextSize(25f);

		canvas.drawText("帐号：" + name, 10f, 150f, paint);
		canvas.drawText("密码：" + pwd, 10f, 250f, paint);

		// The timestamp has 14 digits from year to second, so images from separate seconds get
		// distinct file names.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());
		final String fileName = "sjhy_快速游戏账号_" + formatter.format(curDate) + ".png";
		final String imgFile = HYGameConstants.HYGameSDK_File_Root_Path + "/" + fileName;
		OutputStream os;
		try {
			// A write failure returns before the gallery insert and the toast.
			os = new FileOutputStream(imgFile);
			bitmap.compress(CompressFormat.PNG, 100, os);
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		File file = new File(imgFile);
		try {
			// Copies the file into the MediaStore image collection; the scanner broadcast below
			// then registers the original file.
			MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), file.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Uri uri = Uri.fromFile(file);
		getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

		// Tells the user the credential image was saved to the photo album.
		Toast toast = Toast.makeText(getActivity(), "帐号信息截图已保存到相册中，帐号丢失可以查看截图找回，请妥善保管!\n为了您的帐号安全，请前往个人中心绑定手机和邮箱！", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Loads only normal (non-tourist) accounts, sorts them and prefills the first; with a null
	 * list the fields stay empty and the list gets no adapter.
	 */
	private void initAccountInfo() {
		userList = UserDBManager.getInstance().getAllNormalUserInfo();
		if (userList != null) {
			Collections.sort(userList);
			firstUserInfo = userList.get(0);
			nordevik_defaultlogin_et_user.setTextColor(Color.BLACK);
			nordevik_defaultlogin_et_user.setText(firstUserInfo.getUsername());

			nordevik_defaultlogin_et_pwd.setTextColor(Color.BLACK);
			// "0" is the no-saved-password marker, shown as an empty field instead of the literal
			// text.
			if (!firstUserInfo.getPassword().equals("0"))
				nordevik_defaultlogin_et_pwd.setText(firstUserInfo.getPassword());
			else
				nordevik_defaultlogin_et_pwd.setText("");
			// The adapter receives the same list object as userList, so removals in its delete
			// handler also change the entries the item click reads.
			nordevik_defaultlogin_userlist.setAdapter(new AccountBaseAdapter(getActivity(), userList));
			nordevik_defaultlogin_userlist.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					firstUserInfo = userList.get(position);
					nordevik_defaultlogin_et_user.setTextColor(Color.BLACK);
					nordevik_defaultlogin_et_user.setText(firstUserInfo.getUsername());

					nordevik_defaultlogin_et_pwd.setTextColor(Color.BLACK);
					if (!firstUserInfo.getPassword().equals("0")) {
						nordevik_defaultlogin_et_pwd.setText(firstUserInfo.getPassword());
					} else
						nordevik_defaultlogin_et_pwd.setText("");
					// The list is visible only after an opening animation, when is_clockwise is
					// false, so a selection normally closes the list and turns the arrow 180 back
					// to 0.
					if (is_clockwise) {
						nordevik_defaultlogin_userlist.setVisibility(View.VISIBLE);
						fromRoate = 0;
						toRoate = 180;
					} else {
						nordevik_defaultlogin_userlist.setVisibility(View.GONE);
						fromRoate = 180;
						toRoate = 0;
					}
					buttonAnimation();
				}
			});
		}
	}

	// 資源获取方法
	private int getIdentifier(String name, String type) {
		// Resolves a resource id by name and type from the host package; getIdentifier returns 0
		// when no such resource exists.
		return getActivity().getResources().getIdentifier(name, type, getActivity().getPackageName());
	}

	/**
	 * Rows show the name, last login time and, when enabled, a verification label, plus a delete
	 * button that edits both the database and the shared list.
	 */
	private class AccountBaseAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private List<HYGameUserInfo> data;

		public AccountBaseAdapter(Context context, List<HYGameUserInfo> data) {
			this.context = context;
			this.data = data;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Items are read from data directly in getView and the item click, so getItem and
			// getItemId are not used for lookup.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ListItem listitem = null;
			// A new row is inflated and its child views are cached in a ListItem tag; a recycled
			// row reuses that tag.
			if (convertView == null) {
				convertView = inflater.inflate(getActivity().getResources().getIdentifier("nordevik_account_info", "layout", getActivity().getPackageName()), null);
				listitem = new ListItem();
				listitem.name = (TextView) convertView.findViewById(context.getResources().getIdentifier("nordevik_default_login_list_user_name", "id", context.getPackageName()));
				listitem.lasttime = (TextView) convertView.findViewById(context.getResources().getIdentifier("nordevik_default_login_list_lasttime", "id", context.getPackageName()));
				listitem.smrz = (TextView) convertView.findViewById(context.getResources().getIdentifier("nordevik_default_login_list_smrz", "id", context.getPackageName()));
				listitem.delete = (ImageView) convertView.findViewById(context.getResources().getIdentifier("nordevik_default_login_list_delete_user", "id", context.getPackageName()));
				convertView.setTag(listitem);
			} else {
				listitem = (ListItem) convertView.getTag();
			}
			final HYGameUserInfo userInfo = data.get(position);
			listitem.name.setTextColor(Color.parseColor("#737373"));
			listitem.name.setText(String.format(getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_list_name", "string", getActivity().getPackageName())), userInfo.getUsername()));
			listitem.lasttime.setTextColor(Color.parseColor("#737373"));
			listitem.lasttime.setText(String.format(getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_list_time", "string", getActivity().getPackageName())), HYGameUtils.timeStampToDate(userInfo.getLogintime(), null)));
			// When hidden, INVISIBLE keeps the label's space so row layout does not change.
			if (HYGameImp.instance().isShowRzxx()) {
				listitem.smrz.setVisibility(View.VISIBLE);
				if (userInfo.isSMRZSuccess()) {
					listitem.smrz.setTextColor(Color.parseColor("#33b5e5"));
					listitem.smrz.setText(getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_list_smrz_1", "string", getActivity().getPackageName())));
				} else {
					listitem.smrz.setTextColor(Color.parseColor("#ff4444"));
					listitem.smrz.setText(getActivity().getResources().getString(getActivity().getResources().getIdentifier("nordevik_list_smrz_2", "string", getActivity().getPackageName())));
				}
			} else {
				listitem.smrz.setVisibility(View.INVISIBLE);
			}

			final String username = userInfo.getUsername();
			listitem.delete.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// Deletion from the database happens before the list check, whichever branch
					// follows.
					UserDBManager.getInstance().deleteUserInfo(userInfo.getUsername());

					
					Log.d("kxd", "username = " + username);
					Log.d("kxd", "et_user = " + nordevik_defaultlogin_et_user.getText().toString());
					// Deleting the account shown in the field prefills the next entry at index 0,
					// or clears the fields and collapses the list when none remain.
					if (username.equals(nordevik_defaultlogin_et_user.getText().toString())) {
						data.remove(position);
						if (data.size() > 0) {
							firstUserInfo = data.get(0);
							nordevik_defaultlogin_et_user.setTextColor(Color.BLACK);
							nordevik_defaultlogin_et_user.setText(firstUserInfo.getUsername());
							nordevik_defaultlogin_et_pwd.setTextColor(Color.BLACK);
							if (!firstUserInfo.getPassword().equals("0")) {
								nordevik_defaultlogin_et_pwd.setText(firstUserInfo.getPassword());
							} else
								nordevik_defaultlogin_et_pwd.setText("");
						} else {
							nordevik_defaultlogin_et_user.setText("");
							nordevik_defaultlogin_et_pwd.setText("");
							nordevik_defaultlogin_userlist.setVisibility(View.GONE);
							// The collapse runs 180 back to 0, which is the opening animation's
							// end angle.
							fromRoate = 180;
							toRoate = 0;
							buttonAnimation();
						}
					} else {
						data.remove(position);
						// Deleting another account leaves the fields alone unless the list becomes
						// empty, in which case it is cleared and collapsed.
						if (data.size() == 0) {
							nordevik_defaultlogin_et_user.setText("");
							nordevik_defaultlogin_et_pwd.setText("");
							nordevik_defaultlogin_userlist.setVisibility(View.GONE);
							fromRoate = 180;
							toRoate = 0;
							buttonAnimation();
						}
					}
					// Refreshes the rows after the removal; position values captured by older
					// listeners are rebound here.
					notifyDataSetChanged();
				}
			});
			return convertView;
		}

		/**
		 * Caches a row's child views so getView avoids repeated findViewById calls on recycled
		 * rows.
		 */
		public final class ListItem {
			public TextView name, lasttime, smrz;
			public ImageView delete;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("kxd", "FragmentNormalLogin onResult");
		// Request code 1 comes from the forgotten-password, register and phone-login screens;
		// result 10 from them closes the host activity.
		if (requestCode == 1 && resultCode == 10) {
			getActivity().finish();
		}
		// Request code 2 is the device verification screen: 30 completes the pending typed login,
		// 40 drops its loading dialog.
		if(requestCode==2&&resultCode==30){
			dealLoginSuccessResult();
		}
		if(requestCode==2&&resultCode==40){
			dialog.dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	/**
	 * Message 1 closes the loading dialog and finishes the host, only while the fragment is
	 * attached.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==1){
				if(getActivity()!=null){
					dialog.dismiss();
					getActivity().finish();
				}
			}
		}
	};
	/**
	 * Sends message 1 at once with no delay; every successful login path ends here.
	 */
	private void relayTwoSeconds() {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
}

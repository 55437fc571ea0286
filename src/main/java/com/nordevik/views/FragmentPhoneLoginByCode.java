/*
 * Runs a phone-number login by SMS code inside a fragment: it checks the number, asks the server
 * for a code, then logs in and stores the account locally. Every button goes through
 * checkPhoneRegister, which first validates the number and then checks whether it is registered.
 * Only when the registration reply has no "ok" key does it go on to getCode (action 1) or
 * startPhoneLogin (action 2). A Timer posts one message per second to a Handler that counts the
 * resend button down from 60. The agreement flag, the timer, the countdown and the cached password
 * are fields shared by the click listeners, the network callbacks and that handler.
 */
package com.nordevik.views;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All view references are found by resource name in onCreateView, so every method below expects
 * that method to have run and the fragment to still be attached.
 */
public class FragmentPhoneLoginByCode extends Fragment {

    /**
     * Both URLs are read once when the view is created; a null URL makes the matching link tap do
     * nothing.
     */
    private String userAgentUrl;
    private String privacyUrl;

    /**
     * Login is blocked while this is false. It starts from the stored policy status and is forced
     * to true when the rl5 layout is hidden.
     */
    private boolean nordevik_agree = false;

    /**
     * Non-null only while a countdown runs. The handler clears it at zero or on detach, and a
     * successful login clears it too.
     */
    private Timer timer;
    /**
     * Holds the locally stored password for the current login attempt, or "0" when none was found.
     * It is set before the async login call so the success callback can read it.
     */
    private String pwd;

    private RelativeLayout nordevik_phone_login_by_code_rl2;
    private Button nordevik_phone_login_by_code_bt_agree;
    private TextView nordevik_phone_login_by_code_tv_agree2;
    private TextView nordevik_phone_login_by_code_tv_yinsi;
    private RelativeLayout nordevik_phone_login_by_code_rl5;
    private HYGameEditText nordevik_phone_login_by_code_et_phone;
    private HYGameEditText nordevik_phone_login_by_code_et_code;
    private Button nordevik_phone_login_by_code_bt_login;
    private Button nordevik_phone_login_by_code_bt_getCode;
    private TextView nordevik_phone_login_by_code_tv_forgetpwd;
    private TextView nordevik_phone_login_by_code_tv_register;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is looked up by name and inflated without a parent, so the root view's XML
        // layout params are not applied at this point.
        View view = inflater.inflate(getIdentifier("nordevik_phone_login_by_code_view", "layout"), null);

        // Restores the agreement state saved by an earlier session so the checkbox image below
        // matches it.
        nordevik_agree = HYGamePolicyController.instance().getPolicyStatus(getActivity());

        userAgentUrl = HYGameImp.instance().getUserAgentUrl();
        privacyUrl = HYGameImp.instance().getPrivacyUrl();

        nordevik_phone_login_by_code_bt_agree = view.findViewById(getIdentifier("nordevik_phone_login_by_code_bt_agree", "id"));
        if (nordevik_agree) {
            nordevik_phone_login_by_code_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
        } else {
            nordevik_phone_login_by_code_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
        }
        nordevik_phone_login_by_code_bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only unchecking is persisted at once. Checking changes just the in-memory flag,
                // and true is saved only after a successful login.
                if (nordevik_agree) {
                    nordevik_agree = false;
                    nordevik_phone_login_by_code_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
                    HYGamePolicyController.instance().savePolicyStatus(getActivity(), false);
                } else {
                    nordevik_agree = true;
                    nordevik_phone_login_by_code_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
                }
            }
        });
        nordevik_phone_login_by_code_tv_agree2 = view.findViewById(getIdentifier("nordevik_phone_login_by_code_tv_agree2", "id"));
        nordevik_phone_login_by_code_tv_agree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both link views open the same container activity with the agreement function
                // code and the URL under one bundle key, using request code 2. The result is
                // delivered to the host activity, not to this fragment.
                if (userAgentUrl == null) {
                } else {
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
        nordevik_phone_login_by_code_tv_yinsi = view.findViewById(getIdentifier("nordevik_phone_login_by_code_tv_yinsi", "id"));
        nordevik_phone_login_by_code_tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyUrl == null) {
                } else {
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
        nordevik_phone_login_by_code_rl5 = view.findViewById(getIdentifier("nordevik_phone_login_by_code_rl5", "id"));
        // When the flag is false, the agreement row is hidden and the agreement counts as given,
        // so login is never blocked by a checkbox the user cannot see.
        if (HYGameImp.instance().getUserAgentFlag()) {
            nordevik_phone_login_by_code_rl5.setVisibility(View.VISIBLE);
        } else {
            nordevik_phone_login_by_code_rl5.setVisibility(View.GONE);
            nordevik_agree = true;
        }

        nordevik_phone_login_by_code_et_phone = view.findViewById(getIdentifier("nordevik_phone_login_by_code_et_phone", "id"));
        nordevik_phone_login_by_code_et_code = view.findViewById(getIdentifier("nordevik_phone_login_by_code_et_code", "id"));
        // Focusing the code field runs the check with action 0. That only updates the rl2
        // visibility and never requests a code or logs in.
        nordevik_phone_login_by_code_et_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    checkPhoneRegister(0);
                }
            }
        });
        nordevik_phone_login_by_code_bt_login = view.findViewById(getIdentifier("nordevik_phone_login_by_code_bt_login", "id"));
        nordevik_phone_login_by_code_bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement is checked before the code field. An empty phone field is caught
                // later, inside checkPhoneRegister.
                if (!nordevik_agree) {
                    Toast.makeText(getActivity(),
                            getIdentifier("nordevik_agree_toast_2", "string"), Toast.LENGTH_SHORT).show();
                } else if (nordevik_phone_login_by_code_et_code.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(),
                            getIdentifier("nordevik_no_code", "string"), Toast.LENGTH_SHORT).show();
                } else {
                    checkPhoneRegister(2);
                }
            }
        });
        nordevik_phone_login_by_code_bt_getCode = view.findViewById(getIdentifier("nordevik_phone_login_by_code_bt_getCode", "id"));
        nordevik_phone_login_by_code_bt_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 requests a code only if both server checks pass, so the button is not
                // disabled when the number is rejected.
                checkPhoneRegister(1);
            }
        });
        nordevik_phone_login_by_code_rl2 = view.findViewById(getIdentifier("nordevik_phone_login_by_code_rl2", "id"));
        // Stays hidden until the registration check returns a reply that has an "ok" key.
        nordevik_phone_login_by_code_rl2.setVisibility(View.INVISIBLE);

        nordevik_phone_login_by_code_tv_forgetpwd = view.findViewById(getIdentifier("nordevik_phone_login_by_code_tv_forgetpwd", "id"));
        nordevik_phone_login_by_code_tv_forgetpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Find-password and register open the same container as the agreement links, but
                // with request code 1 and their own function codes.
                bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_FIND_PWD);
                intent.putExtras(bundle);
                intent.setClass(getActivity(), ContainerActivity.class);
                getActivity().startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(0, 0);
            }
        });
        nordevik_phone_login_by_code_tv_register = view.findViewById(getIdentifier("nordevik_phone_login_by_code_tv_register", "id"));
        nordevik_phone_login_by_code_tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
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

    /**
     * Chains two server calls. The first validates the number, and only a reply with an "ok" key
     * leads to the second, which checks registration using the device id, app key and channel.
     * Action 0 only updates rl2, 1 requests a code and 2 logs in. A null reply at either step
     * shows the host-error toast, and a reply that is not JSON is only logged.
     */
    private void checkPhoneRegister(final int action) {
        final String phoneString = nordevik_phone_login_by_code_et_phone.getText().toString();
        // An empty field shows a toast and makes no network call. Whitespace alone is not empty
        // here, because this text is not trimmed.
        if (phoneString.length() == 0) {
            Toast.makeText(getActivity(),
                    getIdentifier("nordevik_no_phone", "string"), Toast.LENGTH_SHORT).show();
        } else {
            HYGameWebApi.getInstance().nordevikJudgePhoneNum(phoneString, new HYGameWebResult() {
                @Override
                public void result(String res) {
                    if (res == null) {
                        HYGameUtils.showToastMsg(getActivity(),
                                getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                    } else {
                        try {
                            JSONObject json = new JSONObject(res);
                            // Only the presence of the "ok" key counts; its value is never read.
                            if (json.has("ok")) {
                                HYGameWebApi.getInstance().nordevikCheckPhoneNumRegister(phoneString,
                                        HYGameImp.instance().getImei(), HYGameImp.instance().getAppKey(),
                                        HYGameImp.instance().getAppChannel(), new HYGameWebResult() {
                                            @Override
                                            public void result(String res) {
                                                if (res == null) {
                                                    HYGameUtils.showToastMsg(getActivity(),
                                                            getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                                                } else {
                                                    try {
                                                        JSONObject json = new JSONObject(res);
                                                        // An "ok" key in the registration reply shows rl2
                                                        // and stops, so the requested action is not carried
                                                        // out. For example, action 1 with a reply that has
                                                        // no "ok" hides rl2 and calls getCode.
                                                        if (json.has("ok")) {
                                                            nordevik_phone_login_by_code_rl2.setVisibility(View.VISIBLE);
                                                        } else {
                                                            nordevik_phone_login_by_code_rl2.setVisibility(View.INVISIBLE);
                                                            if (action == 1) {
                                                                getCode();
                                                            } else if (action == 2) {
                                                                startPhoneLogin();
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                            } else {
                                // A number the first check rejects hides rl2 and shows the
                                // invalid-phone toast, which is posted to the UI thread.
                                nordevik_phone_login_by_code_rl2.setVisibility(View.INVISIBLE);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getActivity(),
                                                getIdentifier("nordevik_error_phone", "string"), Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Seconds left before the code can be requested again. startTimer sets it to 60 and the
     * handler decrements it.
     */
    private int timeCount;

    /**
     * Counts down the resend delay one tick per message; arg1 0 is the only message kind handled.
     * A tick that arrives after the fragment is detached cancels the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 0) {
                if (getActivity() == null) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    timer = null;
                } else {
                    // The first tick, one second after startTimer, takes 60 down to 59 and the
                    // label shows 59. The sixtieth tick reaches 0.
                    timeCount--;
                    // At zero the timer is stopped and the button gets back its plain label and
                    // its enabled state.
                    if (timeCount <= 0) {
                        timer.cancel();
                        timer = null;
                        nordevik_phone_login_by_code_bt_getCode.setEnabled(true);
                        nordevik_phone_login_by_code_bt_getCode.setText(getActivity().getResources()
                                .getString(getIdentifier("nordevik_get_code", "string")));
                    } else {
                        nordevik_phone_login_by_code_bt_getCode.setText(String.format(getActivity().getResources()
                                .getString(getIdentifier("nordevik_get_code_second", "string")), timeCount));
                    }
                }
            }
        }
    };

    /**
     * Each call makes a new Timer with its first tick after one second and then one tick per
     * second. A tick only posts a message, so the view changes happen in the handler, which is
     * bound to the looper of the thread that built the fragment, not on the Timer thread.
     */
    private void startTimer() {
        timer = new Timer();
        timeCount = 60;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.arg1 = 0;
                handler.sendMessage(msg);
            }
        }, 1000, 1000);
    }

    /**
     * The button stays disabled from the request until the countdown ends. It is re-enabled on an
     * "error" reply, a parse failure or a null reply.
     */
    private void getCode() {
        // The number is trimmed here, so surrounding spaces are neither sent nor counted as input.
        String phoneNumber = nordevik_phone_login_by_code_et_phone.getText().toString().trim();
        if (phoneNumber.length() == 0) {
            Toast.makeText(getActivity(), getIdentifier("nordevik_no_phone", "string"), Toast.LENGTH_SHORT).show();
        } else {
            // Disabling before the request means taps while it is pending do nothing.
            nordevik_phone_login_by_code_bt_getCode.setEnabled(false);
            final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(),
                    getActivity().getResources().getString(getIdentifier("nordevik_start_to_getcode", "string")));
            dialog.show();
            HYGameWebApi.getInstance().nordevikRequestPhoneLoginCode(phoneNumber, new HYGameWebResult() {
                @Override
                public void result(String res) {
                    if (res == null) {
                        dialog.dismiss();
                        nordevik_phone_login_by_code_bt_getCode.setEnabled(true);
                        HYGameUtils.showToastMsg(getActivity(),
                                getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                    } else {
                        try {
                            JSONObject json = new JSONObject(res);
                            // The mere presence of an "error" key marks a failure, and its text is
                            // shown to the user as is.
                            if (json.has("error")) {
                                nordevik_phone_login_by_code_bt_getCode.setEnabled(true);
                                Toast.makeText(getActivity(),
                                        json.optString("error"), Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                                // The countdown starts only on a reply that parses and has no
                                // "error" key.
                                startTimer();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            nordevik_phone_login_by_code_bt_getCode.setEnabled(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Looks up any stored password for the number, then logs in with the trimmed phone and code.
     * On success it saves the account, sends a heartbeat, reports to the host callback, resets the
     * countdown and finishes the activity with result code 10.
     */
    private void startPhoneLogin() {
        if (nordevik_phone_login_by_code_et_phone.getText().toString().length() == 0) {
            Toast.makeText(getActivity(),
                    getIdentifier("nordevik_no_code", "string"), Toast.LENGTH_SHORT).show();
        } else {
            final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(),
                    getActivity().getResources().getString(getIdentifier("nordevik_start_to_getcode", "string")));
            dialog.show();
            // The untrimmed text is used for the database lookup, the stored record and the
            // welcome message, while the login call gets the trimmed values.
            final String username = nordevik_phone_login_by_code_et_phone.getText().toString();
            Cursor cursor = UserDBManager.getInstance().searchNormalUserInfoByUserName(username);
            // No stored record leaves the sentinel "0", so the password is taken from the server
            // reply instead.
            if (cursor == null) {
                pwd = "0";
            } else {
                // The stored password is read from the returned cursor, and the cursor is closed
                // at once.
                pwd = cursor.getString(cursor.getColumnIndex("password"));
                cursor.close();
            }
            HYGameUtils.loginByPhoneAndCode(getActivity(),
                    nordevik_phone_login_by_code_et_phone.getText().toString().trim(),
                    nordevik_phone_login_by_code_et_code.getText().toString().trim(),
                    new HYGameCommonResult() {
                        @Override
                        public void onSuccess(String info) {
                            try {
                                JSONObject obj = new JSONObject(info);
                                // A stored password takes precedence. Without one, the reply's
                                // "pwd" is used, or "" if that key is absent.
                                if (pwd.equals("0")) {
                                    pwd = obj.optString("pwd", "");
                                }
                                // The account is saved before the heartbeat and the host callback,
                                // so it is stored even if a later step throws.
                                UserDBManager.getInstance().addNormalUserInfo(username,
                                        pwd, "0", "1", "1", obj.optString("isidentity"));
                                Toast toast = Toast.makeText(getActivity(),
                                        String.format(getActivity().getResources()
                                                .getString(getIdentifier("nordevik_welcome_back", "string")), username),
                                        Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                                HYGameUtils.createFile(getActivity(),"", username);
                                // getString throws when "userid" is absent. That lands in the
                                // catch and skips the rest, including the dialog dismissal and the
                                // success callback.
                                HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"),
                                        getActivity().getPackageName(), new HYGameWebResult() {
                                            @Override
                                            public void result(String res) {
                                            }
                                        });
                                dialog.dismiss();
                                // The host callback receives the whole parsed reply object.
                                HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
                                // This is the only place the agreement is saved as true.
                                HYGamePolicyController.instance().savePolicyStatus(getActivity(), true);
                                // the countdown may already have ended and cleared the timer
                                if (timer != null) {
                                    timer.cancel();
                                }
                                timer = null;
                                nordevik_phone_login_by_code_bt_getCode.setEnabled(true);
                                nordevik_phone_login_by_code_bt_getCode.setText(getActivity().getResources()
                                        .getString(getIdentifier("nordevik_get_code", "string")));
                                Intent intent = new Intent();
                                // The host activity gets result code 10 with an empty intent, and
                                // then closes.
                                getActivity().setResult(10, intent);
                                getActivity().finish();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onFailed(String info) {
                            // On failure the dialog closes and the server message is shown. The
                            // agreement flag and any running countdown are left as they are.
                            dialog.dismiss();
                            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                        }
                    });

        }
    }

    /**
     * Resolves a resource id by name and type in the host activity's package, and returns 0 when
     * no such resource exists. It needs an attached activity, because it goes through
     * getActivity().
     */
    private int getIdentifier(String res, String type) {
        return getActivity().getResources().getIdentifier(res, type, getActivity().getPackageName());
    }
}

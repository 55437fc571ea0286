/*
 * Runs a phone-number sign-up screen: the user asks for a verification code, fills in code and
 * password twice, then registers and is logged in at once. Both buttons first send the number to
 * the server's phone check, and only an "ok" key in the reply lets the flow go on. The code
 * request starts a 60-second countdown, where a Timer posts ticks to a Handler that updates the
 * code button. A successful registration signs its parameters with an MD5 digest, then logs in
 * with the same phone and password, reports the user through the SDK callback and finishes the
 * host activity with result code 10.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGameMD5;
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

public class FragmentPhoneReg extends Fragment {

    /**
     * Widgets are found in onCreateView by resource names resolved at runtime, so every listener
     * below assumes the view has been created.
     */
    private Button nordevik_phone_register_bt_getCode, nordevik_phone_register_bt_register, nordevik_phone_register_bt_agree;
    private HYGameEditText nordevik_phone_register_et_phone, nordevik_phone_register_et_code, nordevik_phone_register_et_pwd1, nordevik_phone_register_et_pwd2;
    /**
     * Must be true before registration is sent; it starts from the SDK's default checked state and
     * is forced true when the agreement row is hidden.
     */
    private boolean nordevik_agree = false;
    private RelativeLayout nordevik_phone_register_rl5;
    private TextView nordevik_phone_register_tv_agree2;
    private TextView nordevik_phone_register_tv_yinsi;
    /**
     * Both URLs are read once in onCreateView, and a null value makes its link do nothing.
     */
    private String userAgentUrl;
    private String privacyUrl;
    /**
     * Shared by startTimer and the handler: the timer exists only while a countdown runs and is
     * set back to null when it ends or is cancelled.
     */
    private Timer timer;
    /**
     * Seconds left in the countdown, set to 60 by startTimer and lowered by one on each tick.
     */
    private int timeCount;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so tick
     * messages from the Timer's background thread are handled there, not on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every tick arrives with arg1 0; the countdown text is updated only while the
            // fragment still has an activity to read strings from.
            if (msg.arg1 == 0 && getActivity() != null) {
                timeCount--;
                // Starting at 60, the first tick shows 59 and the sixtieth tick brings the count
                // to 0, so the button is enabled again about 60 seconds after the code was sent.
                if (timeCount <= 0) {
                    timer.cancel();
                    timer = null;
                    nordevik_phone_register_bt_getCode.setEnabled(true);
                    nordevik_phone_register_bt_getCode.setText(getActivity().getResources().getString(getIdentifier("nordevik_get_code", "string")));
                } else {
                    // The format string receives the remaining seconds, for example 42 on the
                    // eighteenth tick.
                    nordevik_phone_register_bt_getCode.setText(String.format(getActivity().getResources()
                            .getString(getIdentifier("nordevik_get_code_second", "string")), timeCount));
                }
            } else if (msg.arg1 == 0 && timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getIdentifier("nordevik_phone_register_view", "layout"), null);

        nordevik_phone_register_et_phone = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_register_et_phone", "id"));
        nordevik_phone_register_et_code = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_register_et_code", "id"));
        nordevik_phone_register_et_pwd1 = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_register_et_pwd1", "id"));
        nordevik_phone_register_et_pwd2 = (HYGameEditText) view.findViewById(getIdentifier("nordevik_phone_register_et_pwd2", "id"));


        // The saved default is applied first; the user-agreement flag check further down may
        // overwrite it.
        nordevik_agree = HYGameImp.instance().getDefaultCheckedStatus();
        userAgentUrl = HYGameImp.instance().getUserAgentUrl();
        privacyUrl = HYGameImp.instance().getPrivacyUrl();
        nordevik_phone_register_bt_getCode = (Button) view.findViewById(getIdentifier("nordevik_phone_register_bt_getCode", "id"));
        nordevik_phone_register_bt_getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phoneNumber = nordevik_phone_register_et_phone.getText().toString().trim();
                // Only the trimmed length is checked here; the phone check below is sent the
                // untrimmed text, while the code request uses the trimmed number.
                if (phoneNumber.length() == 0) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_no_phone", "string"), Toast.LENGTH_SHORT).show();
                } else {
                    HYGameWebApi.getInstance().nordevikJudgePhoneNum(nordevik_phone_register_et_phone.getText().toString(), new HYGameWebResult() {
                        @Override
                        public void result(String res) {
                            if (res == null) {
                                HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                            } else {
                                try {
                                    JSONObject json = new JSONObject(res);
                                    // Any reply holding an "ok" key counts as a usable number;
                                    // every other parsed reply shows the wrong-phone toast.
                                    if (json.has("ok")) {
                                        // The button is disabled before the code request, so
                                        // repeated taps cannot send several requests while one is
                                        // pending.
                                        nordevik_phone_register_bt_getCode.setEnabled(false);
                                        HYGameWebApi.getInstance().nordevikGetPhoneRegisterCode(phoneNumber, HYGameImp.instance().getImei(), HYGameImp.instance().getAppId(), new HYGameWebResult() {
                                            @Override
                                            public void result(String res) {
                                                // Each failure path here (no reply, an "error" key,
                                                // or unparsable JSON) enables the button again,
                                                // because no countdown will do it.
                                                if (res == null) {
                                                    nordevik_phone_register_bt_getCode.setEnabled(true);
                                                    HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                                                } else {
                                                    try {
                                                        JSONObject json = new JSONObject(res);
                                                        if (json.has("error")) {
                                                            nordevik_phone_register_bt_getCode.setEnabled(true);
                                                            Toast.makeText(getActivity(), json.optString("error"), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            // Only a reply without an "error" key starts the
                                                            // countdown, which keeps the button disabled until
                                                            // it ends.
                                                            startTimer();
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        nordevik_phone_register_bt_getCode.setEnabled(true);
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        // This toast is posted to the UI thread explicitly, while
                                        // the other toasts in these callbacks are shown directly.
                                        getActivity().runOnUiThread(new Runnable() {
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
            }
        });

        nordevik_phone_register_bt_register = (Button) view.findViewById(getIdentifier("nordevik_phone_register_bt_register", "id"));
        nordevik_phone_register_bt_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The username is the trimmed phone text, and the password is kept exactly as
                // typed, spaces included.
                final String username = nordevik_phone_register_et_phone.getText().toString().trim();
                final String password = nordevik_phone_register_et_pwd1.getText().toString();
                // Checks run in a fixed order and only the first failure is shown: agreement,
                // phone, code, both passwords, match, then length.
                if(!nordevik_agree){
                    Toast.makeText(getActivity(), getIdentifier("nordevik_agree_toast", "string"), Toast.LENGTH_SHORT).show();
                }else if (nordevik_phone_register_et_phone.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_no_phone", "string"), Toast.LENGTH_SHORT).show();
                } else if (nordevik_phone_register_et_code.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_no_code", "string"), Toast.LENGTH_SHORT).show();
                } else if (nordevik_phone_register_et_pwd1.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
                } else if (nordevik_phone_register_et_pwd2.getText().toString().length() == 0) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_no_password", "string"), Toast.LENGTH_SHORT).show();
                } else if (!nordevik_phone_register_et_pwd1.getText().toString().equals(nordevik_phone_register_et_pwd2.getText().toString())) {
                    Toast.makeText(getActivity(), getIdentifier("nordevik_password_diff", "string"), Toast.LENGTH_SHORT).show();
                } else if(password.length()<6||password.length()>20){
                    Toast.makeText(getActivity(), getIdentifier("nordevik_password_length_too_short", "string"), Toast.LENGTH_SHORT).show();
                } else{
                    // The number is checked again at registration time, and only an "ok" reply
                    // goes on to doRegisterAction with the trimmed code.
                    HYGameWebApi.getInstance().nordevikJudgePhoneNum(nordevik_phone_register_et_phone.getText().toString(), new HYGameWebResult() {
                        @Override
                        public void result(String res) {
                            if (res == null) {
                                HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                            } else {
                                try {
                                    JSONObject json = new JSONObject(res);
                                    if (json.has("ok")) {
                                        doRegisterAction(username,password,nordevik_phone_register_et_code.getText().toString().trim());
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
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
            }
        });
        nordevik_phone_register_bt_agree = (Button) view.findViewById(getIdentifier("nordevik_phone_register_bt_agree", "id"));
        // The checkbox image shows the starting state and is not redrawn when the hidden-row
        // branch below sets the flag to true.
        if (nordevik_agree) {
            nordevik_phone_register_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
        } else {
            nordevik_phone_register_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
        }
        nordevik_phone_register_bt_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the background, so the image and the flag stay
                // in step.
                if (nordevik_agree) {
                    nordevik_agree = false;
                    nordevik_phone_register_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_not_agree", "drawable"));
                } else {
                    nordevik_agree = true;
                    nordevik_phone_register_bt_agree.setBackgroundResource(getIdentifier("nordevik_bt_agree", "drawable"));
                }
            }
        });
        nordevik_phone_register_rl5 = (RelativeLayout) view.findViewById(getIdentifier("nordevik_phone_register_rl5", "id"));
        // When the SDK does not require the agreement, the whole row is hidden and consent is
        // taken as given, so registration is not blocked by the check at the start of the click
        // handler.
        if (HYGameImp.instance().getUserAgentFlag()) {
            nordevik_phone_register_rl5.setVisibility(View.VISIBLE);
        } else {
            nordevik_phone_register_rl5.setVisibility(View.GONE);
            nordevik_agree = true;
        }
        nordevik_phone_register_tv_agree2 = (TextView) view.findViewById(getIdentifier("nordevik_phone_register_tv_agree2", "id"));
        nordevik_phone_register_tv_agree2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user agreement and the privacy policy open the same container screen with
                // the same function code and request code 2; only the URL under "SJXY_URL"
                // differs.
                if (userAgentUrl != null) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_AGREEMENT);
                    bundle.putString("SJXY_URL", userAgentUrl);
                    intent.putExtras(bundle);
                    intent.setClass(getActivity(), ContainerActivity.class);
                    getActivity().startActivityForResult(intent, 2);
                    // Passing 0 for both animations opens the container with no transition.
                    getActivity().overridePendingTransition(0, 0);
                }
            }
        });

        nordevik_phone_register_tv_yinsi = (TextView) view.findViewById(getIdentifier("nordevik_phone_register_tv_yinsi", "id"));
        nordevik_phone_register_tv_yinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return view;
    }

    /**
     * Builds the string to sign from the app private key followed by each parameter name and its
     * value in alphabetical order of name (channel, client_id, imei, password, phone, token). For
     * channel "7" it would start with the key and then "channel7client_id". The upper-case MD5 of
     * that string goes along with the same values, plus the app id and package name, to the
     * register endpoint. A reply without an "error" key leads straight into startPhoneLogin with
     * the same phone, password and code.
     */
    private void doRegisterAction(String phone, String pwd, String code) {
        String unSignStr = HYGameImp.instance().getAppPrivateKey()
                + "channel" + HYGameImp.instance().getAppChannel()
                + "client_id" + HYGameImp.instance().getAppKey()
                + "imei" + HYGameImp.instance().getImei()
                + "password" + pwd
                + "phone" + phone
                + "token" + code;
        String sign = HYGameMD5.upperCaseMd5(unSignStr);
        HYGameWebApi.getInstance().nordevikDoPhoneRegister(phone, pwd,
                code, HYGameImp.instance().getImei(), HYGameImp.instance().getAppKey(),
                HYGameImp.instance().getAppId(), HYGameImp.instance().getAppChannel(), getActivity().getPackageName(), sign, new HYGameWebResult() {
                    @Override
                    public void result(String res) {
                        if (res == null) {
                            HYGameUtils.showToastMsg(getActivity(), getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                        } else {
                            try {
                                JSONObject json = new JSONObject(res);
                                // A server "error" value is shown as the toast text itself, not
                                // through a string resource.
                                if (json.has("error")) {
                                    Toast.makeText(getActivity(), json.optString("error"), Toast.LENGTH_SHORT).show();
                                } else {
                                    startPhoneLogin(phone,pwd,code);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * Shows a loading dialog and logs in with the phone and password just registered. On success
     * it stores the account locally, writes a file named after the phone, sends heartbeat data for
     * the returned userid with its reply ignored, and hands the login JSON to the game callback.
     * Only then does it close the dialog and finish the activity with result code 10. A failed
     * login closes the dialog and shows the server's message.
     */
    private void startPhoneLogin(final String phone,final String pwd,final String code){
        final HYGameLoadingDialog dialog = new HYGameLoadingDialog(getActivity(),getActivity().getResources().getString(getIdentifier("nordevik_start_to_login", "string")));
        dialog.show();
        HYGameUtils.loginByPhoneAndPwd(getActivity(), phone, pwd, new HYGameCommonResult() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject obj = new JSONObject(info);
                    UserDBManager.getInstance().addNormalUserInfo(phone, pwd, "0", "1", "1",obj.optString("isidentity"));
                    HYGameUtils.createFile(getActivity(), "", phone);
                    // getString throws when "userid" is missing, so the callback, dialog dismissal
                    // and finish after it are skipped in that case.
                    HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
                        @Override
                        public void result(String res) {

                        }
                    });
                    HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // Result code 10 carries an empty intent; the activity that opened this screen
                    // sees the login through the callback, not through extras.
                    getActivity().setResult(10, intent);
                    getActivity().finish();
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

    /**
     * The first tick fires one second after scheduling and then once a second on the Timer's own
     * thread, so each tick only posts a message and the handler does the view work.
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
     * Looks up resources by name in the activity's package at runtime and returns 0 when the name
     * is not found; it needs an attached activity, since getActivity() is dereferenced.
     */
    private int getIdentifier(String name, String type) {
        return getActivity().getResources().getIdentifier(name, type,
                getActivity().getPackageName());
    }
}

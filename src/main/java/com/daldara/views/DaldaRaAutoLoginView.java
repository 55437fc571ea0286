/*
 * Shows a short countdown for the first saved account after sorting, then logs that account in
 * automatically unless the user taps the switch-user icon first. The constructor loads saved
 * accounts from UserDBManager, starts the spinner and runs a worker thread that counts down about
 * two seconds. The thread hands its outcome to the handler, which either opens the normal login
 * screen or calls startAutoLogin. doLoginAction asks the server which login route to use. Both
 * routes save the account, notify the HYGameImp callback and post a message that finishes the
 * activity. A stored password of "0" disables auto login, and rejected credentials are written
 * back as "0".
 */
package com.daldara.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.IContainerView;
import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.utils.HYGameUserInfo;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.HYGameLoadingDialog;
import com.nordevik.views.activitys.ContainerActivity;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaldaRaAutoLoginView implements IContainerView {
    private ContainerActivity activity;
    private TextView daldara_auto_login_account;
    private TextView daldara_auto_login_tv;
    private ImageView daldara_auto_login_iv_loading;
    private RelativeLayout daldara_auto_login_rl1;
    private ImageView daldara_auto_login_iv_switchuser;

    private List<HYGameUserInfo> userList;
    /**
     * Shared by every login step below; it is assigned only when the user list is non-null.
     */
    private HYGameUserInfo firstUserInfo;

    public DaldaRaAutoLoginView(ContainerActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.activity.setContentView(getIdentifier("daldara_auto_login_view", "layout"));
        daldara_auto_login_account = (TextView) activity.findViewById(getIdentifier("daldara_auto_login_account", "id"));
        daldara_auto_login_tv = (TextView) activity.findViewById(getIdentifier("daldara_auto_login_tv", "id"));
        daldara_auto_login_iv_loading = (ImageView) activity.findViewById(getIdentifier("daldara_auto_login_iv_loading", "id"));
        // Rotates about the view's own center, one full turn every 2000 ms, repeating without end
        // so the spinner turns for the whole countdown.
        RotateAnimation rotate = new RotateAnimation(0,360,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(2000);//设置动画持续周期
        rotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotate.setStartOffset(10);//执行前的等待时间
        daldara_auto_login_iv_loading.setAnimation(rotate);
        daldara_auto_login_rl1 = (RelativeLayout) activity.findViewById(getIdentifier("daldara_auto_login_rl1", "id"));
        switchClicked = false;
        daldara_auto_login_iv_switchuser = (ImageView) activity.findViewById(getIdentifier("daldara_auto_login_iv_switchuser", "id"));
        daldara_auto_login_iv_switchuser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sets the flag; the worker thread checks it at each 100 ms step, so a tap
                // takes effect within about a tenth of a second.
                switchClicked = true;
            }
        });

        // When this is null, no account text is set and firstUserInfo stays null.
        userList = UserDBManager.getInstance().getAllUserInfo();
        if (userList != null) {
            Collections.sort(userList);
            // Only the first entry after sorting is used, so the ordering that HYGameUserInfo
            // defines decides which account is logged in. A non-null but empty list would throw
            // here.
            firstUserInfo = userList.get(0);

            daldara_auto_login_account.setText(String.format(activity.getResources().getString(getIdentifier("daldara_auto_login_account", "string")), firstUserInfo.getUsername()));
            // The failure handlers below store "0" as the password when the server rejects the
            // credentials, so such an account goes straight to manual login; the return also keeps
            // the countdown thread from starting.
            if (firstUserInfo.getPassword().equals("0")) {
                goToNormalLogin();
                return;
            }
        }

        // Counts 20 steps of 100 ms, about two seconds. At count 0 the label shows 2, at 10 it
        // shows 1 and at 19 it shows the final message, each posted with runOnUiThread because
        // views may only be changed on the UI thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Ends early once switchClicked turns true; the click listener sets it on the UI
                // thread, and the field is volatile so this thread sees the change.
                while (count < 20 && !switchClicked) {
                    if (count == 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                daldara_auto_login_tv.setText(String.format(activity.getResources().getString(getIdentifier("daldara_auto_login_countdown", "string")), "2"));
                            }
                        });
                    }
                    if (count == 10) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                daldara_auto_login_tv.setText(String.format(activity.getResources().getString(getIdentifier("daldara_auto_login_countdown", "string")), "1"));
                            }
                        });
                    }
                    if (count == 19) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                daldara_auto_login_tv.setText(activity.getResources().getString(getIdentifier("daldara_auto_login_msg", "string")));
                            }
                        });
                    }
                    count++;
                    try {
                        // The 100 ms sleep together with the limit of 20 sets the total delay; an
                        // interrupt is only logged and the countdown goes on.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The outcome goes through the handler rather than being acted on here, because
                // the next steps change views and start activities.
                count = 0;
                if (switchClicked) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    private int count = 0;

    private volatile boolean switchClicked = false;

    /**
     * Built without a Looper argument, so handleMessage runs on the looper of the thread that
     * constructs this view. Code 0 follows a switch tap, 1 the end of the countdown, and 3 a
     * successful login, which closes the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    goToNormalLogin();
                    break;

                case 1:
                    daldara_auto_login_rl1.setVisibility(View.INVISIBLE);
                    startAutoLogin();
                    break;

                case 3:
                    if (activity != null) {
                        activity.finish();
                    }
                    break;
            }
        }
    };

    private void startAutoLogin() {
        // Repeats the constructor's "0" check before any network call is made.
        if (firstUserInfo.getPassword().equals("0")) {
            goToNormalLogin();
        } else {
            doLoginAction();
        }
    }

    /**
     * The server first says whether the username is a registered phone number. A reply containing
     * "ok" uses phone login, anything else uses username login. No reply, or JSON that cannot be
     * parsed, leads to the login screen.
     */
    private void doLoginAction() {
        HYGameWebApi.getInstance().nordevikJudgePhoneNum(firstUserInfo.getUsername(), new HYGameWebResult() {
            @Override
            public void result(String res) {
                if (res == null) {
                    HYGameUtils.showToastMsg(activity, getIdentifier("nordevik_hosturl_error", "string"));
                    goToNormalLogin();
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(res);
                    if (obj.has("ok")) {
                        startLoginByPhoneNum();
                    } else {
                        startLoginByUserName();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    goToNormalLogin();
                }
            }
        });
    }

    private void startLoginByUserName() {
        // This dialog is dismissed on the UI thread in both outcomes below.
        final HYGameLoadingDialog dialog = new HYGameLoadingDialog(activity, activity.getResources().getString(getIdentifier("daldara_start_to_login", "string")));
        dialog.show();
        // Captured before the call, so the database writes in the callbacks use the same name and
        // password that were sent to the server.
        final String username = firstUserInfo.getUsername();
        final String pwd = firstUserInfo.getPassword();
        HYGameUtils.sjLogin(activity, username, pwd, firstUserInfo.isTourist(), new HYGameCommonResult() {

            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject obj = new JSONObject(info);
                    // The account is saved again with its own password and flags, a fifth value of
                    // "0" and the reply's isidentity field; tourist and normal accounts go through
                    // separate UserDBManager methods.
                    if (firstUserInfo.isTourist()) {
                        UserDBManager.getInstance().addTouristUserInfo(username, pwd, firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", obj.optString("isidentity"));
                    } else {
                        UserDBManager.getInstance().addNormalUserInfo(username, pwd, firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", obj.optString("isidentity"));
                    }
                    HYGameUtils.createFile(activity, "", username);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast toast = Toast.makeText(activity, String.format(activity.getResources().getString(getIdentifier("daldara_welcome_back", "string")), username), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80);
                            toast.show();
                            dialog.dismiss();
                        }
                    });

                    // The heartbeat reply is ignored. If the reply lacks userid, getString throws
                    // and the rest of this block, including the finish message and the game
                    // callback, is skipped.
                    HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), activity.getPackageName(), new HYGameWebResult() {
                        @Override
                        public void result(String res) {

                        }
                    });
                    // Message 3 makes the handler finish this activity, and the game callback then
                    // receives the whole parsed login reply.
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {

                // Only a failure text that contains the localized username-or-password error
                // rewrites the saved password to "0", so the next start skips auto login through
                // the constructor check. Any other failure leaves the record unchanged.
                if (info.contains(activity.getResources().getString(getIdentifier("daldara_username_or_password_error", "string")))) {
                    if (firstUserInfo.isTourist()) {
                        UserDBManager.getInstance().addTouristUserInfo(username, "0", firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", firstUserInfo.isSMRZSuccess() ? "1" : "0");
                    } else {
                        UserDBManager.getInstance().addNormalUserInfo(username, "0", firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", firstUserInfo.isSMRZSuccess() ? "1" : "0");
                    }
                }
                // Every failure ends on the login screen, with the server's text shown as a toast.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                        goToNormalLogin();
                    }
                });
            }
        });
    }

    private void startLoginByPhoneNum() {
        // Resolves the string inline, which yields the same id that getIdentifier would return.
        final HYGameLoadingDialog dialog = new HYGameLoadingDialog(activity, activity.getResources().getString(activity.getResources().getIdentifier("daldara_start_to_login", "string", activity.getPackageName())));
        dialog.show();
        final String username = firstUserInfo.getUsername();
        final String pwd = firstUserInfo.getPassword();
        // The stored username, which the server reported as a phone number, is sent together with
        // the stored password.
        HYGameUtils.loginByPhoneAndPwd(activity, username, pwd, new HYGameCommonResult() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject obj = new JSONObject(info);
                    // The record is updated under the username from the reply rather than the
                    // stored one, with fixed flags "0", "1", "1" and the reply's isidentity. Files
                    // are then created for both names, for example the stored phone number and the
                    // account name the server returns.
                    UserDBManager.getInstance().updateNormalUserInfo(obj.getString("username"), pwd, "0", "1", "1", obj.optString("isidentity"));
                    HYGameUtils.createFile(activity, "", username);
                    HYGameUtils.createFile(activity, "", obj.getString("username"));

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Welcomes the stored name, which here is the phone number, not the
                            // name from the reply.
                            Toast toast = Toast.makeText(activity, String.format(activity.getResources().getString(getIdentifier("daldara_welcome_back", "string")), username), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 80);
                            toast.show();
                            dialog.dismiss();
                        }
                    });

                    HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), activity.getPackageName(), new HYGameWebResult() {
                        @Override
                        public void result(String res) {

                        }
                    });
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String info) {
                // Same failure handling as the username route, including the rewrite of the
                // password to "0".
                if (info.contains(activity.getResources().getString(getIdentifier("daldara_username_or_password_error", "string")))) {
                    if (firstUserInfo.isTourist()) {
                        UserDBManager.getInstance().addTouristUserInfo(username, "0", firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", firstUserInfo.isSMRZSuccess() ? "1" : "0");
                    } else {
                        UserDBManager.getInstance().addNormalUserInfo(username, "0", firstUserInfo.isTourist() ? "1" : "0", firstUserInfo.isBind() ? "1" : "0", "0", firstUserInfo.isSMRZSuccess() ? "1" : "0");
                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
                        goToNormalLogin();
                    }
                });
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDestory() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public int getIdentifier(String name, String defType) {
        return this.activity.getResources().getIdentifier(name, defType, this.activity.getPackageName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Starts ContainerActivity again with the login function code and no transition animation,
     * then finishes the current activity, so the manual login screen replaces this one.
     */
    private void goToNormalLogin() {
        Intent intent = new Intent();
        Bundle bd = new Bundle();
        bd.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_LOGIN);
        intent.putExtras(bd);
        intent.setClass(activity, ContainerActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }
}

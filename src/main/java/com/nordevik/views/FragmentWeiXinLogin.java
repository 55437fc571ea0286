/*
 * Drives a WeChat login screen: the button asks the WeChat client for an auth code, and a callback
 * registered on the HYGameImp singleton receives the result. The code goes to the server together
 * with the game app id and the WeChat app id, which is read from manifest meta-data. A response
 * with type "1" takes the bind path in startBindTourist: fetch a random account, sign and bind it,
 * save a credentials picture, then log in. Any other response logs in directly through
 * dealWeiXinLoginResult. The single dialog field is replaced at each stage, and successful logins
 * post message 1 to handler, which closes the dialog and finishes the host activity.
 */
package com.nordevik.views;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.interfaces.HYGameWxLoginCallBack;
import com.nordevik.tools.HYGameMD5;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.utils.HYGameUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentWeiXinLogin extends Fragment {
    private Button nordevik_weixin_login_bt;
    /**
     * Stays empty until onCreateView reads meta-data key "GGOD_WX_APPID"; if that lookup throws
     * NameNotFoundException, the empty value is still handed to the SDK and to the server.
     */
    private String WX_APP_ID = "";
    private IWXAPI api;
    /**
     * Created lazily in onLoginSuccess, then swapped for a new dialog in startBindTourist and
     * dealWeiXinLoginResult; every later callback dereferences it, so those stages rely on
     * onLoginSuccess having run first.
     */
    private HYGameLoadingDialog dialog;
    /**
     * Kept so that onDestroy can compare it by identity with the callback currently registered on
     * the singleton.
     */
    private HYGameWxLoginCallBack wxLoginCb;
    /**
     * Bound to the looper of the thread that builds the fragment, so messages sent from the relay
     * thread or from web callbacks are handled there rather than on the sender's thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 1 means login is complete; dealWeiXinLoginResult sends it at once and
            // relayTwoSeconds sends it after 2000 ms.
            if(msg.what == 1) {
                dialog.dismiss();

                // The fragment may already be detached when a delayed message arrives, so
                // getActivity() can be null at this point.
                if(getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layouts and ids are looked up by name at runtime against the host package, not through
        // generated constants.
        View view = inflater.inflate(getIdentifier("nordevik_weixin_login_view", "layout"), null);

        try {
            ApplicationInfo appInfo = getActivity().getPackageManager()
                    .getApplicationInfo(getActivity().getPackageName(),
                            PackageManager.GET_META_DATA);
            WX_APP_ID = appInfo.metaData.getString("GGOD_WX_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // registerApp must have run before the click handler's sendReq; signature checking is
        // turned on by the third argument.
        api = WXAPIFactory.createWXAPI(getContext(), WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        //init the weixin callback
        HYGameImp.instance().setHYGameWxLoginCb(wxLoginCb = new HYGameWxLoginCallBack() {
            @Override
            public void onLoginSuccess(String code) {
                Log.d("kxd", "WX onLoginSuccess, code = " + code);
                // Built only once, so repeated successes reuse the same dialog until a later stage
                // replaces it.
                if(dialog == null) {
                    dialog = new HYGameLoadingDialog(getActivity(),
                            getActivity().getResources().getString(getActivity().getResources()
                                    .getIdentifier("nordevik_start_to_login", "string", getActivity().getPackageName())));
                }

                dialog.show();

                // The callback receives the raw response text, or null when the request failed;
                // null is reported with the host-url error string.
                HYGameWebApi.getInstance().nordevikWeiXinLogin(HYGameImp.instance().getAppId(),
                        WX_APP_ID, code, new HYGameWebResult() {
                            @Override
                            public void result(String res) {
                                if(res == null) {
                                    dialog.dismiss();
                                    HYGameUtils.showToastMsg(getActivity(),
                                            getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                                } else {
                                    try {
                                        JSONObject json = new JSONObject(res);

                                        // The server reports failure through an "error" key, whose
                                        // text is shown as is.
                                        if (json.has("error")) {
                                            dialog.dismiss();

                                            Toast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_SHORT).show();
                                        } else {
                                            // optString yields "" for missing keys, so incomplete
                                            // responses pass empty strings on instead of throwing.
                                            String username = json.optString("username");
                                            String password = json.optString("password");
                                            String userid = json.optString("id");
                                            // Only the exact string "1" selects the bind path; any
                                            // other value, including a missing type, goes to
                                            // direct login.
                                            if(json.optString("type").equals("1")) {
                                                startBindTourist(userid, username, password);
                                            } else {
                                                dealWeiXinLoginResult(userid, username, password);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onLoginFail(String msg) {
                Log.d("kxd", "WX onLoginFail, msg = " + msg);

                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });

        nordevik_weixin_login_bt = (Button) view.findViewById(getIdentifier("nordevik_weixin_login_bt", "id"));
        nordevik_weixin_login_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the WeChat client installed, the user only gets a toast and no auth
                // request is sent.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(getActivity(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                else{
                    SendAuth.Req req = new SendAuth.Req();

                    // The scope asks for user-info authorization, and the state string comes back
                    // unchanged in WeChat's response.
                    req.scope = "snsapi_userinfo";

                    req.state = "ufile_wx_login";

                    api.sendReq(req);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This identity check keeps a newer fragment's callback registered when an older fragment
        // is destroyed.
        if (HYGameImp.instance().getHYGameWxLoginCb() == wxLoginCb) {
            HYGameImp.instance().setHYGameWxLoginCb(null);
        }
    }

    /**
     * Chains three asynchronous calls, each nested in the previous callback: random account, bind,
     * then login. Any null response, "error" key or JSON failure dismisses the dialog and stops
     * the chain.
     */
    private void startBindTourist(String uid, String uname, String pwd) {
        // Closes the login-progress dialog from onLoginSuccess and shows a bind-progress dialog in
        // its place.
        dialog.dismiss();
        dialog = new HYGameLoadingDialog(getActivity(),
                getActivity().getResources().getString(getActivity().getResources()
                        .getIdentifier("nordevik_start_to_bind", "string", getActivity().getPackageName())));
        dialog.show();

        //获取系统分配的随机账号
        HYGameWebApi.getInstance().nordevikGetRandomAccount(new HYGameWebResult() {
            @Override
            public void result(String res) {
                if(res == null) {
                    dialog.dismiss();
                    HYGameUtils.showToastMsg(getActivity(),
                            getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                } else {
                    try {
                        JSONObject json = new JSONObject(res);

                        if (json.has("error")) {
                            dialog.dismiss();

                            Toast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_SHORT).show();
                        } else {
                            // The keys here are "userName" and "passWord", which differ from the
                            // "username"/"password" keys in the login response.
                            String new_name = json.optString("userName");
                            String new_pwd = json.optString("passWord");

                            String clientId = HYGameImp.instance().getAppKey();
                            // Only the uppercase MD5 of the password is signed and sent; the plain
                            // new_pwd is kept for the picture, the local store and the login.
                            String passwordMd5 = HYGameMD5.upperCaseMd5(new_pwd);
                            String privateKey = HYGameImp.instance().getAppPrivateKey();
                            // The private key comes first, followed by key/value pairs in
                            // alphabetical key order with no separators. For example, key "K",
                            // hash "H", new_name "n", client "c" and uname "u" give
                            // "Kbind_passwordHbind_usernamenclient_idcusernameu". Changing the
                            // order or any literal changes the digest.
                            String unsign = ""+
                                    privateKey+
                                    "bind_password"+passwordMd5+
                                    "bind_username"+new_name+
                                    "client_id"+clientId+
                                    "username"+uname;
                            String sign = HYGameMD5.upperCaseMd5(unsign);

                            HYGameWebApi.getInstance().nordevikBindAccount(uname, new_name,
                                    passwordMd5, HYGameImp.instance().getAppKey(), sign, new HYGameWebResult() {
                                        @Override
                                        public void result(String res) {
                                            if(res == null) {
                                                dialog.dismiss();
                                                HYGameUtils.showToastMsg(getActivity(),
                                                        getActivity().getResources().getIdentifier("nordevik_hosturl_error", "string", getActivity().getPackageName()));
                                            } else {
                                                try {
                                                    JSONObject json = new JSONObject(res);

                                                    if (json.has("error")) {
                                                        dialog.dismiss();

                                                        Toast.makeText(getActivity(), json.getString("error"), Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        // The picture is saved before the login attempt, so
                                                        // the new credentials are kept even if that login
                                                        // fails.
                                                        createPic(new_name, new_pwd);

                                                        //调用现有方法登录
                                                        HYGameUtils.sjLogin(getActivity(), new_name, new_pwd, false,
                                                                new HYGameCommonResult() {
                                                                    @Override
                                                                    public void onSuccess(String info) {
                                                                        try {
                                                                            JSONObject obj = new JSONObject(info);

                                                                            // Stores the new account with its plain password and
                                                                            // the "isidentity" value from the login response;
                                                                            // the three literal flags are passed through
                                                                            // unchanged.
                                                                            UserDBManager.getInstance().addNormalUserInfo(new_name,
                                                                                    new_pwd, "0", "1", "0", obj.optString("isidentity"));

                                                                            // The heartbeat result is ignored.
                                                                            HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
                                                                                @Override
                                                                                public void result(String res) {

                                                                                }
                                                                            });

                                                                            // The game is notified through the singleton's main
                                                                            // callback before the dialog closes.
                                                                            HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);
                                                                            dialog.dismiss();
                                                                            // Here the finish is delayed by 2000 ms on a worker
                                                                            // thread, whereas direct login posts it immediately.
                                                                            relayTwoSeconds();
                                                                        } catch (JSONException e) {
                                                                            e.printStackTrace();

                                                                            dialog.dismiss();
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onFailed(String info) {
                                                                        dialog.dismiss();

                                                                        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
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
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    private void dealWeiXinLoginResult(String uid, String uname, String pwd) {
        dialog.dismiss();
        // Uses the local getIdentifier helper, which performs the same lookup as the inline calls
        // elsewhere.
        dialog = new HYGameLoadingDialog(getActivity(),
                getActivity().getResources().getString(getIdentifier("nordevik_start_to_login", "string")));
        dialog.show();
        //调用现有方法登录
        HYGameUtils.sjLogin(getActivity(), uname, pwd, false,
                new HYGameCommonResult() {
                    @Override
                    public void onSuccess(String info) {
                        try {
                            JSONObject obj = new JSONObject(info);

                            UserDBManager.getInstance().addNormalUserInfo(uname,
                                    pwd, "0", "1", "0", obj.optString("isidentity"));

                            //创建微信登录临时文件
                            HYGameUtils.createFile(getActivity(), "", uname);
                            // The first call uses the account name the server returned, the second
                            // the "username" from the login response; what createFile writes is up
                            // to HYGameUtils.
                            HYGameUtils.createFile(getActivity(), "", obj.getString("username"));

                            HYGameWebApi.getInstance().nordevikSendHeartData(obj.getString("userid"), getActivity().getPackageName(), new HYGameWebResult() {
                                @Override
                                public void result(String res) {

                                }
                            });

                            HYGameImp.instance().getHYGameCb().onLoginSuccess(obj);

                            // Message 1 makes the handler dismiss the dialog and finish the
                            // activity without any delay.
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);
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
     * Draws a 400x400 white bitmap with a title at baseline y=50 and the account and password at
     * y=150 and y=250. It saves the bitmap as PNG under the SDK root path, copies it into the
     * gallery, asks the media scanner to index it and shows a centered notice.
     */
    private void createPic(String name, String pwd) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(20);
        paint.setTextSize(50);
        canvas.drawColor(Color.WHITE);
        canvas.drawText("微信绑定账号", 50, 50, paint);

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(20);
        paint.setTextSize(25);
        canvas.drawText("帐号："+name, 10, 150, paint);
        canvas.drawText("密码："+pwd, 10, 250, paint);

        // The timestamp has second resolution, so two saves within the same second produce the
        // same name and the later file overwrites the earlier one.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate =new Date(System.currentTimeMillis());
        String date = formatter.format(curDate);
        String pic_name = "sjhy_微信绑定账号_"+date+".png";
        String imgFile = HYGameConstants.HYGameSDK_File_Root_Path + "/"+pic_name;
        OutputStream os;
        try {
            // If opening, compressing or closing throws, the method returns before the gallery
            // insert, the broadcast and the toast.
            os = new FileOutputStream(imgFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
        } catch (IOException e) {
            e.printStackTrace();

            return ;
        }

        File file = new File(imgFile);
        try {
            // insertImage adds a gallery entry from the saved file; a FileNotFoundException is
            // only logged, and the scan broadcast below still runs.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                    file.getAbsolutePath(), pic_name, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.fromFile(file);
        // The scan broadcast asks the media scanner to index the file at this path.
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

        Toast toast = Toast.makeText(getActivity(), "帐号信息截图已保存到相册中，帐号丢失可以查看截图找回，请妥善保管!\n为了您的帐号安全，请前往个人中心绑定手机和邮箱！",
                Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void relayTwoSeconds() {
        // Sleeps on a background thread so the UI thread is not blocked; the finishing work itself
        // runs on the handler's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Resolves a resource id by name and type in the host package, returning 0 when no match
     * exists; it needs an attached activity.
     */
    private int getIdentifier(String name, String type) {
        return getActivity().getResources().getIdentifier(name, type, getActivity().getPackageName());
    }
}

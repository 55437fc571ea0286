package com.nordevik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGameMD5;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.UserDBManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName HYGameUtils
 * @Description:<p>此类为工具类，提供一些针对application的常用工具</p>
 */
public class HYGameUtils {

    /**
     * Stores one string under name in the private preferences file fileName, creating the file if
     * needed.
     */
    public static void writeSharePreferenceFile(Context ctx, String fileName, String name, String value) {
        SharedPreferences settings = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(name, value);
        // commit() writes to disk synchronously and blocks the calling thread until the write
        // finishes; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Returns the string "0" when the key is absent, so a caller cannot tell a stored "0" from a
     * missing entry.
     */
    public static String readSharePreferenceFile(Context ctx, String fileName, String name) {
        SharedPreferences settings = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return settings.getString(name, "0");
    }

    /**
     * Sends the MD5 of the password, never the plain text, and uses that same hash inside the
     * signature. Every outcome passed to cb is JSON text: the server body on success, the server
     * body when it holds "error", {"error": host-error text} when there is no response, or
     * {"state":"-1001","error":"json_error"} when the body is not JSON.
     */
    public static void register(final Activity activity, String  username, final String password, final HYGameCommonResult cb) {
        final String client_id = HYGameImp.instance().getAppKey();
        String imei = HYGameImp.instance().getImei();
        String private_key = HYGameImp.instance().getAppPrivateKey(); //私有密钥
        String channel = HYGameImp.instance().getAppChannel();
        String passwordMd5 = HYGameMD5.upperCaseMd5(password);
        // Each parameter name is written before its value in a fixed alphabetical order. For
        // example, private key K, channel c1, client_id a, imei i, hash H and username u give
        // "Kchannelc1client_idaimeiipasswordHusernameu" before hashing. Any change to the names or
        // order changes the digest.
        String sign = private_key + "channel" + channel + "client_id" + client_id + "imei" + imei + "password" + passwordMd5 + "username" + username;
        sign = HYGameMD5.upperCaseMd5(sign); //32位大写md5

        // The SDK version is sent with the request, but it is not part of the signature.
        HYGameWebApi.getInstance().nordevikRegister(username, passwordMd5, imei,channel, client_id, HYGameConstants.HYGameSDK_VERSION, sign, new HYGameWebResult() {
            @Override
            public void result(String res) {
                // A null response is treated as a host or network failure and reported with the
                // localized message from hostUrlError.
                if (res == null) {
                    cb.onFailed(new JSONObject(Collections.singletonMap("error", hostUrlError(activity))).toString());
                }else {
                    try {
                        JSONObject json = new JSONObject(res);
                        // Only the presence of an "error" key decides failure. Its value is not
                        // inspected, and the whole server object is forwarded either way.
                        if (json.has("error")){
                            cb.onFailed(json.toString());
                        }else {
                            cb.onSuccess(json.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Builds a fixed error object so the caller still receives JSON when the
                        // server body cannot be parsed.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("state", "-1001");
                            object.put("error", "json_error");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        cb.onFailed(object.toString());
                    }
                }
            }
        });
    }

    /**
     * Three-step login by username. The password goes into the signature and the request exactly
     * as passed in, with no hashing here. On success cb receives JSON with userid, accesstoken,
     * username, isbindphone and isidentity. Failures are plain strings, not JSON as in register.
     */
    public static void sjLogin(final Activity activity, String username, final String password, final boolean haveThisAccount, final HYGameCommonResult cb) {
        final String client_id = HYGameImp.instance().getAppKey();
        final String imei = HYGameImp.instance().getImei();
        final String private_key = HYGameImp.instance().getAppPrivateKey(); //私有密钥
        final String channel = HYGameImp.instance().getAppChannel();

        // The signature uses the same alphabetical name/value layout as register, with the
        // password as given rather than its MD5.
        String sign = private_key + "channel" + channel + "client_id" + client_id + "imei" + imei + "password" + password + "username" + username;
        sign = HYGameMD5.upperCaseMd5(sign); //32位大写md5

        HYGameWebApi.getInstance().nordevikLogin(username, password, imei, channel, client_id, HYGameConstants.HYGameSDK_VERSION, sign, new HYGameWebResult() {
            @Override
            public void result(String res) {
                if (res == null){
                    cb.onFailed(hostUrlError(activity));
                }else {
                    try {
                        JSONObject json = new JSONObject(res);
                        if (json.has("error")){
                            // Forwards only the text of the server's "error" field.
                            cb.onFailed(json.getString("error"));
                        }else {
                            try {
                                // Step two exchanges the one-time "code" for an access token. If
                                // "code" is missing, getString throws here and the outer catch
                                // below reports "json_error".
                                HYGameWebApi.getInstance().nordevikLoginToken(HYGameImp.instance().getAppKey(), json.getString("code"), new HYGameWebResult() {
                                    @Override
                                    public void result(String res) {
                                        if (res != null){
                                            try {
                                                // Declared final so the profile callback can read
                                                // access_token from this token response when it
                                                // builds the result.
                                                final JSONObject json = new JSONObject(res);
                                                // Logs only whether an error is present and, below,
                                                // the token length, not the token itself.
                                                Log.d("kxd","accessToken error = " + json.has("error"));
                                                if (!json.has("error")){
                                                    Log.d("kxd","accessToken 1 length = " + json.getString("access_token").length());
                                                    try {
                                                        // Step three fetches the profile with the access
                                                        // token. Success is reported only after all three
                                                        // responses have arrived.
                                                        HYGameWebApi.getInstance().nordevikUserMe(json.getString("access_token"), new HYGameWebResult() {
                                                            @Override
                                                            public void result(String res) {
                                                                if (res != null){
                                                                    try {
                                                                        JSONObject json2 = new JSONObject(res);
                                                                        if (!json2.has("error")){
                                                                            // Merges the two responses: id and name come from
                                                                            // the profile, and the token comes from step two.
                                                                            JSONObject jsonObject = new JSONObject();
                                                                            jsonObject.put("userid",json2.getString("id"));
                                                                            jsonObject.put("accesstoken",json.getString("access_token"));
                                                                            jsonObject.put("username",json2.getString("name"));
                                                                            // optString yields "" when a flag is absent, while a
                                                                            // missing id or name makes getString throw, and that
                                                                            // path ends in "json_error".
                                                                            jsonObject.put("isbindphone",json2.optString("isbindphone"));
                                                                            jsonObject.put("isidentity",json2.optString("isidentity"));
                                                                            cb.onSuccess(jsonObject.toString());
                                                                        }else {
                                                                            cb.onFailed(json2.getString("error"));
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        cb.onFailed("json_error");
                                                                    }
                                                                } else {
                                                                    cb.onFailed(hostUrlError(activity));
                                                                }
                                                            }
                                                        });
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        Log.d("aa", e.getMessage());
                                                    }
                                                }else {
                                                    cb.onFailed(json.getString("error"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                cb.onFailed("json_error");
                                            }
                                        } else {
                                            cb.onFailed(hostUrlError(activity));
                                        }
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d("aa", e.getMessage());
                                cb.onFailed("json_error");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cb.onFailed("json_error");
                    }
                }
            }
        });
    }

    /**
     * Same three-step chain as sjLogin, but the first request sends the phone number, password and
     * app package name. Client id, imei and channel appear only inside the signature.
     */
    public static void loginByPhoneAndPwd(final Activity ac, String phoneNum, String password, final HYGameCommonResult cb){
        final String client_id = HYGameImp.instance().getAppKey();
        final String imei = HYGameImp.instance().getImei();
        final String private_key = HYGameImp.instance().getAppPrivateKey(); //私有密钥
        final String channel = HYGameImp.instance().getAppChannel();

        // Here "phone" sorts after "password", giving the order channel, client_id, imei,
        // password, phone.
        String sign = private_key + "channel" + channel + "client_id" + client_id + "imei" + imei + "password" + password + "phone" + phoneNum;
        sign = HYGameMD5.upperCaseMd5(sign); //32位大写md5

        // ac.getPackageName() identifies the host app to the first request, and it is not part of
        // the signature.
        HYGameWebApi.getInstance().nordevikLoginByPhoneAndPwd(phoneNum, password, ac.getPackageName(), sign, new HYGameWebResult() {
            @Override
            public void result(String res) {
                if (res == null){
                    cb.onFailed(hostUrlError(ac));
                }else {
                    // Logs the response length rather than its content.
                    Log.e("kxd", "phoneLogin res length = " + res.length());
                    try {
                        JSONObject json = new JSONObject(res);
                        if (json.has("error")){
                            cb.onFailed(json.getString("error"));
                        }else {
                            try {
                                // Exchanges the returned code for a token, exactly as in sjLogin.
                                HYGameWebApi.getInstance().nordevikLoginToken(HYGameImp.instance().getAppKey(), json.getString("code"), new HYGameWebResult() {
                                    @Override
                                    public void result(String res) {
                                        if (res != null){
                                            try {
                                                final JSONObject json = new JSONObject(res);
                                                Log.d("kxd","phoneLogin accessToken error = " + json.has("error"));
                                                if (!json.has("error")){
                                                    Log.d("kxd","phoneLogin accessToken 1 length = " + json.getString("access_token").length());
                                                    try {
                                                        // Profile request. Its raw response is logged below
                                                        // before parsing.
                                                        HYGameWebApi.getInstance().nordevikUserMe(json.getString("access_token"), new HYGameWebResult() {
                                                            @Override
                                                            public void result(String res) {
                                                                if (res != null){
                                                                    try {
                                                                        Log.d("kxd", "phoneLogin res2 = " + res);
                                                                        JSONObject json2 = new JSONObject(res);
                                                                        if (!json2.has("error")){
                                                                            // Builds the same five-field result as sjLogin, so
                                                                            // callers can handle both login kinds alike.
                                                                            JSONObject jsonObject = new JSONObject();
                                                                            jsonObject.put("userid",json2.getString("id"));
                                                                            jsonObject.put("accesstoken",json.getString("access_token"));
                                                                            jsonObject.put("username",json2.getString("name"));
                                                                            jsonObject.put("isbindphone",json2.optString("isbindphone"));
                                                                            jsonObject.put("isidentity",json2.optString("isidentity"));
                                                                            cb.onSuccess(jsonObject.toString());
                                                                        }else {
                                                                            cb.onFailed(json2.getString("error"));
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        cb.onFailed("json_error");
                                                                    }
                                                                } else {
                                                                    cb.onFailed(hostUrlError(ac));
                                                                }
                                                            }
                                                        });
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        Log.d("aa", e.getMessage());
                                                    }
                                                }else {
                                                    cb.onFailed(json.getString("error"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                cb.onFailed("json_error");
                                            }
                                        } else {
                                            cb.onFailed(hostUrlError(ac));
                                        }
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d("aa", e.getMessage());
                                cb.onFailed("json_error");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cb.onFailed("json_error");
                    }
                }
            }
        });
    }

    /**
     * Three-step login with a phone number and a verification code. The code is signed under the
     * name "token". On success the result also carries "pwd", taken from the first response.
     */
    public static void loginByPhoneAndCode(final Activity ac, final String phoneNum, String code, final HYGameCommonResult cb){
        final String client_id = HYGameImp.instance().getAppKey();
        final String imei = HYGameImp.instance().getImei();
        final String private_key = HYGameImp.instance().getAppPrivateKey(); //私有密钥
        final String channel = HYGameImp.instance().getAppChannel();

        // Alphabetical order here is channel, client_id, imei, phone, token, with the code
        // standing in the token slot.
        String sign = private_key + "channel" + channel + "client_id" + client_id + "imei" + imei + "phone" + phoneNum + "token" + code;
        sign = HYGameMD5.upperCaseMd5(sign); //32位大写md5

        // Only the phone, code, package name and signature are sent. The other values take part
        // only through the signature.
        HYGameWebApi.getInstance().nordevikPhoneLoginByCode(phoneNum, code, ac.getPackageName(), sign, new HYGameWebResult() {
            @Override
            public void result(String res) {
                if (res == null){
                    cb.onFailed(hostUrlError(ac));
                }else {
                    Log.e("kxd", "phoneLogin res length = " + res.length());
                    try {
                        JSONObject json = new JSONObject(res);
                        if (json.has("error")){
                            cb.onFailed(json.getString("error"));
                        }else {
                            try {
                                HYGameWebApi.getInstance().nordevikLoginToken(HYGameImp.instance().getAppKey(), json.getString("code"), new HYGameWebResult() {
                                    @Override
                                    public void result(String res) {
                                        if (res != null){
                                            try {
                                                // Named json1 so that json, the first response,
                                                // stays reachable from the profile callback for its
                                                // "password" field.
                                                final JSONObject json1 = new JSONObject(res);
                                                Log.d("kxd","phoneLogin accessToken error = " + json1.has("error"));
                                                if (!json1.has("error")){
                                                    Log.d("kxd","phoneLogin accessToken 1 length = " + json1.getString("access_token").length());
                                                    try {
                                                        HYGameWebApi.getInstance().nordevikUserMe(json1.getString("access_token"), new HYGameWebResult() {
                                                            @Override
                                                            public void result(String res) {
                                                                if (res != null){
                                                                    try {
                                                                        Log.d("kxd", "phoneLogin res2 = " + res);
                                                                        JSONObject json2 = new JSONObject(res);
                                                                        if (!json2.has("error")){
                                                                            JSONObject jsonObject = new JSONObject();
                                                                            jsonObject.put("userid",json2.getString("id"));
                                                                            jsonObject.put("accesstoken",json1.getString("access_token"));
                                                                            jsonObject.put("username",json2.getString("name"));
                                                                            jsonObject.put("isbindphone",json2.optString("isbindphone"));
                                                                            jsonObject.put("isidentity",json2.optString("isidentity"));
                                                                            // Reads "password" from the first response. If it is
                                                                            // absent, getString throws and the caller receives
                                                                            // "json_error" even though the token and profile
                                                                            // calls succeeded.
                                                                            jsonObject.put("pwd",json.getString("password"));
                                                                            cb.onSuccess(jsonObject.toString());
                                                                        }else {
                                                                            cb.onFailed(json2.getString("error"));
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                        cb.onFailed("json_error");
                                                                    }
                                                                } else {
                                                                    cb.onFailed(hostUrlError(ac));
                                                                }
                                                            }
                                                        });
                                                    }catch (Exception e){
                                                        e.printStackTrace();
                                                        Log.d("aa", e.getMessage());
                                                    }
                                                }else {
                                                    cb.onFailed(json1.getString("error"));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                cb.onFailed("json_error");
                                            }
                                        } else {
                                            cb.onFailed(hostUrlError(ac));
                                        }
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                                Log.d("aa", e.getMessage());
                                cb.onFailed("json_error");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cb.onFailed("json_error");
                    }
                }
            }
        });
    }

    /**
     * 保存账号截图，通用
     *
     * @param view 布局view的id
     */
    public static void saveAccountPic(Activity activity, String funName, String tips, String view) {
        // Draws the view whose resource name is given in view into a bitmap the size of the
        // display. It writes the bitmap as a PNG under the SDK root path, shows a toast, inserts
        // the image into the media store and asks the media scanner to index the file.
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);

        // The bitmap takes the display size in pixels, not the view's size. The view draws from
        // the top-left corner, and the rest of the freshly created ARGB_8888 bitmap stays
        // transparent.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        // The name is "sjhy_", funName, "_", a 14-digit yyyyMMddHHmmss stamp and ".png". Two saves
        // with the same funName in the same second produce the same name, and the second
        // overwrites the first.
        String recName = "sjhy_" + funName + "_" + formatter.format(curDate) +".png";
        //保存图片的地址
        String imgFile = HYGameConstants.HYGameSDK_File_Root_Path + "/"
                +recName;
        // Resolves the view id by its resource name within the host app's package, so the layout
        // id must exist in the app's resources.
        View rootView = activity.findViewById(activity.getResources().getIdentifier(view, "id", activity.getPackageName()));
        Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        // Renders the view and its children into the canvas that backs newb.
        rootView.draw(cv);

        File file = new File(imgFile);
        FileOutputStream f = null;
        try {
            // If the file cannot be opened, for instance because the directory does not exist, the
            // method returns without any toast or gallery insert.
            f = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // PNG is lossless, so the quality value 100 has no effect on the output.
        newb.compress(Bitmap.CompressFormat.PNG, 100, f);
        try {
            f.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The toast is shown once the PNG is written, before and regardless of whether the gallery
        // insert below succeeds.
        Toast.makeText(activity, funName + "成功！帐号信息截图已保存到相册中，帐号丢失可以查看截图找回，请妥善保管!\n为了您的帐号安全，请前往个人中心绑定手机和邮箱！", Toast.LENGTH_LONG).show();

        // 保存到系统相册
        try {
            // Copies the saved file into the system image collection under recName. A missing file
            // is only logged.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), recName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 通知系统相册刷新
        Uri uri = Uri.fromFile(file);
        // Asks the media scanner to index the saved file so gallery apps can show it.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * Looks up the string resource "nordevik_hosturl_error" by name in the host app's package. If
     * no such resource exists, getIdentifier gives 0 and getString throws
     * Resources.NotFoundException.
     */
    private static String hostUrlError(Activity activity) {
        return activity.getResources().getString(activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and rounding half up through
     * truncation. For example, density 2.75 and 10 dp give 27.5 + 0.5 = 28.0, so 28.
     */
    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of Dp2Px with the same rounding. For example, 100 px at density 3 gives 33.33 + 0.5
     * = 33.83, truncated to 33.
     */
    public static int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    //时间戳转时间
    public static String timeStampToDate(long timeStamp, String format) {
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". timeStamp is in
        // milliseconds since the epoch, and the output uses the device's default time zone and
        // locale.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A new formatter on every call avoids sharing SimpleDateFormat, which is not thread-safe.
        // An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    public static boolean checkFileExist(Context ctx, String path, String fName) {
        String filePath = "";
        // An empty path selects "sjsdk/" under the SDK root. Any other path is joined to fName
        // with no separator added, so "/a/b" and "u" give "/a/bu"; callers must end path with "/".
        if (path.equals("")) {
            filePath = HYGameConstants.HYGameSDK_File_Root_Path + "/sjsdk/";
        } else {
            filePath = path;
        }
        File dbp = new File(filePath + fName);

        return dbp.exists();
    }

    /**
     * Resolves the path exactly as checkFileExist does and creates an empty file only when none
     * exists, leaving an existing file untouched.
     */
    public static void createFile(Context ctx, String path, String fName) {
        String filePath = "";
        if (path.equals("")) {
            filePath = HYGameConstants.HYGameSDK_File_Root_Path + "/sjsdk/";
        } else {
            filePath = path;
        }
        File dbp = new File(filePath + fName);

        if (!dbp.exists()) {
            try {
                // createNewFile does not create missing parent directories. The resulting
                // IOException is only logged, so the file may silently not appear.
                dbp.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when a marker file named after the user exists under the SDK directory.
     * Otherwise it returns true only if either the normal-user or the tourist-user table in
     * UserDBManager knows the name, and false when neither does.
     */
    public static boolean checkUserLoginOnThisDevice(Context ctx, String userName) {
        boolean ret = true;
        boolean existFile = HYGameUtils.checkFileExist(ctx, "", userName);
        if (!existFile) {
            if (UserDBManager.getInstance().searchNormalUserInfoByUserName(userName) == null
                    && UserDBManager.getInstance().searchTouristUserInfoByUserName(userName) == null) {
                ret = false;
            } else {
                // Creates the marker file so later calls for this user are answered from the file
                // check alone, without querying the database.
                HYGameUtils.createFile(ctx, "", userName);
            }
        }
        return ret;
    }

    /**
     * Posts the toast to the UI thread, so it can be called from background threads such as web
     * callbacks. msgId is a string resource id.
     */
    public static void showToastMsg(final Activity activity, final int msgId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msgId, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * time is passed straight to Toast as its duration, so callers should use Toast.LENGTH_SHORT
     * or Toast.LENGTH_LONG.
     */
    public static void showToastMsg(final Activity activity, final String msg, final int time) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, time).show();
            }
        });
    }

    /**
     * Loads an image over HTTP GET on a new background thread and sets it on iv on the UI thread.
     * A null or empty path does nothing.
     */
    public static void setImageURL(final Activity activity, final ImageView iv, final String path){
        if (path == null || path.equals("")){
            return;
        }
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(path);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setRequestMethod("GET");
                    // Limits only the connection phase to 10 seconds.
                    connection.setConnectTimeout(10000);
                    int code = connection.getResponseCode();
                    // Only a 200 response is decoded. Any other status leaves the ImageView
                    // unchanged.
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = connection.getInputStream();
                        // decodeStream returns null for data it cannot decode, and that null is
                        // then set on the view, clearing the image.
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        // Views may only be touched on the main thread, so the decoded bitmap is
                        // handed over through runOnUiThread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iv.setImageBitmap(bitmap);
                            }
                        });
                        // The stream is closed after the hand-off, which is fine because decoding
                        // has already consumed it.
                        inputStream.close();
                    } else {
                        Log.d("kxd", "pic 服务启发生错误");
                    }
                } catch (IOException e) {
                    // MalformedURLException is an IOException, so a bad path is caught and logged
                    // here too.
                    e.printStackTrace();
                    Log.d("kxd", "pic 网络连接错误");
                }
            }
        }.start();
    }

}

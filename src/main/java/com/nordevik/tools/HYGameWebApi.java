/*
 * Sends the SDK's account, login, payment, role-tracking and anti-addiction requests to a backend
 * and hands each raw response text back to a caller-supplied HYGameWebResult. Each public request
 * method fills a map of form fields, often adding values read from HYGameImp and sometimes an
 * upper-case MD5 sign. paramEncode turns that map into a URL-encoded body, and the method starts a
 * fresh HYGameAcyncTask with the URL and body as its two arguments. Every task runs on the shared
 * single-thread executor, so requests go out one at a time in submission order. getInstance must
 * run before any request method, because it creates that executor.
 */
package com.nordevik.tools;

import android.os.AsyncTask;
import android.util.Log;

import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Stateless apart from the two static fields at the bottom; every request method is
 * fire-and-forget and reports only through the callback it was given.
 */
public class HYGameWebApi {
    /**
     * Tag for the catch blocks of the request methods; the task itself logs under a different tag.
     */
    private static final String LOG_TAG = "WebAPI";

    /**
     * Lazily creates the singleton and the executor on the first call; later calls return the same
     * instance and reuse the same executor. Each field is null-checked on its own, so whichever
     * one is null gets rebuilt.
     */
    public static HYGameWebApi getInstance() {
        if (mWebAPI == null) {
            mWebAPI = new HYGameWebApi();
        }
        if (threadExecutor == null) {
            threadExecutor = Executors.newSingleThreadExecutor();
        }
        return mWebAPI;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private HYGameWebApi() {

    }

    /**
     * Carries one POST request: argument 0 is the URL, argument 1 is the encoded body, and the
     * String result is the response text or null. Being an inner class it is created through the
     * singleton, and a new instance is needed per request because an AsyncTask can be executed
     * only once.
     */
    class HYGameAcyncTask extends AsyncTask<String, Integer, String> {
        /**
         * Receives the outcome on the main thread in onPostExecute.
         */
        private HYGameWebResult mRes;
        /**
         * Every request method in this class passes false here.
         */
        private boolean bShowLoading;

        /**
         * Only stores the callback and flag; no work starts until executeOnExecutor is called on
         * the instance.
         */
        public HYGameAcyncTask(boolean showLoading, HYGameWebResult res) {
            mRes = res;
            bShowLoading = showLoading;
        }

        /**
         * Runs on the main thread just before the background work starts; here it only logs.
         */
        @Override
        protected void onPreExecute() {
            Log.d("SJNew", "onPreExecute >>>>>>>>>>>>>>>>>>");
            super.onPreExecute();

            if (bShowLoading) {
            }
        }

        /**
         * Runs on the executor thread and performs the whole request synchronously. It returns the
         * body text only for HTTP 200; any other status, a malformed URL or any I/O error,
         * including a timeout, leads to a null result.
         */
        @Override
        protected String doInBackground(String... args) {
            Log.d("SJNew", "doInBackground >>>>>>>>>>>>>>>>>>  url = " + args[0]);
            // Methods that send no fields pass a null body, so such requests still POST the
            // literal body "0" rather than an empty one.
            if (args[1] == null) {
                args[1] = "0";
            }

            HttpURLConnection urlConnection = null;
            try {
                // The URL comes straight from the caller; a bad one throws MalformedURLException,
                // which is caught below and yields null.
                URL url = new URL(args[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Asks for a JSON reply. Only Accept is set here, and the body is whatever
                // paramEncode produced.
                urlConnection.setRequestProperty("Accept", "application/json;charset=UTF-8");
                urlConnection.setRequestMethod("POST");
                // Enabling output is what lets getOutputStream below send a request body.
                urlConnection.setDoOutput(true);
                // Connect and read each time out after 5000 ms. A stalled server throws
                // SocketTimeoutException, an IOException, so the callback gets null after about
                // five seconds instead of hanging the single worker thread indefinitely.
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(5000);
                // Opening the output stream connects and starts the POST; the body must be fully
                // written and closed before the response can be read.
                DataOutputStream outputStream = new DataOutputStream(urlConnection.getOutputStream());
                // The body is URL-encoded ASCII built from literal keys, so the platform charset
                // used by getBytes does not change the bytes sent.
                byte[] bytes = args[1].getBytes();
                outputStream.write(bytes);
                outputStream.flush();
                outputStream.close();
                // Completes the request and reads the status line; on a connection failure this is
                // where an IOException surfaces.
                int statusCode = urlConnection.getResponseCode();
                Log.e("SJNew", "statusCode = " + statusCode);

                // Only exactly 200 counts as success; for example 201 or 500 skips this block and
                // falls through to return null without reading the body.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = urlConnection.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Reads the response in 1024-byte chunks; a 2500-byte reply arrives as reads
                    // of 1024, 1024 and 452 before read returns -1.
                    byte[] buffer = new byte[1024];
                    String result = null;
                    int len = -1;
					/* 将inputStream读入buffer
					 */
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    inputStream.close();
                    baos.close();
                    // Decodes the collected bytes with the platform default charset, then returns
                    // the whole text unparsed for the callback to interpret.
                    result = new String(baos.toByteArray());

                    return result;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including after the successful return above, so the
                // connection is always released once its result is computed.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }

            // Reached for non-200 statuses and caught exceptions; callers see null as a failed
            // request.
            return null;
        }

        /**
         * Runs on the main thread with the value doInBackground returned, so the callback may
         * update UI but must handle a null result.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (bShowLoading) {
            }
            Log.e("SJNew", "onPostExecute >>>>>>>>>>>>>>>>>result = " + result);
            // The callback is invoked exactly once per executed task, whether the request
            // succeeded or failed.
            mRes.result(result);
        }

        /**
         * doInBackground never calls publishProgress, so this is not triggered by the request flow
         * here.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("SJNew", "onProgressUpdate >>>>>>>>>>>>>>>>>>");
        }

    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void nordevikSendHeartData(String userid, String gamename, HYGameWebResult res) {

    }

    //请求获取协议地址和用户须知内容；
    public void nordevikUserAgent(String appid, HYGameWebResult res) {
        // Each request method follows this same pattern: build the fields, then hand URL and body
        // to a new task. Anything thrown while building or starting the task is caught and logged,
        // and in that case the callback is never called.
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", appid);
            // The URL is SERVER_URL_USE with a fixed path appended, so that constant must end with
            // a path separator for the path to join correctly.
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "interface/getTerms", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 向渠道后台请求配置;
    public void nordevikGetInitConfig(String surl, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            // The string to sign is the app private key followed by each field name and value in
            // alphabetical key order, with no separators. For key K, channel c1, client id a and
            // imei i it is "Kchannelc1client_idaimeii", which is then hashed.
            String sign = HYGameImp.instance().getAppPrivateKey() + "channel" + HYGameImp.instance().getAppChannel() + "client_id" + HYGameImp.instance().getAppKey() + "imei" + HYGameImp.instance().getImei();
            // Only the hash goes over the wire; the private key itself is never put in the map.
            sign = HYGameMD5.upperCaseMd5(sign);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("sign", sign);
            // Unlike the other methods, the base URL comes from the caller, so surl must end with
            // a separator before "internal/config" is appended.
            sjNewAcyncTask.executeOnExecutor(threadExecutor, surl + "internal/config", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 用于判断当前设备是否开启设备验证;
    public void nordevikCheckDeviceVerificationOpen(HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            // Same sign inputs and fields as the init-config request; only the endpoint differs.
            String sign = HYGameImp.instance().getAppPrivateKey() + "channel" + HYGameImp.instance().getAppChannel() + "client_id" + HYGameImp.instance().getAppKey() + "imei" + HYGameImp.instance().getImei();
            sign = HYGameMD5.upperCaseMd5(sign);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "internal/checkDeviceLogin", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 用于判断手机号是否绑定;
    public void nordevikCheckIsBindPhone(String name, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            // The username pair is appended last, keeping the alphabetical order channel,
            // client_id, imei, username that the sign follows.
            String sign = HYGameImp.instance().getAppPrivateKey() + "channel" + HYGameImp.instance().getAppChannel() + "client_id" + HYGameImp.instance().getAppKey() + "imei" + HYGameImp.instance().getImei() + "username" + name;
            sign = HYGameMD5.upperCaseMd5(sign);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("username", name);
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "internal/checkPhoneIsBind", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 用于获取设备验证码;
    public void nordevikGetDeviceVerificationCode(String phone, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            // Same scheme, with the phone pair added after imei.
            String sign = HYGameImp.instance().getAppPrivateKey() + "channel" + HYGameImp.instance().getAppChannel() + "client_id" + HYGameImp.instance().getAppKey() + "imei" + HYGameImp.instance().getImei() + "phone" + phone;
            sign = HYGameMD5.upperCaseMd5(sign);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("phone", phone);
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "internal/sendSms", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 用于校验设备验证码;
    public void nordevikCheckDeviceVerificationCode(String phone, String code, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            // The verification code is signed and sent under the key "token", after the phone
            // pair.
            String sign = HYGameImp.instance().getAppPrivateKey() + "channel" + HYGameImp.instance().getAppChannel() + "client_id" + HYGameImp.instance().getAppKey() + "imei" + HYGameImp.instance().getImei() + "phone" + phone + "token" + code;
            sign = HYGameMD5.upperCaseMd5(sign);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("phone", phone);
            map.put("token", code);
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "internal/checkPhoneToken", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /*防沉迷接口调用*/
    public void jhGetAgeTipsConfig(String url, JSONObject params, HYGameWebResult res) {
        // The three fields are copied from the caller's JSON, including a sign the caller
        // computed. A missing key makes getString throw JSONException, so no request is sent and
        // the callback is not called.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("package_id", params.getString("package_id"));
            map.put("timestamp", params.getString("timestamp"));
            map.put("sign", params.getString("sign"));
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, url, paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /*请求防沉迷配置信息*/
    public void jhAntiFlag(String url, JSONObject params, HYGameWebResult res) {
        // params is not read; with a null body the task sends "0" to the caller-given URL.
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, url, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /*请求悬浮坐标*/
    public void jhFloatViewPosition(String url, JSONObject params, HYGameWebResult res) {
        // Same as jhAntiFlag: params is ignored and the body becomes "0".
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, url, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }


    /**
     * All eight fields are required in params; if any is missing, getString throws before the task
     * is executed, so nothing is sent.
     */
    public void nordevikInstall(JSONObject params, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", params.getString("app_id"));
            map.put("imei", params.getString("imei"));
            map.put("channel", params.getString("channel"));
            map.put("model", params.getString("model"));
            map.put("os", params.getString("os"));
            map.put("idfa", params.getString("idfa"));
            map.put("platform", params.getString("platform"));
            map.put("gamename", params.getString("gamename"));
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "data/install", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Password and sign are forwarded exactly as the caller supplies them; no hashing or signing
     * is done here.
     */
    public void nordevikRegister(String account, String passwordMd5, String imei, String channel, String clientId, String version, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("username", account);
            map.put("password", passwordMd5);
            map.put("imei", imei);
            map.put("channel", channel);
            map.put("client_id", clientId);
            map.put("version", version);
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/register", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The new credentials go out as bind_username and bind_password, while the imei is taken from
     * HYGameImp rather than from the arguments.
     */
    public void nordevikBindAccount(String username, String new_username, String new_pwd, String clientId, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("username", username);
            map.put("bind_username", new_username);
            map.put("bind_password", new_pwd);
            map.put("client_id", clientId);
            map.put("imei", HYGameImp.instance().getImei());
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/bind_username", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Same fields as registration, sent to the login endpoint; map insertion order has no effect
     * on the body, since HashMap iteration order decides it.
     */
    public void nordevikLogin(String account, String passwordMd5, String imei, String channel, String clientId, String version, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", clientId);
            map.put("channel", channel);
            map.put("password", passwordMd5);
            map.put("username", account);
            map.put("imei", imei);
            map.put("version", version);
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/login", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * client_id, channel, imei and app_id come from HYGameImp; only phone, password, game name and
     * the precomputed sign come from the caller.
     */
    public void nordevikLoginByPhoneAndPwd(String phoneNum, String password, String gamename, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("channel", HYGameImp.instance().getAppChannel());
            map.put("phone", phoneNum);
            map.put("password", password);
            map.put("gamename", gamename);
            map.put("imei", HYGameImp.instance().getImei());
            map.put("sign", sign);
            map.put("app_id", HYGameImp.instance().getAppId());
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/phonelogin", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends no sign; the phone number plus app id and imei from HYGameImp are the whole request.
     */
    public void nordevikRequestPhoneLoginCode(String phoneNum, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", HYGameImp.instance().getAppId());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("phone", phoneNum);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/fastLoginToken", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The code the user received is sent under "token", matching the key used by the device-code
     * check above.
     */
    public void nordevikPhoneLoginByCode(String phoneNum, String code, String gamename, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", HYGameImp.instance().getAppKey());
            map.put("imei", HYGameImp.instance().getImei());
            map.put("phone", phoneNum);
            map.put("token", code);
            map.put("sign", sign);
            map.put("gamename", gamename);
            map.put("channel", HYGameImp.instance().getAppChannel());
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/fastPhoneLogin", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Forwards the code obtained from the WeChat login flow together with both app ids for the
     * server to exchange.
     */
    public void nordevikWeiXinLogin(String appid, String wxAppid, String wxCode, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("wx_appid", wxAppid);
            map.put("code", wxCode);
            map.put("appid", appid);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/weiXinLogin", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The imei is added from HYGameImp; everything else, including the sign, comes from the
     * caller.
     */
    public void nordevikLogout(String account, String clientId, String version, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("username", account);
            map.put("client_id", clientId);
            map.put("version", version);
            map.put("imei", HYGameImp.instance().getImei());
            map.put("sign", sign);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/logout", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends no fields, so the body becomes "0". The path segment is spelled "Oauth2" here, unlike
     * the other oauth2 paths.
     */
    public void nordevikGetRandomAccount(HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "Oauth2/randomMember", null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Asks whether the number is already registered, using caller-supplied imei, client id and
     * channel.
     */
    public void nordevikCheckPhoneNumRegister(String number, String imei, String clientId, String channel, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("phone", number);
            map.put("client_id", clientId);
            map.put("imei", imei);
            map.put("channel", channel);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/checkphoneregister", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The clientId argument is sent under the key app_id.
     */
    public void nordevikGetPhoneRegisterCode(String number, String imei, String clientId, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("phone", number);
            map.put("app_id", clientId);
            map.put("imei", imei);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/fastregisterphone", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }
    /**
     * Sends the number, password, received code (as "token") and caller sign; clientId and appid
     * go out as separate fields.
     */
    public void nordevikDoPhoneRegister(String number, String pwd, String code, String imei, String clientId, String appid, String channel,  String gamename, String sign, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("client_id", clientId);
            map.put("imei", imei);
            map.put("channel", channel);
            map.put("phone", number);
            map.put("token", code);
            map.put("password", pwd);
            map.put("sign", sign);
            map.put("gamename", gamename);
            map.put("app_id", appid);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/phoneregister", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }
    // 创建角色;
    public void nordevikCreateRole(JSONObject params, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", params.getString("app_id"));
            map.put("imei", params.getString("imei"));
            map.put("channel", params.getString("channel"));
            map.put("user_id", params.getString("user_id"));
            map.put("gateway", params.getString("gateway"));
            map.put("timestamp", params.getString("timestamp"));
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "data/create_role", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 角色登录;
    public void nordevikRoleLogin(JSONObject params, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", params.getString("app_id"));
            map.put("imei", params.getString("imei"));
            map.put("channel", params.getString("channel"));
            map.put("user_id", params.getString("user_id"));
            map.put("gateway", params.getString("gateway"));
            map.put("timestamp", params.getString("timestamp"));
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "data/login", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    // 升级;
    public void nordevikRoleLevelUp(JSONObject params, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("app_id", params.getString("app_id"));
            map.put("imei", params.getString("imei"));
            map.put("channel", params.getString("channel"));
            map.put("user_id", params.getString("user_id"));
            map.put("gateway", params.getString("gateway"));
            map.put("timestamp", params.getString("timestamp"));
            map.put("level", params.getString("level"));
            map.put("role_id", params.getString("role_id"));
            map.put("role_name", params.getString("role_name"));
            map.put("server_name", params.getString("server_name"));
            map.put("gamename",params.getString("gamename"));
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "data/level", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * grant_type and redirect_uri are fixed values, the client secret is read from HYGameImp, and
     * version is the SDK constant, so only the client id and code vary per call.
     */
    public void nordevikLoginToken(String clientID, String code, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("grant_type", "authorization_code");
            map.put("client_id", clientID);
            map.put("client_secret", HYGameImp.instance().getAppSecret());
            map.put("redirect_uri", "obb");
            map.put("code", code);
            map.put("version", HYGameConstants.HYGameSDK_VERSION);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/token", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Requests the current user with the fields parameter fixed to "id".
     */
    public void nordevikUserMe(String access_token, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("access_token", access_token);
            map.put("fields", "id");
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "user/me", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends only the phone number, unsigned.
     */
    public void nordevikJudgePhoneNum(String number, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("phone", number);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "oauth2/checkphone", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Uses the device imei from HYGameImp as the sole field.
     */
    public void nordevikGetHistoryAccount(HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("imei", HYGameImp.instance().getImei());
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "user/getHistoryUserNameByImei", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * serverId is sent twice, as both gateway and server_id, and the imei is added from HYGameImp,
     * giving nineteen fields. Null arguments are sent as empty values by paramEncode.
     */
    public void nordevikCreateOrder(String accessToken, String userId,
                                  String productName, String productId, String account, String appOrderId, String appName,
                                  String clientId, String serverId, String channel, String orderType, String extra, String extend,
                                  String sign, String gameName, String role_id, String role_level, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("access_token", accessToken);
            map.put("user_id", userId);
            map.put("product_name", productName);
            map.put("product_id", productId);
            map.put("account", account);
            map.put("app_order_id", appOrderId);
            map.put("app_name", appName);
            map.put("client_id", clientId);
            map.put("gateway", serverId);
            map.put("channel", channel);
            map.put("order_type", orderType);
            map.put("extra", extra);
            map.put("extend", extend);
            map.put("sign", sign);
            map.put("gamename", gameName);
            map.put("imei", HYGameImp.instance().getImei());
            map.put("server_id", serverId);
            map.put("role_id", role_id);
            map.put("role_level", role_level);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "pay/create_order_new", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The order id is appended as-is to the URL query string, and the POST body is "0" since no
     * map is built.
     */
    public void nordevikCheckOrder(String orderid, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "store/unifiedCheck?orderId=" + orderid, null);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * The identify argument is sent under the key "identity", together with imei and app id from
     * HYGameImp.
     */
    public void nordevikIdentify(String accessToken,
                               String name,
                               String identify, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("access_token", accessToken);
            map.put("name", name);
            map.put("identity", identify);
            map.put("imei", HYGameImp.instance().getImei());
            map.put("app_id", HYGameImp.instance().getAppId());
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "user/identity", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Sends the access token and device imei only.
     */
    public void nordevikCheckPhone(String accessToken, HYGameWebResult res) {
        try {
            HYGameAcyncTask sjNewAcyncTask = new HYGameAcyncTask(false, res);
            Map<String, String> map = new HashMap<>();
            map.put("access_token", accessToken);
            map.put("imei", HYGameImp.instance().getImei());
            sjNewAcyncTask.executeOnExecutor(threadExecutor, HYGameConstants.SERVER_URL_USE + "user/check_phone", paramEncode(map));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LOG_TAG, e.getMessage());
        }
    }

    /**
     * Only builds a URL from the server base; no request is made.
     */
    public String nordevikNotBindIconUrl() {
        return HYGameConstants.SERVER_URL_USE + "39login/images/float_nobind.png";
    }

    /**
     * Same base-plus-path construction as the other image URLs.
     */
    public String nordevikBindedIconUrl() {
        return HYGameConstants.SERVER_URL_USE + "39login/images/float_normal.png";
    }

    /**
     * Same base-plus-path construction, for the logo image.
     */
    public String nordevikLogoUrl() {
        return HYGameConstants.SERVER_URL_USE + "39login/images/game_logo.png";
    }

    /**
     * Joins entries as key=value pairs separated by '&', URL-encoding only the values as UTF-8.
     * Keys are used verbatim, and field order follows HashMap iteration, so the server must read
     * fields by name. For phone "1 2" and app_id "a" the result is "phone=1+2&app_id=a" or the
     * reverse.
     */
    private String paramEncode(Map<String, String> params) {
        StringBuffer stringBuffer = new StringBuffer();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty one.
                stringBuffer.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "utf-8")).append("&");
            }

            // Drops the trailing '&'. With an empty map the buffer is empty, so this throws
            // StringIndexOutOfBoundsException, which is caught and yields "".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        } catch (Exception e) {
            // On any failure the text built so far is returned, so a partial or empty body may
            // still be sent.
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Set by getInstance; public and static, so it is shared across the whole process.
     */
    public static HYGameWebApi mWebAPI;
    /**
     * The single worker thread that every HYGameAcyncTask runs on; a slow request delays all later
     * ones queued behind it.
     */
    public static ExecutorService threadExecutor;

}

/*
 * Holds the SDK's shared string keys and numeric function codes, plus two setup routines that fill
 * mutable static state used elsewhere. initFileRootPath picks a storage root and makes sure a
 * "sjsdk" folder exists under it. initHttpsUrl reads host suffixes from channel_config.xml and an
 * app id from juhe_config.xml, and builds primary and backup host lists. It then checks those
 * hosts through callbacks, storing the chosen base URLs in SERVER_URL_USE and JH_SERVER_URL_USE.
 * urlCb reports only the SERVER_URL_USE outcome; the JH host is settled by a separate check that
 * urlCb does not wait for.
 */
package com.nordevik.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameCommonResult;
import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGameUrlCheckModel;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.tools.HYGameXmlTools;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class HYGameConstants {
    public static final String HYGameSDK_VERSION = "V4.2.0";
    /**
     * Each key's value equals its constant name, so changing a value changes the key that data is
     * stored or looked up under.
     */
    final static public String HYGame_User_Id = "HYGame_User_Id";
    final static public String HYGame_Order_Id = "HYGame_Order_Id";
    final static public String HYGame_Product_Id = "HYGame_Product_Id";
    final static public String HYGame_Product_Name = "HYGame_Product_Name";
    final static public String HYGame_Product_Price = "HYGame_Product_Price";
    final static public String HYGame_Product_Extends = "HYGame_Product_Extends";
    final static public String HYGame_Server_Id = "HYGame_Server_Id";
    final static public String HYGame_Server_Name = "HYGame_Server_Name";
    final static public String HYGame_Role_Id = "HYGame_Role_Id";
    final static public String HYGame_Role_Name = "HYGame_Role_Name";
    final static public String HYGame_Role_Level = "HYGame_Role_Level";
    final static public String HYGame_IS_FIRST_OPEN_APP = "HYGame_IS_FIRST_OPEN_APP";
    final static public String HYGame_AccessToken = "HYGame_AccessToken";
    final static public String HYGame_Identify_Flag = "HYGame_Identify_Flag";
    final static public String HYGame_PackageId = "HYGame_PackageId";
    final static public String HYGame_JH_UserId = "HYGame_JH_UserId";



    /**
     * Key under which one of the function codes below is passed; the codes are distinct integers
     * from 1 to 11.
     */
    final static public String FUNCTION_CODE = "FUNCTION_CODE";
    //  功能码
    final static public int FUNC_CODE_LOGIN = 1;
    final static public int FUNC_CODE_REGISTER = 2;
    final static public int FUNC_CODE_AGREEMENT = 3;
    final static public int FUNC_CODE_PHONE_LOGIN = 4;
    final static public int FUNC_CODE_FIND_PWD = 5;
    final static public int FUNC_CODE_USERCENTER = 6;
    final static public int FUNC_CODE_WEB_PAY = 7;
    final static public int FUNC_CODE_SMRZ = 8;
    final static public int FUNC_CODE_AUTO_LOGIN = 9;
    final static public int FUNC_CODE_DEVICE_VERIFICATION = 10;
    final static public int FUNC_CODE_AGE_TIPS = 11;


    // 开启游戏论坛
    final static public String HYGame_Open_GameBBS = "HYGame_Open_GameBBS";

    /**
     * Empty until initHttpsUrl runs, which first sets it to a provisional host that its callbacks
     * later overwrite.
     */
    public static String SERVER_URL_USE = "";
    /**
     * Starts at the default primary host, so it holds a usable value before the host check
     * replaces it.
     */
    public static String JH_SERVER_URL_USE ="https://juhesdk.primary-api.example/";

    /**
     * Empty until initFileRootPath runs, so paths built from it before then start at the
     * filesystem root.
     */
    public static String HYGameSDK_File_Root_Path = "";

    /**
     * Creates a "sjsdk" folder under the app-specific external files directory, or under the
     * internal files directory when external storage is unavailable.
     */
    public static void initFileRootPath(Activity activity) {
        File externalDir = activity.getExternalFilesDir(null);
        HYGameSDK_File_Root_Path = (externalDir != null ? externalDir : activity.getFilesDir()).getPath();
        Log.d("kxd","HYGameSDK_File_Root_Path = "+ HYGameSDK_File_Root_Path);
        String sjsdk_path = HYGameSDK_File_Root_Path + "/sjsdk";
        File dbp =new File(sjsdk_path);
        // The existence check lets repeated calls reuse the folder instead of recreating it.
        if (!dbp.exists()){
            dbp.mkdir();
        }
    }

    /**
     * When true, initHttpsUrl uses fixed test hosts with a single request and no fallback.
     */
    private static boolean isSandbox = false;
    public static void initHttpsUrl(Activity activity, HYGameCommonResult urlCb) {
        final String SERVER_URL_1_Part2 = HYGameXmlTools.readXmlMsg(activity, "channel_config.xml","Channel_HY_URL1");
        final String SERVER_URL_2_Part2 = HYGameXmlTools.readXmlMsg(activity, "channel_config.xml","Channel_HY_URL2");
        // Provisional value; in sandbox mode it is replaced at once, otherwise it is replaced by
        // the init-config callback.
        SERVER_URL_USE = "https://sdk"+SERVER_URL_1_Part2;

        final List<String> sjUrlList;
        final List<String> jhUrlList;

        String juheAppId = HYGameXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_AppId");
        Log.d("kxd", "juheAppId = "+ juheAppId);

        if (juheAppId == null) {
            sjUrlList= Arrays.asList( "https://sdk"+SERVER_URL_1_Part2,"https://sdk"+SERVER_URL_2_Part2);
            jhUrlList= Arrays.asList("https://juhesdk.primary-api.example/","https://juhesdk.backup-api.example/");
        }else if (juheAppId.equals("0")){
            sjUrlList= Arrays.asList( "https://sdk"+SERVER_URL_1_Part2,"https://sdk"+SERVER_URL_2_Part2);
            jhUrlList= Arrays.asList("https://juhesdk.primary-api.example/","https://juhesdk.backup-api.example/");
        }else{
            sjUrlList= Arrays.asList( "https://sdk"+juheAppId+SERVER_URL_1_Part2,"https://sdk"+juheAppId+SERVER_URL_2_Part2);
            jhUrlList= Arrays.asList("https://juhesdk"+juheAppId+".primary-api.example/","https://juhesdk"+juheAppId+".backup-api.example/");
        }
        if(isSandbox){
            SERVER_URL_USE = "http://hysdktest.test-host.example/";
            JH_SERVER_URL_USE ="http://juhesdktest.test-host.example/";


            // A null response means the request failed; urlCb.onFailed gets an empty string, and
            // the toast text is a string resource looked up by name.
            HYGameWebApi.getInstance().nordevikGetInitConfig(SERVER_URL_USE, new HYGameWebResult() {
                @Override
                public void result(String res) {
                    if (res == null) {
                        urlCb.onFailed("");
                        HYGameUtils.showToastMsg(activity, activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
                    }else {
                        urlCb.onSuccess(res);
                    }
                }
            });

            // Shown as soon as the request is issued, without waiting for its result.
            Toast.makeText(activity, "gamesdk sandbox running...",Toast.LENGTH_SHORT).show();
        }
        else {
            // Tries the primary host and falls back to the backup only when the primary returns
            // null. Whichever host answers becomes SERVER_URL_USE, and its response goes to
            // urlCb.onSuccess.
            HYGameWebApi.getInstance().nordevikGetInitConfig(sjUrlList.get(0), new HYGameWebResult() {
                @Override
                public void result(String res) {
                    if (res == null) {
                        // first host unreachable, try the second one
                        HYGameWebApi.getInstance().nordevikGetInitConfig(sjUrlList.get(1), new HYGameWebResult() {
                            @Override
                            public void result(String res) {
                                if (res == null) {
                                    // Both hosts failed, so the primary is kept as the base URL
                                    // for later requests and the failure is reported.
                                    SERVER_URL_USE = sjUrlList.get(0);

                                    Log.d("kxd", "1 SERVER_URL_USE = "+ SERVER_URL_USE);

                                    urlCb.onFailed("");
                                    HYGameUtils.showToastMsg(activity, activity.getResources().getIdentifier("nordevik_hosturl_error", "string", activity.getPackageName()));
                                } else {
                                    SERVER_URL_USE = sjUrlList.get(1);

                                    urlCb.onSuccess(res);
                                }
                            }
                        });
                    } else {
                        SERVER_URL_USE = sjUrlList.get(0);

                        urlCb.onSuccess(res);
                    }
                }
            });
            // Runs alongside the init-config request, so JH_SERVER_URL_USE may change before or
            // after urlCb fires.
            HYGameUrlCheckModel.getInstance().checkUrlEnable(activity, jhUrlList, new HYGameCommonResult() {
                @Override
                public void onSuccess(String info) {
                    // The string passed to onSuccess is stored as the base URL without change.
                    JH_SERVER_URL_USE = info;

                    Log.d("kxd", "0 JH_SERVER_URL_USE = "+ JH_SERVER_URL_USE);

                }

                @Override
                public void onFailed(String info) {
                    // On failure the first host of the list is used.
                    JH_SERVER_URL_USE = jhUrlList.get(0);

                    Log.d("kxd", "1 JH_SERVER_URL_USE = "+ JH_SERVER_URL_USE);

                }
            });
        }
    }
}

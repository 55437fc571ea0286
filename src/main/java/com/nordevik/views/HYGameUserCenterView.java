/*
 * Hosts the account-center web page inside a full-screen activity and bridges that page to native
 * actions. The constructor reads the session and role values from the Bundle, sets the screen
 * orientation from the config file, wires the title, close and back controls, and loads the center
 * URL with those values as query parameters. The page then calls back through the methods exposed
 * under the name "android": it can set the title and orientation, log out, switch user, withdraw
 * privacy consent or dial a support number. The number to dial is kept in a field, so the call can
 * still be placed after the runtime permission request returns through onRequestPermissionsResult.
 */
package com.nordevik.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.IContainerView;
import com.nordevik.tools.HYGamePolicyController;
import com.nordevik.tools.HYGameXmlTools;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.utils.HYGameUserInfo;
import com.nordevik.views.activitys.HYGameFullScreenActivity;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class HYGameUserCenterView implements IContainerView {
	/**
	 * Remembers the orientation chosen from the config file, so startTitle can restore it after a
	 * page has forced portrait.
	 */
	private boolean isLandScape = true;

    private HYGameFullScreenActivity activity;

    private Button nordevik_user_center_bt_close;

    private Button nordevik_user_center_bt_back;

    private WebView nordevik_user_center_webView;

    private TextView nordevik_user_center_title;

    private String jhUserId;

    private String roleName;

    private String accesstoken;

    private String packageId;

    private String roleId;

    private String serverId;

    private String serverName;

    private String openBBS;

    /**
     * Holds a single permission; startCallPhone checks permissions[0] and requests the whole array
     * under code 39.
     */
    private String[] permissions = new String[] {
            Manifest.permission.CALL_PHONE
    };
    /**
     * Used only inside startLoginOut, where it receives the stored accounts before they are
     * sorted.
     */
    private List<HYGameUserInfo> userList;
    
    private HYGameUserInfo firstUserInfo;

    /**
     * Written by startCallPhone and read later by the dialog's confirm button or by
     * onRequestPermissionsResult, since the call may wait for the permission grant.
     */
    private String PhoneNumber;

    // the page now in the web view: only the account server's own pages may use the bridge
    private volatile String pageUrl;
    
    @SuppressLint("NewApi")
	public HYGameUserCenterView(final HYGameFullScreenActivity activity, Bundle bundle) {
        this.activity = activity;
        Log.d("kxd", "HYGameUserCenterView   ===== 1");

        // The layout must be inflated before any findViewById call below, or those lookups would
        // return null.
        activity.setContentView(getIdentifier("nordevik_user_center_view", "layout"));

        Log.d("kxd", "HYGameUserCenterView   ===== 2");

        // Only the token has no default, so a missing key yields null and "access_token=null" in
        // the URL; every other value falls back to "0".
        accesstoken = bundle.getString(HYGameConstants.HYGame_AccessToken);
        packageId = bundle.getString(HYGameConstants.HYGame_PackageId, "0");
        jhUserId = bundle.getString(HYGameConstants.HYGame_JH_UserId, "0");

        roleId = bundle.getString(HYGameConstants.HYGame_Role_Id, "0");
        roleName = bundle.getString(HYGameConstants.HYGame_Role_Name, "0");
        serverId = bundle.getString(HYGameConstants.HYGame_Server_Id, "0");
        serverName = bundle.getString(HYGameConstants.HYGame_Server_Name, "0");

        openBBS = bundle.getString(HYGameConstants.HYGame_Open_GameBBS, "0");

        Log.d("kxd", "SJHYUserCenterWebView   token received");

        // Reads the JuHe_Landscape entry from juhe_config.xml; only the exact string "true"
        // selects sensor landscape, and any other value selects portrait.
        if (HYGameXmlTools.readXmlMsg(activity, "juhe_config.xml", "JuHe_Landscape").equals(
                "true")) {
            isLandScape = true;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            isLandScape = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        nordevik_user_center_title = (TextView) activity.findViewById(getIdentifier(
                "nordevik_user_center_title", "id"));

        nordevik_user_center_bt_close = (Button) activity.findViewById(getIdentifier(
                "nordevik_user_center_bt_close", "id"));
        nordevik_user_center_bt_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        nordevik_user_center_bt_back = (Button) activity.findViewById(getIdentifier(
                "nordevik_user_center_bt_back", "id"));
        nordevik_user_center_bt_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (nordevik_user_center_webView.canGoBack()) {
                    nordevik_user_center_webView.goBack();
                }
            }
        });
        // Hidden at first; onProgressChanged shows it once a page finishes loading with history to
        // go back to.
        nordevik_user_center_bt_back.setVisibility(View.INVISIBLE);

        nordevik_user_center_webView = (WebView) activity.findViewById(getIdentifier(
                "nordevik_user_center_webview", "id"));
        nordevik_user_center_webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records every page that starts loading, so the bridge methods can check which
                // page is calling them.
                pageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i("kxd", "setWebViewClient onPageFinished");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("kxd", "setWebViewClient shouldOverrideUrlLoading" + " == url : " + url);
                if (url.startsWith("mqqwpa:") || url.startsWith("mqq:") || url.startsWith("mqqapi:")) {
                    boolean qqInstallflag = checkAppInstalled(activity, "mqq://");
                    if (qqInstallflag) {
                        Log.d("kxd", "QQ installed");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    } else {
                        Log.d("kxd", "QQ not installed");
                        CharSequence title = "请先安装QQ客户端!";
                        Toast.makeText(activity, title, Toast.LENGTH_SHORT).show();
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        nordevik_user_center_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.i("kxd", "setWebChromeClient onJsConfirm");
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                Log.i("kxd", "setWebChromeClient onShowCustomView");
            }

            @Override
            public void onHideCustomView() {
                Log.i("kxd", "setWebChromeClient onHideCustomView");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.i("kxd", "setWebChromeClient onJsAlert");
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Only a fully loaded page (progress 100) updates the back button, so it matches
                // the finished page's history.
                if (newProgress == 100) {

                    if (nordevik_user_center_webView.canGoBack()) {
                        Log.w("kxd", "can go back");
                        nordevik_user_center_bt_back.setVisibility(View.VISIBLE);
                    } else {
                        nordevik_user_center_bt_back.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // JavaScript is required for the page to reach the bridge. Cache, database and geolocation
        // data go into private app directories obtained from getDir.
        WebSettings webSetting = nordevik_user_center_webView.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.activity.getDir("appcache", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setDatabasePath(this.activity.getDir("databases", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setGeolocationDatabasePath(this.activity.getDir("geolocation", Context.MODE_PRIVATE)
                .getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // setMixedContentMode exists only from API 21 (Lollipop), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Exposes each @JavascriptInterface method of this object to page scripts as
        // window.android. Those calls arrive on a WebView background thread, which is why the UI
        // work below goes through runOnUiThread.
        nordevik_user_center_webView.addJavascriptInterface(this, "android");

        // Only serverName and roleName are URI-encoded, because they may hold free text. The other
        // values go in as they stand.
        String url = HYGameConstants.SERVER_URL_USE + "center/index?access_token="
                + accesstoken + "&package_id=" + packageId + "&server_id=" + serverId
                + "&role_id=" + roleId + "&server_name=" + Uri.encode(serverName) + "&role_name=" + Uri.encode(roleName)
                + "&jh_userid=" + jhUserId;
        // Appends open=1 only when the bundled value equals the HYGame_Open_GameBBS constant
        // itself. The default "0" leaves the flag off.
        if (openBBS.equals(HYGameConstants.HYGame_Open_GameBBS)) {
            url += "&open=1";
        }

        Log.d("nordevik", HYGameConstants.SERVER_URL_USE + "center/index");
        // Set before loadUrl so that isServerPage already has a value before the first
        // onPageStarted callback arrives.
        pageUrl = url;
        nordevik_user_center_webView.loadUrl(url);
    }

    /**
     * Reports whether any activity can handle an ACTION_VIEW intent for the given URI, judged by
     * resolveActivity returning a non-null component.
     */
    private boolean checkAppInstalled(Context context, String appurl) {
        PackageManager packageManager;
        Uri uri = Uri.parse(appurl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        packageManager = context.getPackageManager();
        ComponentName componentName = intent.resolveActivity(packageManager);
        return componentName != null;
    }

    /**
     * Compares the scheme, host and port of the current page with those of the server base URL.
     * Uri.getPort gives -1 when no port is written. So a page with an explicit :443 against a base
     * with none compares 443 with -1 and fails, even on the same host. A base URL without a host
     * always fails.
     */
    private boolean isServerPage() {
        Uri page = Uri.parse(pageUrl);
        Uri server = Uri.parse(HYGameConstants.SERVER_URL_USE);
        return server.getHost() != null && server.getHost().equals(page.getHost())
                && server.getScheme().equals(page.getScheme()) && server.getPort() == page.getPort();
    }

    /**
     * Takes JSON such as {"title":"..."}, shows its title in the header and may change the
     * orientation. The account-service title restores the configured orientation; the red-packet,
     * ticket and forum titles force portrait. Any other title keeps the current orientation, and
     * malformed JSON only prints a stack trace.
     */
    @JavascriptInterface
    public void startTitle(final String str) {
        Log.d("kxd", "title = " + str);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Parsed inside the UI runnable, so a JSONException is caught there and never
                    // reaches the page's script.
                    JSONObject obj = new JSONObject(str);

                    nordevik_user_center_title.setText(obj.optString("title"));

                    if (obj.optString("title").equals("账号服务")) {
                        if (isLandScape) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    } else if (obj.optString("title").equals("红包活动")) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (obj.optString("title").equals("工单")) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (obj.optString("title").equals("论坛")) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Logs out at the page's request. It notifies the game callback, hides the center, rewrites
     * the first stored account after sorting, then closes the activity. Calls from pages outside
     * the account server return before anything changes.
     */
    @JavascriptInterface
    public void startLoginOut(String str) {
        Log.d("kxd", "startLoginOut = " + str);
        if (!isServerPage()) {
            return;
        }
        
        HYGameImp.instance().getHYGameCb().onLogoutSuccess();
        HYGameImp.instance().impHideUserCenter();
        
        	userList = UserDBManager.getInstance().getAllUserInfo();
        	if(userList!=null && !userList.isEmpty()){
        		// Sorting uses HYGameUserInfo's own ordering, so which account counts as first
        		// depends on that comparison. A null or empty list skips the update entirely.
        		Collections.sort(userList);
        		 firstUserInfo = userList.get(0);
        		 // Tourist and normal accounts are saved through different update methods. Each
        		 // saves the username with "0" in the second field and re-encodes the account's
        		 // existing flags as "1"/"0" strings.
        		 if(firstUserInfo.isTourist()){
        			 UserDBManager.getInstance().updateTouristUserInfo(firstUserInfo.getUsername(), "0", firstUserInfo.isTourist()?"1":"0", firstUserInfo.isBind()?"1":"0", firstUserInfo.isPhone()?"1":"0", firstUserInfo.isSMRZSuccess()?"1":"0");
        		 }else{
        			 UserDBManager.getInstance().updateNormalUserInfo(firstUserInfo.getUsername(), "0", firstUserInfo.isTourist()?"1":"0", firstUserInfo.isBind()?"1":"0", firstUserInfo.isPhone()?"1":"0", firstUserInfo.isSMRZSuccess()?"1":"0");
        		 }
        	}
        activity.finish();
    }
    
    /**
     * Prepares a user switch: it clears the saved policy status, tells the game the user logged
     * out, hides the center, sets the switch-user flag on HYGameImp, and closes the activity.
     */
    @JavascriptInterface
    public void startSwitchUser(String str) {
        Log.d("kxd", "startSwitchUser = " + str);
        if (!isServerPage()) {
            return;
        }
        
        HYGamePolicyController.instance().savePolicyStatus(activity, false);
        
        //登出要调用通知游戏
        HYGameImp.instance().getHYGameCb().onLogoutSuccess();
        
        
        HYGameImp.instance().impHideUserCenter();
        
        HYGameImp.instance().setSwitchUserClick(true);
        activity.finish();
    }
    
    /**
     * Withdraws consent: it stores privacy_ok = false in the jh_privacy preferences, closes the
     * activity, then kills the process after 500 ms.
     */
    @JavascriptInterface
    public void cancelAuthorization(String str) {
        Log.d("kxd", "startSwitchUser = " + str);
        if (!isServerPage()) {
            return;
        }
        
        String sp_file_name = "jh_privacy";
		SharedPreferences sp_privacy = activity.getSharedPreferences(sp_file_name, Activity.MODE_PRIVATE);
		// commit writes synchronously, so the false flag is on disk before the timer below kills
		// the process; an asynchronous apply could be lost.
		sp_privacy.edit().putBoolean("privacy_ok", false).commit();
		
		activity.finish();
		
		//取消授权，关闭APP
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		}, 500);
    }

    /**
     * Expects JSON with a "phone" field. If it is missing, optString gives an empty string and the
     * call goes out as a bare "tel:" URI. Parsing happens on the bridge thread; the confirmation
     * dialog is built on the UI thread.
     */
    @JavascriptInterface
    public void startCallPhone(String str) {
        Log.d("kxd", "startCallPhone = " + str);
        if (!isServerPage()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(str);

            PhoneNumber = obj.optString("phone");

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity)
            .setMessage("即将拨打客服电话:" + obj.optString("phone"))

            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Without CALL_PHONE the permission is requested under code 39, and
                    // onRequestPermissionsResult places the call if the grant succeeds. Otherwise
                    // the call starts at once.
                    if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, permissions, 39);
                        Log.d("kxd", "nordevik 1");
                    } else {
                        Log.d("kxd", "nordevik 2");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + PhoneNumber));
                        activity.startActivity(intent);
                    }
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            })
            .create();

            // The flag is set before show(), so the dialog does not take focus while it opens and
            // the system bars stay hidden as in the full-screen activity.
            alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            alertDialog.getWindow().getDecorView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    // Each time the system bars reappear, the listener reapplies full-screen
                    // flags: sticky immersive on API 19+, low-profile below.
                    alertDialog.getWindow().getDecorView()
                    .setOnSystemUiVisibilityChangeListener(
                            new View.OnSystemUiVisibilityChangeListener() {
                                @Override
                                public void onSystemUiVisibilityChange(int visibility) {
                                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY ;
                    } else {
                        uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                    }
                    alertDialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
                    }
                    }
                    );
            alertDialog.show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the navigation bar by API level. Levels 12 to 18 get only
     * SYSTEM_UI_FLAG_HIDE_NAVIGATION. Level 19 and above get the full immersive set plus
     * translucent navigation. Level 11 and below change nothing.
     */
    @SuppressLint("NewApi")
	protected void hideBottomUIMenu() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Back finishes the activity and returns false. Every other key returns true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            activity.finish();
            result = false;
        }
        return result;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Returns true without doing anything else.
     */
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

    /**
     * Handles only request code 39 from startCallPhone; other codes fall through with nothing
     * done.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        Log.e("kxd", "nordevik requestCode = " + requestCode);
        if (requestCode == 39) {
            boolean isAllGranted = true;
            // Any denied entry stops the loop and shows the warning toast. An empty grantResults
            // array leaves isAllGranted true, so the call is placed.
            for (int grant : grantResults) {
                Log.d("kxd", "nordevik grant = " + grantResults);
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }
            if (isAllGranted) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // Dials the number startCallPhone stored in PhoneNumber before the permission
                // request was made.
                intent.setData(Uri.parse("tel:" + PhoneNumber));
                activity.startActivity(intent);

            } else {

                Toast.makeText(
                        activity,
                        activity.getResources().getString(
                                getIdentifier("nordevik_warning_permission_call_phone", "string")),
                        Toast.LENGTH_LONG).show();
            }
            return;
        }
    }

    /**
     * Looks up a resource id by name and type in the activity's own package at runtime.
     * Resources.getIdentifier returns 0 when no such resource exists.
     */
    @Override
    public int getIdentifier(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}

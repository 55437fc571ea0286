/*
 * Stand-in for the aggregation host's plug-in interface (com.gartavia): the members the channel
 * container implements, so that the host's part (tests, example) can drive it.
 */
package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

public interface IContainer {
	String getChannelSdkVersion();
	void doChannelInit(Activity activity, OnInitCallBack icb);
	void doChannelLogin(OnChannelLoginCallback lcb);
	void doChannelSwitchAccount(OnLogoutCallBack logoutcb);
	void doChannelLogout(OnLogoutCallBack logoutcb);
	void doChannelShowGameCenter();
	void doChannelShowFloat();
	void doChannelShowFloat(Activity activity);
	void doChannelHideFloat();
	void doChannelPay(JuHePayInfo payInfo, OnPayCallBack pcb);
	void doChannelSubmitGameData(JuHeGameData gameData, String dataType);
	void onStart(Activity activity);
	void onResume(Activity activity);
	void onPause(Activity activity);
	void onStop(Activity activity);
	void onRestart(Activity activity);
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed(Activity activity);
	void onDestroy(Activity activity);
	void onCreate(Activity activity);
	void doChannelAppExit(OnAppExitCallBack exit);
	void doChannelShiMing(int flag, OnShiMingCallBack smcb);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

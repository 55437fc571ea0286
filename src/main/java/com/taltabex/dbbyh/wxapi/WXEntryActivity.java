/*
 * Builds a WeChat API object from the GGOD_WX_APPID manifest meta-data. It asks that object to
 * dispatch the launching intent, or a later one delivered to onNewIntent, to onReq or onResp. A
 * request is answered by finishing. An auth response calls the login callback with the code on
 * ERR_OK; otherwise it passes WeChat's error text, or a message built around the error code. Each
 * handler ends in finish.
 */
package com.taltabex.dbbyh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.nordevik.interfaces.HYGameWxLoginCallBack;
import com.nordevik.utils.HYGameImp;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The activity WeChat starts with its answer to a SendAuth.Req: the authorisation code goes to
 * HYGameImp's WeChat login callback.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String wxAppId = null;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// If the package lookup fails, the id stays null and createWXAPI is still called with
			// it.
			wxAppId = appInfo.metaData.getString("GGOD_WX_APPID");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		api = WXAPIFactory.createWXAPI(this, wxAppId, false);
		if (!api.handleIntent(getIntent(), this)) {
			finish();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (!api.handleIntent(intent, this)) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d("kxd", "WXEntryActivity onResp, errCode = " + resp.errCode);
		// Checked so that a response arriving with no HYGameImp instance or no callback set is
		// dropped instead of being dereferenced.
		HYGameWxLoginCallBack cb = HYGameImp.instance() == null ? null : HYGameImp.instance().getHYGameWxLoginCb();
		if (resp instanceof SendAuth.Resp && cb != null) {
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				cb.onLoginSuccess(((SendAuth.Resp) resp).code);
			} else {
				cb.onLoginFail(resp.errStr != null ? resp.errStr : "微信授权失败(" + resp.errCode + ")");
			}
		}
		finish();
	}
}

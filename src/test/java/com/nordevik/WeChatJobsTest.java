package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.nordevik.views.activitys.ContainerActivity;
import com.taltabex.dbbyh.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** WeChat login: the test plays the WeChat app, which answers by starting WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WeChatJobsTest extends HostHarness {

	private WXEntryActivity answerFromWeChat(int errCode, String code, String errStr) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		resp.errStr = errStr;
		resp.state = "ufile_wx_login";
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = host.getPackageName();
		args.targetClassName = host.getPackageName() + ".wxapi.WXEntryActivity";
		args.content = "weixin://sendresp?appid=wx_demo_appid";
		args.bundle = bundle;
		MMessageActV2.send(host, args);
		Intent intent = shadowOf(host).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void weChatCodeLogsInThroughANewBoundAccountAndBackToItOnReturn() throws Exception {
		server.config.put("login_type", 1);
		ActivityController<? extends ContainerActivity> screen = startLoginScreen();
		WXEntryActivity entry = answerFromWeChat(0, "wxcode-1", null);
		assertTrue(entry.isFinishing());
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.toString().contains("loginSuccess hy");
			}
		});
		assertEquals(1, DeviceGallery.saved.size());
		assertNoLoadingDialogShows();
		leaveAndWait(screen);
		String userId = loggedIn.getChannel_userid();

		container.doChannelLogout(null);
		awaitEvent("logout");
		login();
		openStarted(host);
		answerFromWeChat(0, "wxcode-1", null);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.toString().contains("loginSuccess wx");
			}
		});
		assertEquals(userId, loggedIn.getChannel_userid());
	}

	@Test
	public void weChatLoginWithNoAnswerFromTheServerLeavesNoLoadingDialog() throws Exception {
		server.config.put("login_type", 1);
		openLoginScreen();
		String[] steps = {"/oauth2/weiXinLogin", "/Oauth2/randomMember", "/oauth2/bind_username"};
		for (int i = 0; i < steps.length; i++) {
			server.setDown(steps[i], true);
			ShadowToast.reset();
			answerFromWeChat(0, "wxcode-down" + i, null);
			awaitToast(NO_NETWORK);
			assertNoLoadingDialogShows();
			server.setDown(steps[i], false);
		}
		assertFalse(events.toString().contains("loginSuccess"));
	}

	@Test
	public void weChatButtonWithoutTheAppAndARefusedAuthorisationOnlyShowTheirToasts() throws Exception {
		server.config.put("login_type", 3);
		com.nordevik.views.activitys.ContainerActivity login = openLoginScreen();
		view(login, "nordevik_weixin_login_bt").performClick();
		assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

		answerFromWeChat(-2, null, "用户取消");
		assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
		assertFalse(events.toString().contains("loginSuccess"));
	}
}

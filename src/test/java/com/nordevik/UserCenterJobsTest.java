package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.nordevik.sdk.HYGameSdk;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.HYGameFloatDialog;
import com.nordevik.views.HYGameUserCenterView;
import com.nordevik.views.activitys.ContainerActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** The float and the user centre, and the game forum. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterJobsTest extends HostHarness {

	static HYGameFloatDialog loginAndAwaitFloat(HostHarness h, String name) throws Exception {
		h.server.addUser(name, "secret123");
		h.loginThroughScreen(name, "secret123");
		h.awaitEvent("loginSuccess " + name);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d instanceof HYGameFloatDialog && d.isShowing();
			}
		});
		return (HYGameFloatDialog) ShadowDialog.getLatestDialog();
	}

	static ContainerActivity tap(HostHarness h, HYGameFloatDialog floatDialog) {
		((ViewGroup) floatDialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
		return h.openStarted(h.host);
	}

	@Test
	public void floatShowsItsIconAndOpensTheUserCentreWithTheLastRefreshedValues() throws Exception {
		HYGameFloatDialog floatDialog = loginAndAwaitFloat(this, "player14");
		assertEquals(Gravity.LEFT | Gravity.TOP, floatDialog.getWindow().getAttributes().gravity);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().toString().contains("39login/images/float_nobind.png");
			}
		});
		HYGameSdk.refreshUserCenter(loggedIn.getChannel_token(), "0", "jh77", "r1", "hero", "s1", "east");
		ContainerActivity centre = tap(this, floatDialog);
		assertEquals(HYGameConstants.FUNC_CODE_USERCENTER, code(centre.getIntent()));
		String url = shadowOf((WebView) view(centre, "nordevik_user_center_webview")).getLastLoadedUrl();
		assertEquals(HYGameConstants.SERVER_URL_USE + "center/index?access_token=" + loggedIn.getChannel_token()
				+ "&package_id=0&server_id=s1&role_id=r1&server_name=east&role_name=hero&jh_userid=jh77", url);

		HYGameUserCenterView page = (HYGameUserCenterView) centre.getContainerView();
		WebView web = view(centre, "nordevik_user_center_webview");
		shadowOf(web).getWebViewClient().onPageStarted(web, "https://pages.example/ad", null);
		page.startLoginOut("{}");
		assertFalse(events.contains("logout"));
		assertFalse(centre.isFinishing());
		shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
		page.startTitle(new JSONObject().put("title", "账号服务").toString());
		assertEquals("账号服务", text(centre, "nordevik_user_center_title"));
		page.startLoginOut("{}");
		awaitEvent("logout");
		assertFalse(floatDialog.isShowing());
		assertEquals("0", UserDBManager.getInstance().getAllUserInfo().get(0).getPassword());
		assertTrue(centre.isFinishing());
	}

	@Test
	public void switchUserFromThePageLeadsTheNextLoginToTheLoginScreenAndCallPhoneAsksPermission() throws Exception {
		HYGameFloatDialog floatDialog = loginAndAwaitFloat(this, "player15");
		ContainerActivity centre = tap(this, floatDialog);
		final HYGameUserCenterView page = (HYGameUserCenterView) centre.getContainerView();

		final String phone = new JSONObject().put("phone", "4000000000").toString();
		Thread bridge = new Thread(new Runnable() {
			@Override
			public void run() {
				page.startCallPhone(phone);
			}
		});
		bridge.start();
		bridge.join();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("即将拨打客服电话:4000000000", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(39, shadowOf(centre).getLastRequestedPermission().requestCode);

		page.startSwitchUser("{}");
		awaitEvent("logout");
		login();
		assertEquals(HYGameConstants.FUNC_CODE_LOGIN, code(shadowOf(host).getNextStartedActivity()));
	}

	@Test
	public void gameCenterOpensTheForumPage() throws Exception {
		loginAndAwaitFloat(this, "player16");
		container.doChannelShowGameCenter();
		ContainerActivity centre = openStarted(host);
		String url = shadowOf((WebView) view(centre, "nordevik_user_center_webview")).getLastLoadedUrl();
		assertTrue(url, url.endsWith("&open=1"));
	}

	private int checkPhoneRequests() {
		return server.requests().toString().split("/user/check_phone\\?").length;
	}

	@Test
	public void floatFallsBackToTheLeftBottomAndIsRemovedOnHide() throws Exception {
		server.ucPosition = new JSONObject().put("success", false);
		HYGameFloatDialog floatDialog = loginAndAwaitFloat(this, "player17");
		WindowManager.LayoutParams lp = floatDialog.getWindow().getAttributes();
		assertEquals(Gravity.LEFT | Gravity.TOP, lp.gravity);
		assertEquals(host.getResources().getDisplayMetrics().heightPixels - com.nordevik.utils.HYGameUtils.Dp2Px(host, 48), lp.y);
		container.doChannelHideFloat();
		assertFalse(floatDialog.isShowing());
		int asked = checkPhoneRequests();
		HYGameSdk.refreshUserCenter("t", "0", "u", "r", "n", "s", "sn");
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(asked, checkPhoneRequests());
	}
}

/*
 * Drives the container's pay, real-name and game-data calls against the stub server, each test
 * first calling UserCenterJobsTest.loginAndAwaitFloat for its own player. SDK callbacks are turned
 * into strings in the events list inherited from HostHarness, so awaitEvent can poll for them
 * while the main looper runs. Screens the container starts are built by hand with openStarted from
 * the host's next started intent. Stub server state, such as a paid order, an anti-addiction
 * message or the activity flag, is set before the call that should see it.
 */
package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnShiMingCallBack;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.activitys.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** Pay, real-name verification and game data. */
@RunWith(RobolectricTestRunner.class)
public class PayAndDataJobsTest extends HostHarness {

	/**
	 * Failures are recorded with the message, not the code, so a test can wait for one message
	 * such as "支付未完成".
	 */
	private final OnPayCallBack pay = new OnPayCallBack() {
		@Override
		public void onPaySuccess(String result) {
			events.add("paySuccess");
		}

		@Override
		public void onPayFailed(String code, String msg, String ext) {
			events.add("payFailed " + msg);
		}
	};

	/**
	 * The raw result is appended; the tests wait for "shiMing success" and "shiMing fail".
	 */
	private final OnShiMingCallBack shiMing = new OnShiMingCallBack() {
		@Override
		public void onShiMingResult(String result) {
			events.add("shiMing " + result);
		}
	};

	/**
	 * Matches against the whole request log as text, so any earlier request with the same path
	 * also satisfies the wait.
	 */
	private void awaitRequest(final String part) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().toString().contains(part);
			}
		});
	}

	/** Opens the pay screen and waits for the pay page; returns the order id. */
	private String openPayPage(final ContainerActivity[] screen) throws Exception {
		container.doChannelPay(new JuHePayInfo("JH1001", "元宝", "p1", "6", "s1", "r1", "10"), pay);
		// The container starts the pay screen from the host, so the screen's intent is the host's
		// next started activity.
		screen[0] = openStarted(host);
		assertEquals(HYGameConstants.FUNC_CODE_WEB_PAY, code(screen[0].getIntent()));
		final WebView web = view(screen[0], "nordevik_pay_webview");
		// The pay page URL is only set once the main looper has run, so reading it straight away
		// could give null.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		String url = shadowOf(web).getLastLoadedUrl();
		// Takes everything after "order_id=", so ".../pay?sign=x&order_id=JH77" gives "JH77"; a
		// parameter after it would end up in the id.
		return url.substring(url.indexOf("order_id=") + "order_id=".length());
	}

	@Test
	public void payReportsUnpaidOrdersAsFailedAndPaidOnesAsSuccess() throws Exception {
		UserCenterJobsTest.loginAndAwaitFloat(this, "player18");
		// A one-element array lets openPayPage hand back the screen as well as the order id it
		// returns.
		ContainerActivity[] screen = new ContainerActivity[1];
		openPayPage(screen);
		// Closing while the order is unpaid must report "支付未完成" and finish the screen.
		view(screen[0], "nordevik_pay_bt_close").performClick();
		awaitEvent("payFailed 支付未完成");
		assertTrue(screen[0].isFinishing());

		String orderId = openPayPage(screen);
		// Marking the order paid on the stub server before the same close makes it report success
		// instead.
		server.markPaid(orderId);
		view(screen[0], "nordevik_pay_bt_close").performClick();
		awaitEvent("paySuccess");
	}

	@Test
	public void realNameChecksTheIdNumberAndReportsByFlag() throws Exception {
		// The stub server's message is set first so the verification screen shows it as its text.
		server.antiAddiction.put("msg2", "请完成实名认证");
		UserCenterJobsTest.loginAndAwaitFloat(this, "player19");
		container.doChannelShiMing(2, shiMing);
		ContainerActivity smrz = openStarted(host);
		assertEquals(HYGameConstants.FUNC_CODE_SMRZ, code(smrz.getIntent()));
		assertEquals("请完成实名认证", text(smrz, "nordevik_smrz_tv_msg"));
		type(smrz, "nordevik_smrz_et_name", "张三");
		type(smrz, "nordevik_smrz_et_identity", "110105194912310021");
		view(smrz, "nordevik_smrz_bt_confirm").performClick();
		// This id number differs from the accepted one only in its last character and is refused
		// with a toast; the next one passes and the server marks the user verified.
		awaitToast("身份证号码不正确");
		type(smrz, "nordevik_smrz_et_identity", "11010519491231002X");
		view(smrz, "nordevik_smrz_bt_confirm").performClick();
		awaitEvent("shiMing success");
		assertTrue(server.user("player19").identity);

		// With flag 4, closing the screen reports "fail".
		container.doChannelShiMing(4, shiMing);
		view(openStarted(host), "nordevik_smrz_bt_close").performClick();
		awaitEvent("shiMing fail");

		container.doChannelShiMing(1, shiMing);
		ContainerActivity again = openStarted(host);
		type(again, "nordevik_smrz_et_name", "张三");
		type(again, "nordevik_smrz_et_identity", "11010519491231002X");
		view(again, "nordevik_smrz_bt_confirm").performClick();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only a login reported after the "fail" event counts, so the loginSuccess from
				// the first login cannot satisfy this wait.
				return events.lastIndexOf("loginSuccess player19") > events.indexOf("shiMing fail");
			}
		});
	}

	@Test
	public void gameDataReachesTheServerAndRoleLoginRefreshesTheFloat() throws Exception {
		// Set before login so the role login below also leads to the activity_detail request.
		server.activityConfigured = true;
		com.nordevik.views.HYGameFloatDialog floatDialog = UserCenterJobsTest.loginAndAwaitFloat(this, "player20");
		JuHeGameData role = new JuHeGameData("r9", "hero", "12", "s3", "east");
		container.doChannelSubmitGameData(role, JuHeConstants.JUHE_DATA_CREATE_ROLE);
		awaitRequest("/data/create_role?");
		container.doChannelSubmitGameData(role, JuHeConstants.JUHE_DATA_ROLE_LEVELUP);
		awaitRequest("/data/level?");
		assertTrue(server.requests().toString().contains("role_name=hero"));
		container.doChannelSubmitGameData(role, JuHeConstants.JUHE_DATA_ROLE_LOGIN);
		awaitRequest("/data/login?");
		awaitRequest("/interface-game/role-login?");
		awaitRequest("/api/wangzhuan_activity/activity_detail?");
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Splitting on the path gives one more part than there are matches when text
				// follows the last one, so "a/user/check_phone?b/user/check_phone?c" gives 3
				// parts, meaning at least two check_phone requests.
				return server.requests().toString().split("/user/check_phone\\?").length > 2;
			}
		});
		ContainerActivity centre = UserCenterJobsTest.tap(this, floatDialog);
		String url = shadowOf((WebView) view(centre, "nordevik_user_center_webview")).getLastLoadedUrl();
		// The user-centre URL carries the role from the submitted data: server id, role id, server
		// name and role name in that order.
		assertTrue(url, url.contains("&server_id=s3&role_id=r9&server_name=east&role_name=hero"));
	}
}

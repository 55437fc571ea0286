/*
 * Tests quick login, account and phone registration, the agreement tick and pages, and the
 * forgot-password page, each starting from the login screen that init and login open. Registration
 * is checked through the stub server's users, the SDK's saved-account database and the
 * DeviceGallery shadow's saved list, which HostHarness empties before each test. Screens report
 * result 10 and the test hands it to the login screen to check that it closes as well. Endpoints
 * taken down with setDown check the no-network toast and that no loading dialog is left.
 */
package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameUserInfo;
import com.nordevik.views.activitys.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Quick login, account and phone registration, the agreement and the forgot-password page. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest extends HostHarness {

	private ContainerActivity openRegisterScreen(ContainerActivity login) throws Exception {
		return startRegisterScreen(login).get();
	}

	/**
	 * Waits until the account field holds text, since the register screen fills in a name that the
	 * tests then use.
	 */
	private ActivityController<? extends ContainerActivity> startRegisterScreen(ContainerActivity login) throws Exception {
		view(login, "nordevik_defaultlogin_tv_register").performClick();
		final ActivityController<? extends ContainerActivity> reg = startScreen(login);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return text(reg.get(), "nordevik_account_register_et_user").length() > 0;
			}
		});
		return reg;
	}

	@Test
	public void accountRegistrationRegistersLogsInAndClosesBothScreens() throws Exception {
		ContainerActivity login = openLoginScreen();
		ContainerActivity reg = openRegisterScreen(login);
		String name = text(reg, "nordevik_account_register_et_user");
		view(reg, "nordevik_account_register_bt_register").performClick();
		awaitEvent("loginSuccess " + name);
		assertNotNull(server.user(name));
		// Exactly one entry must reach the DeviceGallery shadow's saved list.
		assertEquals(1, DeviceGallery.saved.size());
		assertEquals(10, shadowOf(reg).getResultCode());
		assertTrue(reg.isFinishing());
		shadowOf(login).receiveResult(reg.getIntent(), 10, new Intent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void leavingTheRegisterScreenBeforeItsLoginStartsSkipsTheLogin() throws Exception {
		// The controller is kept so the screen can be destroyed the way the system would destroy
		// it.
		ActivityController<? extends ContainerActivity> reg = startRegisterScreen(openLoginScreen());
		view(reg.get(), "nordevik_account_register_bt_register").performClick();
		// The saved entry shows the registration has got that far before the screen is left.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return DeviceGallery.saved.size() == 1;
			}
		});
		// Leaving and waiting past the screens' two-second delay must end with no login reported.
		leaveAndWait(reg);
		assertFalse(events.toString().contains("loginSuccess"));
	}

	@Test
	public void accountRegistrationChecksItsRulesInOrderAndRefusesATakenName() throws Exception {
		server.addUser("taken01", "secret123");
		ContainerActivity reg = openRegisterScreen(openLoginScreen());
		// Each row is account, password, repeat and expected toast; the toast is read right after
		// the click, so these rules are checked on the screen before any request, and each row
		// fails one rule only.
		String[][] cases = {
				{"", "secret123", "secret123", "请输入账号"},
				{"newuser1", "secret123", "other1234", "两次输入的密码不一致"},
				{"13572468001", "secret123", "secret123", "用户名不能全为数字"},
				{"new_user", "secret123", "secret123", "用户名只能包含字母和数字"},
				{"12345678", "secret123", "secret123", "用户名不能全为数字"},
				{"abc12", "secret123", "secret123", "用户名长度须为6-20位"},
				{"newuser1", "abc", "abc", "密码长度须为6-20位"}};
		for (String[] c : cases) {
			type(reg, "nordevik_account_register_et_user", c[0]);
			type(reg, "nordevik_account_register_et_pwd1", c[1]);
			type(reg, "nordevik_account_register_et_pwd2", c[2]);
			view(reg, "nordevik_account_register_bt_register").performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// The tick toggles: this click makes registering ask for agreement, and the next click
		// turns it back.
		view(reg, "nordevik_account_register_bt_agree").performClick();
		view(reg, "nordevik_account_register_bt_register").performClick();
		assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

		view(reg, "nordevik_account_register_bt_agree").performClick();
		type(reg, "nordevik_account_register_et_user", "taken01");
		type(reg, "nordevik_account_register_et_pwd1", "secret123");
		type(reg, "nordevik_account_register_et_pwd2", "secret123");
		view(reg, "nordevik_account_register_bt_register").performClick();
		// A taken name gives the server's toast, finishes the screen and reports no login.
		awaitToast("用户名已存在");
		assertTrue(reg.isFinishing());
		assertFalse(events.toString().contains("loginSuccess"));
	}

	@Test
	public void phoneRegistrationSendsCodeCountsDownRegistersAndLogsIn() throws Exception {
		final ContainerActivity reg = openRegisterScreen(openLoginScreen());
		((android.widget.TabHost) view(reg, "nordevik_register_tabhost")).getTabWidget().getChildTabViewAt(1).performClick();
		// Lets the tab switch's posted work run before the phone fields are used.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		type(reg, "nordevik_phone_register_et_phone", "13800000001");
		view(reg, "nordevik_phone_register_bt_getCode").performClick();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.smsCode("13800000001") != null && text(reg, "nordevik_phone_register_bt_getCode").endsWith("秒后重发");
			}
		});
		// The get-code button stays disabled while the countdown runs.
		assertFalse(view(reg, "nordevik_phone_register_bt_getCode").isEnabled());
		type(reg, "nordevik_phone_register_et_code", server.smsCode("13800000001"));
		type(reg, "nordevik_phone_register_et_pwd1", "phone123");
		type(reg, "nordevik_phone_register_et_pwd2", "phone123");
		view(reg, "nordevik_phone_register_bt_register").performClick();
		awaitEvent("loginSuccess 13800000001");
		assertEquals("13800000001", server.user("13800000001").phone);
		assertTrue(reg.isFinishing());
	}

	@Test
	public void quickLoginRegistersANewAccountOrLogsInTheLatestSaved() throws Exception {
		ContainerActivity login = openLoginScreen();
		// With no answer from this endpoint quick login shows the no-network toast and closes its
		// loading dialog.
		server.setDown("/Oauth2/randomMember", true);
		view(login, "nordevik_defaultlogin_bt_fastlogin").performClick();
		awaitToast(NO_NETWORK);
		assertNoLoadingDialogShows();
		server.setDown("/Oauth2/randomMember", false);
		view(login, "nordevik_defaultlogin_bt_fastlogin").performClick();
		// Waits for a login whose name begins with "hy", the name quick login gave the new
		// account.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return events.toString().contains("loginSuccess hy");
			}
		});
		// The account quick login saved locally must also exist on the stub server.
		HYGameUserInfo saved = UserDBManager.getInstance().getAllUserInfo().get(0);
		assertNotNull(server.user(saved.getUsername()));
		assertEquals(1, DeviceGallery.saved.size());

		server.addUser("player05", "secret123");
		// A saved account added after the first one is the latest, so quick login picks it on the
		// next launch.
		UserDBManager.getInstance().addNormalUserInfo("player05", "secret123", "0", "1", "0", "0");
		container.doChannelLogout(null);
		awaitEvent("logout");
		// Clears the events so the first login's event cannot satisfy the waits below.
		events.clear();
		login();
		ContainerActivity again = openStarted(host);
		view(again, "nordevik_defaultlogin_bt_fastlogin").performClick();
		// On this screen quick login is refused until the tick is set.
		assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
		view(again, "nordevik_account_login_bt_agree").performClick();
		view(again, "nordevik_defaultlogin_bt_fastlogin").performClick();
		awaitEvent("loginSuccess player05");

		// Changing the saved account's flags makes quick login ask for a password instead of
		// logging in.
		UserDBManager.getInstance().updateNormalUserInfo("player05", "0", "0", "1", "0", "0");
		view(again, "nordevik_defaultlogin_bt_fastlogin").performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quickLoginOnAnEmulatorIsRefusedUnlessTheServerAllowsIt() throws Exception {
		server.config.put("simulator_register", "0");
		// A fingerprint beginning "generic" makes the device count as an emulator, and with
		// simulator_register "0" quick login is refused.
		ShadowBuild.setFingerprint("generic/sdk_phone/generic:15");
		ContainerActivity login = openLoginScreen();
		view(login, "nordevik_defaultlogin_bt_fastlogin").performClick();
		assertEquals("模拟器禁止注册新账号", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void agreementLinksOpenTheirPagesAndTheTickGatesLogin() throws Exception {
		String agreement = "https://127.0.0.1:" + stubserver.StubServer.PORT + "/pages/agreement.html";
		// Written before the login screen opens so it reads these settings: the tick starts
		// unticked and both links point at the stub server.
		host.getSharedPreferences("jh_init_info", Context.MODE_PRIVATE).edit().putString("init_info",
				"{\"privacy_info\":{\"data\":{\"default_checked_status\":\"0\",\"agreement_url\":\"" + agreement
						+ "\",\"policy_url\":\"" + agreement.replace("agreement", "privacy") + "\"}}}").commit();
		server.addUser("player06", "secret123");
		ContainerActivity login = loginThroughScreen("player06", "secret123");
		assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

		// The agreement link opens a web page screen with the agreement URL; its close button
		// finishes it.
		view(login, "nordevik_account_login_tv_agree2").performClick();
		ContainerActivity page = openStarted(login);
		assertEquals(HYGameConstants.FUNC_CODE_AGREEMENT, code(page.getIntent()));
		assertEquals(agreement, shadowOf((WebView) view(page, "nordevik_web_page_webview")).getLastLoadedUrl());
		view(page, "nordevik_web_page_bt_close").performClick();
		assertTrue(page.isFinishing());

		// With the tick set the same login now goes through.
		view(login, "nordevik_account_login_bt_agree").performClick();
		view(login, "nordevik_defaultlogin_bt_login").performClick();
		awaitEvent("loginSuccess player06");
	}

	@Test
	public void forgotPasswordOpensTheServersPage() throws Exception {
		ContainerActivity login = openLoginScreen();
		view(login, "nordevik_defaultlogin_tv_forgetpwd").performClick();
		ContainerActivity page = openStarted(login);
		// The page is the server base URL with "center/findpwd" appended.
		assertEquals(HYGameConstants.SERVER_URL_USE + "center/findpwd",
				shadowOf((WebView) view(page, "nordevik_web_page_webview")).getLastLoadedUrl());
	}
}

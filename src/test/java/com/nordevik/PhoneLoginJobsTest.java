/*
 * Tests the phone login screen, opened from the default login screen, and the device verification
 * screen that either login screen can open. Each screen is built by hand from its opener's next
 * started intent, and its result code is handed back to the opener with receiveResult, since
 * nothing passes it between hand-built activities. The codes used are 10 for a finished login, 30
 * for a confirmed device and 40 for leaving verification with back. Stub server users, phones,
 * config keys and endpoints taken down with setDown set up each case.
 */
package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.activitys.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Phone login by password and by SMS code, and device verification. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginJobsTest extends HostHarness {

	/**
	 * Clicks the phone login button and builds the started screen, checking its function code.
	 */
	private ContainerActivity openPhoneLogin(ContainerActivity login) {
		view(login, "nordevik_defaultlogin_bt_phonelogin").performClick();
		ContainerActivity phone = openStarted(login);
		assertEquals(HYGameConstants.FUNC_CODE_PHONE_LOGIN, code(phone.getIntent()));
		return phone;
	}

	/**
	 * Every such user gets the password "secret123", which the tests type.
	 */
	private StubServer.User userWithPhone(String name, String phone) {
		StubServer.User u = server.addUser(name, "secret123");
		u.phone = phone;
		return u;
	}

	@Test
	public void phoneLoginByPasswordLogsInAndClosesTheLoginScreens() throws Exception {
		userWithPhone("player08", "13800000008");
		ContainerActivity login = openLoginScreen();
		ContainerActivity phone = openPhoneLogin(login);
		type(phone, "nordevik_phone_login_by_pwd_et_phone", "13800000008");
		type(phone, "nordevik_phone_login_by_pwd_et_pwd", "secret123");
		view(phone, "nordevik_phone_login_by_pwd_bt_login").performClick();
		awaitEvent("loginSuccess player08");
		// The phone screen finishes with result 10; passing that to the login screen must make it
		// finish too.
		assertEquals(10, shadowOf(phone).getResultCode());
		shadowOf(login).receiveResult(phone.getIntent(), 10, new Intent());
		assertTrue(login.isFinishing());
	}

	@Test
	public void phoneLoginBySmsCodeRegistersANewNumberButStopsAtARegisteredOne() throws Exception {
		userWithPhone("player09", "13800000009");
		final ContainerActivity phone = openPhoneLogin(openLoginScreen());
		((TabHost) view(phone, "nordevik_phone_login_tabhost")).getTabWidget().getChildTabViewAt(1).performClick();
		// Idling the main looper after the tab click lets the tab switch's posted work run before
		// the code tab's fields are used.
		shadowOf(Looper.getMainLooper()).idle();

		type(phone, "nordevik_phone_login_by_code_et_phone", "13800000009");
		view(phone, "nordevik_phone_login_by_code_bt_getCode").performClick();
		// A number already bound to an account shows the second row of the code tab instead of
		// sending a code, so the stub server holds no code for it.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view(phone, "nordevik_phone_login_by_code_rl2").getVisibility() == View.VISIBLE;
			}
		});
		assertNull(server.smsCode("13800000009"));

		// With no answer from this endpoint, the toast shows, the get-code button is usable again
		// and no loading dialog is left.
		server.setDown("/oauth2/fastLoginToken", true);
		type(phone, "nordevik_phone_login_by_code_et_phone", "13800000010");
		view(phone, "nordevik_phone_login_by_code_bt_getCode").performClick();
		awaitToast(NO_NETWORK);
		assertTrue(view(phone, "nordevik_phone_login_by_code_bt_getCode").isEnabled());
		assertNoLoadingDialogShows();
		server.setDown("/oauth2/fastLoginToken", false);

		type(phone, "nordevik_phone_login_by_code_et_phone", "13800000010");
		view(phone, "nordevik_phone_login_by_code_bt_getCode").performClick();
		// Waits both for the code stored on the stub server and for the countdown label that
		// follows a sent code.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.smsCode("13800000010") != null && text(phone, "nordevik_phone_login_by_code_bt_getCode").endsWith("秒后重发");
			}
		});
		// The code is read from the stub server, as the user would read the SMS.
		type(phone, "nordevik_phone_login_by_code_et_code", server.smsCode("13800000010"));
		view(phone, "nordevik_phone_login_by_code_bt_login").performClick();
		// A new number registers and logs in under the number itself as the username.
		awaitEvent("loginSuccess 13800000010");
		assertEquals(10, shadowOf(phone).getResultCode());
	}

	/** Waits for the code sent to the phone. */
	private void awaitSms(final String phone) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.smsCode(phone) != null;
			}
		});
	}

	/** Waits for the login screen to open device verification (code 10) and opens it. */
	private ContainerActivity openVerification(final ContainerActivity opener) throws Exception {
		// peekNextStartedActivity leaves the intent in place, so openStarted can still take it
		// with getNextStartedActivity.
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(opener).peekNextStartedActivity() != null;
			}
		});
		ContainerActivity verify = openStarted(opener);
		assertEquals(HYGameConstants.FUNC_CODE_DEVICE_VERIFICATION, code(verify.getIntent()));
		return verify;
	}

	/** Confirms the right code on the verification screen and hands its result to the screen that opened it. */
	private void confirmDevice(ContainerActivity opener, final ContainerActivity verify, String phone) throws Exception {
		// Expects the get-code button to have been pressed already, otherwise the stub server
		// holds no code for the phone.
		type(verify, "nordevik_device_verification_et_code", server.smsCode(phone));
		view(verify, "nordevik_device_verification_bt_confirm").performClick();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return verify.isFinishing();
			}
		});
		// A confirmed device finishes with result 30, which is handed to the opener so it can go
		// on with the login.
		assertEquals(30, shadowOf(verify).getResultCode());
		shadowOf(opener).receiveResult(verify.getIntent(), 30, new Intent());
	}

	@Test
	public void newDeviceIsVerifiedByACodeToTheBoundPhoneFromBothLoginScreens() throws Exception {
		// Turns on device verification in the stub server's config.
		server.config.put("devicelogin", "1");
		userWithPhone("player11", "13800000011");
		ContainerActivity login = loginThroughScreen("player11", "secret123");
		ContainerActivity verify = openVerification(login);
		assertTrue(text(verify, "nordevik_device_verification_tv_phone").contains("13800000011"));
		view(verify, "nordevik_device_verification_bt_getcode").performClick();
		awaitSms("13800000011");
		// A wrong code only gives a toast; the login must not complete before the right code is
		// confirmed.
		type(verify, "nordevik_device_verification_et_code", "000000");
		view(verify, "nordevik_device_verification_bt_confirm").performClick();
		awaitToast("验证码错误");
		assertFalse(events.toString().contains("loginSuccess"));
		confirmDevice(login, verify, "13800000011");
		awaitEvent("loginSuccess player11");

		userWithPhone("qiu_lan3", "13844445555");
		// Logs out and starts login again so the same flow can be checked from the phone login
		// screen.
		container.doChannelLogout(null);
		awaitEvent("logout");
		login();
		ContainerActivity phone = openPhoneLogin(openStarted(host));
		view(phone, "nordevik_phone_login_by_pwd_bt_agree").performClick();
		type(phone, "nordevik_phone_login_by_pwd_et_phone", "13844445555");
		type(phone, "nordevik_phone_login_by_pwd_et_pwd", "secret123");
		view(phone, "nordevik_phone_login_by_pwd_bt_login").performClick();
		ContainerActivity phoneVerify = openVerification(phone);
		view(phoneVerify, "nordevik_device_verification_bt_getcode").performClick();
		awaitSms("13844445555");
		confirmDevice(phone, phoneVerify, "13844445555");
		awaitEvent("loginSuccess qiu_lan3");
	}

	@Test
	public void aDeviceCheckWithNoAnswerClosesTheLoadingDialogOnBothLoginScreens() throws Exception {
		server.config.put("devicelogin", "1");
		userWithPhone("player14", "13800000014");
		// The phone-bind check gets no answer, so each login screen must show the no-network toast
		// and close its loading dialog.
		server.setDown("/internal/checkPhoneIsBind", true);
		ContainerActivity login = openLoginScreen();
		ContainerActivity phone = openPhoneLogin(login);
		type(phone, "nordevik_phone_login_by_pwd_et_phone", "13800000014");
		type(phone, "nordevik_phone_login_by_pwd_et_pwd", "secret123");
		view(phone, "nordevik_phone_login_by_pwd_bt_login").performClick();
		awaitToast(NO_NETWORK);
		assertNoLoadingDialogShows();

		// Clears the earlier toast; otherwise the latest toast would already be NO_NETWORK and the
		// wait below would pass at once.
		ShadowToast.reset();
		type(login, "nordevik_defaultlogin_et_user", "player14");
		type(login, "nordevik_defaultlogin_et_pwd", "secret123");
		view(login, "nordevik_defaultlogin_bt_login").performClick();
		awaitToast(NO_NETWORK);
		assertNoLoadingDialogShows();
		// Neither attempt may report a login while the check gets no answer.
		assertFalse(events.toString().contains("loginSuccess"));
	}

	@Test
	public void deviceVerificationIsSkippedWithoutABoundPhoneAndLeftWithBack() throws Exception {
		server.config.put("devicelogin", "1");
		// This user has no phone, so verification is skipped with a toast and the login goes
		// through.
		server.addUser("player12", "secret123");
		loginThroughScreen("player12", "secret123");
		awaitEvent("loginSuccess player12");
		assertTrue(ShadowToast.showedToast("该账号未绑定手机，无法进行设备验证"));

		userWithPhone("player13", "13800000013");
		container.doChannelLogout(null);
		awaitEvent("logout");
		login();
		ContainerActivity login = openStarted(host);
		// On this second launch the agreement tick is clicked before logging in.
		view(login, "nordevik_account_login_bt_agree").performClick();
		type(login, "nordevik_defaultlogin_et_user", "player13");
		type(login, "nordevik_defaultlogin_et_pwd", "secret123");
		view(login, "nordevik_defaultlogin_bt_login").performClick();
		ContainerActivity verify = openVerification(login);
		// Back finishes verification with result 40, and after handing it to the login screen no
		// login is reported.
		view(verify, "nordevik_device_verification_bt_back").performClick();
		assertEquals(40, shadowOf(verify).getResultCode());
		shadowOf(login).receiveResult(verify.getIntent(), 40, new Intent());
		assertFalse(events.toString().contains("loginSuccess player13"));
	}
}

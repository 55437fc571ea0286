/*
 * Drives the SDK through Robolectric the way a host game would, using HostHarness's stub server,
 * host activity and recorded event list. Each test first sets server state (users, config, hosts
 * marked down). It then calls init, login or the container's logout and exit methods. Because the
 * SDK works asynchronously, the tests wait on events, toasts or started activities. A login made
 * earlier in a test is still available after relaunch, and the auto-login cases depend on that.
 */
package com.nordevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.views.HYGameFloatDialog;
import com.nordevik.views.activitys.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Init, account login, auto-login, logout and exit, driven as the host drives them. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends HostHarness {

	/**
	 * Only the newest dialog is checked, so any dialog shown later replaces the float dialog in
	 * this answer.
	 */
	private boolean floatShowing() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof HYGameFloatDialog && d.isShowing();
	}

	@Test
	public void initReadsConfigAndUploadsInstall() throws Exception {
		server.config.put("login_type", 3);
		// Seeds saved init info in the preferences before init. The test then expects the login
		// type from the stub config, 3.
		host.getSharedPreferences("jh_init_info", android.content.Context.MODE_PRIVATE).edit().putString("init_info", "{}").commit();
		init();
		awaitEvent("initSuccess");
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return server.requests().toString().contains("/a/data/install?");
			}
		});
		assertEquals(3, com.nordevik.utils.HYGameImp.instance().getLoginType());
		assertTrue(HYGameConstants.SERVER_URL_USE.endsWith("/a/"));
	}

	@Test
	public void initFallsBackToSecondHostThenFailsWithBothDown() throws Exception {
		// With the first host down, init still succeeds and moves SERVER_URL_USE to the second
		// host. With both down, a fresh launch reports initFailed with -403.
		server.setDown("/a/", true);
		init();
		awaitEvent("initSuccess");
		assertTrue(HYGameConstants.SERVER_URL_USE.endsWith("/b/"));

		server.setDown("/b/", true);
		relaunch();
		init();
		awaitEvent("initFailed -403");
	}

	@Test
	public void accountLoginReachesHostAndShowsFloat() throws Exception {
		stubserver.StubServer.User u = server.addUser("player01", "secret123");
		ContainerActivity screen = loginThroughScreen("player01", "secret123");
		awaitEvent("loginSuccess player01");
		assertEquals(u.id, loggedIn.getChannel_userid());
		assertNotNull(loggedIn.getChannel_token());
		assertEquals("player01", UserDBManager.getInstance().getAllNormalUserInfo().get(0).getUsername());
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return floatShowing();
			}
		});
		// The login screen finishes itself once the login has reached the host.
		assertTrue(screen.isFinishing());
	}

	@Test
	public void loginScreenRefusesEmptyNameUntickedAgreementAndWrongPassword() throws Exception {
		server.addUser("player02", "secret123");
		// Each step changes one thing, so the toast checked after it names that step's rejection:
		// an empty name, then the agreement unticked by the click, then a wrong password.
		ContainerActivity screen = loginThroughScreen("", "secret123");
		assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

		view(screen, "nordevik_account_login_bt_agree").performClick();
		type(screen, "nordevik_defaultlogin_et_user", "player02");
		view(screen, "nordevik_defaultlogin_bt_login").performClick();
		assertEquals("请先勾选同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

		view(screen, "nordevik_account_login_bt_agree").performClick();
		type(screen, "nordevik_defaultlogin_et_pwd", "wrong999");
		view(screen, "nordevik_defaultlogin_bt_login").performClick();
		awaitToast("账号或密码错误");

		// With the token endpoint down, a correct password must produce the network toast, close
		// its loading dialog and never report success.
		server.setDown("/oauth2/token", true);
		type(screen, "nordevik_defaultlogin_et_pwd", "secret123");
		view(screen, "nordevik_defaultlogin_bt_login").performClick();
		awaitToast(NO_NETWORK);
		assertNoLoadingDialogShows();
		assertFalse(events.toString().contains("loginSuccess"));
	}

	@Test
	public void laterLaunchLogsInAutomaticallyOrSwitchesUser() throws Exception {
		server.addUser("player03", "secret123");
		loginThroughScreen("player03", "secret123");
		awaitEvent("loginSuccess player03");

		relaunch();
		events.clear();
		init();
		awaitEvent("initSuccess");
		login();
		Intent started = shadowOf(host).peekNextStartedActivity();
		// On a later launch with a stored account, login starts the auto-login screen instead of
		// the login screen.
		assertEquals(HYGameConstants.FUNC_CODE_AUTO_LOGIN, code(started));
		ContainerActivity auto = openStarted(host);
		awaitEvent("loginSuccess player03");
		assertTrue(auto.isFinishing());

		relaunch();
		init();
		awaitEvent("initSuccess");
		login();
		final ContainerActivity second = openStarted(host);
		// Tapping switch user on the auto-login screen must open the normal login screen.
		view(second, "daldara_auto_login_iv_switchuser").performClick();
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(second).peekNextStartedActivity() != null;
			}
		});
		assertEquals(HYGameConstants.FUNC_CODE_LOGIN, code(shadowOf(second).getNextStartedActivity()));
	}

	/** A later launch whose auto-login fails and opens the login screen. */
	private void failedAutoLogin() throws Exception {
		relaunch();
		init();
		awaitEvent("initSuccess");
		// Reset so the caller's toast checks see only the toasts from this auto-login.
		ShadowToast.reset();
		login();
		final ContainerActivity auto = openStarted(host);
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(auto).peekNextStartedActivity() != null;
			}
		});
		assertEquals(HYGameConstants.FUNC_CODE_LOGIN, code(shadowOf(auto).getNextStartedActivity()));
	}

	@Test
	public void autoLoginWithNoAnswerOrAWrongPhonePasswordOpensTheLoginScreen() throws Exception {
		// Gives player21 a phone number, which the stored entry added later uses as its user name.
		server.addUser("player21", "secret123").phone = "13800000021";
		server.addUser("player22", "secret123");
		loginThroughScreen("player22", "secret123");
		awaitEvent("loginSuccess player22");

		server.setDown("/oauth2/checkphone", true);
		failedAutoLogin();
		assertEquals(NO_NETWORK, ShadowToast.getTextOfLatestToast());
		server.setDown("/oauth2/checkphone", false);

		UserDBManager.getInstance().addNormalUserInfo("13800000021", "wrong999", "0", "1", "1", "0");
		failedAutoLogin();
		// Exactly one toast: the wrong-password failure must not also show the network message.
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutTellsHostHidesFloatAndNextLoginShowsLoginScreen() throws Exception {
		server.addUser("player04", "secret123");
		loginThroughScreen("player04", "secret123");
		awaitEvent("loginSuccess player04");
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return floatShowing();
			}
		});

		// After logout, the float dialog is gone, and login starts the plain login screen rather
		// than auto-login.
		container.doChannelLogout(null);
		awaitEvent("logout");
		assertFalse(floatShowing());
		login();
		assertEquals(HYGameConstants.FUNC_CODE_LOGIN, code(shadowOf(host).getNextStartedActivity()));
	}

	@Test
	public void exitShowsConfirmDialogOrHandsExitToGame() throws Exception {
		OnAppExitCallBack exit = new OnAppExitCallBack() {
			@Override
			public void ChannelSDKExit() {
				events.add("channelExit");
			}

			@Override
			public void GameExit() {
				events.add("gameExit");
			}
		};
		container.doChannelAppExit(exit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确认现在结束游戏吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper work so the dismissal takes effect before the check.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		// The second call uses a new container instance, which hands exit straight to the game, so
		// the event list ends up holding only gameExit.
		new com.gartavia.container.JuHeSdkContainer_NordeVik().doChannelAppExit(exit);
		assertEquals("[gameExit]", events.toString());
	}
}

package com.nordevik;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.container.JuHeSdkContainer_NordeVik;
import com.gartavia.utils.ChannelUserInfo;
import com.nordevik.tools.UserDBManager;
import com.nordevik.utils.HYGameImp;
import com.nordevik.views.HYGameLoadingDialog;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.activitys.HYGameFullScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Plays the aggregation host: a plain activity, the channel container, and the server stand-in.
 */
@Config(shadows = {DeviceTabHost.class, DeviceTabHost.DeviceTabSpec.class, DeviceGallery.class})
public abstract class HostHarness {

	/** The toast of a request that got no answer. */
	protected static final String NO_NETWORK = "网络连接失败，请检查网络";

	// Started first, so the port is listening before any SDK request is made.
	protected StubServer server;
	protected Activity host;
	protected JuHeSdkContainer_NordeVik container;
	// Callback outcomes in arrival order. Tests search this list for the exact strings added in
	// init and login.
	protected final List<String> events = new ArrayList<>();
	protected ChannelUserInfo loggedIn;

	@Before
	public void startHost() throws Exception {
		server = new StubServer().start();
		// DeviceGallery.saved is static and outlives a test. Tests count its entries, so it starts
		// empty each time.
		DeviceGallery.saved.clear();
		// Both static URLs point the SDK at the local server. They are set before relaunch so the
		// container built there already sees them.
		String base = "https://127.0.0.1:" + StubServer.PORT;
		com.gartavia.utils.JuHeConstants.SJJH_SERVER_URL = base + "/jh";
		JuHeSdkContainer_NordeVik.SJJH_BOX_SERVER_URL = base + "/interface-game/role-login";
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// A fixed android_id gives every run the same device id.
		Settings.System.putString(host.getContentResolver(), "android_id", "device0001");
		relaunch();
	}

	@After
	public void stopHost() {
		// StubServer.PORT is fixed, so the next test's server needs this one stopped.
		server.stop();
	}

	/** A new process of the game: the SDK's singletons start empty, saved files stay. */
	protected void relaunch() throws Exception {
		// The singletons are cleared before the container is built, so onCreate starts from empty
		// ones.
		resetSdk();
		container = new JuHeSdkContainer_NordeVik();
		container.onCreate(host);
	}

	/** Empties the SDK's singletons, as a new process has them. */
	static void resetSdk() throws Exception {
		for (Class<?> c : new Class<?>[]{HYGameImp.class, UserDBManager.class}) {
			for (Field f : c.getDeclaredFields()) {
				// Only fields typed as the class itself are cleared. Other static fields keep
				// their values.
				if (f.getType() == c) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	protected void init() {
		container.doChannelInit(host, new OnInitCallBack() {
			@Override
			public void onInitSuccess(String res) {
				events.add("initSuccess");
			}

			@Override
			public void onInitFailed(String code, String msg, String ext) {
				events.add("initFailed " + code);
			}
		});
	}

	protected void login() {
		container.doChannelLogin(new OnChannelLoginCallback() {
			@Override
			public void onLoginSuccess(ChannelUserInfo userInfo) {
				loggedIn = userInfo;
				events.add("loginSuccess " + userInfo.getChannel_username());
			}

			@Override
			public void onLoginFailed(String code, String msg, String ext) {
				events.add("loginFailed " + code);
			}

			@Override
			public void onLogoutSuccess(String msg) {
				events.add("logout");
			}
		});
	}

	/** Opens the screen the given activity started last, as the system would. */
	protected ContainerActivity openStarted(Activity from) {
		return startScreen(from).get();
	}

	/** As openStarted, keeping the controller that can close the screen as the system closes it. */
	protected ActivityController<? extends ContainerActivity> startScreen(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each started screen can be
		// opened only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			fail("no screen was started");
		}
		// An intent with FUNCTION_CODE 6 is built as HYGameFullScreenActivity and every other one
		// as ContainerActivity.
		Class<? extends ContainerActivity> screen = code(intent) == 6 ? HYGameFullScreenActivity.class : ContainerActivity.class;
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The user leaves the screen, then the two seconds pass that the screens wait before closing. */
	protected static void leaveAndWait(ActivityController<? extends ContainerActivity> screen) throws Exception {
		screen.pause().stop().destroy();
		// 2300 ms is the two-second wait plus 300 ms of margin. The idle after it runs what the
		// screen queued.
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** After a failed request no loading dialog is left on the screen. */
	protected static void assertNoLoadingDialogShows() {
		// getShownDialogs also lists dialogs that were shown and later dismissed, hence the
		// isShowing check.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof HYGameLoadingDialog && d.isShowing()) {
				fail("a loading dialog still shows");
			}
		}
	}

	protected static void type(Activity a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	protected static String text(Activity a, String id) {
		return ((android.widget.TextView) view(a, id)).getText().toString();
	}

	protected static int code(Intent intent) {
		// An intent without the extra reads as 0.
		return intent.getIntExtra("FUNCTION_CODE", 0);
	}

	protected static <T extends View> T view(Activity a, String id) {
		// An unknown name gives id 0 and no view, so callers get null.
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	/** Runs the main looper until the condition holds, as the answers of the server arrive. */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// Gives up after 15 seconds.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// idle delivers the main-thread work queued by server answers. The sleep gives the
			// request threads time to run.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	protected void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Only the latest toast counts, so a matching toast followed by another one does
				// not satisfy this.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	protected void awaitEvent(final String event) throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Checks presence only, not order or count.
				return events.contains(event);
			}
		});
	}

	/** Init, then login, which opens the login screen on a first launch. */
	protected ContainerActivity openLoginScreen() throws Exception {
		return startLoginScreen().get();
	}

	protected ActivityController<? extends ContainerActivity> startLoginScreen() throws Exception {
		init();
		// Login is only called once init has reported success.
		awaitEvent("initSuccess");
		login();
		return startScreen(host);
	}

	/** First launch: the login screen, a name and password typed in, login pressed. */
	protected ContainerActivity loginThroughScreen(String name, String password) throws Exception {
		ContainerActivity screen = openLoginScreen();
		type(screen, "nordevik_defaultlogin_et_user", name);
		type(screen, "nordevik_defaultlogin_et_pwd", password);
		view(screen, "nordevik_defaultlogin_bt_login").performClick();
		return screen;
	}
}

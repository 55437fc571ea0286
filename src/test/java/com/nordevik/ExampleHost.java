package com.nordevik;

import com.nordevik.views.activitys.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: the host's part, from init to a login on the login screen. Run it with
 * mvn -B test -Dtest=ExampleHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost extends HostHarness {

	@Test
	public void run() throws Exception {
		// The account has to exist on the stub server before the screen can log in with it.
		server.addUser("demo01", "demo123");
		System.out.println("channel SDK version: " + container.getChannelSdkVersion());
		ContainerActivity screen = loginThroughScreen("demo01", "demo123");
		// This names the IContainerView class the login screen built.
		System.out.println("screen opened: " + screen.getContainerView().getClass().getSimpleName());
		awaitEvent("loginSuccess demo01");
		// awaitEvent has already waited for loginSuccess, so the printed list includes it.
		System.out.println("host callbacks: " + events);
		System.out.println("user id " + loggedIn.getChannel_userid() + ", name " + loggedIn.getChannel_username()
				+ ", token " + loggedIn.getChannel_token());
	}
}

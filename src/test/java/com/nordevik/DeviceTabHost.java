package com.nordevik;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never adds their indicators to the
 * TabWidget, as a device does; these shadows let TabHost and TabSpec run their real code.
 */
@Implements(TabHost.class)
public class DeviceTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class DeviceTabSpec {
	}
}

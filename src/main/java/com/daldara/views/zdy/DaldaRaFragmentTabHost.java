package com.daldara.views.zdy;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * The tab host of the login, register and phone-login screens: each tab shows one fragment.
 */
public class DaldaRaFragmentTabHost extends FragmentTabHost {

	public DaldaRaFragmentTabHost(Context context) {
		super(context);
	}

	/**
	 * Layout inflation calls this two-argument constructor, so it must stay for the tab host to be
	 * used from XML.
	 */
	public DaldaRaFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

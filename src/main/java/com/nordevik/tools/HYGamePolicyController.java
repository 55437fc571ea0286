package com.nordevik.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordevik.utils.HYGameImp;

/**
 * Keeps whether the user has ticked the agreement box.
 */
public class HYGamePolicyController {

	private static final String SP_NAME = "nordevik_policy";
	private static final String KEY_STATUS = "policy_status";

	private static HYGamePolicyController instance;

	public static HYGamePolicyController instance() {
		if (instance == null) {
			instance = new HYGamePolicyController();
		}
		return instance;
	}

	public void savePolicyStatus(Context context, boolean agreed) {
		// commit() writes before returning, so a read right after sees the new tick.
		context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_STATUS, agreed).commit();
	}

	/**
	 * The saved tick, or the default tick from the init info when none was saved yet.
	 */
	public boolean getPolicyStatus(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// The default is taken from HYGameImp on every call, even when a tick is saved, so
		// HYGameImp must already exist.
		return sp.getBoolean(KEY_STATUS, HYGameImp.instance().getDefaultCheckedStatus());
	}
}

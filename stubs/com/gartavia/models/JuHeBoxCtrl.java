/*
 * Stand-in for the aggregation host's JuHeBoxCtrl (com.gartavia): reports a role login to the
 * game box server.
 */
package com.gartavia.models;

import android.app.Activity;
import android.util.Log;

import com.gartavia.callback.JuHeWebResult;
import com.gartavia.utils.JuHeUtils;
import com.gartavia.utils.JuHeWebAction;

public class JuHeBoxCtrl {
	private static final JuHeBoxCtrl instance = new JuHeBoxCtrl();

	public static JuHeBoxCtrl getInstance() { return instance; }

	public void uploadRoleInfoToBox(Activity activity, String url, String roleId, String roleName, String serverId, String serverName) {
		String params = "package_id=" + JuHeUtils.getPackageId(activity) + "&role_id=" + roleId + "&role_name=" + roleName
				+ "&server_id=" + serverId + "&server_name=" + serverName;
		JuHeWebAction.getInstance().doPostAction(url, params, new JuHeWebResult() {
			@Override
			public void result(String res) {
				Log.d("kxd", "box upload: " + res);
			}
		});
	}
}

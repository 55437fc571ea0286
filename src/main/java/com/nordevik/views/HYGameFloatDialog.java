/*
 * Small floating icon window shown over the game that opens the user centre when tapped. The
 * window lets touches outside it reach the game and never takes focus. setAccessToken asks the
 * server whether the account has a phone bound and loads the bound or not-bound icon image
 * accordingly. refreshFloat stores role and server details that openUserCenter packs, with the
 * token, into the intent for HYGameFullScreenActivity.
 */
package com.nordevik.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.activitys.HYGameFullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The float: an icon at the screen's side (1 = left, otherwise right), at y (0 top to 1 bottom),
 * that opens the user centre.
 */
public class HYGameFloatDialog extends Dialog {

	private Activity activity;
	private ImageView icon;
	private String accessToken;
	/**
	 * These details hold "0" until refreshFloat replaces them.
	 */
	private String packageId = "0";
	private String jhUserId = "0";
	private String roleId = "0";
	private String roleName = "0";
	private String serverId = "0";
	private String serverName = "0";

	public HYGameFloatDialog(final Activity activity, int side, float y) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The icon is 48 dp square; this pixel size also limits the vertical position.
		int size = HYGameUtils.Dp2Px(activity, 48);
		icon = new ImageView(activity);
		// A plain coloured circle is shown until the server answer picks an image.
		GradientDrawable placeholder = new GradientDrawable();
		placeholder.setShape(GradientDrawable.OVAL);
		placeholder.setColor(Color.parseColor("#33b5e5"));
		icon.setImageDrawable(placeholder);
		setContentView(icon, new ViewGroup.LayoutParams(size, size));
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openUserCenter();
			}
		});

		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// No dimming, touches outside pass through to the game, and the window never takes key
		// focus, so the game keeps working while the icon shows.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = (side == 1 ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
		// y scales the free height: on a 1920-pixel screen with a 144-pixel icon, y 0.5 gives
		// (1920 - 144) * 0.5 = 888 pixels from the top; 0 to 1 keeps the icon fully on screen.
		lp.y = (int) ((activity.getResources().getDisplayMetrics().heightPixels - size) * y);
		window.setAttributes(lp);
		setCanceledOnTouchOutside(false);
	}

	/** Keeps the token and shows the bound or not-bound icon for its account. */
	public void setAccessToken(String token) {
		accessToken = token;
		HYGameWebApi.getInstance().nordevikCheckPhone(token, new HYGameWebResult() {
			@Override
			public void result(String res) {
				// No answer leaves the current icon unchanged.
				if (res == null) {
					return;
				}
				try {
					JSONObject json = new JSONObject(res);
					// Bound only when there is no error and the phone text is non-empty.
					boolean binded = !json.has("error") && json.optString("phone").length() > 0;
					HYGameUtils.setImageURL(activity, icon, binded ? HYGameWebApi.getInstance().nordevikBindedIconUrl()
							: HYGameWebApi.getInstance().nordevikNotBindIconUrl());
				} catch (JSONException e) {
					// A reply that is not JSON is only logged; the icon stays as it was.
					Log.d("kxd", "check_phone answer: " + res);
				}
			}
		});
	}

	public void refreshFloat(String token, String packageId, String userId, String roleId, String roleName, String serverId, String serverName) {
		this.packageId = packageId;
		this.jhUserId = userId;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverId = serverId;
		this.serverName = serverName;
		// The fields are set before the token, so a tap after this call already carries the new
		// role and server.
		setAccessToken(token);
	}

	private void openUserCenter() {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The access token is null when the icon is tapped before any token was set.
		bundle.putInt(HYGameConstants.FUNCTION_CODE, HYGameConstants.FUNC_CODE_USERCENTER);
		bundle.putString(HYGameConstants.HYGame_AccessToken, accessToken);
		bundle.putString(HYGameConstants.HYGame_PackageId, packageId);
		bundle.putString(HYGameConstants.HYGame_JH_UserId, jhUserId);
		bundle.putString(HYGameConstants.HYGame_Role_Id, roleId);
		bundle.putString(HYGameConstants.HYGame_Role_Name, roleName);
		bundle.putString(HYGameConstants.HYGame_Server_Id, serverId);
		bundle.putString(HYGameConstants.HYGame_Server_Name, serverName);
		intent.putExtras(bundle);
		intent.setClass(activity, HYGameFullScreenActivity.class);
		activity.startActivity(intent);
		// Zero animations make the user centre appear without a transition.
		activity.overridePendingTransition(0, 0);
	}
}

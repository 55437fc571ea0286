/*
 * Collects a name and an ID number and sends them to the identify web call, together with the
 * access token from the launching intent. The outcome goes to HYGameImp's real-name callback. The
 * reply is read as JSON: an "error" key is shown in a toast and the screen stays open for another
 * try, while any other JSON object counts as success and finishes the activity. The close button
 * and the back key both go through cancel, so leaving either way reports onFailed(-1) before
 * finishing.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.utils.HYGameConstants;
import com.nordevik.utils.HYGameImp;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.zdy.HYGameEditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Real-name verification (FUNCTION_CODE 8): name and ID number go to the server; the result goes to
 * HYGameImp's real-name callback.
 */
public class HYGameSmrzView implements IContainerView {

	private ContainerActivity activity;

	public HYGameSmrzView(final ContainerActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_smrz_view", "layout"));
		// Read once at construction; the click handler captures this value, so a later change to
		// the intent is not seen.
		final String accessToken = activity.getIntent().getStringExtra(HYGameConstants.HYGame_AccessToken);
		((TextView) activity.findViewById(getIdentifier("nordevik_smrz_tv_msg", "id")))
				.setText(HYGameImp.instance().getShiMingRenZhengMessage());
		final HYGameEditText name = (HYGameEditText) activity.findViewById(getIdentifier("nordevik_smrz_et_name", "id"));
		final HYGameEditText identity = (HYGameEditText) activity.findViewById(getIdentifier("nordevik_smrz_et_identity", "id"));

		activity.findViewById(getIdentifier("nordevik_smrz_bt_close", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		activity.findViewById(getIdentifier("nordevik_smrz_bt_confirm", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both fields are trimmed but not checked for emptiness, so blank input still
				// reaches the server and is judged by its reply.
				HYGameWebApi.getInstance().nordevikIdentify(accessToken, name.getText().toString().trim(),
						identity.getText().toString().trim(), new HYGameWebResult() {
							@Override
							public void result(String res) {
								// A null reply shows the host-URL error string and leaves the
								// screen open.
								if (res == null) {
									Toast.makeText(activity, getIdentifier("nordevik_hosturl_error", "string"), Toast.LENGTH_SHORT).show();
									return;
								}
								try {
									JSONObject json = new JSONObject(res);
									if (json.has("error")) {
										Toast.makeText(activity, json.optString("error"), Toast.LENGTH_SHORT).show();
									} else {
										HYGameImp.instance().getHYGameSmrzCb().onSuccess(res);
										activity.finish();
									}
								} catch (JSONException e) {
									// A reply that is not JSON is shown as raw text in a toast,
									// and the screen stays open.
									Toast.makeText(activity, res, Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});
	}

	private void cancel() {
		HYGameImp.instance().getHYGameSmrzCb().onFailed(-1);
		activity.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean onBackPressed() {
		cancel();
		// Returning true keeps ContainerActivity from running the default back handling after
		// cancel has already finished the activity.
		return true;
	}

	@Override
	public void onDestory() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public int getIdentifier(String name, String defType) {
		return activity.getResources().getIdentifier(name, defType, activity.getPackageName());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

/*
 * Screen that asks the user to confirm a new device with a code texted to the phone passed in the
 * intent. Sending the code disables the button and, on a good answer, starts a 60-second countdown
 * driven by a Timer whose ticks are handed to a Handler that updates the button. Confirming sends
 * the typed code; on success it records the username through HYGameUtils.createFile and finishes
 * with result 30. The back button and back key both finish with result 40. errorOf turns every
 * server reply into an error text or null, shared by both requests.
 */
package com.nordevik.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nordevik.interfaces.HYGameWebResult;
import com.nordevik.interfaces.IContainerView;
import com.nordevik.tools.HYGameWebApi;
import com.nordevik.utils.HYGameUtils;
import com.nordevik.views.activitys.ContainerActivity;
import com.nordevik.views.zdy.HYGameEditText;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device verification (FUNCTION_CODE 10, extras phone and username): a code sent to the account's
 * phone proves the new device. Ends with result 30 when verified, 40 when left.
 */
public class HYGameDeviceVerificationView implements IContainerView {

	private ContainerActivity activity;
	private String phone;
	private String username;
	private Button nordevik_device_verification_bt_getcode;
	/**
	 * Null while no countdown runs and reset to null once it ends.
	 */
	private Timer timer;
	/**
	 * Seconds left on the countdown, shown on the button.
	 */
	private int timeCount;

	/**
	 * Created with the screen on the main thread, so its messages run there and may touch the
	 * button; each message is one second passed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			timeCount--;
			// At zero the timer stops and the button returns to its normal text and becomes usable
			// again.
			if (timeCount <= 0) {
				timer.cancel();
				timer = null;
				nordevik_device_verification_bt_getcode.setEnabled(true);
				nordevik_device_verification_bt_getcode.setText(activity.getResources().getString(getIdentifier("nordevik_get_code", "string")));
			} else {
				// The string resource takes the remaining seconds as its format argument, e.g. 59
				// after the first tick.
				nordevik_device_verification_bt_getcode.setText(String.format(activity.getResources()
						.getString(getIdentifier("nordevik_get_code_second", "string")), timeCount));
			}
		}
	};

	public HYGameDeviceVerificationView(final ContainerActivity activity, Bundle savedInstanceState) {
		this.activity = activity;
		this.activity.setContentView(getIdentifier("nordevik_device_verification_view", "layout"));
		phone = activity.getIntent().getStringExtra("phone");
		username = activity.getIntent().getStringExtra("username");

		((TextView) activity.findViewById(getIdentifier("nordevik_device_verification_tv_phone", "id")))
				.setText("验证码将发送到绑定手机：" + phone);

		activity.findViewById(getIdentifier("nordevik_device_verification_bt_back", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		nordevik_device_verification_bt_getcode = (Button) activity.findViewById(getIdentifier("nordevik_device_verification_bt_getcode", "id"));
		nordevik_device_verification_bt_getcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled before the request so repeated taps cannot send several codes; it stays
				// disabled until the countdown ends or the request fails.
				nordevik_device_verification_bt_getcode.setEnabled(false);
				HYGameWebApi.getInstance().nordevikGetDeviceVerificationCode(phone, new HYGameWebResult() {
					@Override
					public void result(String res) {
						String error = errorOf(res);
						if (error == null) {
							// The button is left disabled; the countdown will enable it again.
							startTimer();
						} else {
							nordevik_device_verification_bt_getcode.setEnabled(true);
							Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});

		final HYGameEditText codeView = (HYGameEditText) activity.findViewById(getIdentifier("nordevik_device_verification_et_code", "id"));
		activity.findViewById(getIdentifier("nordevik_device_verification_bt_confirm", "id")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = codeView.getText().toString().trim();
				// An empty or blank code is rejected before any request is sent.
				if (code.length() == 0) {
					// This makeText form takes the string's resource id directly.
					Toast.makeText(activity, getIdentifier("nordevik_no_code", "string"), Toast.LENGTH_SHORT).show();
					return;
				}
				HYGameWebApi.getInstance().nordevikCheckDeviceVerificationCode(phone, code, new HYGameWebResult() {
					@Override
					public void result(String res) {
						String error = errorOf(res);
						if (error == null) {
							HYGameUtils.createFile(activity, "", username);
							// Result 30 tells the caller the device passed; the username is
							// recorded just before.
							activity.setResult(30, new Intent());
							activity.finish();
						} else {
							Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}

	/** The server's error, the host error text when it did not answer, or null on success. */
	private String errorOf(String res) {
		// Four cases: no answer gives the host error text; JSON with an error key gives that text;
		// JSON without one gives null, meaning success; any other body, e.g. plain text, is itself
		// the error.
		if (res == null) {
			return activity.getResources().getString(getIdentifier("nordevik_hosturl_error", "string"));
		}
		try {
			JSONObject json = new JSONObject(res);
			return json.has("error") ? json.optString("error") : null;
		} catch (JSONException e) {
			return res;
		}
	}

	private void startTimer() {
		timer = new Timer();
		// First tick after one second, then one per second, so the button unlocks after 60 ticks.
		timeCount = 60;
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's own thread, which must not touch views, so it only
				// posts to the handler.
				handler.sendEmptyMessage(0);
			}
		}, 1000, 1000);
	}

	private void cancel() {
		activity.setResult(40, new Intent());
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
		// Leaving by back counts as cancelling, with result 40.
		cancel();
		return true;
	}

	@Override
	public void onDestory() {
		// Stops ticks after the screen is gone, so the handler does not update a destroyed layout.
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	public void onResume() {
	}

	@Override
	public int getIdentifier(String name, String defType) {
		// Views and texts are found by resource name at runtime; a name missing from the app's
		// resources gives 0.
		return activity.getResources().getIdentifier(name, defType, activity.getPackageName());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}
}

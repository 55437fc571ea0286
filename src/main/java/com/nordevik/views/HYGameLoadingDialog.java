package com.nordevik.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The spinning wait dialog shown while a request is under way.
 */
public class HYGameLoadingDialog extends ProgressDialog {

	public HYGameLoadingDialog(Context context, String msg) {
		super(context);
		setMessage(msg);
		// Neither back nor a touch outside closes it; whoever shows it must dismiss it.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}
}

/*
 * Builds a dialog in the CustomDialog style from the loading layout and puts the given message in
 * its text view.
 */
package com.ixnolia.cloudcourse.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;

/**
 * Loading dialog: a spinner with a message.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, String message) {
		super(context, R.style.CustomDialog);
		setContentView(R.layout.layout_loading_dialog);
		((TextView) findViewById(R.id.tv_text_loadingDlg)).setText(message);
	}
}

/*
 * Stand-in for the dialog helper of the com.comprj utility library, which no registry serves.
 */
package com.comprj.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

	/**
	 * Builds, without showing it, a dialog whose positive button is buttons[0] and negative button
	 * buttons[1], both calling listener.
	 */
	public static AlertDialog builderSimpleDialog(Context context, String title, String message,
			DialogInterface.OnClickListener listener, String[] buttons) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(buttons[0], listener).setNegativeButton(buttons[1], listener).create();
	}
}

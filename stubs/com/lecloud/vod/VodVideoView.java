/*
 * Plain stand-in for the LeCloud video-on-demand player view: no registry serves that SDK and its
 * cloud cannot be reached. It keeps the data bundle it is given and shows which vuid it plays.
 */
package com.lecloud.vod;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class VodVideoView extends TextView {
	private Bundle dataSource;

	public VodVideoView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(0xFFFFFFFF);
	}

	public void setDataSource(Bundle data) {
		dataSource = data;
		setText("vuid " + dataSource.getString("vuid"));
	}
}

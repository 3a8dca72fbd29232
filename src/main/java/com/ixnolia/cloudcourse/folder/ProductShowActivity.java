/*
 * Shows a grid of a folder's children. They are received from ShowNoticeAdapter as a nested "DATA"
 * bundle holding "title" and "mData". The same ShowNoticeAdapter draws them, so tapping a child
 * can open another folder level, a menu or a media list.
 */
package com.ixnolia.cloudcourse.folder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnolia.cloudcourse.R;
import com.ixnolia.cloudcourse.adapter.ShowNoticeAdapter;
import com.ixnolia.cloudcourse.bean.Child;

import java.util.ArrayList;
import java.util.List;

public class ProductShowActivity extends Activity {
	private GridView mLvHomepage;
	private ShowNoticeAdapter mNoticeAdapter;
    private List<Child>child = new ArrayList<Child>();
    private ImageView iv_fanhui;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_show);
		 Intent intent=getIntent();    
         Bundle bundle=intent.getBundleExtra("DATA");
         // Unchecked cast. A missing "mData" leaves child null, and the adapter then reports zero
         // tiles; a missing "DATA" bundle throws on this line.
         child = (List<Child>) bundle.getSerializable("mData");
		String title = bundle.getString("title");
		textView1 = (TextView)findViewById(R.id.textView1);
		textView1.setText(title);
        iv_fanhui = (ImageView)findViewById(R.id.iv_fanhui);
		iv_fanhui.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				ProductShowActivity.this.finish();
			}
		});	
		initView();
	}

	private TextView textView1;
	private void initView() {
		mLvHomepage = (GridView) findViewById(R.id.lv_homepage);
	
		mNoticeAdapter = new ShowNoticeAdapter(this);
		// The data is set before setAdapter so the first layout already has the tiles.
		mNoticeAdapter.setDataList(child);
		mLvHomepage.setAdapter(mNoticeAdapter);	
	}
}

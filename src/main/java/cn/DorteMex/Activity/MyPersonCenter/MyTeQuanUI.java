/*
 * Shows a banner image and a vertical list of privileges, both passed in through the intent extras
 * "TopImage" and "list". onCreate sets the layout before calling super, reads the extras, wires
 * the back button and title, finds the views and creates the adapter. setData then loads the
 * banner and adds one row per item.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.adapter.TeQuanVerAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.TeQuan;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;

import java.util.List;

@SuppressWarnings("deprecation")
public class MyTeQuanUI extends BaseActivity {

	private ImageView topImage;
	private LinearLayout tequan_la;
	private TeQuanVerAdapter teQuanVerAdapter;
	private String TopImage;
	private List<TeQuan> teQuans;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_my_te_quan_ui);
		super.onCreate(savedInstanceState);
		TopImage = getIntent().getStringExtra("TopImage");
		// This cast is unchecked; if the extra is missing, the list is null and setData skips
		// adding rows.
		teQuans =  (List<TeQuan>) getIntent().getSerializableExtra("list");
		initHead();
		initView();
		setData();
	}
	
	private void setData(){
		ImageLoader.getInstance(this).displayImage(TopImage, topImage);
		if ( teQuans != null && !teQuans.isEmpty()) {
			// Old rows are removed first so that calling this again does not duplicate them. Each
			// row is built by the adapter with no recycled view and added straight into the
			// LinearLayout.
			tequan_la.removeAllViews();
			teQuanVerAdapter.setData(teQuans);
			for (int i = 0; i < teQuans.size(); i++) {
				tequan_la.addView(teQuanVerAdapter.getView(i, null, tequan_la));
			}
		}
	}
	
	private void initHead(){
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_center_text.setText("我的特权");
	}

	private void initView(){
		topImage=(ImageView) findViewById(R.id.vip_topHead);
		tequan_la = (LinearLayout) findViewById(R.id.vip_tequan_la);
		teQuanVerAdapter = new TeQuanVerAdapter(this);
	}
}

/*
 * Lets the user pick a city and returns its name as the "itemBeen" extra with result code 8. The
 * first row is a header showing the district located by ScreenManager. CityFileTask fills the city
 * and province lists in the background, using the adapters, the filter field and the two frames
 * that initView prepared. A SideBar lets the user jump to the first city under a letter. Every way
 * out goes through the overridden finish, so every exit slides down.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CityAdapter;
import cn.DorteMex.Activity.Adapter.MyAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.ItemBeen;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CityFileTask;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.SideBar;

import net.tsz.afinal.FinalDb;

public class CityActivity extends BaseActivity implements View.OnClickListener {

	private ListView city_list;
	private MyAdapter myAdapter;
	private View floatLayout = null;
	private FinalDb db;
	private Intent intent;
	private ScreenManager manager = ScreenManager.getInstance();
	private TextView listitem_citylocation, title_location;
	private android.widget.LinearLayout city_header;
	private LinearLayout frame_select;
	private FrameLayout frame_show;
	private CityAdapter selectAdapter;
	private ListView province_list;
	private ClearEditText mClearEditText;

	private SideBar bar;
	private TextView tv_dialog, float_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.city);
		super.onCreate(savedInstanceState);
		initView();
		getCitydData();
	}

	private void getCitydData() {
		new CityFileTask(this, city_list, floatLayout, myAdapter,
				selectAdapter, mClearEditText, frame_select, frame_show)
				.execute();
	}

	private void initView() {
		top_left_button.setOnClickListener(this);
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText(R.string.choosecity);
		city_header = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.city_header, null);
		listitem_citylocation = (TextView) city_header
				.findViewById(R.id.listitem_citylocation);
		title_location = (TextView) city_header.findViewById(R.id.title_location);
		// An empty district means no location is known, so the header shows a prompt instead of a
		// name.
		if("".equals(manager.getDistrict())){
			title_location.setText("自动定位");
			listitem_citylocation.setText("请检查网络及GPS定位");
		}else{
			title_location.setText("自动定位");
			listitem_citylocation.setText(manager.getDistrict());
		}
		db = FinalDb.create(this);
		// One intent is reused for all three result paths. Each path only overwrites "itemBeen"
		// before returning it.
		intent = new Intent(this, TuHuTabActivity.class);
		city_list = (ListView) findViewById(R.id.city_list);
		city_list.addHeaderView(city_header);
		city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Position 0 is the header row added above, so it returns the located district.
				// For the other rows, ListView's getItemAtPosition already allows for the header.
				if (arg2 == 0) {
					intent.putExtra("itemBeen", manager.getDistrict());
				} else {
					ItemBeen item = (ItemBeen) city_list
							.getItemAtPosition(arg2);
					intent.putExtra("itemBeen", item.getTitle());
				}
				setResult(8, intent);
				finish();
			}
		});
		frame_select = (LinearLayout) findViewById(R.id.frame_select);
		frame_show = (FrameLayout) findViewById(R.id.frame_show);
		province_list = (ListView) findViewById(R.id.province_list);
		province_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The province list has no header, so the clicked position maps straight to its
				// adapter.
				ItemBeen item = (ItemBeen) province_list.getItemAtPosition(arg2);
				intent.putExtra("itemBeen", item.getTitle());
				setResult(8, intent);
				finish();
			}
		});
		// Adapters and views must exist before getCitydData passes them to CityFileTask, so
		// initView runs first.
		myAdapter = new MyAdapter(this);
		selectAdapter = new CityAdapter(this);

		city_list.setAdapter(myAdapter);
		province_list.setAdapter(selectAdapter);

		floatLayout = findViewById(R.id.list_header);
		float_textview = (TextView) findViewById(R.id.float_textview);
		mClearEditText = (ClearEditText) findViewById(R.id.filter);
		bar = (SideBar) findViewById(R.id.bar);
		bar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {

			@Override
			public void onLetterChanged(String s) {
				// The adapter gives a position without the header, or -1 when no city starts with
				// that letter. For example, adapter position 5 with one header is list row 6.
				int position = myAdapter.getPositionForSection(s.toString()
						.trim().charAt(0));
				if (position != -1) {
					city_list.setSelection(position
							+ city_list.getHeaderViewsCount());
					ItemBeen mContact = (ItemBeen) city_list
							.getItemAtPosition(position
									+ city_list.getHeaderViewsCount());
					TextView header = (TextView) floatLayout
							.findViewById(R.id.float_textview);
					// The floating section label is set to the catalog of the row jumped to, so it
					// matches the new top of the list.
					header.setText(mContact.getCatalog());
				}
			}
		});
		tv_dialog = (TextView) findViewById(R.id.tv_dialog);
		// The SideBar shows the letter being touched in tv_dialog.
		bar.setTextView(tv_dialog);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.hold, R.anim.out_to_bottom);
	}
}

/*
 * Hosts two notification tabs in a ViewPager. The fragment for each page is created with the
 * userId from the intent, and the intent's index chooses the starting page. Tapping a tab label
 * and swiping to a page both go through onClick, which recolours the labels via setBtn and moves
 * the pager. The left and right padding of a LinearLayout form a half-screen-wide indicator that
 * follows the scroll position.
 */
package cn.DorteMex.Activity.Found.msg;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

import java.util.ArrayList;

public class MsgActivity extends BaseActivity implements View.OnClickListener {

	private TextView msg_rd1, msg_rd2;
	private ViewPager mPager;
	private MsgPagerAdapter fragmentPagerAdapter;
	private ArrayList<Fragment> mArrayList;

	private String userId;
	private int index;
	private ColorStateList store_md_text;
	private ColorStateList store_md_text_;
	private LinearLayout box;
	private int winwidth;

	/**
	 * The layout is set before super.onCreate. The header views used in initHead are not declared
	 * here, so they come from BaseActivity.
	 */
	protected void onCreate(android.os.Bundle savedInstanceState) {
		setContentView(R.layout.activity_msg);
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(true);
		userId = getIntent().getStringExtra("userId");
		index = getIntent().getIntExtra("index", 0);

		initHead();
		initView();
		initData();

	};

	private void initHead() {
		top_center_text.setText("通知");
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	private void initView() {

		msg_rd1 = (TextView) findViewById(R.id.msg_rd1);
		msg_rd1.setOnClickListener(this);
		msg_rd2 = (TextView) findViewById(R.id.msg_rd2);
		msg_rd2.setOnClickListener(this);

		mPager = (ViewPager) findViewById(R.id.msg_tab);
		fragmentPagerAdapter = new MsgPagerAdapter(getSupportFragmentManager());

		mArrayList = new ArrayList<Fragment>();
		mArrayList.add(MsgDZFragment.newInstance(userId));
		mArrayList.add(MsgHHFragment.newInstance(userId));

		// The fragments are supplied after setAdapter and announced with notifyDataSetChanged.
		// Because getItemPosition returns POSITION_NONE, the pager asks for every page again on
		// that call.
		mPager.setAdapter(fragmentPagerAdapter);
		fragmentPagerAdapter.setFragments(mArrayList);
		fragmentPagerAdapter.notifyDataSetChanged();

		box = (LinearLayout) findViewById(R.id.box);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		winwidth = dm.widthPixels;
		// A right padding of half the screen width leaves the indicator over the left half, which
		// matches page 0 before any scroll.
		box.setPadding(0, 0, winwidth / 2, 0);

		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int page) {

				// Sending selection through onClick keeps the label colours in step with swipes as
				// well as taps.
				switch (page) {
				case 0:
					onClick(msg_rd1);
					break;
				case 1:
					onClick(msg_rd2);
					break;
				}
			}

			@Override
			public void onPageScrolled(int offsetPage, float offset, int offSetPosition) {

				// The indicator moves half a screen per page. With a width of 1080, position 0 and
				// offset 0.5, the left padding is 0 + 270 = 270 and the right padding is 540 - 0 -
				// 270 = 270. On page 1 with offset 0, they become 540 and 0.
				int pos = (int) (winwidth * offsetPage / 2 + winwidth * offset / 2);
				int pos2 = (int) (winwidth / 2 - winwidth * offsetPage / 2 - winwidth * offset / 2);
				box.setPadding(pos, 0, pos2, 0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// setBtn runs before setCurrentItem so the starting tab is coloured even when index is 0
		// and the pager does not change page.
		setBtn(index);
		mPager.setCurrentItem(index);
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_rd1:
			setBtn(0);
			mPager.setCurrentItem(0);
			break;
		case R.id.msg_rd2:
			setBtn(1);
			mPager.setCurrentItem(1);
			break;

		}
	}

	/**
	 * For 0 or 1, the matching label gets the pressed colour and the other turns black. Any other
	 * value leaves both labels black.
	 */
	public void setBtn(int i) {
		msg_rd1.setTextColor(i == 0 ? getResources().getColor(R.color.mymsg_tab_pressed) : Color.BLACK);
		msg_rd2.setTextColor(i == 1 ? getResources().getColor(R.color.mymsg_tab_pressed) : Color.BLACK);
	}

	/**
	 * Keeps the fragments in a list. Both constructors and setFragments ignore null, so getCount
	 * and getItem never read a null list.
	 */
	private class MsgPagerAdapter extends FragmentPagerAdapter {
		private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

		public MsgPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MsgPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
			super(fm);
			if (fragments != null)
				this.fragments = fragments;
		}

		public void setFragments(ArrayList<Fragment> fragments) {
			if (fragments != null)
				this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}
}

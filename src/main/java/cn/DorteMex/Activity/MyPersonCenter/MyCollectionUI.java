/*
 * Favourites screen that hosts a ViewPager below two tab labels, with an indicator bar that is
 * half the screen wide and slides under them. onCreate must call initView before initTabLineWidth,
 * because initView assigns mTabLineIv. It then calls setCurrentItemIndex(0), which highlights the
 * first label and moves the pager to page 0. onPageScrolled moves the bar's left margin using
 * currentIndex and the scroll offset. onPageSelected recolours the labels and records the new
 * index.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.dortemex.activityrouter.annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable through the "/fav" route with an int "index" parameter.
 */
@Router(value = {"/fav"},intParams = "index")
public class MyCollectionUI extends BaseActivity implements View.OnClickListener {
	private FragmentAdapter mFragmentAdapter;
	private ViewPager pager;
	private int selectPost;
	// Width in pixels; both the bar's width and its left margin are derived from it.
	private int screenWidth;
	private ImageView mTabLineIv;
	private TextView order1;
	private TextView order2;
	// onPageScrolled reads this to tell which way the bar is sliding.
	private int currentIndex;// 当前页卡编号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection_ui);

		StatusBarUtil.setStatusBarColor(this, -1, 0);

		StatusBarUtil.setLightMode(this);
		// Defaults to page 0 when the extra is missing.
		selectPost = getIntent().getIntExtra("index", 0);
		initHead();
		initView();
		initTabLineWidth();
		setCurrentItemIndex(0);
	}
	

	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View arg0) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
			}
		});
		top_center_text.setText("收藏夹");
	}

	private void initTabLineWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// Half the screen, one slot for each of the two tabs.
		lp.width = screenWidth / 2;
		mTabLineIv.setLayoutParams(lp);
	}

	/**
	 * 初始化Viewpager页
	 */
	private void initView() {
		order1 = (TextView) findViewById(R.id.collect_product);
		order1.setOnClickListener(this);
		order2 = (TextView) findViewById(R.id.collect_lovearticl);
		order2.setOnClickListener(this);
		mTabLineIv = (ImageView) findViewById(R.id.collect_tab_line_iv);
		pager = (ViewPager) findViewById(R.id.collect_pager_myorder);

		// 把要滑动的Fragment添加到一个列表中
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		// The list holds a single fragment, built with index "0".
		fragmentList.add(MyCollectGoodFragment.newInstance(0 + ""));// 第一个tab

		// Equals the list size, which is 1 here.
		pager.setOffscreenPageLimit(fragmentList.size());// 设置缓存的界面数
		pager.setCurrentItem(0);

		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);

		pager.setAdapter(mFragmentAdapter);// 给ViewPager设置适配器
		// Converts 4 dp to pixels; for example, a density of 2.0 gives 8 px.
		int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		pager.setPageMargin(spacingInPixels);// 设置两界面之间的间距
		pager.setCurrentItem(selectPost);// 设置当前显示的标签页

		// 第一个
		order1.setOnClickListener(new MyOnClickListener(0));
		// 第二个
		order2.setOnClickListener(new MyOnClickListener(1));

		mFragmentAdapter.notifyDataSetChanged();

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();

				if (currentIndex == 0 && position == 0) {// 0->1
					// 指示线的宽度在initTabLineWidth中设置为屏幕宽度的一半
					lp.leftMargin = (int) ((positionOffset * (screenWidth * 1.0 / 2) + currentIndex
							* (screenWidth / 2)));

				} else if (currentIndex == 1 && position == 0) {// 1->0
					// Example: currentIndex 1, position 0, offset 0.25 gives -(0.75 × 540) + 540 =
					// 135 px, so the bar slides back toward the left.
					lp.leftMargin = (int) ((-(1 - positionOffset) * (screenWidth * 1.0 / 2) + currentIndex
							* (screenWidth / 2)));

				} else if (currentIndex == 1 && position == 1) {// 1->2
					lp.leftMargin = (int) ((positionOffset * (screenWidth * 1.0 / 2) + currentIndex
							* (screenWidth / 2)));

				}
				mTabLineIv.setLayoutParams(lp);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageSelected(int position) {
				// Recolours the labels and updates currentIndex for the next scroll calculation.
				setCurrentItemIndex(position);
			}
		});
	}

// 将TextView 初始化为没选中的样式
	private void resetTextView(){
		// Both labels turn grey first, then setCurrentItemIndex turns the selected one orange.
		order1.setTextColor(Color.parseColor("#999999"));
		order2.setTextColor(Color.parseColor("#999999"));
	}
	/**
	 * tab页切换
	 */
	private void setCurrentItemIndex(int tabIndex) {
		resetTextView();
		switch (tabIndex) {
		case 0:
			order1.setTextColor(Color.parseColor("#f57c33"));
			pager.setCurrentItem(tabIndex);
			break;
		case 1:
			order2.setTextColor(Color.parseColor("#f57c33"));
			pager.setCurrentItem(tabIndex);
			break;
		// Any other index leaves both labels grey but is still stored in currentIndex.
		default:
			break;
		}
		currentIndex = tabIndex;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Maps each label's id to the same page that MyOnClickListener uses for it.
		switch (v.getId()) {
		case R.id.collect_product:
			pager.setCurrentItem(0);
             break;
		case R.id.collect_lovearticl:
			pager.setCurrentItem(1);
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	// Holds a fixed page index and moves the pager to it on each tap.
	public class MyOnClickListener implements View.OnClickListener {
		private int position = 0;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		@SensorsDataInstrumented
		public void onClick(View v) { 
			pager.setCurrentItem(position);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		// Logs each resume of the screen.
		LogUtil.log("------------MyCollectionUI--onResume--------------");
	}
}

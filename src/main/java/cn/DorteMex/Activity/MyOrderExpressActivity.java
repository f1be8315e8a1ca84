/*
 * Shows an order's tracking screen as a two-page pager with a tab bar, an underline and a pair of
 * arrow images. onCreate reads the order data from the intent before initHead and initView run.
 * initView finds the views and sets the tab bar's visibility. It then builds the two fragments,
 * which sets TabLineCoun, and only after that sizes the underline from it. Tab clicks call
 * setCurrentItem. The page listener moves the underline, recolours the labels and records
 * currentIndex for the next scroll.
 */
package cn.DorteMex.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.Activity.OrderCenterCore.content.ViewPagerScroller;
import cn.DorteMex.Activity.OrderInfoCore.OrderExpress.OrderInfoExBudiUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderExpress.OrderInfoExpress;
import cn.DorteMex.Activity.OrderInfoCore.OrderExpress.OrderInfoViewPager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.OrderExpressDer;
import cn.DorteMex.ui.StartupInitializer;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.initconfig.SetInitDate;
import cn.dortemex.activityrouter.annotation.Router;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Router("/order/trace")
public class MyOrderExpressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * currentIndex is the last selected page, which onPageScrolled uses as the underline's base
	 * position; TabLineCoun is the page count set in TabFragmentView and is the divisor for every
	 * underline width and offset.
	 */
	private int currentIndex, TabLineCoun;
	private int Delier;
	private LinearLayout id_tab_chat_ll;
	private LinearLayout id_tab_friend_ll;
	private LinearLayout tabexpress;
	private OrderInfoExBudiUl orderInfoExBudiUl;
	private OrderInfoExpress orderexpress;
	private OrderInfoViewPager mPageVp;
	private FragmentAdapter mFragmentAdapter;

	private TextView mTabChatTv,mTabContactsTv;//标题
	private ImageView mTabLineIv;	// 标题头线

	private boolean isOnlyLogistics;
	private OrderExpressDer mOrderExpressDer;

	private List<Fragment> mFragmentList;

	private String[] mClassName;

	private String OrderID, OrderType;
	private int DeliveryType;
	private final int TABCHATLL = 0;
	private final int TABFRIEND = 1;
	private int TAB_WEIZ = TABCHATLL;

	/**
	 * Per-tab tap counters that limit analytics to the first tap after switching tabs: starting at
	 * 1 means tapping tab 0 first makes isExpress 2 and logs nothing; tapping tab 1 then sets
	 * isRealtime to 1 and logs; tapping tab 0 again resets isExpress to 0 and then 1, so it logs.
	 */
	private int isExpress = 1, isRealtime = 0;

	private ImageView chat_tv_left, chat_tv_right;

	private int screenWidth;

	/**
	 * Sends an "orderdetail_click" event whose JSON payload holds the order ID and the tapped
	 * tab's label; if put throws, the event is still sent with whatever fields were added.
	 */
	private void LogOrderdetailClick(String Content, String OrderID) {
		JSONObject jsonexpress = new JSONObject();
		try {
			jsonexpress.put("OrderID", OrderID);
			jsonexpress.put("Content", Content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		TuHuLog.getInstance().logEvent(context, PreviousClassName, "OrderInfomation", "orderdetail_click", jsonexpress.toString());
	}

	/**
	 * Page order matters: index 0 is tracking and index 1 is the realtime page, matching the case
	 * numbers in onClick and onPageSelected.
	 */
	private void TabFragmentView() {
		mFragmentList = new ArrayList<Fragment>(0);
		mFragmentList.add(OrderInfoExpress.newInstance(OrderID, OrderType));// 订单跟踪

		mFragmentList.add(OrderInfoExBudiUl.newInstance(true, OrderID, DeliveryType,
				mOrderExpressDer, isOnlyLogistics));

		// Must be set before initTabLineWidth, which divides by it; left at 0 the integer division
		// would throw.
		TabLineCoun = mFragmentList.size();

		mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
		mPageVp.setAdapter(mFragmentAdapter);
		// Relies on initView having filled mClassName before this method is called.
		mPageVp.setAllowedChildClasses(mClassName);
		mPageVp.setScrollLocked(true);
		// Swaps in the reflective scroller with 0 as its argument before the page listener is
		// attached.
		ViewPagerScroller(0);
		mPageVp.addOnPageChangeListener(new OnPageChangeListenerl());
	}

	/**
	 * The tab bar shows only when a Configure exists, its orderpositionmap is "1", and
	 * DeliveryType is neither 2 nor 7. Since onCreate defaults DeliveryType to 7, a missing extra
	 * hides it.
	 */
	private void TabSetIntDate() {
		Configure configure = SetInitDate.configure;
		if (configure != null) {
			if ("1".equals(configure.getOrderpositionmap())) {
				if (2 == DeliveryType || 7 == DeliveryType) {
					tabexpress.setVisibility(View.GONE);
				} else {
					tabexpress.setVisibility(View.VISIBLE);
				}
			} else {
				tabexpress.setVisibility(View.GONE);
			}
		} else {
			tabexpress.setVisibility(View.GONE);
		}
	}

	/******************基础方法*******************/

	private void initHead() {
		top_left_button.setVisibility(View.VISIBLE);
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.my_express_info);
	}

	/**
	 * 设置头线的宽度，初始化屏幕分辨率
	 */
	private void initTabLineWidth() {
		DisplayMetrics dpMetrics = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
		screenWidth = dpMetrics.widthPixels;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
		// Integer division, e.g. a 1080 px screen with 2 pages gives a 540 px underline.
		lp.width = screenWidth / TabLineCoun;
		mTabLineIv.setLayoutParams(lp);
	}

	/** 重置颜色 **/
	private void resetTextView() {
		mTabChatTv.setTextColor(Color.parseColor("#999999"));
		mTabContactsTv.setTextColor(Color.parseColor("#999999"));
	}

	/**
	 * Replaces ViewPager's private mScroller field by reflection; if the field lookup or set
	 * fails, the error is printed and the pager keeps its default scroller.
	 */
	public void ViewPagerScroller(int number) {
		Field mScroller = null;
		try {
			// 通过反射替换 ViewPager 的滚动器以控制切换时长
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(mPageVp.getContext(), new AccelerateInterpolator(), number);
			mScroller.set(mPageVp, scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initView() {
		mPageVp = (OrderInfoViewPager) findViewById(R.id.id_orderinfo_express_vp);
		mPageVp.setOffscreenPageLimit(1);
		mPageVp.setCurrentItem(0);

		tabexpress = (LinearLayout) findViewById(R.id.tabexpress);
		id_tab_chat_ll = (LinearLayout) findViewById(R.id.id_tab_chat_ll);
		id_tab_chat_ll.setOnClickListener(this);
		id_tab_friend_ll = (LinearLayout) findViewById(R.id.id_tab_friend_ll);
		id_tab_friend_ll.setOnClickListener(this);

		chat_tv_left = (ImageView) findViewById(R.id.chat_tv_left);
		chat_tv_right = (ImageView) findViewById(R.id.chat_tv_right);

		// Needs tabexpress found just above and DeliveryType already read in onCreate.
		TabSetIntDate();
		mClassName = new String[]{"com.baidu.mapapi.map.MapView"};

		mTabChatTv = (TextView) findViewById(R.id.id_chat_tv);
		mTabContactsTv = (TextView) findViewById(R.id.id_friend_tv);

		mTabLineIv = (ImageView)findViewById(R.id.id_tab_line_iv);

		// Fragments are built before the underline is sized because the width depends on
		// TabLineCoun.
		TabFragmentView();
		initTabLineWidth();
	}

	// //TODO========================事件回调=======================

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_top_left:
				finish();
				break;
			case R.id.id_tab_chat_ll:
				isRealtime = 0;
				isExpress ++;
				if (isExpress == 1){
				LogOrderdetailClick("订单跟踪", OrderID);
				}
				mPageVp.setCurrentItem(0);
				break;
			case R.id.id_tab_friend_ll:
				isExpress = 0;
				isRealtime ++;
				if (isRealtime == 1){
					LogOrderdetailClick("实时位置", OrderID);
				}
				mPageVp.setCurrentItem(1);
				break;
		}
		// Reports every click to the analytics helper, including the back button, after the switch
		// has run.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	// //TODO========================基类重写方法=======================
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_orderinfo_express_main);
		StartupInitializer.runStartupTask(getApplication(),1);
		// A missing DeliveryType falls back to 7.
		Delier = getIntent().getIntExtra("Delier", 7);
		OrderID = getIntent().getStringExtra("OrderID");
		OrderType = getIntent().getStringExtra("OrderType");
		DeliveryType = getIntent().getIntExtra("DeliveryType", 7);
		isOnlyLogistics = getIntent().getBooleanExtra("isOnlyLogistics", false);
		mOrderExpressDer = (OrderExpressDer) getIntent().getSerializableExtra("OrderExpressDer");
		initHead();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFragmentAdapter = null;
	}
	//TODO =======================手指滑动viewpager监听=============================
	class OnPageChangeListenerl implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			/**
			 * 实现viewpager左右滑动时,title的自动移动功能
			 */
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
			// Margin is the scrolled fraction of one tab width plus the current tab's start; e.g.
			// width 1080 and 2 pages, going 0→1 at offset 0.5 gives 0.5*540+0 = 270. Going 1→0 at
			// offset 0.25 gives -0.75*540+540 = 135. When no branch matches, the margin is left
			// unchanged.
			if (currentIndex == 0 && position == 0) {// 0->1
				layoutParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / TabLineCoun) + currentIndex * (screenWidth / TabLineCoun));
			} else if (currentIndex == 1 && position == 0) {// 1->0
				layoutParams.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / TabLineCoun) + currentIndex* (screenWidth / TabLineCoun));
			} else if (currentIndex == 1 && position == 1) { // 1->2
				layoutParams.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / TabLineCoun) + currentIndex* (screenWidth / TabLineCoun));
			} else if (currentIndex == 2 && position == 1) { // 2->1
				layoutParams.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / TabLineCoun) + currentIndex* (screenWidth / TabLineCoun));
			}
			mTabLineIv.setLayoutParams(layoutParams);
		}

		@Override
		public void onPageSelected(int position) {
			// Both labels are greyed first so only the selected one ends up highlighted;
			// currentIndex is updated last so later scroll callbacks measure from the new page.
			resetTextView();
			switch (position) {
				case 0:
					chat_tv_left.setVisibility(View.VISIBLE);
					chat_tv_right.setVisibility(View.GONE);
					mTabChatTv.setTextColor(Color.parseColor("#f57c33"));
					break;
				case 1:
					chat_tv_left.setVisibility(View.GONE);
					chat_tv_right.setVisibility(View.VISIBLE);
					mTabContactsTv.setTextColor(Color.parseColor("#f57c33"));
					break;
			}
			currentIndex = position;
		}
	}
}

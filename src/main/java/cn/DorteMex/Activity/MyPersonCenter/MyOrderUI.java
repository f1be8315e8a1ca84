/*
 * Shows the user's orders as three swipeable pages, each a MyorderFragment created with type key
 * 10, 11 or 6. The title bar's right-hand text opens MyDplorderActivity and carries a badge whose
 * count is read from preferences. onCreate reads the intent extras, then builds the header, the
 * pages and the tab indicator in that order; initTabLineWidth must come after initView because
 * initView is where the indicator ImageView is looked up. The starting page comes from the "id"
 * extra and may then be replaced by setTabCurrentItemIndex. Every resume after the first posts a
 * request for fresh user counts.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.CouponPagerAdapter;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.util.HttpRequest;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.PagerSlidingTabStrip;

import com.readystatesoftware.viewbadger.BadgeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyOrderUI extends BaseActivity implements View.OnClickListener {

    private CouponPagerAdapter mFragmentAdapter;
    private ViewPager pager;
    /**
     * Starting page index from the "id" extra, 0 if absent; initView applies it before
     * setTabCurrentItemIndex may change it.
     */
    private int selectPost = 0;
    private TextView order1, order2, order3;
    ImageView mTabLineIv;
    int currentIndex, screenWidth;
    /**
     * False until the first onResume, so the resume that directly follows onCreate skips the count
     * request.
     */
    private boolean isCreate = false;
    /**
     * Marker passed only to the second page; only the literal value "MdMrModelImpl" has any
     * effect, both here and in the fragment.
     */
    private String MdMrModelImpl;
    /**
     * Order id forwarded with the marker so the second page can open that order's details.
     */
    private String OrderNoi;

    BadgeView badgeView;
    int OrderEvaluationCount;
    private PagerSlidingTabStrip tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.my_order_layout);
        selectPost = getIntent().getIntExtra("id", 0);

        MdMrModelImpl = getIntent().getStringExtra("MdMrModelImpl");
        OrderNoi = getIntent().getStringExtra("OrderNoi");
        LogUtil.debug("1>>>>>OrderNoi:" + OrderNoi + "==" + MdMrModelImpl);
        // Global flag set on every creation of this screen; nothing in this class clears it.
        ScreenUtil.orderPageOpened = true;
        initHead();
        initView();
        initTabLineWidth();
        setTabCurrentItemIndex();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume comes right after onCreate, so only later resumes, such as returning
        // from another screen, refresh the counts.
        if (!isCreate) {
            isCreate = true;
            return;
        }

        doGetNewNum();
    }

    /**
     * Requests updated user counts for the stored phone number and hands the result to
     * NewNumCallback. No progress dialog is shown.
     */
    private void doGetNewNum() {
        HttpRequest request = new HttpRequest(this);
        AjaxParams param = new AjaxParams();
        UserUtil uu = UserUtil.getInstance();
        String phone = uu.getUserPhone(this);
        param.put("Phone", phone);
        request.setParams(param, "/user/UserInfoNewNew");
        request.setShowLoading(false);
        request.setCallback(new NewNumCallback(this));
        request.start();
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MyOrderUI.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        top_center_text.setText("我的订单");
        // Made visible here, then hidden again below when the stored count is not positive.
        top_right_center_text.setVisibility(View.VISIBLE);
        top_right_center_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        top_right_center_text.setText("待评价");
        top_right_center_text.setOnClickListener(this);

        badgeView = new BadgeView(this, top_right_layout);
        badgeView.setBadgeBackgroundColor(getResources().getColor(R.color.white));
        badgeView.setTextColor(getResources().getColor(cn.DorteMex.android.R.color.title_colors));
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        // Cached count from the TH_TABLE preferences, 0 if absent; for example 3 shows a badge
        // reading "3" plus the right-hand text, while 0 hides both.
        OrderEvaluationCount = PreferenceUtil.getInt(this, "OrderEvaluationCount", 0,
                PreferenceUtil.SP_KEY.TH_TABLE);
        badgeView.setText(OrderEvaluationCount + "");
        if (OrderEvaluationCount > 0) {
            badgeView.show();
            top_right_center_text.setVisibility(View.VISIBLE);
        } else {
            badgeView.hide();
            top_right_center_text.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化头标
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // The cast requires the indicator's parent to be a LinearLayout; the width is one third of
        // the screen, one per tab, so 1080 px gives 360 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabLineIv.getLayoutParams();
        lp.width = screenWidth / 3;
        mTabLineIv.setLayoutParams(lp);
    }

    /**
     * 初始化组件
     */
    private void initView() {

        order1 = (TextView) findViewById(cn.DorteMex.android.R.id.tv_beautify);
        order2 = (TextView) findViewById(cn.DorteMex.android.R.id.tv_shiwu);
        order3 = (TextView) findViewById(cn.DorteMex.android.R.id.tv_quxiao);
        mTabLineIv = (ImageView) findViewById(cn.DorteMex.android.R.id.id_tab_line_iv);
        pager = (ViewPager) findViewById(cn.DorteMex.android.R.id.pager_myorder);
        List<Fragment> fragments = new ArrayList<>();
        String[] titleArrs = getResources().getStringArray(cn.DorteMex.android.R.array.order_title);

        // Each key becomes the request type and picks the setView branch in the fragment; only the
        // second page gets the marker and order id.
        Fragment fragment1 = MyorderFragment.newInstance("10", null, null);
        Fragment fragment2 = MyorderFragment.newInstance("11", MdMrModelImpl, OrderNoi);
        Fragment fragment3 = MyorderFragment.newInstance("6", null, null);

        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        // A limit of 3 with three pages keeps every page alive while swiping, so no page is
        // destroyed and reloaded.
        pager.setOffscreenPageLimit(fragments.size());
        pager.setCurrentItem(0);

        mFragmentAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(mFragmentAdapter);
        // 4 dp converted to pixels, for example 12 px at density 3.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // ViewPager clamps an out-of-range index to the nearest valid page.
        pager.setCurrentItem(selectPost);

        // 点击事件
        order1.setOnClickListener(new MyOnClickListener(0));
        // The tab labels get MyOnClickListener rather than this activity, so their clicks go
        // straight to the pager.
        order2.setOnClickListener(new MyOnClickListener(1));
        order3.setOnClickListener(new MyOnClickListener(2));

        mFragmentAdapter.notifyDataSetChanged();
        pager.setOnPageChangeListener(new PageChangeListener(this));

    }

    /**
     * 头标点击监听
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public MyOnClickListener(int i) {
            this.tabIndex = i;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            pager.setCurrentItem(tabIndex);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void resetTextView() {
        order1.setTextColor(Color.parseColor("#999999"));
        order2.setTextColor(Color.parseColor("#999999"));
        order3.setTextColor(Color.parseColor("#999999"));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Within this class only the right-hand header text is registered with this listener; its
        // case opens the pending-evaluation list with the left slide animation.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.tv_beautify:// 美容
                pager.setCurrentItem(0);
                break;
            case cn.DorteMex.android.R.id.tv_shiwu:
                pager.setCurrentItem(1);
                break;
            case cn.DorteMex.android.R.id.tv_quxiao:
                pager.setCurrentItem(2);
                break;

            case cn.DorteMex.android.R.id.text_top_right_center:
                startActivity(new Intent(this, MyDplorderActivity.class));
                overridePendingTransition(ANIMATION_LEFT_IN,ANIMATION_LEFT_OUT);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The label matching index gets its "_r" background and white text, and the other two get
     * their plain background and red #ED383D text; an index outside 0 to 2 highlights none.
     */
    public void setBtn(int index) {
        int s = Color.parseColor("#ED383D");
        order1.setBackgroundResource(index == 0 ? cn.DorteMex.android.R.drawable.shape_yhj1_click_r : cn.DorteMex.android.R.drawable.shape_yhj1_click);
        order1.setTextColor(index == 0 ? Color.WHITE : s);
        order2.setBackgroundResource(index == 1 ? cn.DorteMex.android.R.drawable.shape_yhj3_click_r : cn.DorteMex.android.R.drawable.shape_yhj3_click);
        order2.setTextColor(index == 1 ? Color.WHITE : s);
        order3.setBackgroundResource(index == 2 ? cn.DorteMex.android.R.drawable.shape_yhj2_click_r : cn.DorteMex.android.R.drawable.shape_yhj2_click);
        order3.setTextColor(index == 2 ? Color.WHITE : s);

    }

    /**
     * 跳转到不同TAB
     */
    public void setCurrentItemIndex(int index) {
        // Moves the pager only for 0 to 2 but records currentIndex for any value; resetTextView
        // runs last, so all three labels end up #999999.
        switch (index) {
            case 0:
                order1.setTextColor(Color.parseColor("#f57c33"));
                pager.setCurrentItem(index);
                break;
            case 1:
                order2.setTextColor(Color.parseColor("#f57c33"));
                pager.setCurrentItem(index);
                break;
            case 2:
                order3.setTextColor(Color.parseColor("#f57c33"));
                pager.setCurrentItem(index);
                break;
            default:
                break;
        }
        currentIndex = index;
        resetTextView();
    }


    public void setTabCurrentItemIndex() {
        // Marker with an order id opens page 1 so that page can open the order; marker without an
        // id keeps the page chosen from selectPost; any other value, including null, forces page
        // 0.
        if (TextUtils.equals("MdMrModelImpl", MdMrModelImpl)) {
            if (OrderNoi != null) {
                setCurrentItemIndex(1);
            }
        } else {
            setCurrentItemIndex(0);
        }
    }

}

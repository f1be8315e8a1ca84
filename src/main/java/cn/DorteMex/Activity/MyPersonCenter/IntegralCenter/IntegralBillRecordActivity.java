/*
 * Hosts three IntegralBillRecordFragment pages (index 0, 1, 2) in a NoScrollViewPager and keeps a
 * row of three text tabs and an underline in step with it. Tapping a tab calls setCurrentItem. The
 * pager then reports back through onPageScrolled, which slides layoutLineBox by changing its left
 * margin, and through onPageSelected, which recolours the tabs and stores currentIndex. The
 * underline math uses screenWidth, set once in initTabLineWidth, and currentIndex, the page last
 * selected, as its starting point. The header's back icon closes the screen, and its right-hand
 * text opens IntegralExchangeRecordActivity.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.NoScrollViewPager;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable by the router path /jifenDetail with the login interceptor listed. The activity is its
 * own click listener and its pager's page listener.
 */
@Router(value = {"/jifenDetail"}, interceptors = {"login"})
public class IntegralBillRecordActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView textTopCenter, textTopRight;
    private IconFontTextView itvTopLeft;

    private TextView textAllRecord, textIncomeRecord, textPaymentRecord;
    private NoScrollViewPager vpRecordContent;
    private List<Fragment> mFragmentList = new ArrayList<>();

    private LinearLayout layoutLineBox;
    // Display width in pixels, read once in initTabLineWidth. One third of it is both the
    // underline's width and the distance between tab starts.
    private int screenWidth;

    // Page last reported by onPageSelected. It starts at 0, which matches the pager's first item.
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.activity_integral_bill_record);
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        // initEvent must come after initView, which assigns the tabs and pager it attaches
        // listeners to. In the other order those fields are still null.
        initHead();
        initView();
        initEvent();
    }

    private void initEvent() {
        textAllRecord.setOnClickListener(this);
        textIncomeRecord.setOnClickListener(this);
        textPaymentRecord.setOnClickListener(this);
        vpRecordContent.setOnPageChangeListener(this);
    }

    private void initHead() {
        itvTopLeft = findViewById(R.id.itvTopLeft);
        textTopCenter = findViewById(R.id.textTopCenter);
        textTopRight = findViewById(R.id.textTopRight);
        textTopRight.setVisibility(View.VISIBLE);

        itvTopLeft.setOnClickListener(this);
        textTopRight.setOnClickListener(this);

        textTopCenter.setText("积分明细");
        textTopRight.setText("兑换记录");
    }

    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        // Only widthPixels of the default display is used. For example, a 1080-px screen gives a
        // 360-px underline and 360-px steps between tabs.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        // Assumes layoutLineBox sits directly in a LinearLayout; any other parent's params would
        // fail this cast.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutLineBox.getLayoutParams();
        lp.width = screenWidth / 3;
        layoutLineBox.setLayoutParams(lp);
    }

    private void initView() {
        textAllRecord = findViewById(R.id.textAllRecord);
        textIncomeRecord = findViewById(R.id.textIncomeRecord);
        textPaymentRecord = findViewById(R.id.textPaymentRecord);
        layoutLineBox = findViewById(R.id.layoutLineBox);
        vpRecordContent = findViewById(R.id.vpRecordContent);
        // The order of these adds fixes the page indexes 0, 1 and 2 that onClick and
        // onPageSelected map to the three tabs.
        mFragmentList.add(IntegralBillRecordFragment.newInstance(0));
        mFragmentList.add(IntegralBillRecordFragment.newInstance(1));
        mFragmentList.add(IntegralBillRecordFragment.newInstance(2));

        vpRecordContent.setScanScroll(false);
        vpRecordContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // Keeps one page on each side alive. With three pages, the middle page keeps both
        // neighbours.
        vpRecordContent.setOffscreenPageLimit(1);
        // The page listener is attached only later, in initEvent, so the first tab gets its
        // highlight here instead.
        textAllRecord.setTextColor(Color.parseColor("#FF270A"));

        // Must run after layoutLineBox is found above, since it resizes that view.
        initTabLineWidth();
    }

    // Sets all three tabs to the unselected colour so onPageSelected can then highlight just one.
    private void resetTextView() {
        textAllRecord.setTextColor(Color.parseColor("#101C28"));
        textIncomeRecord.setTextColor(Color.parseColor("#101C28"));
        textPaymentRecord.setTextColor(Color.parseColor("#101C28"));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itvTopLeft:
                finish();
                break;
            case R.id.textAllRecord:
                vpRecordContent.setCurrentItem(0);
                break;
            case R.id.textIncomeRecord:
                vpRecordContent.setCurrentItem(1);
                break;
            case R.id.textPaymentRecord:
                vpRecordContent.setCurrentItem(2);
                break;
            case R.id.textTopRight:
                Intent exchangeRecodeIntent = new Intent(this, IntegralExchangeRecordActivity.class);
                startActivity(exchangeRecodeIntent);
                break;
        }
        // Runs for every click, including back and the exchange-record link, so the analytics
        // helper records each tapped view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Sets leftMargin to the selected tab's start plus positionOffset thirds of the screen.
        // Going from tab 0 to 1 on a 1080-px screen, offset 0.5 gives 0 + 360 × 0.5 = 180. Going
        // back from tab 1 to 0, position is 0 and the offset falls from 1, so 360 + 360 × (offset
        // − 1) runs from 360 down to 0. Note that screenWidth / 3 is integer division while the
        // slide term is a double. Any other pair, such as a jump from tab 0 to 2, leaves the
        // margin as it was for that frame.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutLineBox.getLayoutParams();
        if (currentIndex == 0 && position == 0) {
            lp.leftMargin = (int) (screenWidth / 3 * currentIndex + screenWidth * 1.0 / 3 * positionOffset);
        } else if (currentIndex == 1 && position == 0) {
            lp.leftMargin = (int) (screenWidth / 3 * currentIndex + screenWidth * 1.0 / 3 * (positionOffset - 1));
        } else if (currentIndex == 1 && position == 1) {
            lp.leftMargin = (int) (screenWidth / 3 * currentIndex + screenWidth * 1.0 / 3 * positionOffset);
        } else if (currentIndex == 2 && position == 1) {
            lp.leftMargin = (int) (screenWidth / 3 * currentIndex + screenWidth * 1.0 / 3 * (positionOffset - 1));
        }
        layoutLineBox.setLayoutParams(lp);
    }

    @Override
    public void onPageSelected(int position) {
        // Clears every highlight first. A position outside 0–2 would leave no tab highlighted.
        resetTextView();
        switch (position) {
            case 0:
                textAllRecord.setTextColor(Color.parseColor("#FF270A"));
                break;
            case 1:
                textIncomeRecord.setTextColor(Color.parseColor("#FF270A"));
                break;
            case 2:
                textPaymentRecord.setTextColor(Color.parseColor("#FF270A"));
                break;
        }
        // Stored after the recolour so the next onPageScrolled measures from this page.
        currentIndex = position;
    }

    // The underline follows onPageScrolled alone, so scroll state changes need no handling.
    @Override
    public void onPageScrollStateChanged(int state) {

    }

}

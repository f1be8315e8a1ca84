/*
 * Hosts three IntegralRecordListFragment pages, with indices 0, 1 and 2, in a ViewPager. Three tab
 * labels sit above it, with an underline bar one third of the screen wide. Tapping a label selects
 * its page; onPageSelected recolors the labels and stores currentIndex. onPageScrolled slides the
 * bar by changing its left margin with the swipe offset. The top-left button finishes the
 * activity.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Coupon.FragmentAdapter;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户积分记录
 */
public class MyIntegralRecordActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private Button btnTopLeft;
    private TextView textTopCenter;

    private TextView textAllRecord;
    private TextView textIncomeRecord;
    private TextView textPaymentRecord;

    /**
     * The underline bar; its width and leftMargin are set in pixels from screenWidth.
     */
    private LinearLayout layoutLineBox;
    private ViewPager vpRecordContent;

    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    /**
     * Display width in pixels, read in initTabLineWidth before initEvent registers the page
     * listener that uses it.
     */
    private int screenWidth;
    /**
     * Last page reported by onPageSelected, starting at 0; onPageScrolled combines it with
     * position to tell which way the swipe goes.
     */
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.activity_my_integral_record);
        setStatusBar(getResources().getColor(R.color.gray));
        initHead();
        initView();
        initEvent();
    }

    private void initHead() {
        btnTopLeft = (Button) findViewById(R.id.btnTopLeft);
        textTopCenter = (TextView) findViewById(R.id.textTopCenter);
        btnTopLeft.setOnClickListener(this);
        textTopCenter.setText("积分记录");
    }

    private void initView() {
        textAllRecord = (TextView) findViewById(R.id.textAllRecord);
        textIncomeRecord = (TextView) findViewById(R.id.textIncomeRecord);
        textPaymentRecord = (TextView) findViewById(R.id.textPaymentRecord);
        layoutLineBox = (LinearLayout) findViewById(R.id.layoutLineBox);
        vpRecordContent = (ViewPager) findViewById(R.id.vpRecordContent);

        // List order is page order, so entry i is tab i and also the fragment's recordType.
        mFragmentList.add(IntegralRecordListFragment
                .newInstance(0));
        mFragmentList.add(IntegralRecordListFragment
                .newInstance(1));
        mFragmentList.add(IntegralRecordListFragment
                .newInstance(2));
        vpRecordContent.setAdapter(new FragmentAdapter(
                getSupportFragmentManager(), mFragmentList));
        // A limit of 1 keeps only the pages next to the current one, so from page 0 the page-2
        // fragment's view may be destroyed and recreated later.
        vpRecordContent.setOffscreenPageLimit(1);
        // Page 0 is shown first, so its label starts highlighted; later changes go through
        // onPageSelected.
        textAllRecord.setTextColor(Color.parseColor("#f16527"));
        initTabLineWidth();
    }

    private void initTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        LinearLayout.LayoutParams para;
        para = (LinearLayout.LayoutParams) layoutLineBox.getLayoutParams();
        // The bar spans one tab. Example: a 1080-pixel screen gives 360.
        para.width = screenWidth / 3;
        layoutLineBox.setLayoutParams(para);
    }

    private void initEvent() {
        textAllRecord.setOnClickListener(this);
        textIncomeRecord.setOnClickListener(this);
        textPaymentRecord.setOnClickListener(this);
        vpRecordContent.setOnPageChangeListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Label taps only move the pager; coloring and currentIndex follow through onPageSelected.
        switch (v.getId()) {
            case R.id.btnTopLeft:
                finish();
                break;
            case R.id.textAllRecord:
                vpRecordContent.setCurrentItem(0);
                break;
            case R.id.textIncomeRecord: // 收入
                vpRecordContent.setCurrentItem(1);
                break;
            case R.id.textPaymentRecord: // 支出
                vpRecordContent.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LinearLayout.LayoutParams para;
        para = (LinearLayout.LayoutParams) layoutLineBox.getLayoutParams();
        // position is the left page of the pair on screen, and positionOffset runs from 0 to 1
        // toward position + 1. Swiping right from currentIndex moves the bar right from
        // currentIndex thirds. Example: screen 1080, currentIndex 0, offset 0.5 gives 360 * 0.5 +
        // 0 = 180.
        if (currentIndex == 0 && position == 0) {
            para.leftMargin = (int) ((screenWidth * 1.0 / 3) * positionOffset + currentIndex
                    * (screenWidth / 3));// 往右移
        } else if (currentIndex == 1 && position == 0) {
            // Swiping left onto position = currentIndex - 1 pulls the bar back from currentIndex
            // thirds. Example: screen 1080, currentIndex 1, offset 0.25 gives -(360 * 0.75) + 360
            // = 90.
            para.leftMargin = (int) (-((screenWidth * 1.0 / 3) * (1 - positionOffset)) + currentIndex
                    * (screenWidth / 3));

        } else if (currentIndex == 1 && position == 1) {
            para.leftMargin = (int) ((screenWidth * 1.0 / 3) * positionOffset + currentIndex
                    * (screenWidth / 3));
        } else if (currentIndex == 2 && position == 1) {
            // Any other pair of currentIndex and position leaves the margin unchanged.
            para.leftMargin = (int) (-((screenWidth * 1.0 / 3) * (1 - positionOffset)) + currentIndex
                    * (screenWidth / 3));
        }
        layoutLineBox.setLayoutParams(para);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every label returns to the default color before the selected one is highlighted, so only
        // one label stays highlighted.
        resetTextView();
        switch (position) {
            case 0:
                textAllRecord.setTextColor(Color.parseColor("#f16527"));
                break;
            case 1:
                textIncomeRecord.setTextColor(Color.parseColor("#f16527"));
                break;
            case 2:
                textPaymentRecord.setTextColor(Color.parseColor("#f16527"));
                break;
        }
        // onPageScrolled measures the bar's movement from this index.
        currentIndex = position;
    }

    private void resetTextView() {
        textAllRecord.setTextColor(Color.parseColor("#333333"));
        textIncomeRecord.setTextColor(Color.parseColor("#333333"));
        textPaymentRecord.setTextColor(Color.parseColor("#333333"));
    }

}

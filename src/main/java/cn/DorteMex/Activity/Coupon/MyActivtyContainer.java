/*
 * Shows the user's coupons on three pages that cannot be swiped; the header title and arrow open a
 * drop-down that switches between them. The starting page comes from the "index" extra, which also
 * picks the title: 1 means used coupons, 2 expired, and any other value usable. Only a logged-in
 * user gets the pages and the drop-down; otherwise the login screen opens and this activity
 * finishes. The drop-down view is inflated once and shared by each PopupWindow that showPopWindow
 * builds, and closing the window rotates the arrow back down.
 */
package cn.DorteMex.Activity.Coupon;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.android.app.util.CommonUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.QuanHelpActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.NoScrollViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyActivtyContainer extends BaseActivity implements View.OnClickListener {

    private TextView tvCanUse, tvHasDated, textTopCenter, tvHasUsed;
    private ImageView imgTopArrow, imgChoose1, imgChoose2, imgChoose3;
    private NoScrollViewPager mPageVp;
    private CouponPagerAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Index of the shown page, 0 to 2 for the pages built in init; set from the intent and updated
     * on each drop-down pick.
     */
    private int currentIndex;
    private PopupWindow mPopupWindow;
    private View layoutPageHead;
    private View popView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycontainer);
        setStatusBar(getResources().getColor(com.dortemex.ui.R.color.white));
        StatusBarUtil.setLightMode(this);
        currentIndex = getIntent().getIntExtra("index", 0);
        // The header is bound before the login check, so its views are set up even when the
        // activity is about to finish.
        initHeadView();
        if (isUserIdNull()) {
            initPopView();
            init();
        }else {
            finish();
        }
    }

    /**
     * Opens the coupon help screen; SINGLE_TOP reuses it if it is already on top, and the
     * push-left enter and exit animations are applied.
     */
    private void GoQuanHelp() {
        intent = new Intent(this, QuanHelpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void init() {
        mPageVp = (NoScrollViewPager) findViewById(R.id.viewPager);
        // Paging by touch is switched off, so pages change only through the drop-down.
        mPageVp.setScrollEnabled(false);
        // List order sets the page index: fragment i is created with i, and only page 0 gets a
        // verify listener.
        for (int i = 0; i < 3; i++) {
            CustomListFragment fragment = CustomListFragment.newInstance(i);
            if (i == 0) {
                fragment.setVerifyListener(new VisibilityChooseListener(this, fragment));
            }
            mFragmentList.add(fragment);
        }
        mFragmentAdapter = new CouponPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mPageVp.setAdapter(mFragmentAdapter);
        mPageVp.setCurrentItem(currentIndex);
    }

    private void initPopView() {
        layoutPageHead = findViewById(R.id.head);
        // Inflated once with no parent; each new PopupWindow wraps this same view, so its
        // highlight state carries over between openings.
        popView = LayoutInflater.from(this).inflate(R.layout.pop_up_coupon, null);
        popView.findViewById(R.id.popBg).setOnClickListener(this);
        tvCanUse = (TextView) popView.findViewById(R.id.tvCanUse);
        tvHasUsed = (TextView) popView.findViewById(R.id.tvHasUsed);
        tvHasDated = (TextView) popView.findViewById(R.id.tvHasDated);
        imgChoose1 = (ImageView) popView.findViewById(R.id.imgChoose1);
        imgChoose2 = (ImageView) popView.findViewById(R.id.imgChoose2);
        imgChoose3 = (ImageView) popView.findViewById(R.id.imgChoose3);

        RelativeLayout layoutChoose1 = (RelativeLayout) popView.findViewById(R.id.layoutChoose1);
        RelativeLayout layoutChoose2 = (RelativeLayout) popView.findViewById(R.id.layoutChoose2);
        RelativeLayout layoutChoose3 = (RelativeLayout) popView.findViewById(R.id.layoutChoose3);

        // Each row passes its page index, matching the order of fragments in init.
        layoutChoose1.setOnClickListener(new MyOnClickListener(0));
        layoutChoose2.setOnClickListener(new MyOnClickListener(1));
        layoutChoose3.setOnClickListener(new MyOnClickListener(2));
    }

    /**
     * Returns true when the user is logged in; otherwise it starts the login screen and returns
     * false, so onCreate finishes.
     */
    private boolean isUserIdNull() {
        if (!UserUtil.getInstance().isLogin()) {
            CommonUtils.startActivity(this, LoginActivity.class);
            return false;
        }
        return true;
    }

    public void initHeadView() {
        textTopCenter = (TextView) findViewById(butterknife.R.id.title);
        textTopCenter.setText(currentIndex == 1 ? "已使用优惠券" : currentIndex == 2 ? "已过期优惠券" : "可使用优惠券");
        textTopCenter.setOnClickListener(this);
        imgTopArrow = (ImageView) findViewById(R.id.arrow);
        imgTopArrow.setOnClickListener(this);
        findViewById(com.core.android.R.id.back).setOnClickListener(this);
        ((ImageView) findViewById(R.id.question)).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The title and the arrow both open the drop-down; a tap on its background dismisses it,
        // which in turn rotates the arrow back.
        switch (v.getId()) {
            case com.core.android.R.id.back:
                finish();
                break;
            case R.id.question:
                GoQuanHelp();
                break;
            case butterknife.R.id.title:
            case R.id.arrow:
                showPopWindow();
                break;
            case R.id.popBg:
                mPopupWindow.dismiss();
                break;
            default:
                break;
        }
        // Analytics tracking runs after every click, whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public class MyOnClickListener implements View.OnClickListener {

        private int tabIndex = 0;

        public MyOnClickListener(int index) {
            this.tabIndex = index;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // All rows are cleared first, so exactly one row stays highlighted with its check
            // mark.
            resetView();
            switch (tabIndex) {
                case 0:
                    tvCanUse.setTextColor(Color.parseColor("#fff57c33"));
                    imgChoose1.setVisibility(View.VISIBLE);
                    textTopCenter.setText("可使用优惠券");
                    break;
                case 1:
                    tvHasUsed.setTextColor(Color.parseColor("#fff57c33"));
                    imgChoose2.setVisibility(View.VISIBLE);
                    textTopCenter.setText("已使用优惠券");
                    break;
                case 2:
                    tvHasDated.setTextColor(Color.parseColor("#fff57c33"));
                    imgChoose3.setVisibility(View.VISIBLE);
                    textTopCenter.setText("已过期优惠券");
                    break;
            }
            // The index is stored before paging so currentIndex matches the shown page; dismissing
            // fires the dismiss listener, which rotates the arrow down.
            currentIndex = tabIndex;
            mPageVp.setCurrentItem(currentIndex);
            mPopupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private void resetView() {
        tvCanUse.setTextColor(Color.parseColor("#333333"));
        tvHasUsed.setTextColor(Color.parseColor("#333333"));
        tvHasDated.setTextColor(Color.parseColor("#333333"));
        imgChoose1.setVisibility(View.GONE);
        imgChoose2.setVisibility(View.GONE);
        imgChoose3.setVisibility(View.GONE);
    }

    final void rotateArrowDownAnimation() {
        // Pivot type 1 is Animation.RELATIVE_TO_SELF, so 0.5 on both axes turns the arrow about
        // its centre, from -180 back to 0 degrees over 200 ms; fillAfter keeps the final angle.
        RotateAnimation animation = new RotateAnimation(-180F, 0F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        imgTopArrow.startAnimation(animation);
    }

    private void rotateArrowUpAnimation() {
        // Mirror of the down rotation, from 0 to -180 degrees, so the arrow stays turned up while
        // the drop-down is open.
        RotateAnimation animation = new RotateAnimation(0F, -180F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(200L);
        animation.setFillAfter(true);
        imgTopArrow.startAnimation(animation);
    }

    /**
     * 展示 mPopupWindow
     */
    private void showPopWindow() {
        // Ignores repeat taps while the drop-down is open, so the arrow is not rotated twice.
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            return;
        }
        rotateArrowUpAnimation();
        // A new window is made on each opening, full width and as tall as its content.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setFocusable(true);
        // A background drawable together with outside touchability lets a touch outside the window
        // dismiss it, and the transparent colour leaves only the pop view's own content visible.
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateArrowDownAnimation();
            }
        });
        // The drop-down is anchored just below the page header.
        mPopupWindow.showAsDropDown(layoutPageHead);
        mPopupWindow.update();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

}

/*
 * A vertical LinearLayout that inflates the RN container layout, pads itself below the status bar
 * and shows a title row, an error tip, an error image and a reload button. Back and reload clicks
 * are forwarded to the delegate given by setDelegate and tracked for analytics. Helpers show or
 * hide the title and tip group, or drop the title row entirely.
 */
package com.dortemex.rn.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.weidget.THDesignButtonView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.threactnative.R;

public class ReactActivityContainerView extends LinearLayout {

    private ImageView mIvBack, mIvError;
    private TextView mTvTitle, mTvTip;
    private THDesignButtonView tv_reload;
    private String RNErrorTiger = "https://img1.images.example/orgrimmar/7944/DOZo6zFi43gNJh0MlCXYrg_w480_h324.png";

    private RNActivityContainerDelegate mContainerDelegate;

    public ReactActivityContainerView(Context context) {
        this(context, null);
    }

    public ReactActivityContainerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReactActivityContainerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initView looks up its children; the top padding
        // equals the status bar height, so content starts below it.
        inflate(context, R.layout.activity_new_rn_container, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setPadding(0, getStatusBarHeight(), 0, 0);
        initView();
    }

    private void initView() {
        mIvBack = findViewById(R.id.rn_back);
        mTvTitle = findViewById(R.id.rn_tv_title);
        mTvTip = findViewById(R.id.rn_error_tip);
        tv_reload = findViewById(R.id.tv_reload);
        mIvError = findViewById(R.id.iv_error);
        // The reload listener calls the delegate without a null check, so setDelegate must run
        // before a reload click; the back button does check for null.
        tv_reload.setOnClickListener(v -> {
            mContainerDelegate.onReload();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mIvBack.setOnClickListener(v -> {
            if (mContainerDelegate != null) {
                mContainerDelegate.onLeftClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Glide loads the error image from a fixed remote address into mIvError, tied to this
        // view's lifecycle.
        Glide.with(this).load(RNErrorTiger).into(mIvError);
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name and returns 0 when it is not
        // found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void hideTitle() {
        // Also removes the status bar padding, so the content moves up to the top edge.
        this.setPadding(0, 0, 0, 0);
        findViewById(R.id.rn_rl_title).setVisibility(GONE);
    }

    public void hideTitleAndTip() {
        // INVISIBLE keeps the space reserved, unlike the GONE used in hideTitle.
        mTvTitle.setVisibility(INVISIBLE);
        mTvTip.setVisibility(INVISIBLE);
        tv_reload.setVisibility(INVISIBLE);
        mIvError.setVisibility(INVISIBLE);
    }

    public void setDelegate(RNActivityContainerDelegate containerDelegate) {
        mContainerDelegate = containerDelegate;
    }

    public void setTipContent(String tip) {
        mTvTip.setText(tip);
    }

    public void showTitleAndTip() {
        mTvTitle.setVisibility(VISIBLE);
        mTvTip.setVisibility(VISIBLE);
        tv_reload.setVisibility(VISIBLE);
        mIvError.setVisibility(VISIBLE);
    }

}

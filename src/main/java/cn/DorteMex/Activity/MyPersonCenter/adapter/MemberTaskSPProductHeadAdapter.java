/*
 * Supplies a single sticky tab bar row, with coupon, lottery and exchange tabs, to a vlayout
 * DelegateAdapter. onCreateLayoutHelper pins the row below the status bar, onCreateViewHolder
 * inflates the bar and binds its views, and the holder's onClick moves the highlight and passes
 * the tab index 0, 1 or 2 to the BannerClickListener given to the constructor. The selected index
 * lives in the holder, while the click switch lives in the adapter and is changed through
 * setClickEnabled; onClick reads both.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.Adapter.ViewInflater;
import cn.DorteMex.android.R;
import cn.DorteMex.util.statusbar.StatusBarUtil;
import app.util.ClickThrottle;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.Activity.Found.listener.BannerClickListener;

//吸顶的优惠券、抽奖、兑换tab栏
public class MemberTaskSPProductHeadAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Receives the new tab index through getOneInt; if null, a tab change only restyles the bar.
     */
    private BannerClickListener tabListener;

    /**
     * 点击开关  true允许点击，false阻止点击
     */
    private boolean clickEnabled = true;


    public MemberTaskSPProductHeadAdapter(Context context, BannerClickListener tabListener) {

        this.context = context;
        this.tabListener = tabListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A StickyLayoutHelper keeps the row fixed at the top once it scrolls there, and the
        // offset moves that fixed position down by the value of StatusBarUtil.getStatusBarHeight,
        // so the bar stays below the status bar.
        StickyLayoutHelper stickyLayoutHelper = new StickyLayoutHelper();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        stickyLayoutHelper.setOffset(statusBarHeight);
        return stickyLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(parent, R.layout.item_member_task_page_product_head, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type, and getItemCount returns 1, so the
        // adapter only ever has one row.
        return 888;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * A non-static inner class, so onClick can read the adapter's clickEnabled and tabListener
     * directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tab_name_coupon)
        TextView tvTabNameCoupon;
        @BindView(R.id.tv_tab_indicator_coupon)
        View tvTabIndicatorCoupon;
        @BindView(R.id.rl_tab_coupon)
        RelativeLayout rlTabCoupon;
        @BindView(R.id.tv_tab_name_lottery)
        TextView tvTabNameLottery;
        @BindView(R.id.tv_tab_indicator_lottery)
        View tvTabIndicatorLottery;
        @BindView(R.id.rl_tab_lottery)
        RelativeLayout rlTabLottery;
        @BindView(R.id.tv_tab_name_exchange)
        TextView tvTabNameExchange;
        @BindView(R.id.tv_tab_indicator_exchange)
        View tvTabIndicatorExchange;
        @BindView(R.id.rl_tab_exchange)
        RelativeLayout rlTabExchange;

        /**
         * Current selected position
         */
        private int selectedTab = 0;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * 恢复所有tab的默认样式
         */
        private void resetTabStyles() {
            // Clearing all three tabs means onClick never needs to know which tab was selected
            // before.
            tvTabNameCoupon.setTextColor(Color.parseColor("#333333"));
            tvTabNameLottery.setTextColor(Color.parseColor("#333333"));
            tvTabNameExchange.setTextColor(Color.parseColor("#333333"));
            tvTabIndicatorCoupon.setVisibility(View.GONE);
            tvTabIndicatorLottery.setVisibility(View.GONE);
            tvTabIndicatorExchange.setVisibility(View.GONE);
        }


        @SensorsDataInstrumented
        @OnClick({R.id.rl_tab_coupon, R.id.rl_tab_lottery, R.id.rl_tab_exchange})
        public void onClick(View view) {
            // A throttled or disabled click changes neither the selection nor tabListener. The
            // tracking call still runs, as it does exactly once on every exit path of this method.
            if (ClickThrottle.isFastClick()|| !clickEnabled) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            switch (view.getId()) {
                case R.id.rl_tab_coupon:
                    // A click on the tab already selected only gets tracked. Because selectedTab
                    // starts at 0, a first click on the coupon tab returns here without calling
                    // tabListener.
                    if (selectedTab == 0) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Reset must come before the highlight, or it would undo this tab's colour and
                    // indicator; tabListener is told only after the styling is done.
                    selectedTab = 0;
                    resetTabStyles();
                    tvTabNameCoupon.setTextColor(Color.parseColor("#D4AF6D"));
                    tvTabIndicatorCoupon.setVisibility(View.VISIBLE);
                    if (tabListener != null) {
                        tabListener.getOneInt(selectedTab);
                    }
                    break;
                case R.id.rl_tab_lottery:
                    if (selectedTab == 1) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    selectedTab = 1;
                    resetTabStyles();
                    tvTabNameLottery.setTextColor(Color.parseColor("#D4AF6D"));
                    tvTabIndicatorLottery.setVisibility(View.VISIBLE);
                    if (tabListener != null) {
                        tabListener.getOneInt(selectedTab);
                    }
                    break;
                case R.id.rl_tab_exchange:
                    if (selectedTab == 2) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    selectedTab = 2;
                    resetTabStyles();
                    tvTabNameExchange.setTextColor(Color.parseColor("#D4AF6D"));
                    tvTabIndicatorExchange.setVisibility(View.VISIBLE);
                    if (tabListener != null) {
                        tabListener.getOneInt(selectedTab);
                    }
                    break;
            }
            // Reached after any case that changed the tab, and for an id that matches no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    /**
     * 设置点击开关
     */
    public void setClickEnabled(boolean enabled) {
        // Takes effect on the next click; the current highlight and selectedTab are left
        // unchanged.
        this.clickEnabled = enabled;
    }
}

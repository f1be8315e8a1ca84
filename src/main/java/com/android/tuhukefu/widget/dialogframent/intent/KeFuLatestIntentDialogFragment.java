/*
 * Shows a bottom-anchored dialog that pages between recent-order tabs and browsed-product tabs.
 * onCreateView inflates the layout and sizes the window to full width and 60% of screen height.
 * onViewCreated reads a LatestIntentBean from the arguments and builds tabs from each card info
 * that is present. initOrderTab and initProductTab append to fragmentList, tabs and bottomTips
 * together, so one index names one tab in all three lists. Selecting a tab uses that index to show
 * or hide the bottom button. The button's click dismisses the dialog and hands the tab's tip text
 * to the order listener.
 */
package com.android.tuhukefu.widget.dialogframent.intent;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KeFuBaseDialogFragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.weidget.THDesignTabLayout;

import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.intent.BaseTabBean;
import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.android.tuhukefu.bean.intent.OrderCardInfoBean;
import com.android.tuhukefu.bean.intent.OrderDetailBean;
import com.android.tuhukefu.bean.intent.OrderTabBean;
import com.android.tuhukefu.bean.intent.ProductCardInfoBean;
import com.android.tuhukefu.bean.intent.ProductDetailBean;
import com.android.tuhukefu.bean.intent.ScanProductTabBean;
import com.android.tuhukefu.bean.intent.TopNCardInfoBean;
import com.android.tuhukefu.widget.adapter.FragmentAdapter;
import com.dortemex.kefu.R;

import app.util.ScreenUtils;
import app.util.ClickThrottle;

import listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class KeFuLatestIntentDialogFragment extends KeFuBaseDialogFragment {

    /**
     * Read from the "latestIntentBean" argument; any of its three card infos may be null, and each
     * non-null one adds tabs and overwrites the title.
     */
    private LatestIntentBean latestIntentBean;
    private LinearLayout llBottom;
    private OnItemClickListener<OrderDetailBean> onOrderItemClickListener;
    private OnItemClickListener<ProductDetailBean> onProductItemClickListener;
    private FragmentAdapter pagerAdapter;
    private THDesignTabLayout tabLayout;
    private TextView tvCancel;
    private TextView tv_title;
    public View view;
    private ViewPager viewPager;
    /**
     * fragmentList, tabs and bottomTips are parallel lists kept in step by initOrderTab and
     * initProductTab: entry i of each belongs to tab i.
     */
    public List<Fragment> fragmentList = new ArrayList<>();
    public List<THDesignTabLayout.TabEntity> tabs = new ArrayList<>();
    public List<BaseTabBean> bottomTips = new ArrayList<>();

    /**
     * Builds a text-only tab: both icon texts are null and the title is captured when the tab is
     * created.
     */
    private void addTbs(String title, List<THDesignTabLayout.TabEntity> tabs) {
        tabs.add(new THDesignTabLayout.TabEntity() {

            @Override
            public String getTabTitle() {
                return title;
            }

            @Override
            public String getTabSelectedIconText() {
                return null;
            }

            @Override
            public String getTabUnselectedIconText() {
                return null;
            }
        });
    }


    /**
     * The bean travels under the key "orderTabBean", which KeFuLatestIntentOrderFragment reads
     * back. The listener is copied now, so setOnOrderItemClickListener must be called before
     * onViewCreated to reach this page.
     */
    private void initOrderTab(OrderTabBean orderTabBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderTabBean", orderTabBean);
        KeFuLatestIntentOrderFragment fragment1 = KeFuLatestIntentOrderFragment.newInstance(bundle);
        fragment1.setOnItemClickListener(onOrderItemClickListener);
        fragmentList.add(fragment1);
        addTbs(orderTabBean.getTitle(), tabs);
        // Adding to bottomTips in the same call as fragmentList and tabs keeps the three lists
        // aligned by position.
        bottomTips.add(orderTabBean);
    }

    /**
     * Same as initOrderTab but under the key "productTabBean". A null or empty title falls back to
     * a fixed default label.
     */
    private void initProductTab(ScanProductTabBean scanProductTabBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("productTabBean", scanProductTabBean);
        KeFuLatestIntentGoodsFragment fragment2 = KeFuLatestIntentGoodsFragment.newInstance(bundle);
        fragment2.setOnItemClickListener(onProductItemClickListener);
        fragmentList.add(fragment2);
        addTbs(TextUtils.isEmpty(scanProductTabBean.getTitle()) ? "最近浏览" : scanProductTabBean.getTitle(), tabs);
        bottomTips.add(scanProductTabBean);
    }

    private void initTabView() {
        // Sets the selected-tab indicator to 24dp wide and 4dp tall, converted to pixels.
        tabLayout.setIndicatorSize(ScreenUtils.dp2px(mContext, 24.0F), ScreenUtils.dp2px(mContext, 4.0F));
        tabLayout.addOnTabSelectedListener(new THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity>() {
            @Override
            public void onTabSelected(int position, THDesignTabLayout.TabEntity tabEntity) {
                // Guards the lookup so that a position with no matching bottomTips entry leaves
                // the bottom bar as it is rather than throwing.
                if (bottomTips.size() > position) {
                    setCancelBtn(bottomTips.get(position));
                }
            }

            @Override
            public void onTabUnselected(int position, THDesignTabLayout.TabEntity tabEntity) {

            }

            @Override
            public void onTabReselected(int position, THDesignTabLayout.TabEntity tabEntity) {

            }
        });
        // Only links the tab layout to the pager; the pager's adapter is set later, at the end of
        // onViewCreated.
        tabLayout.setupViewPager(viewPager);
    }

    /**
     * Must run before tabs are built, because it assigns tabLayout, viewPager, tv_title, llBottom
     * and tvCancel, which onViewCreated and setCancelBtn use.
     */
    private void initView() {
        tabLayout = (THDesignTabLayout) mView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.tab_view_pager);
        llBottom = mView.findViewById(R.id.ll_bottom);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        tv_title = mView.findViewById(R.id.tv_title);
        // The close icon is routed to onClick below, which dismisses the dialog.
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        initTabView();
    }

    /**
     * The bundle is expected to hold a LatestIntentBean under "latestIntentBean".
     */
    public static KeFuLatestIntentDialogFragment newInstance(Bundle bundle) {
        KeFuLatestIntentDialogFragment fragment = new KeFuLatestIntentDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the bottom bar only when the tab bean has non-empty tips, and hides it otherwise.
     * Order and product beans both arrive here as BaseTabBean, and a click on either is reported
     * through the order listener as an OrderDetailBean carrying the tips text and extendParam.
     */
    private void setCancelBtn(BaseTabBean scanProductTabBean) {
        if (scanProductTabBean != null && !TextUtils.isEmpty(scanProductTabBean.getTips())) {
            tvCancel.setText(scanProductTabBean.getTips());
            llBottom.setVisibility(View.VISIBLE);
            llBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when ClickThrottle reports a tap within 300 ms of the previous
                    // one.
                    if (ClickThrottle.isFastClickWithin(300L)) {
                        return;
                    }
                    // Dismisses before calling the listener; allowing state loss means the
                    // dismissal still goes ahead after the host has saved its state.
                    KeFuLatestIntentDialogFragment.this.dismissAllowingStateLoss();
                    if (onOrderItemClickListener != null) {
                        OrderDetailBean orderDetailBean = new OrderDetailBean();
                        orderDetailBean.setContent(scanProductTabBean.getTips());
                        orderDetailBean.setExtendParam(scanProductTabBean.getExtendParam());
                        onOrderItemClickListener.onItemClick(orderDetailBean);
                    }
                }
            });
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            this.dismissAllowingStateLoss();
        }
    }


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the title bar and lets a touch outside the dialog cancel it.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (window != null) {
            //自定义布局应用animation，否则使用默认
            view = inflater.inflate(R.layout.kefu_order_latest_intent_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams wlp = window.getAttributes();
            // Pins the window to the bottom, centered horizontally, at full width, using a custom
            // enter/exit animation style.
            wlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(wlp);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The height is 60% of the screen, truncated: on a 2001 px screen 2001 * 0.6 = 1200.6,
            // which becomes 1200 px.
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(mContext), (int) (ScreenUtils.getScreenHeight(mContext) * 0.6));

        } else {
            // With no window, the layout is inflated against the normal container with default
            // sizing.
            view = inflater.inflate(R.layout.kefu_order_latest_intent_dialog, container, false);
        }
        return view;
    }

    // 回调接口
    public interface OnCloseListener {
        void onClose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before any tab is built or any text is set.
        initView();
        if (getArguments() != null) {
            latestIntentBean = (LatestIntentBean) getArguments().getSerializable("latestIntentBean");
            // The lists are cleared so that creating the view again does not add duplicate tabs.
            fragmentList.clear();
            tabs.clear();
            bottomTips.clear();
            // The three card infos are handled in a fixed order, top-N, then product, then order,
            // so the last non-null one sets the title. Tabs from all of them are appended in that
            // order.
            if (latestIntentBean.getSessionPreloadingTopNCardInfo() != null) {
                TopNCardInfoBean item = latestIntentBean.getSessionPreloadingTopNCardInfo();
                tv_title.setText(item.getOtherTitle());
                if (item.getOrderInfoTabList() != null && !item.getOrderInfoTabList().isEmpty()) {
                    for (OrderTabBean orderTabBean : item.getOrderInfoTabList()) {
                        initOrderTab(orderTabBean);
                    }
                }
                if (item.getScanProductTab() != null) {
                    initProductTab(item.getScanProductTab());
                }
            }
            if (latestIntentBean.getSessionPreloadingProductCardInfo() != null) {
                ProductCardInfoBean item = latestIntentBean.getSessionPreloadingProductCardInfo();
                tv_title.setText(item.getOtherTitle());
                // Here product tabs come before the single order tab, the reverse of the top-N and
                // order-card sections.
                if (item.getScanProductTabList() != null && !item.getScanProductTabList().isEmpty()) {
                    for (ScanProductTabBean scanProductTabBean : item.getScanProductTabList()) {
                        initProductTab(scanProductTabBean);
                    }
                }
                if (item.getOrderInfoTab() != null) {
                    initOrderTab(item.getOrderInfoTab());
                }
            }
            if (latestIntentBean.getSessionPreloadingOrderCardInfo() != null) {
                OrderCardInfoBean item = latestIntentBean.getSessionPreloadingOrderCardInfo();
                tv_title.setText(item.getOtherTitle());
                if (item.getOrderInfoTabList() != null && !item.getOrderInfoTabList().isEmpty()) {
                    for (OrderTabBean orderTabBean : item.getOrderInfoTabList()) {
                        initOrderTab(orderTabBean);
                    }
                }
                if (item.getScanProductTab() != null) {
                    initProductTab(item.getScanProductTab());
                }
            }
            // Hands the finished tab list to the layout with index 0 as the starting tab.
            tabLayout.setTabList(tabs, 0);
            // The child fragment manager makes the page fragments belong to this dialog rather
            // than to its host.
            pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Must be set before onViewCreated, because the value is passed to the order pages and read by
     * the bottom button as tabs are built.
     */
    public void setOnOrderItemClickListener(OnItemClickListener<OrderDetailBean> onItemClickListener) {
        onOrderItemClickListener = onItemClickListener;
    }

    /**
     * Must be set before onViewCreated, because initProductTab copies it into each product page
     * when the page is created.
     */
    public void setOnProductItemClickListener(OnItemClickListener<ProductDetailBean> onItemClickListener) {
        this.onProductItemClickListener = onItemClickListener;
    }

    // 回调接口
    public interface OnDynamicBtnClickListener {
        void onDynamicBtnClick(String otherId, String User, String Secret, DynamicBtnBean dynamicBtnBean);
    }
}

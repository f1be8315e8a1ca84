/*
 * Shows a bottom-anchored dialog for a customer-service scene, where the user picks one of their
 * orders or recently viewed products, or presses a configurable cancel button. Once the view is
 * created, it reads sceneType, tabType, keFuParams and isSelfHelp from the arguments, starts a
 * loading animation and asks KeFuClient for the dynamic order data. Both success and failure end
 * in setData, which either builds the tabs and child pages or shows an empty-state title. The
 * showModel value in the response picks the layout: products only, orders and products with a tab
 * switcher, or orders only. frgType and curCancelBtnInfo follow the page on screen, so the cancel
 * button reports the matching button data and tracking number. The host's ChooseCallback is passed
 * on to whichever child pages exist, whether it was set before or after they were built.
 */
package com.android.tuhukefu.widget.dialogframent;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.KeFuBaseDialogFragment;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.weidget.THDesignTabLayout;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.DynamicOrderBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.widget.adapter.FragmentAdapter;
import com.android.tuhukefu.widget.dialogframent.childfragment.KeFuChooseDialogGoodsFragment;
import com.android.tuhukefu.widget.dialogframent.childfragment.KeFuChooseDialogOrderFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.kefu.R;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import app.util.ScreenUtils;

import kefu.tracking.KeFuTracker;

public class KeFuOrderChooseDialogFragment extends KeFuBaseDialogFragment {
    private ImageView spaceshipImage;
    public View view;
    private ChooseCallback chooseCallback;
    private LinearLayout dialog_view;
    private TextView tvTitle;
    private THDesignTabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout llBottom;
    private TextView tvCancel;
    /**
     * Response payload. It stays null when the request fails or returns no usable data, and
     * setData treats null as the empty case.
     */
    private DynamicOrderBean dynamicOrderBean;
    /**
     * Taken from the response: 1 shows products only, 2 shows orders and products as two tabs, and
     * any other value falls to the switch default and shows orders only.
     */
    private int showModel;
    private FragmentAdapter pagerAdapter;
    private KeFuChooseDialogOrderFragment orderFragment;
    private KeFuChooseDialogGoodsFragment goodsFragment;
    private static String FRG_TYPE_ORDER = "order";
    private static String FRG_TYPE_PRODUCT = "product";
    /**
     * Records whether the order page or the product page is current. onClick reads it to choose
     * tracking number 1 or 2 for the cancel button.
     */
    private String frgType = FRG_TYPE_ORDER;
    private String tabType;
    private String sceneType;
    private KeFuParams keFuParams;

    private boolean isSelfHelp;

    private DynamicBtnBean curCancelBtnInfo;//当前的取消按钮信息

    /**
     * Handed to each child page. In mode 2 the handlers send a hot-area tracking event; in the
     * single-page modes they do nothing.
     */
    public interface RouterClickCallback {
        void onRouterClickCompleted();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run before getData, because showLoading uses dialog_view and
        // spaceshipImage, which initView looks up.
        initView();
        getData();
    }

    private void getData() {
        // With no arguments, no request is made and this method does not show the loading view.
        if (getArguments() != null) {
            showLoading();
            sceneType = getArguments().getString("sceneType");
            tabType = getArguments().getString("tabType");
            keFuParams = (KeFuParams) getArguments().getSerializable("keFuParams");
            isSelfHelp = getArguments().getBoolean("isSelfHelp", false);
            // The request needs both a non-empty scene type and the params object; if either is
            // missing, the dialog closes itself straight away.
            if (!TextUtils.isEmpty(sceneType) && keFuParams != null) {
                ApiCallback<ApiResponseBean2<DynamicOrderBean>> listener = new ApiCallback<ApiResponseBean2<DynamicOrderBean>>() {

                    @Override
                    public void onSuccess(ApiResponseBean2<DynamicOrderBean> result) {
                        // The response can arrive after the host activity has finished. Returning
                        // early then avoids updating views of a screen that is gone.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // An unsuccessful or empty response leaves dynamicOrderBean as it was,
                        // which is null on the first load, so setData shows the empty-state title.
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            dynamicOrderBean = result.getData();
                        }
                        setData();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        e.printStackTrace();
                        // A failure takes the same path as an empty response, so the loading
                        // animation is still stopped and the empty title is shown.
                        setData();
                    }
                };
                KeFuClient.getInstance().getDynamicOrders(sceneType, tabType, keFuParams.getUserId(), listener);
            } else {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * The loading view is hidden on both branches, so the spinner never stays up once a response
     * or failure has arrived.
     */
    private void setData() {
        if (dynamicOrderBean != null) {
            showModel = dynamicOrderBean.getShowModel();
            initTabView();
        } else {
            tvTitle.setText("暂无相关订单");
        }
        dismissLoading();
    }

    private void initTabView() {
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<THDesignTabLayout.TabEntity> tabEntities = new ArrayList<>();
        KeFuTracker.getInstance().trackInvokeOptionBar(getContext(), showModel);
        // 子页面参数：原参数加上动态数据
        Bundle bundle = new Bundle();
        // Child pages get every original argument plus the response under "dynamicData", so they
        // can read the same scene values as this dialog.
        bundle.putAll(getArguments());
        bundle.putSerializable("dynamicData", dynamicOrderBean);
        switch (showModel) {
            // Covers showModel 0 and any value the switch does not list.
            default:// 展示订单
                setCancelBtn(dynamicOrderBean.getCancelBtn());
                frgType = FRG_TYPE_ORDER;
                tvTitle.setText(dynamicOrderBean.getTitle());
                curCancelBtnInfo = dynamicOrderBean.getCancelBtn();
                // Uses the fallback tab label when the server sends an empty or null tab name.
                addTbs(TextUtils.isEmpty(dynamicOrderBean.getOrderTabName()) ? "我的订单" : dynamicOrderBean.getOrderTabName(), tabEntities);
                orderFragment = KeFuChooseDialogOrderFragment.newInstance(bundle);
                orderFragment.setRouterClickCompletedCallback(new RouterClickCallback() {
                    @Override
                    public void onRouterClickCompleted() {

                    }
                });
                fragmentList.add(orderFragment);
                break;
            case 1:// 展示商品
                tvTitle.setText(dynamicOrderBean.getProductTitle());
                setCancelBtn(dynamicOrderBean.getProductCancelBtn());
                frgType = FRG_TYPE_PRODUCT;
                curCancelBtnInfo = dynamicOrderBean.getProductCancelBtn();
                goodsFragment = KeFuChooseDialogGoodsFragment.newInstance(bundle);
                goodsFragment.setRouterClickCompletedCallback(new RouterClickCallback() {
                    @Override
                    public void onRouterClickCompleted() {

                    }
                });
                fragmentList.add(goodsFragment);
                addTbs(TextUtils.isEmpty(dynamicOrderBean.getProductTabName()) ? "最近浏览" : dynamicOrderBean.getProductTabName(), tabEntities);
                break;
            // Mode 2 starts with the orders cancel button in curCancelBtnInfo and swaps it when a
            // tab is selected.
            case 2:// 展示订单和最近商品
                tvTitle.setText(dynamicOrderBean.getTitle());
                setCancelBtn(dynamicOrderBean.getCancelBtn());
                frgType = FRG_TYPE_ORDER;
                curCancelBtnInfo = dynamicOrderBean.getCancelBtn();
                orderFragment = KeFuChooseDialogOrderFragment.newInstance(bundle);
                goodsFragment = KeFuChooseDialogGoodsFragment.newInstance(bundle);
                // In mode 2 a router click on the product page sends tracking area 2, and one on
                // the order page sends area 1.
                goodsFragment.setRouterClickCompletedCallback(new RouterClickCallback() {
                    @Override
                    public void onRouterClickCompleted() {
                        KeFuTracker.getInstance().trackListHotAreaClick(getContext(), 2);
                    }
                });
                orderFragment.setRouterClickCompletedCallback(new RouterClickCallback() {
                    @Override
                    public void onRouterClickCompleted() {
                        KeFuTracker.getInstance().trackListHotAreaClick(getContext(), 1);
                    }
                });
                // The order page goes first, so tab position 0 means orders and position 1 means
                // products. onTabSelected and the default-tab choice below rely on this order.
                fragmentList.add(orderFragment);
                fragmentList.add(goodsFragment);
                addTbs(TextUtils.isEmpty(dynamicOrderBean.getOrderTabName()) ? "我的订单" : dynamicOrderBean.getOrderTabName(), tabEntities);
                addTbs(TextUtils.isEmpty(dynamicOrderBean.getProductTabName()) ? "最近浏览" : dynamicOrderBean.getProductTabName(), tabEntities);
                break;
        }

        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // 控制默认展示 0: 订单 1: 浏览记录
        int currentTab = 0;
        // Only mode 2 has a second tab. For example, defaultTab "productTab" gives currentTab 1,
        // and any other value, or an empty one, keeps the order tab at 0.
        if (showModel == 2 && !TextUtils.isEmpty(dynamicOrderBean.getDefaultTab()) && "productTab".equals(dynamicOrderBean.getDefaultTab())) {
            currentTab = 1;
        }
        tabLayout.setTabList(tabEntities, currentTab);
        // Sets the tab indicator to 24dp wide and 4dp tall, converted to pixels for this screen.
        tabLayout.setIndicatorSize(ScreenUtils.dp2px(mContext, 24.0F), ScreenUtils.dp2px(mContext, 4.0F));
        tabLayout.addOnTabSelectedListener(new THDesignTabLayout.OnTabSelectedListener<THDesignTabLayout.TabEntity>() {
            @Override
            public void onTabSelected(int position, THDesignTabLayout.TabEntity tab) {
                // The single-page modes have one tab, so selecting it changes nothing. In mode 2,
                // switching tabs updates the title, cancel button, frgType and curCancelBtnInfo
                // together, so a cancel press reports the page that is showing.
                if (showModel == 2) {
                    if (position == 0) {
                        tvTitle.setText(dynamicOrderBean.getTitle());
                        setCancelBtn(dynamicOrderBean.getCancelBtn());
                        frgType = FRG_TYPE_ORDER;
                        curCancelBtnInfo = dynamicOrderBean.getCancelBtn();
                    } else {
                        tvTitle.setText(dynamicOrderBean.getProductTitle());
                        setCancelBtn(dynamicOrderBean.getProductCancelBtn());
                        frgType = FRG_TYPE_PRODUCT;
                        curCancelBtnInfo = dynamicOrderBean.getProductCancelBtn();
                    }
                }
            }

            @Override
            public void onTabUnselected(int position, THDesignTabLayout.TabEntity tab) {

            }

            @Override
            public void onTabReselected(int position, THDesignTabLayout.TabEntity tab) {

            }
        });
        tabLayout.setupViewPager(viewPager);
        // The callback is passed on here because setChooseCallback may have run before these pages
        // existed. The order page is also given the response data directly.
        if (orderFragment != null) {
            orderFragment.setChooseCallback(chooseCallback);
            orderFragment.setData(dynamicOrderBean);
        }
        if (goodsFragment != null) {
            goodsFragment.setChooseCallback(chooseCallback);
        }
    }

    /**
     * Each tab entry carries only a title; both icon texts return null.
     */
    private void addTbs(final String title, List<THDesignTabLayout.TabEntity> tabEntities) {
        tabEntities.add(new THDesignTabLayout.TabEntity() {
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
     * The bottom bar is shown only when the button data exists and getIsShow() returns exactly 1.
     * Null or any other value hides the whole bar.
     */
    private void setCancelBtn(DynamicBtnBean btnBean) {
        if (btnBean != null && btnBean.getIsShow() == 1) {
            llBottom.setVisibility(View.VISIBLE);
            tvCancel.setText(btnBean.getBtnDisplayName());
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    private void initView() {
        spaceshipImage = mView.findViewById(R.id.img);
        dialog_view = mView.findViewById(R.id.dialog_view);
        tvTitle = mView.findViewById(R.id.tv_title);
        tabLayout = mView.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.tab_view_pager);

        llBottom = mView.findViewById(R.id.ll_bottom);
        tvCancel = mView.findViewById(R.id.tv_cancel);
        // The cancel text and the close icon both send their clicks to this dialog's onClick.
        tvCancel.setOnClickListener(this);
        mView.findViewById(R.id.iv_close).setOnClickListener(this);
    }

    private void showLoading() {
        dialog_view.setVisibility(View.VISIBLE);
        spaceshipImage.setImageResource(R.drawable.choose_dialog_loading);
        // The cast assumes the choose_dialog_loading resource is an animation list, because it is
        // started as an AnimationDrawable.
        AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getDrawable();
        animationDrawable.start();
    }

    /**
     * Besides setData, onStop and onDestroy also call this. The null checks let it run even when
     * the views were never looked up.
     */
    private void dismissLoading() {
        if (spaceshipImage != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) spaceshipImage.getDrawable();
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                }
            }
        }
        if (dialog_view != null) {
            dialog_view.setVisibility(View.GONE);
        }
    }

    public static KeFuOrderChooseDialogFragment newInstance(Bundle bundle) {
        KeFuOrderChooseDialogFragment keFuOrderChooseDialogFragment = new KeFuOrderChooseDialogFragment();
        keFuOrderChooseDialogFragment.setArguments(bundle);
        return keFuOrderChooseDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which is why
        // this happens at the top of onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        if (null != window) {
            // Inflating against the window's content root gives the layout root proper layout
            // params without attaching it yet.
            view = inflater.inflate(R.layout.kefu_order_choose_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.windowAnimations = R.style.kefu_satisfaction_survey_dialog_style;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window fills the screen width and is fixed at 60% of the screen height. For
            // example, a 2000px-tall screen gives a dialog 1200px tall.
            getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(mContext), (int) (ScreenUtils.getScreenHeight(mContext) * 0.6));
        } else {
            view = inflater.inflate(R.layout.kefu_order_choose_dialog, container, false);
        }
        return view;
    }

    /**
     * Safe to call before or after the tabs are built: the callback is stored for initTabView and
     * also passed to any child page that already exists.
     */
    public void setChooseCallback(ChooseCallback chooseCallback) {
        this.chooseCallback = chooseCallback;
        if (orderFragment != null) {
            orderFragment.setChooseCallback(chooseCallback);
        }
        if (goodsFragment != null) {
            goodsFragment.setChooseCallback(chooseCallback);
        }
    }

    public interface ChooseCallback {
        /**
         * When the cancel button fires it, sceneName is the dialog's sceneType, title and orderUrl
         * are empty strings, and btnInfo is the cancel button shown for the current page.
         */
        void onChoose(String sceneName, String title, String orderUrl, DynamicBtnBean btnInfo);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismissAllowingStateLoss();
            // The close event is tracked with the current showModel, which is still 0 if no data
            // ever arrived.
            KeFuTracker.getInstance().trackCloseOptionBar(getContext(), showModel);
        } else if (view.getId() == R.id.tv_cancel) {
            // The dialog is dismissed first, then the host gets the cancel button's data through
            // the callback, if both are present.
            dismissAllowingStateLoss();
            if (chooseCallback != null && curCancelBtnInfo != null) {
                chooseCallback.onChoose(sceneType, "", "", curCancelBtnInfo);
            }
            // The tracking number 1 means the order page and 2 the product page.
            if (FRG_TYPE_ORDER.equals(frgType)) {
                KeFuTracker.getInstance().trackListButtonClick(getContext(), 1, curCancelBtnInfo.getBtnDisplayName());
            } else {
                KeFuTracker.getInstance().trackListButtonClick(getContext(), 2, curCancelBtnInfo.getBtnDisplayName());
            }
        }
        // Every click, whichever view it came from, is reported to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        // Stops the loading animation and hides its view when the dialog goes away, in case the
        // request never completed.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        dismissLoading();
        super.onStop();
    }
}

/*
 * Shows an order list screen as a ViewPager of five tab pages driven by a tab indicator; the last
 * page is an evaluation fragment and the others are order list fragments. onCreate binds views,
 * reads the starting tab from the intent, then builds the tabs and pages. The selected tab index
 * is kept in itemType, which also decides which page receives forwarded activity results and
 * filter publishing. The header offers search, a filter popup whose choice is pushed into every
 * order list page, a "more" menu popup, and back handling that first uploads cached fatigue data.
 * A React Native message can open a phone dialog, but only between onResume and onStop.
 */
package cn.DorteMex.Activity.OrderCenterCore.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.Adapter.FragmentTabPagerAdapter;
import cn.DorteMex.Activity.OrderCenterCore.definition.OrderListDefinitionType;
import cn.DorteMex.Activity.OrderCenterCore.dialog.OrderSelectPopWindow;
import cn.DorteMex.Activity.OrderCenterCore.fragment.OrderInfoSonFragmentsUI;
import cn.DorteMex.Activity.OrderCenterCore.fragment.OrderSonEvaluateFragment;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderCenterTrack;
import cn.DorteMex.Activity.Orderlogistics.dialog.OrderTrackingPhoneDialog;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.KeFu.KeFuHelper;
import cn.DorteMex.abtest.ABTestCode;
import com.dortemex.ab.ABTuhuManager;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTabLayout;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listener.OrderSelectListener;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;

@SuppressLint("NonConstantResourceId")
public class PurchaseOrderInfoList extends BaseRxActivity implements OrderSelectListener {
    @BindView(R.id.order_info_header_more_ico)
    public THDesignIconFontTextView order_info_header_more_ico;
    @BindView(R.id.pager_order)
    public ViewPager mPagerOrder;
    @BindView(R.id.rlyt_search)
    public RelativeLayout rlyt_search;
    @BindView(R.id.icon_shaixuan)
    public ImageView icon_shaixuan;
    @BindView(cn.dortemex.kf.R.id.lyt_title)
    public RelativeLayout lyt_title;

    private Unbinder unbinder;

    /**
     * Index order matters: addFragmentManager gives the last index to the evaluation fragment and
     * indices 0 to 3 to list fragments, and the same index is used as itemType.
     */
    private String[] tabTitleArray = new String[]{"全部", "待付款", "待收货", "待安装", "评价"};

    private THDesignTabLayout mTHTabIndicator;
    private PopupWindow mPopWindow;
    /**
     * Index of the selected tab, starting at 0, set from the intent and then updated on each tab
     * selection; it is compared with fragment indices to pick the current page.
     */
    private int itemType = 0;
    /**
     * Taken from the "subType" extra; it is passed to the evaluation fragment and decides which
     * events pvDefinition reports.
     */
    private String commentSubType;
    private List<Fragment> fragments;
    /**
     * True when the user is in the order list revision A/B group; it gates the React Native
     * tracking calls in onClick and getOrderSelect.
     */
    private boolean isRNModule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_orderinfo_layout);
        unbinder = ButterKnife.bind(this);
        isRNModule = ABTuhuManager.getInstance().isInGroup(ABTestCode.orderListRevision);
        initHead();
        // Must run before initView, because itemType picks the initially selected tab in
        // setTabList and commentSubType is handed to the evaluation fragment.
        intIntent();
        initView();
    }

    private void initView() {
        initTabIndicator();
        addFragmentManager(tabTitleArray);
    }

    private void initHead() {
        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.head_white));
        StatusBarUtil.setLightMode(this);
    }

    private void intIntent() {
        // Without any extras the screen backs out through onBackPressed.
        if (getIntent() == null || getIntent().getExtras() == null) {
            onBackPressed();
            return;
        }
        commentSubType = getIntent().getStringExtra("subType");
        String strType = getIntent().getStringExtra("type");
        // A string "type" extra wins and is parsed by OrderListDefinitionType; otherwise the same
        // key is read as an int, defaulting to 0. Example: no string extra and an int extra of 2
        // gives itemType 2.
        if (!MyCenterUtil.isNullOrEmpty(strType)) {
            itemType = getOrderType(strType);
        } else {
            itemType = getIntent().getIntExtra("type", 0);
        }
    }

    private int getOrderType(String strType) {
        return OrderListDefinitionType.getInstance().parseType(strType);
    }

    private void addFragmentManager(String[] tabTitleArray) {
        List<String> titleList = new ArrayList<>();

        fragments = new ArrayList<>();
        // With five titles, i = 4 builds the evaluation fragment with commentSubType and 1, while
        // i = 0 to 3 build list fragments named by the matching title; the empty fallback name is
        // only reached if the array grows.
        for (int i = 0; i < tabTitleArray.length; i++) {
            if (i == tabTitleArray.length - 1) {
                OrderSonEvaluateFragment instance = OrderSonEvaluateFragment.newInstance(i, commentSubType, 1);
                fragments.add(instance);
            } else {
                String typeName = i == 0 ? "全部" : i == 1 ? "待付款" : i == 2 ? "待收货" : i == 3 ? "待安装" : "";
                fragments.add(OrderInfoSonFragmentsUI.newInstance(i, typeName));
            }
            titleList.add(tabTitleArray[i]);
        }

        FragmentTabPagerAdapter orderChangeGoodsRecordDetailAdapter = new FragmentTabPagerAdapter(getSupportFragmentManager());
        orderChangeGoodsRecordDetailAdapter.setFragments(fragments);
        orderChangeGoodsRecordDetailAdapter.setTitles(titleList);
        // A limit of length minus 1 (here 4) keeps all pages alive from any position, so the
        // instances in fragments stay the ones this activity calls in onActivityResult,
        // setEventUpdateBusOrderSonList and getOrderSelect.
        mPagerOrder.setOffscreenPageLimit(tabTitleArray.length - 1);
        mPagerOrder.setAdapter(orderChangeGoodsRecordDetailAdapter);

        // Linked only after the adapter is set, so the indicator sees all pages.
        mTHTabIndicator.setupViewPager(mPagerOrder);
        // The React Native phone listener is registered once the pages exist.
        showOrderTrackingPhoneDialog();
    }

    private void initTabIndicator() {
        mTHTabIndicator = findViewById(R.id.navigation_tab_indicator);
        List<ui.tab.TabItem> tabItemList = new ArrayList<>();
        for (String tabText : tabTitleArray) {
            // Empty titles get no tab; none of the current titles are empty.
            if (TextUtils.isEmpty(tabText)) {
                continue;
            }
            ui.tab.TabItem tabItemData = new ui.tab.TabItem(tabText);
            tabItemList.add(tabItemData);
        }
        // The intent-derived itemType selects the tab shown first.
        mTHTabIndicator.setTabList(tabItemList, itemType);

        mTHTabIndicator.addOnTabSelectedListener(new THDesignTabLayout.OnTabSelectedListener<ui.tab.TabItem>() {
            @Override
            public void onTabSelected(int position, ui.tab.TabItem tabItemView) {
                // Tracking runs before itemType changes but is given the new position.
                pvDefinition(position);
                itemType = position;
            }

            @Override
            public void onTabUnselected(int position, ui.tab.TabItem tabItemView) {
            }

            @Override
            public void onTabReselected(int position, ui.tab.TabItem tabItemView) {
            }
        });
    }

    private void onBackDown() {
        // The fatigue upload is asynchronous and not awaited, so the screen closes while it runs.
        updateFatigueInfo();
        onBackPressed();
    }

    private void onOrderPopupWindow() {
        // Dismissing any previous popup first keeps a single menu instance on screen.
        onPopWindowDismiss();
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_my_orderinfo_popupwindow, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setFocusable(true);
        // A transparent background together with outside touch lets a tap outside the popup
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.setOutsideTouchable(true);

        // 菜单项点击响应
        contentView.findViewById(R.id.pop_message).setOnClickListener(v -> {
            onPopWindowDismiss();
            onPopupWindowMessage();
        });

        contentView.findViewById(R.id.pop_home).setOnClickListener(v -> {
            onPopWindowDismiss();
            onPopupWindowHome();
        });

        contentView.findViewById(R.id.pop_collect).setOnClickListener(v -> {
            onPopWindowDismiss();
            onPopupWindowHelp();
        });
        // The icon's measured width is used as the vertical offset: a 48 px wide icon shows the
        // popup 24 px higher than a plain drop-down.
        int x = order_info_header_more_ico.getMeasuredWidth();
        mPopWindow.showAsDropDown(order_info_header_more_ico, 0, -(x / 2));
    }

    private void onPopWindowDismiss() {
        if (mPopWindow != null) {
            mPopWindow.dismiss();
            mPopWindow = null;
        }
    }

    public void onCustomerService() {
        OrderCenterTrack.trackCustomerService(this);
    }


    @OnClick({R.id.order_info_header_back,
            R.id.order_info_header_more,
            R.id.rlyt_search,
            R.id.icon_shaixuan
    })
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Clicks that come too fast are dropped before any branch runs.
        if (StringUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rlyt_search:
                //搜索
                OrderCenterTrack.trackClick("orders_search_inputBox");
                RouterUtil.navigate(this, "/order/search");
                break;
            case R.id.icon_shaixuan:
                //筛选
                if (mSelectPopWindow == null) {
                    mSelectPopWindow = new OrderSelectPopWindow(this, PurchaseOrderInfoList.this);
                }
                if (mSelectPopWindow.isShowing()) {
                    mSelectPopWindow.dismiss();
                } else {
                    OrderCenterTrack.trackClick("orders_search_filtrate");
                    mSelectPopWindow.showAsDropDown(lyt_title, 0, 0);
                    // The array holds one label at index 0; a JSONException is reported and
                    // tracking still goes ahead.
                    if (isRNModule) {
                        JSONArray array = new JSONArray();
                        try {
                            array.put(0, "筛选展开");
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        OrderCenterTrack.trackRnShow("orderlist", array, FilterRouterAtivityEnums.orders.getFormat(), "a1.b7.c1664.d515.showElement");
                    }
                }
                break;
            case R.id.order_info_header_back:
                onBackDown();
                break;
            case R.id.order_info_header_more:
                onOrderPopupWindow();
                break;
            default:
                break;
        }
    }

    private void onPopupWindowMessage() {
        Intent mIntent = new Intent(PurchaseOrderInfoList.this, MessageBoxActivity.class);
        startActivity(mIntent);
    }

    private void onPopupWindowHome() {
        Intent intent = new Intent(this, TuHuTabActivity.class);
        intent.putExtra("key", 102);
        startActivity(intent);
        // This screen finishes after starting the tab activity with key 102.
        finish();
    }

    private void onPopupWindowHelp() {
        onCustomerService();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press triggers the fatigue upload; repeats are ignored, and every
        // key still reaches super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackDown();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the order list fragment at index itemType; the evaluation
        // fragment never receives it.
        if (fragments != null && !fragments.isEmpty()) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) instanceof OrderInfoSonFragmentsUI) {
                    if (itemType == i) {
                        ((OrderInfoSonFragmentsUI) fragments.get(i)).onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
        }
    }

    /**
     * With isLoad true, only the fragment at index gets setNeedRefresh(isFilterDirty) and the loop
     * stops. Otherwise every list fragment gets isFilterDirty, except the one at index, which gets
     * false when isFilterDirty is true. Example: index 1, dirty true, load false gives 0, 2 and 3
     * true and 1 false.
     */
    public void setEventUpdateBusOrderSonList(int index, boolean isFilterDirty, boolean isLoad) {
        if (fragments != null && !fragments.isEmpty()) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) instanceof OrderInfoSonFragmentsUI) {
                    OrderInfoSonFragmentsUI fragment = (OrderInfoSonFragmentsUI) fragments.get(i);
                    if (isLoad) {
                        if (index == i) {
                            fragment.setNeedRefresh(isFilterDirty);
                            return;
                        }
                    } else {
                        if (fragment != null) {
                            if (i == index && isFilterDirty) {
                                fragment.setNeedRefresh(false);
                            } else {
                                fragment.setNeedRefresh(isFilterDirty);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onDestroy; it unbinds views, clears the customer service requesting flag,
     * unregisters from EventBus and removes the React Native listener.
     */
    public void releaseAll() {
        unbinder.unbind();
        KeFuHelper.getInstance().setRequesting(false);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        removeRNObserve();
    }


    /**
     * True only between onResume and onStop, so a phone message opens the dialog only while the
     * screen is visible.
     */
    private boolean canShowPhoneDialog;

    @Override
    protected void onResume() {
        super.onResume();
        canShowPhoneDialog = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        canShowPhoneDialog = false;
    }

    @Override
    protected void onDestroy() {
        releaseAll();
        super.onDestroy();
    }

    private OrderTrackingPhoneDialog orderTrackingPhoneDialog;

    // 按tab位置上报埋点
    private void pvDefinition(int orderType) {
        String statusName = OrderListDefinitionType.getInstance().typeToString(orderType);
        // With a subType, an event is tracked only when the status name equals it, or when the
        // subType is "commented", which is then tracked itself; without a subType the status name
        // is always tracked.
        if (!StringUtils.isEmpty(commentSubType)) {
            if (commentSubType.equals(StringUtils.nullToEmpty(statusName))) {
                OrderCenterTrack.trackEvent(statusName);
            } else {
                if (commentSubType.equals("commented")) {
                    OrderCenterTrack.trackEvent(commentSubType);
                }
            }
        } else {
            OrderListDefinitionType typeInstance = OrderListDefinitionType.getInstance();
            String statusName1 = typeInstance.typeToString(orderType);
            OrderCenterTrack.trackEvent(statusName1);
        }
    }

    private void removeRNObserve() {
        JSMessageManager.getInstance().removeListener("OrderListShowPhoneView");
    }

    /**
     * The listener key matches the one removed in removeRNObserve. The message is cast to a String
     * phone number, and any open dialog is dismissed so only one is shown.
     */
    private void showOrderTrackingPhoneDialog() {
        JSMessageManager.getInstance().observe(this, "OrderListShowPhoneView", new JSMessageListener() {
            @Override
            public void handleMessage(Object message) {
                Objects.toString(message);
                if (canShowPhoneDialog) {
                    String phone = (String) message;
                    if (orderTrackingPhoneDialog != null) {
                        orderTrackingPhoneDialog.dismiss();
                    }
                    orderTrackingPhoneDialog = OrderTrackingPhoneDialog.newInstance(phone);
                    orderTrackingPhoneDialog.show(getSupportFragmentManager());
                }
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void updateFatigueInfo() {
        // The cached JSON string is the request body; an empty cache means nothing is sent.
        String cache = PreferenceUtil.getString(this, "orderListReportButtonTipsFatigue", "", PreferenceUtil.SP_KEY.SP_NAME);
        if (!TextUtils.isEmpty(cache)) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), cache);
            RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getReportFatigue(requestBody)
                    .subscribeOn(Schedulers.io())
                    .replay(new CustomFunction(null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<ResponseBody>() {
                        @Override
                        protected void onResponse(boolean success, ResponseBody result) {
                            // The cache is cleared only on a successful response with a body, so a
                            // failed upload is tried again on the next back press.
                            if (success && result != null) {
                                PreferenceUtil.putString(PurchaseOrderInfoList.this, "orderListReportButtonTipsFatigue", "", PreferenceUtil.SP_KEY.SP_NAME);
                            }
                        }
                    });
        }
    }

    @Override
    public void getOrderSelect(@NotNull List<String> categories) {
        if (isRNModule) {
            OrderCenterTrack.trackRnEvent("orderlist", "a1.b7.c1664.d515.clickElement", FilterRouterAtivityEnums.orders.getFormat(), "筛选确定");
        }
        if (mSelectPopWindow != null && mSelectPopWindow.isShowing()) {
            mSelectPopWindow.dismiss();
        }
        if (categories.size() > 0) {
            icon_shaixuan.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_shaixuan_red));
        } else {
            icon_shaixuan.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_shaixuan));
        }
        if (fragments != null && !fragments.isEmpty()) {
            int size = fragments.size();
            for (int i = 0; i < size; i++) {
                if (fragments.get(i) instanceof OrderInfoSonFragmentsUI) {
                    OrderInfoSonFragmentsUI fragment = ((OrderInfoSonFragmentsUI) fragments.get(i));
                    fragment.setFilterCategories(categories);
                    fragment.setNeedRefresh(true);
                    if (itemType == i) {
                        fragment.publishListState();
                    }
                }
            }
        }
    }

    /**
     * Created on the first filter click and reused after that.
     */
    private OrderSelectPopWindow mSelectPopWindow;

}

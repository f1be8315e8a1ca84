package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOrderScenePackageBean;
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.MaintenanceLastOptionalDataBean;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptHelper;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPromptStrategy;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTrackEvent;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitUtil;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.LocationManager;
import cn.DorteMex.prefetch.PrefetchExecutor;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.util.NetworkUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.rn.bridge.JSMessageManager;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import listener.LocationListener;

import contract.MaintenanceConfirmContract;

import action.MaintenanceActionListener;

import loading.LoadingView;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private ConfirmMaintenanceOrderData orderData;
    private View rootView;
    private boolean isAddressChanged, hasShopSelect, dataLoaded, multiShopHidden, addressRegionHidden;
    private WeakHandler weakHandler;
    private String orderType, pageTitle, userShopRelation;
    private int shopId;
    private MaintenanceTracker tracker;

    private LocationPromptHelper locationPrompt;
    private Shop shop;
    private LocationCache dialogHelper;

    private OrderConfirmUI orderConfirmUi;
    private LoadingView loadingView;

    private List<MaintenanceOrderScenePackageBean> scenePackages;
    private List<String> behaviorList;
    private MaintenanceLastOptionalDataBean lastOptionalData;
    private int processType;
    private boolean isLocationRefresh, hasPaymentInfo, decimalPart;
    private String cachedOrderId, locationTip;

    private static final int MAX_INSTALL_TYPES = 3;

    private Unbinder unbinder;

    private final String tag;

    private boolean isPreRequest = false;

    @BindView(R.id.ll_multi_shop_module)
    public LinearLayout ll_multi_shop_and_address_module;

    @BindView(R.id.order_confirm_match_parent)
    public LinearLayout parent;

    @BindView(R.id.order_power_insurance)
    public RelativeLayout order_power_insurance;

    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;

    @BindView(R.id.rl_reveal_config)
    public RelativeLayout rl_reveal_config;

    @BindView(R.id.order_confirm_merge_address_region_switch_parent)
    public LinearLayout ll_order_confirm_merge_address_region_switch_parent;

    @BindView(R.id.order_confirm_merge_address_region_address_switch)
    public TextView order_confirm_merge_address_region_address_switch;

    @BindView(R.id.order_confirm_merge_address_region_remove)
    public TextView order_confirm_merge_address_region_remove;

    @BindView(R.id.order_confirm_merge_address_region_switch_confirm)
    public Button order_confirm_merge_address_region_switch_confirm;


    @BindView(R.id.line_order_confirm_change_home_group)
    public View line_order_confirm_change_home_group;

    @BindView(R.id.ll_order_confirm_change_home_group)
    public LinearLayout ll_order_confirm_change_home_group;

    @BindView(cn.dortemex.kf.R.id.tv_back)
    public TextView tv_back;

    @BindView(R.id.tv_more_shop)
    public TextView tv_more_shop;

    @BindView(R.id.tv_more_shop_arrow)
    public THDesignIconFontTextView tv_more_shop_arrow;

    String insuranceJumpUrl;

    private enum LocationOptionType {
        NONE,
        UPDATE_LOCATION,
        DISTANCE,
        ALL_STATUS
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated only once per retained instance; later calls detach the cached root
        // from its old parent before returning it, since a view can have only one parent.
        if (rootView == null) {
            // The assignment inside the condition stores the A/B result, so the same flag decides
            // below whether the synchronous request is skipped; exactly one of the two paths
            // requests order data.
            if (isPreRequest = ABTestManager.getInstance().isEnabled(ABTestCode.maintenanceOrderConfirmDuration90)) {
                // With the experiment enabled, the order request starts before inflation and
                // binding, so it runs in parallel with view setup instead of after it.
                PrefetchExecutor.execute(this::requestOrderData);
            }
            rootView = inflater.inflate(R.layout.order_confirm_maintenance_scene_group, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initView();
            // Without prefetch, the request is made only after initView, so views are bound before
            // any response can arrive.
            if (!isPreRequest) {
                requestOrderData();
            }
        } else {
            // Reached when the view is recreated for a retained fragment; the old parent still
            // holds rootView and must release it first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((OrderConfirmUI) mActivity).hideTitle();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initHandler(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps fields such as rootView and orderData across configuration changes, which is what
        // lets onCreateView reuse the cached root.
        setRetainInstance(true);
        initCountdownListener();
        initLocationPrompt();
        initFragmentState();
        initArguments();
        // Registered here and unregistered in onDestroy, so the subscription spans the whole
        // fragment lifetime, not just the view lifetime.
        EventBusHelper.register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = new LoadingView(getContext(), view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads the returned intent, so a cancelled or empty result is ignored
        // entirely.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The boolean passed on is true only when there is exactly one install type and
                // its code is 0; null data, no types or several types all take the false path.
                if (orderData == null || orderData.getInstallTypes() == null ||
                        orderData.getInstallTypes().size() != 1 || orderData.getInstallTypes().get(0).code != 0) {
                    handleAddressResult(data, false);
                } else {
                    handleAddressResult(data, true);
                }
                break;
            case 2010:
            case 111:
                // Both shop picker results mark the shop as user-selected before the title is
                // refreshed from the current shop name.
                userShopRelation = "select";
                handleActivityResult(resultCode, data);
                updateTitleLocation(addressRegionHidden, shop != null ? shop.getShopName() : null);
                break;
            case 110:
                userShopRelation = "select";
                handleEditAddressResult(requestCode, resultCode, data);
                updateTitleLocation(addressRegionHidden, shop != null ? shop.getShopName() : null);
                break;
            case 113:
                handleInvoiceResult(data);
                break;
            case 114:
                handleShopSwitchResult(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        setOkButtonState(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helpers and clears handler callbacks so pending messages cannot call back
        // into a destroyed fragment.
        if (dialogHelper != null) {
            dialogHelper.release();
            dialogHelper = null;
        }

        if (weakHandler != null) {
            weakHandler.setCallback(null);
            weakHandler.setListener(null);
            weakHandler = null;
        }

        EventBus.getDefault().unregister(this);

        JSMessageManager.getInstance().removeListener("createOrderMTSuperAddOrMinusAction");
        if (getActivity() != null) {
            LocationManager.getInstance().release(getActivity(), "/placeOrder/maintenance");
        }
        // Unbinding happens in onDestroy rather than onDestroyView because the retained root view
        // is reused across view recreations.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tracker != null) {
            tracker.track(
                    new MaintenanceTrackEvent("a1.b561.c480.listing", "/placeOrder", ((OrderConfirmUI) getActivity()).mPageInstanceId)
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLocationSwitch();
        // After returning from payment with an order id cached, page state is reset so the stale
        // order is not submitted again.
        if (isAdded() && hasPaymentInfo && !StringUtils.isEmpty(cachedOrderId)) {
            resetFragmentState();
        }
    }

    @Override
    @OnClick({2131366621, 2131366625, 2131366631, 2131366847, 2131366713, 2131366720, 2131366706, 2131366587,
            2131368572, 2131366629, 2131366627, 2131369002, 2131369862, 2131369863, 2131367660, 2131366637, 2131366511,
            2131366632})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Rapid repeat taps are reported and still passed to the click tracker, but no action
        // runs.
        if (StringUtils.isFastClick()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "点击事件:重复点击", "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int i = view.getId();
        if (i == 2131366625) {
            requestEditAddress();
        } else if (i == 2131366631) {
            openAddressEditor();
        } else if (i == 2131366621) {
            updateBasisInfo(false, false);
        } else if (i == R.id.order_confirm_merge_address_single) {
            updateBasisInfo(false, false);
        } else if (i == R.id.order_power_insurance) {
            openWebUrl(insuranceJumpUrl);
        } else if (i == 2131366713) {
            openInvoice();
        } else if (i == 2131366706) {
            showIntegralDescDialog();
        } else if (i == R.id.order_confirm_merge_user_area_pay_parent) {
            showPaymentMethodDialog();
        } else if (i == R.id.tireBookHint_Relative) {
            openWebUrl("http://res.example/StaticPage/mianze/mianze.html");
        } else if (i == R.id.order_confirm_bottom_order_buy) {
            confirmPay();
        } else if (i == R.id.order_confirm_merge_address_region_switch_confirm) {
            locationPrompt.onSwitchConfirmClick(ll_order_confirm_merge_address_region_switch_parent, processType == 7 ? "维修" : "保养"
                    , new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (!ClickUtil.isFastClick()) {
                                invokeUpdateLocation(MaintenanceSceneOptionalFragment.this, LocationOptionType.UPDATE_LOCATION);
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            // Switching city invalidates the chosen shop, so shopId is cleared to 0 before
            // resubmitting.
            if (locationPrompt.getSwitchCityType() == LocationPromptStrategy.SwitchCityType.SWITCH_CITY) {
                shopId = 0;
                convertAndSubmitV1();
            }
        } else if (i == R.id.order_confirm_merge_address_region_remove) {
            locationPrompt.onRemoveClick(ll_order_confirm_merge_address_region_switch_parent, processType == 7 ? "维修" : "保养");
        } else if (i == cn.dortemex.kf.R.id.tv_back) {
            OrderSubmitTracker.trackClickEvent("return", "a1.b561.c989.clickElement", "/placeOrder", OrderSubmitUtil.buildTrackProperties(orderType));
            showKeepPopupOrExit();
        }else if (i == R.id.rl_reveal_config || i == 2131366637 || i == R.id.tv_more_shop || i == R.id.tv_more_shop_arrow) {
            // When hasShopSelect is set the shop block cannot be changed, so the tap is reported
            // and ignored.
            if (i == R.id.rl_reveal_config && hasShopSelect) {
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "点击事件:点击不可选择门店", "");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            // The flag is true only for the "more shop" text, not for its arrow or the other shop
            // entries.
            refreshOptionalData(i == R.id.tv_more_shop);
            if ((i == R.id.tv_more_shop || i == R.id.tv_more_shop_arrow) && addressRegionHidden) {
                AnalyticsUtil.trackClickElement(
                        "a1.b561.c481.clickElement"
                        , "placeOrder_shops_moreShop"
                        , ""
                );
            }
        } else if (i == R.id.notice_ico) {
            relative_notice.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onOrderDataLoadFailed(boolean packageUpdated, String msg) {
        // A response arriving after detachment or without a presenter is reported and dropped,
        // since nothing below is safe without a live page.
        if (mPresenter == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "主接口返回失败数据:对象为空或页面不存在", "");
            return;

        }
        // A failed load invalidates any cached order id so onResume will not reset against it.
        cachedOrderId = null;
        // The generic network message is shown only when the package was not updated and the
        // device is offline; otherwise the server message is shown if it is not empty.
        if (!packageUpdated && !NetworkUtil.isNetworkAvailable(mContext == null ? getActivity() : mContext)) {
            NotifyMsgHelper.show(mContext, "网络开小差了，请检查您的网络设置！");
        } else {
            if (!StringUtils.isEmpty(msg)) {
                NotifyMsgHelper.show(mContext, msg);
            }
        }
        // If the first load never succeeded there is nothing to show, so the activity finishes
        // with result 10019.
        if (orderConfirmUi != null && !dataLoaded) {
            orderConfirmUi.setResult(10019);
            orderConfirmUi.finish();
        } else if (behaviorList != null && !behaviorList.isEmpty() && orderData != null) {
            // After a failed change to an optional item, its previous checked state and count are
            // restored; the index is bounds-checked because the list may have shrunk.
            if (lastOptionalData != null && orderData.getOptionals() != null) {
                if (orderData.getOptionals().size() > lastOptionalData.getIndex()) {
                    MaintenanceOptionalData optionalData = orderData.getOptionals().get(lastOptionalData.getIndex());
                    optionalData.setChecked(lastOptionalData.getChecked());
                    optionalData.setCount(lastOptionalData.getCount());
                }
            }
            // The snapshot is consumed once and cleared so it cannot be restored a second time,
            // then the view refreshes through handler message 3 after 100 ms.
            lastOptionalData = null;
            sendHandlerMessage(3, 100);
        }
    }

    @Override
    public void showDeliveredHomeModule() {
        // The multi-shop block is shown whenever multiShopHidden is false, independent of whether
        // home delivery is offered.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);

        if (orderData != null && orderData.isShowDeliveredHome()) {
            AnalyticsUtil.trackShowElement("a1.b561.c2032.showElement", "homedelivery_show");
            line_order_confirm_change_home_group.setVisibility(View.VISIBLE);
            ll_order_confirm_change_home_group.setVisibility(View.VISIBLE);
            ll_order_confirm_change_home_group.setOnClickListener(view -> onHomeDeliveryClick(view));
        } else {
            line_order_confirm_change_home_group.setVisibility(View.GONE);
            ll_order_confirm_change_home_group.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "切换到家模块:核心数据异常"
                    , "核心数据为空:" + (orderData == null));
        }
    }

    @Override
    public void showLocationPromptModule() {
        // The prompt applies only when addressRegionHidden is true and the page and data exist;
        // otherwise it is hidden and the reason is reported.
        if (mContext== null || !addressRegionHidden || orderData == null || !isAdded()) {
            ll_order_confirm_merge_address_region_switch_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "定位提示模块:页面不存在或核心数据异常"
                    , "mContext为空:" + (mContext == null) + ",是否到店:" + (addressRegionHidden) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }

        // 顶部小黄条展示时不展示定位提示模块
        if (relative_notice.getVisibility() == View.VISIBLE) {
            ll_order_confirm_merge_address_region_switch_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "定位提示模块:顶部小黄色提示存在，不展示该模块"
                    , "");
            return;
        }

        // After a location refresh the prompt keeps its current location state; initLocation runs
        // only when no refresh has happened.
        if (!isLocationRefresh) {//未重新定位不需要重新执行定位设置逻辑
            locationPrompt.initLocation(mContext);
        }
        locationPrompt.setupButtons(mContext, order_confirm_merge_address_region_switch_confirm, order_confirm_merge_address_region_remove);
        locationPrompt.showPrompt(ll_order_confirm_merge_address_region_switch_parent, order_confirm_merge_address_region_address_switch,
                order_confirm_merge_address_region_switch_confirm,
                processType == 7 ? "维修" : "保养");
    }
}

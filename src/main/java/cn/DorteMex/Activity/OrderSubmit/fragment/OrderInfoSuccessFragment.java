/*
 * Drives the payment-success screen: it reads the order from the host activity's intent and stacks
 * several section adapters (goods, scheme template, main activity, WeChat welfare, NPS,
 * recommendations, footer) inside one DelegateAdapter. onCreateView builds the view once, and
 * onLoadVisible then calls loadOrderSuccessPage, which clears the sections and requests the order
 * page and NPS data, plus a single scene analysis per instance. When the analysis returns, a
 * two-second delay leads to loadPositionScheme. A successful order load starts the first
 * recommendation page, and later pages come through onLoadMore, guarded by the shared hasLoaded
 * and noMoreData flags. The goods adapter calls back into this class for navigation, ads, popups
 * and the tire click, and the fields orderId, sourceChannel and businessType are shared by every
 * request.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.AnswerListItem;
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionEntity;
import cn.DorteMex.Activity.OrderInfoAction.bean.NpsOptionsData;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailPostData;
import cn.DorteMex.Activity.OrderInfoAction.bean.SubOptionData;
import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo;
import cn.DorteMex.Activity.OrderSubmit.Entity.OrderStatue;
import cn.DorteMex.Activity.OrderSubmit.OrderInfoSuccess;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessAds;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderInfoSuccessDao;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo;
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessPostBean;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.MainActivityAdapter;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.OrderGoodsSuccessAdapter;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.OrderNpsAdapter;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.OrderWechatAdaptor;
import cn.DorteMex.Activity.OrderSubmit.fragment.adapter.SceneTemplateAdapter;
import cn.DorteMex.Activity.OrderSubmit.helper.popup.PopupKeyUtil;
import cn.DorteMex.Activity.OrderSubmit.helper.popup.ViewTagHelper;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import cn.DorteMex.Activity.OrderSubmit.Listener.NpsSubmitListener;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import orderkeys.NonStandardHelper;
import cn.DorteMex.Activity.order.track.OrderTrackUtil;
import cn.DorteMex.Activity.stores.reservation.StoreAppointmentActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.domain.scene.DimensionInfo;
import cn.DorteMex.domain.scene.ExternalServiceTrigger;
import cn.DorteMex.domain.scene.ExternalServiceTriggerData;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.SceneAnalysisInfo;
import cn.DorteMex.domain.scene.SceneAnalysisReg;
import cn.DorteMex.domain.scene.SceneBean;
import cn.DorteMex.domain.scene.SceneCar;
import cn.DorteMex.domain.scene.SceneLocation;
import cn.DorteMex.domain.scene.SceneOrder;
import cn.DorteMex.domain.scene.SceneSource;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.marketing.model.SceneService;
import marketing.scene.SceneCacheUtil;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.RxTransformerUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.android.tuhukefu.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.DorteMex.util.StringUtils;
import app.core.support.AppContextHolder;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.tsz.afinal.common.observable.BaseLoadProductObserver;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>
 * desc    : 支付成功
 * <p>
 */
@SuppressLint("AutoDispose")
public class OrderInfoSuccessFragment extends BaseFragment implements UserRecommendFeedAdapterWrapper.ShowToTopListener, OrderGoodsSuccessAdapter.OrderSuccessCallback {
    /**
     * Bound by ButterKnife in onCreateView. It hosts the single DelegateAdapter that stacks every
     * section.
     */
    @BindView(R.id.order_recyclerView)
    public RecyclerView recyclerView;
    /**
     * Pull-to-refresh container. Its PullRefreshListener reloads the page without the loading
     * dialog, and onOrderInfoLoaded ends the spinner on both empty and successful results.
     */
    @BindView(cn.dortemex.kf.R.id.swipeRefreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Scroll-to-top button. showToTop, driven by the recommendation wrapper, toggles its
     * visibility, and initRecyclerView wires it to onToTopButtonClick.
     */
    @BindView(R.id.order_top)
    public ImageView toTopView;

    /**
     * Route string handed in by the goods adapter through setMaintenceRouter.
     */
    private String maintenanceRouter;

    /**
     * 数据源
     */
    private OrderGoodsSuccessAdapter goodsAdapter;
    private OrderWechatAdaptor wechatAdapter;
    private MainActivityAdapter mainAdapter;
    private SceneTemplateAdapter templateAdapter;
    private OrderNpsAdapter npsAdapter;
    private UserRecommendFeedAdapterWrapper recommendAdapter;
    private FootAdapter footAdapter;

    /**
     * Last recommendation page received. It is null until the first feed response and again after
     * resetPageState, and a non-null value makes onLoadVisible and dispatchRecommendState treat
     * the feed as live.
     */
    @Nullable
    private UserRecommendFeedBean recommendFeed;

    private VirtualLayoutManager layoutManager;

    /**
     * Receives the section adapters in the order setupAdapters adds them, and that order is the
     * top-to-bottom order on screen.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Supplies the intent extra keys and the popup tracking event names. It is created in
     * initArguments, so it stays null when that method returns early.
     */
    private NonStandardHelper pageConfig;
    /**
     * Taken from the intent, where a non-empty orderNoKey extra overrides orderIdKey. Outgoing
     * requests remove the "TH" text from it first.
     */
    private String orderId;
    /**
     * Set from the scene-analysis response, or from sourceChannel as a fallback, and passed to
     * mainAdapter with the order id.
     */
    private String businessType;

    /**
     * Returned by ButterKnife.bind; onDestroy unbinds it.
     */
    private Unbinder unbinder;
    private View rootView;
    private Context mContext;
    private OrderGoodsSuccessAdapter.OrderSuccessCallback productListener;

    /**
     * Tag for dispatchRecommendState that refreshes the feed's exposure tracking.
     */
    private final int STATE_ACTIVE = 998;

    /**
     * Tag for dispatchRecommendState that pauses the recommendation feed.
     */
    private final int STATE_INACTIVE = 999;

    /**
     * Request code used when opening the store appointment screen.
     */
    private static final int REQUEST_CODE_APPOINTMENT = 100;

    /**
     * Created lazily by showDialog. onDismiss dismisses and clears it during onDestroy.
     */
    private Dialog loadingDialog;
    /**
     * Set true on the first view creation and not reset in this class. Together with isVisible it
     * decides whether onLoadVisible loads the page.
     */
    private boolean viewCreated;
    /**
     * Becomes true once a feed page arrives empty or null, and blocks onLoadMore until the next
     * feed request or a page reset clears it.
     */
    private boolean noMoreData;
    /**
     * Source extra from the intent. It is the fallback business type, and it is passed to the
     * goods and template adapters and to the popup's tracking extras.
     */
    private String sourceChannel;
    /**
     * NPS question set from loadNpsInfo. submitNpsAnswer does nothing while this is null.
     */
    private NpsOptionEntity npsEntity;
    /**
     * Read from the "sourcePath" key of the intent's extendInfo JSON, and sent with the
     * order-success request.
     */
    private String sourcePath;
    /**
     * Dimension type placed on every scene report built by reportSceneAction.
     */
    private final int defaultDimensionType = 2;
    private ShowSchemeData showSchemeData;

    /**
     * 方案判断是否弹窗过
     */
    private boolean popupDismissed;

    /**
     * Makes the scene-analysis request run once per fragment instance. Because the instance is
     * retained, a pull-to-refresh reloads order and NPS data but not the scheme.
     */
    private boolean analysisReported = false;

    /**
     * Counts feed responses. resetPageState sets it back to 0.
     */
    private int recommendPageCount = 0;

    /**
     * getClickTire is forwarded to this listener; with none set, the callback goes nowhere.
     */
    public void setProductListener(OrderGoodsSuccessAdapter.OrderSuccessCallback productListener) {
        this.productListener = productListener;
    }

    /**
     * The stored context is cast to Activity in many places, and to OrderInfoSuccess in onResume,
     * so the host must be that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The inflated view is cached in rootView and reused, which works together with
     * setRetainInstance. On first creation the steps run in order: bind views, read arguments,
     * build adapters, load. initRecyclerView needs the bound views, and setupAdapters passes
     * pageConfig and orderId from initArguments. A later call detaches the cached view from its
     * old parent, because a view that already has a parent cannot be added to another container.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.orderinfo_success_layout,
                    container, false);
            unbinder = ButterKnife.bind(this, rootView);
            viewCreated = true;
            // 初始化入口参数
            initArguments();
            // RecyclerView
            initRecyclerView();
            // First load of the page, with the loading dialog shown.
            onLoadVisible();
        } else if (rootView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            viewGroup.removeView(rootView);
        }
        return rootView;
    }



    /**
     * Asks the scene service for a placement scheme for the success page, with action type 3 and
     * page "/checkout/success", including location, the stored car and the order. It then fills
     * either mainAdapter or templateAdapter from the first module action. AutoDispose ties the
     * subscription to this fragment's lifecycle, so a response that arrives after disposal is not
     * handled.
     */
    final void loadPositionScheme(String businessType) {
        ShowSchemeReg showSchemeReg = new ShowSchemeReg();
        showSchemeReg.setActionTypeList(new int[]{3});
        SceneBean scene = new SceneBean();
        scene.setBusinessType(businessType);
        scene.setPageId("/checkout/success");
        scene.setPageType("finish");
        scene.setActivityPageId("");
        showSchemeReg.setScene(scene);
        SceneLocation sceneLocation = new SceneLocation();
        // Each location value falls back to an empty string when it is unknown.
        String provinceName = LocationHelper2.getProvince(mContext, "");
        String cityName = LocationHelper2.getCity(mContext, "");
        String cityId = LocationHelper2.getCityId(mContext, "");
        sceneLocation.setProvinceName(provinceName);
        sceneLocation.setCityName(cityName);
        sceneLocation.setCityId(cityId);
        sceneLocation.setLatitude(LocationHelper2.getLatitude(mContext, ""));
        sceneLocation.setLongitude(LocationHelper2.getLongitude(mContext, ""));
        showSchemeReg.setLocation(sceneLocation);
        // The car block is attached only when a car model is stored; otherwise the request carries
        // no car.
        PriviRaDetailModel historyDetailModel = AppContextHolder.getPriviRa();
        if (null != historyDetailModel) {
            SceneCar part = new SceneCar();
            part.setVehicleId(historyDetailModel.getVehicleID());
            part.setTid(historyDetailModel.getTID());
            part.setCarId(historyDetailModel.getPKID());
            part.setPeltaVik(historyDetailModel.getPeltaVikForSingle());
            part.setSpecialPeltaVik(historyDetailModel.getSpecialPeltaVikForSingle());
            showSchemeReg.setCar(part);
        }
        //带入订单号
        if (!TextUtils.isEmpty(orderId)) {
            SceneOrder sceneOrder = new SceneOrder();
            // Removes the "TH" text before sending, so "TH123" is sent as "123".
            if (!TextUtils.isEmpty(orderId) && orderId.startsWith("TH")) {
                sceneOrder.setOrderId(orderId.replace("TH", ""));
            } else {
                sceneOrder.setOrderId(orderId);
            }
            showSchemeReg.setOrder(sceneOrder);
        }
        // Install and campaign source values come from static state-manager fields.
        SceneSource sceneSource = new SceneSource();
        sceneSource.setFirstInstall(TuHuStateManager.firstInstall);
        sceneSource.setUtmId(TuHuStateManager.utmId);
        showSchemeReg.setSource(sceneSource);
        RetrofitManager.getInstance(13).createService(SceneService.class).showPositionScheme(JsonUtils.toRequestBody(showSchemeReg))
                .compose(RxTransformerUtil.maybeSchedulers(false))
                .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new CommonMaybeObserver<Response<ShowSchemeData>>() {
                    @Override
                    protected void onResponse(@Nullable Response<ShowSchemeData> response) {
                        // Only the first module action is used; a null or empty list is skipped.
                        if (null != response && null != response.getData() && null != response.getData().getModuleActionList()
                                && !response.getData().getModuleActionList().isEmpty()
                                && null != response.getData().getModuleActionList().get(0)) {
                            ModuleActionList moduleAction = response.getData().getModuleActionList().get(0);
                            if (null != moduleAction.getExternalServiceTrigger()) {
                                ExternalServiceTrigger trigger = moduleAction.getExternalServiceTrigger();
                                if (null != trigger) {
                                    // The "TASK_PROGRESS_TILE_3" template code routes trigger data
                                    // to mainAdapter, and any other code goes to templateAdapter.
                                    if (TextUtils.equals("TASK_PROGRESS_TILE_3", trigger.getTemplateCode())) {
                                        if (null != mainAdapter) {
                                            if (null != trigger.getData()) {
                                                mainAdapter.setOrderInfo(OrderInfoSuccessFragment.this.businessType, orderId);
                                                ExternalServiceTriggerData data = trigger.getData();
                                                if (null != moduleAction.getTemplate()) {
                                                    // The template's scheme id and the response's
                                                    // machine time are copied onto the trigger data, so
                                                    // the adapter receives them along with the payload.
                                                    data.setSchemeId(moduleAction.getTemplate().getSchemeId());
                                                }
                                                data.setMachineTime(response.getData().getMachineTime());
                                                mainAdapter.setActivityData(data);
                                                // Reports the module token as acted on, only after
                                                // mainAdapter has received data.
                                                reportSceneAction(moduleAction.getActionType(), moduleAction.getModuleToken());
                                            }
                                        }
                                    } else {
                                        if (null != templateAdapter) {
                                            // A template is shown only when it has a non-empty
                                            // background image.
                                            if (null != moduleAction.getTemplate() && !TextUtils.isEmpty(moduleAction.getTemplate().getBackGroundImage())) {
                                                templateAdapter.setTemplate(moduleAction.getTemplate());
                                                reportSceneAction(moduleAction.getActionType(), moduleAction.getModuleToken());
                                            }
                                            // When both a background image and trigger data exist,
                                            // two reports are sent for the same module token.
                                            if (null != trigger.getData()) {
                                                ExternalServiceTriggerData data = trigger.getData();
                                                data.setMachineTime(response.getData().getMachineTime());
                                                if (null != moduleAction.getTemplate()) {
                                                    data.setSchemeId(moduleAction.getTemplate().getSchemeId());
                                                }
                                                templateAdapter.setTriggerData(data);
                                                reportSceneAction(moduleAction.getActionType(), moduleAction.getModuleToken());
                                            }
                                            // Binds the order id and source whether or not a
                                            // template or trigger data was set.
                                            templateAdapter.bindOrder(orderId, sourceChannel);
                                        }
                                    }
                                }
                            } else {
                                // Module actions without an external trigger can still supply a
                                // template.
                                if (null != templateAdapter) {
                                    if (null != moduleAction.getTemplate() && !TextUtils.isEmpty(moduleAction.getTemplate().getBackGroundImage())) {
                                        templateAdapter.setTemplate(moduleAction.getTemplate());
                                        reportSceneAction(moduleAction.getActionType(), moduleAction.getModuleToken());
                                    }
                                    templateAdapter.bindOrder(orderId, sourceChannel);
                                }
                            }
                        }
                    }
                    
                });
        
    }

    /**
     * Posts the order id with channel "App" and source page "orderComplete". On data, it keeps the
     * entity for submitNpsAnswer, fills the NPS section and tracks its exposure. With no data,
     * npsEntity keeps whatever value it had before.
     */
    private void loadNpsInfo() {
        OrderDetailPostData postData = new OrderDetailPostData();
        if (!TextUtils.isEmpty(orderId) && orderId.startsWith("TH")) {
            postData.setOrderId(orderId.replace("TH", ""));
        } else {
            postData.setOrderId(orderId);
        }
        postData.setChannel("App");
        postData.setSourcePage("orderComplete");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(postData));
        RetrofitManager.getInstance(9).createService(CustomerReturnService.class).getOrderNPSInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<NpsOptionEntity>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<NpsOptionEntity> response) {
                        // npsAdapter is null only before setupAdapters has run.
                        if (npsAdapter != null && response != null && response.getData() != null) {
                            npsEntity = response.getData();
                            npsAdapter.setNpsData(response.getData());
                            // 操作卡指标-nps
                            OrderTrackUtil.trackNpsShow("checkoutsuccess_satisfaction", orderId, null, "a1.b174.c354.showElement");
                        }
                    }
                });
    }

    /**
     * Reads the host activity's intent. It returns early without a context, when the fragment is
     * detached, or when the user is logged out, which leaves orderId null, and
     * loadOrderSuccessPage then does nothing.
     */
    private void initArguments() {
        if (mContext == null || !this.isAdded()) {
            return;
        }
        // UserUtil has no shouldSkipInit; its logged-out check (the needsLogin family) is the guard.
        if (UserUtil.getInstance().isNotLoggedIn()) {
            return;
        }
        //初始化无规则入参
        pageConfig = new NonStandardHelper();
        Intent intent = ((Activity) mContext).getIntent();
        if (intent == null) {
            ((Activity) mContext).finish();
        }
        // Extra keys come from pageConfig, so pageConfig must be created first.
        sourceChannel = intent.getStringExtra(pageConfig.sourceKey);
        orderId = intent.getStringExtra(pageConfig.orderIdKey);
        // extendInfo is a JSON string from which only "sourcePath" is read. For
        // {"sourcePath":"x"}, sourcePath becomes "x". Malformed JSON is printed and ignored, and
        // sourcePath stays null.
        String extendInfo = intent.getStringExtra("extendInfo");
        if (!TextUtils.isEmpty(extendInfo)) {
            try {
                JSONObject object = new JSONObject(extendInfo);
                if (object.has("sourcePath")) {
                    sourcePath = object.optString("sourcePath");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }
        // A non-empty orderNoKey extra takes precedence over the orderIdKey value read above.
        if (!MyCenterUtil.isNullOrEmpty(intent.getStringExtra(pageConfig.orderNoKey))) {
            orderId = intent.getStringExtra(pageConfig.orderNoKey);
        }
    }

    /**
     * Change animations are switched off and their duration set to zero, so item-change
     * notifications redraw rows in place instead of cross-fading them.
     */
    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(new PullRefreshListener());
        layoutManager = new VirtualLayoutManager(mContext);
        ((SimpleItemAnimator) recyclerView.getItemAnimator())
                .setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0L);

        toTopView.setOnClickListener(this::onToTopButtonClick);

        // The delegate is built on the same layoutManager that setupAdapters later installs on the
        // RecyclerView.
        delegateAdapter = new DelegateAdapter(layoutManager);

        setupAdapters();
    }

    /**
     * 支付完成-相关商品数据源
     * 支付完成-广告栏数据源
     * 支付完成-底部推荐商品
     * 支付完成-nps组件
     */
    private void setupAdapters() {

        // Each section adapter is created and added once. On a repeat call the existing adapter is
        // cleared instead of being added again, so the delegate holds no duplicates and the
        // sections keep this order: goods, scheme template, main activity, WeChat welfare, NPS,
        // recommendation feeds, footer.
        if (goodsAdapter == null) {
            goodsAdapter = new OrderGoodsSuccessAdapter(mContext, pageConfig, this);
            delegateAdapter.addAdapter(goodsAdapter);
        } else {
            goodsAdapter.clear();
        }
        //方案模版
        if (templateAdapter == null) {
            templateAdapter = new SceneTemplateAdapter(getActivity());
            delegateAdapter.addAdapter(templateAdapter);
        } else {
            templateAdapter.clear();
        }
        //养车核心数据 and 推荐模版活动
        if (mainAdapter == null) {
            mainAdapter = new MainActivityAdapter(getActivity());
            delegateAdapter.addAdapter(mainAdapter);
        } else {
            mainAdapter.clear();
        }
        //微信组件
        if (wechatAdapter == null) {
            wechatAdapter = new OrderWechatAdaptor(getActivity());
            delegateAdapter.addAdapter(wechatAdapter);
        } else {
            wechatAdapter.clear();
        }

        //NPS
        if (npsAdapter == null) {
            // The NPS adapter receives orderId at creation, so it holds the value that
            // initArguments read.
            npsAdapter = new OrderNpsAdapter(mContext,
                    new NpsSubmitListener() {
                        @Override
                        public void onSubmit(int position, @NonNull String answer, @Nullable SubOptionData subData) {
                            // Submit marks the section as submitted before the answer is posted;
                            // cancel clears the NPS section.
                            if (null != npsAdapter) {
                                npsAdapter.setSubmitted(true);
                            }
                            submitNpsAnswer(position, answer, subData);
                        }

                        @Override
                        public void cancel() {
                            if (null != npsAdapter) {
                                npsAdapter.clearNps();
                            }
                        }
                    }, orderId);
            // Each setup starts the NPS section unsubmitted.
            npsAdapter.setSubmitted(false);
            delegateAdapter.addAdapter(npsAdapter);
        } else {
            npsAdapter.setSubmitted(false);
        }
        //为你推荐
        if (recommendAdapter == null) {
            // The wrapper exposes several adapters through getAdapters. All of them are added
            // before footAdapter, so the footer stays last.
            recommendAdapter = new UserRecommendFeedAdapterWrapper(mContext, UserRecommendPageType.orderSuccess, recyclerView, this);
            footAdapter = new FootAdapter((Activity) mContext, this, delegateAdapter);
            recommendAdapter.setFootAdapter(footAdapter);
            delegateAdapter.addAdapters(recommendAdapter.getAdapters());
            delegateAdapter.addAdapter(footAdapter);
        } else {
            // On a repeat setup the footer is re-enabled and put back into its loading state.
            footAdapter.setEnabledFoot(true);
            footAdapter.setLoading(true);
            footAdapter.setEnabledFoot(true);
        }

        // The layout manager and delegate are installed only after every section adapter has been
        // added.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }


    /**
     * SceneService ：Scene数据回流上报
     * moduleToken 触发物料moduleToken
     */
    private void reportSceneAction(int actionType, String moduleToken) {
        // Builds one report entry with defaultDimensionType, the module's action type, module code
        // 0, the current time in milliseconds as a string, and the module token. The response is
        // ignored, and this subscription is not tied to the lifecycle.
        ArrayList<DimensionInfo> reportInfos = new ArrayList<>();
        DimensionInfo dimensionInfo = new DimensionInfo(defaultDimensionType);
        dimensionInfo.setActionType(actionType);
        dimensionInfo.setModuleCode(0);
        dimensionInfo.setCreateLong(String.valueOf(DateUtil.getMillis(new Date())));
        dimensionInfo.setModuleToken(moduleToken);
        reportInfos.add(dimensionInfo);
        UserReportDataInfo userReportDataInfo = new UserReportDataInfo();
        userReportDataInfo.setUserReportDataInfos(reportInfos);
        RetrofitManager.getInstance(13).createService(SceneService.class).reportSceneAction(JsonUtils.toRequestBody(userReportDataInfo))
                    .compose(RxTransformerUtil.defaultMaybeSchedulers())
                    .subscribe(new CommonMaybeObserver<retrofit2.Response<okhttp3.ResponseBody>>() {
                        @Override
                        protected void onResponse(@io.reactivex.annotations.Nullable retrofit2.Response<okhttp3.ResponseBody> booleanResponse) {
                        }
                    });
    }

    /**
     * The retained instance keeps rootView, the adapters and analysisReported across configuration
     * changes, and onCreateView relies on that to reuse rootView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);//允许在配置更改期间保留Fragment的实例
    }

    /**
     * 上报广告关闭事件
     */
    private void reportAdClose(final String router, final String orderId) {
        // Tracks a popup "close" action. The caller passes the popup key as the orderId argument.
        ViewTagHelper.trackPopup(mContext, pageConfig.popupActionEvent, router, "close", orderId);
    }

    /**
     * Clears the reference only when the dialog was showing, so that showDialog creates a new
     * dialog on its next call.
     */
    private void onDismiss() {
        if (loadingDialog != null&&loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @SensorsDataInstrumented
    public void onToTopButtonClick(View v) {
        // Scrolls smoothly to the goods section at position 0; the following call records the
        // click for analytics.
        recyclerView.smoothScrollToPosition(0);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * A pull reloads the page without the dialog. analysisReported keeps the scheme request from
     * repeating.
     */
    class PullRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

        @Override
        public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
            loadOrderSuccessPage(false);
        }
    }

    private void refreshRecommend() {
        recommendAdapter.refreshExposureTracker();
    }

    /**
     * One observer type serves both the order request and the feed request, and isRecommendRequest
     * picks the branch. The loading varargs map to showDialog: new
     * BaseLoadProductInfoObserver<>(mContext, false, true, false) shows the dialog for an order
     * request.
     */
    public class BaseLoadProductInfoObserver<T> extends BaseLoadProductObserver {

        private boolean isRecommendRequest;

        public BaseLoadProductInfoObserver(Context context, boolean isRecommendRequest,
                                           boolean... isLoading) {
            super(context, isLoading);
            this.isRecommendRequest = isRecommendRequest;
        }

        @Override
        protected void cancelLoading() {
            showDialog(false);
        }

        @Override
        protected void onResponse(Object info) {
            // A null result reaches neither handler, so the refresh spinner and the feed state are
            // left unchanged.
            if (info == null) {
                return;
            }

            // The single order payload is wrapped in a one-element list for onOrderInfoLoaded; an
            // absent payload is passed as null so the page resets.
            if (info instanceof Response && !isRecommendRequest) {//订单信息
                Response<OrderInfoSuccessDao> response = (Response<OrderInfoSuccessDao>) info;
                OrderInfoSuccessDao businessObject = response.getData();
                if (null == businessObject) {
                    onOrderInfoLoaded(null);
                } else {
                    List<OrderInfoSuccessDao> orderList = new ArrayList<>();
                    orderList.add(businessObject);
                    onOrderInfoLoaded(orderList);
                    trackOrderSuccessEvents(businessObject);
                }
            }
            // A feed payload without a feed bean is passed on as null, which marks the feed as
            // having no more data.
            if (info instanceof UserFeedsData && isRecommendRequest) {//推荐数据
                UserFeedsData feedData = (UserFeedsData) info;
                if (feedData.getUserRecommendFeed() == null) {
                    onRecommendFeedLoaded(null);
                } else {
                    onRecommendFeedLoaded(feedData.getUserRecommendFeed());
                }
            }

        }

        @Override
        protected void onError(String errMsg) {
            // Errors go to the same handlers with null. A failed order load resets the page and
            // stops the refresh, and a failed feed load ends paging.
            if (isRecommendRequest) {
                onRecommendFeedLoaded(null);
            } else {
                onOrderInfoLoaded(null);
            }
        }

        @Override
        protected void showLoading(boolean[] isLoading) {
            // Only the first loading flag decides whether the dialog is shown.
            showDialog(isLoading[0]);
        }
    }

    /**
     * Creates the dialog on first use and skips all work once the activity is finishing. Showing
     * or hiding is applied only when the dialog's state differs from the requested one.
     */
    private void showDialog(boolean show) {
        if (mContext == null || !this.isAdded()) {
            return;
        }
        if (loadingDialog == null)
            loadingDialog = DialogUtil.createLoadingDialog((Activity) mContext);
        if (loadingDialog != null) {
            if (Util.isActivityFinished(mContext)) {
                return;
            }
            if (show) {
                if (!loadingDialog.isShowing())
                    loadingDialog.show();
            } else {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        }
    }

    /**
     * 加载订单支付完成页
     *
     * @param isShowLoading 是否展示加载弹窗
     */
    private void loadOrderSuccessPage(boolean isShowLoading) {
        // Does nothing without an order id, so a logged-out start shows no data. Every section is
        // cleared before the new requests go out.
        if (mContext == null || StringUtil.isEmpty(orderId)||!this.isAdded()) {
            return;
        }
        resetPageState();

        //两个接口请求
        OrderSuccessPostBean orderSuccessPostBean = new OrderSuccessPostBean();
        orderSuccessPostBean.setChannel("Android");
        if (!TextUtils.isEmpty(orderId) && orderId.startsWith("TH")) {
            orderSuccessPostBean.setOrderId(orderId.replace("TH", ""));
        } else {
            orderSuccessPostBean.setOrderId(orderId);
        }
        orderSuccessPostBean.setSourcePath(sourcePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(orderSuccessPostBean));
        Observable<Response<OrderInfoSuccessDao>> OrderAllInfo = RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService.class).getOrderInfoSuccessCompletePage(requestBody);
        if (OrderAllInfo != null) {
            // isShowLoading is the first loading flag, so the initial load shows the dialog and a
            // pull-to-refresh does not.
            BaseLoadProductInfoObserver observer = new BaseLoadProductInfoObserver<>(mContext, false, isShowLoading, false);
            // The request runs on the IO scheduler and results are delivered on the main thread.
            OrderAllInfo.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .compose(BaseObserverSchedulers.applySchedulers(mContext))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
        //NPS
        loadNpsInfo();

        // 方案接口
        if (!analysisReported) {
            // The scene analysis is asked for the "finish" page type, keyed by the raw order id.
            SceneAnalysisReg analysisReg = new SceneAnalysisReg();
            analysisReg.setPageType("finish");
            SceneAnalysisReg.AnalysisParam analysisParam = new SceneAnalysisReg.AnalysisParam();
            analysisParam.setOrderId(orderId);
            analysisReg.setAnalysisParam(analysisParam);
            SceneCacheUtil.requestSceneAnalysis(analysisReg, this, new CommonMaybeObserver<Response<SceneAnalysisInfo>>() {
                private void applyBusinessType(final String finalBusinessType) {
                    loadPositionScheme(finalBusinessType);
                }

                public void onBusinessTypeResolved(String businessType) {
                    loadPositionScheme(businessType);
                }

                @Override
                protected void onResponse(@Nullable Response<SceneAnalysisInfo> response) {
                    // Without response data, the business type falls back to sourceChannel, or to
                    // an empty string when that is null. With data present, the response's value
                    // is used even when it is null.
                    String biz = StringUtil.getStrNotNull(sourceChannel);
                    if (null != response && null != response.getData()) {
                        biz = response.getData().getBusinessType();
                    }
                    final String finalBusinessType = biz;
                    businessType = finalBusinessType;
                    // Posted with a 2000 ms delay on a Handler bound to the looper of the thread
                    // running this callback.
                    new Handler().postDelayed(() -> onBusinessTypeResolved(finalBusinessType), 2000);

                }
            });

            // Set as soon as the request is issued rather than on its response, so a failed
            // analysis is not retried by later refreshes.
            analysisReported = true;
        }

    }

    /**
     * @param isLoadMore 加载更多动作
     */
    private void loadGuessULikeFeeds(boolean isClearCache, boolean isLoadMore) {
        // Both flags are lowered so onLoadMore stays blocked while this page is in flight. A
        // response or an error raises hasLoaded again.
        noMoreData = false;
        hasLoaded = false;

        // The wrapper builds the request and tracks the paging. isLoadMore is false for the first
        // page after an order load and true when called from onLoadMore.
        UserFeedsReq feedReq = recommendAdapter.requestFeeds(isClearCache, isLoadMore);
        RetrofitManager manager = RetrofitManager.getInstance(13);
        Observable feedsObservable = manager.createService(HomeService.class).getGuessULikeFeeds(JsonUtils.toRequestBody(feedReq));
        if (feedsObservable != null) {
            // Feed requests pass true as the first loading flag, so showLoading receives a request
            // to show the dialog.
            BaseLoadProductInfoObserver observer = new BaseLoadProductInfoObserver<>(mContext, true, true, false);
            feedsObservable.replay(new CustomFunction(mContext))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }


    /**
     * 订单UI数据
     */
    private void onOrderInfoLoaded(List<OrderInfoSuccessDao> list) {
        // An empty or failed result resets the page and stops the spinner without setting
        // hasLoaded, so load-more stays disabled. On success the goods and welfare sections are
        // filled, the list is made visible, and the first recommendation page is requested;
        // recommendations therefore load only after the order does.
        if (list == null || list.isEmpty() || !this.isAdded()) {
            resetPageState();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }

        hasLoaded = true;
        // A successful order load also ends the pull-to-refresh spinner.
        refreshLayout.finishRefresh();

        goodsAdapter.addOrders(list, orderId, sourceChannel);
        goodsAdapter.notifyDataSetChanged();
        /**企微福利组件*/
        if (null != list && list.size() > 0 && null != list.get(0) && null != list.get(0).getWelfareInfo()) {
            List<WeChatWelfareInfo> welfareInfoList = new ArrayList<>();
            welfareInfoList.add(list.get(0).getWelfareInfo());
            wechatAdapter.addData(welfareInfoList);
            // The numeric order status is turned into text by OrderStatue before being handed to
            // the adapter.
            wechatAdapter.setOrderInfo(orderId, list.get(0).getCarId(), new OrderStatue().describeStatus(list.get(0).getOrderStatus()));
        } else {
            wechatAdapter.clear();
        }
        refreshLayout.setVisibility(View.VISIBLE);

        // 订单加载完成,加载相关推荐
        loadGuessULikeFeeds(false, false);
    }

    /**
     * 获取到推荐数据{@link UserRecommendFeedAdapterWrapper}
     */
    private void onRecommendFeedLoaded(UserRecommendFeedBean recommendFeedBean) {
        // Each response counts as one page. Page index 1 clears earlier feeds before appending, so
        // a refresh does not stack old items; page 2 with 10 items is appended after page 1. An
        // empty or null page sets noMoreData and tells the footer there is nothing further.
        if (mContext == null || !this.isAdded() || recyclerView == null) {
            return;
        }
        recommendPageCount += 1;
        hasLoaded = true;
        recommendFeed = recommendFeedBean;
        if (recommendFeedBean != null && recommendFeedBean.getRecommendFeedList() != null && !recommendFeedBean.getRecommendFeedList().isEmpty()) {
            // 在第一页时，先清空adapter
            if (recommendFeedBean.getPageIndex() == 1) {
                recommendAdapter.clearFeeds(false);
            }
            recommendAdapter.setRankId(recommendFeedBean.getRankId());
            recommendAdapter.appendFeeds(recommendFeedBean.getRecommendFeedList());
            // Posted so the exposure tracker runs after the RecyclerView has processed the
            // appended items.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recommendAdapter.refreshExposureTracker();
                }
            });
        } else {
            noMoreData = true;
            recommendAdapter.setNoMoreData(true);
        }
    }

    /**
     * 埋点
     */
    private void trackOrderSuccessEvents(OrderInfoSuccessDao businessObject) {
        // Sends exposure events for each module present in the order payload. Tire insurance takes
        // precedence over maintenance insurance, and the latter needs a status that parses to a
        // non-zero int. Any exception while building the JSON is printed and the remaining events
        // are skipped.
        if (businessObject == null) return;

        // 值卡
        if (businessObject.getMaintenanceValueCardNoticeModule() != null) {
            OrderTrackUtil.trackShow("OrderSuccess_ MaintenanceCardExchange", "a1.b174.c1442.showElement");
        }

        // 企微组件
        if (businessObject.getWelfareInfo() != null) {
            OrderTrackUtil.trackWechatShow("ordersuccess_wechat", orderId, new JSONArray().put("企微模块曝光"), "a1.b602.c1474.showElement",
                    businessObject.getCarId(), new OrderStatue().describeStatus(businessObject.getOrderStatus()));
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderid", orderId);
            if (businessObject.getPaymentPageConfigInfo() != null
                    && businessObject.getPaymentPageConfigInfo().isShowTireInsurance()) {
                //轮胎险就展示轮胎险
                TrackUtil.reportShowElementObject("checkout_success_ltx", jsonObject);
            } else if (businessObject.getMaintenanceInsuranceData() != null
                    && StringUtil.parseInt(businessObject.getMaintenanceInsuranceData().getStatus()) != 0) {
                //轮胎险不展示的情况下，保养险
                TrackUtil.reportShowElementObject("checkout_success_dlx", jsonObject);
            }
            // 需要展示保养保障包的埋点
            List<OrderSuccessGuaranteeItemInfo> guaranteeInfo = businessObject.getGuaranteeItemInfos();
            // Picks the first guarantee item whose type is 1. For types [2, 1, 1] it is the item
            // at index 1.
            OrderSuccessGuaranteeItemInfo ginfo = null;

            if (guaranteeInfo != null && guaranteeInfo.size() != 0){
                for (int i = 0; i < guaranteeInfo.size(); i++){
                    OrderSuccessGuaranteeItemInfo s = guaranteeInfo.get(i);
                    if (s.getType() == 1){
                        ginfo = s;
                        break;
                    }
                }
            }
            // 卡券类型
            if (ginfo != null && (ginfo.getStatus() == 0 || ginfo.getStatus() == 1 || ginfo.getStatus() == 5)){
                OrderTrackUtil.trackGuaranteeShow("orderSuccess_ltb","a1.b602.c918.showElement",ginfo.getStatusDesc(),orderId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getClickTire(boolean isClickTire, OrderInfoSuccessDao successData) {
        // Forwards the tire click to productListener when one is set.
        if (productListener != null) {
            productListener.getClickTire(isClickTire, successData);
        }
    }

    /**
     * 去预约门店(轮胎填写预约单)
     */
    @Override
    public void goShoReverseData() {
        // Opens store appointment with the order id under the "orderID" extra, using
        // REQUEST_CODE_APPOINTMENT as the request code.
        TrackUtil.reportClickElementId("checkout_success_appointment_shop");
        Intent intent = new Intent(mContext, StoreAppointmentActivity.class);
        intent.putExtra("orderID", orderId);
        startActivityForResult(intent, REQUEST_CODE_APPOINTMENT);
    }


    /**
     * True after an order or feed response and false while a feed request is in flight; onLoadMore
     * requires it to be true.
     */
    private boolean hasLoaded = false;



    @Override
    public void startImageAdvertisingRouterRecordTask(OrderInfoSuccessAds ads) {
        // Navigates to the image ad's route and then records the banner click; a null ad or a
        // detached fragment does nothing.
        if (ads == null || !isAdded()) {
            return;
        }
        RouterUtil.navigate(mContext, RouterUtil.buildUrlWithParams(null, ads.getImageAdsRoute()));
        OrderSubmitTracker.trackOrderSuccessAd(ads, "imageAds", "bannerClick");
    }

    @Override
    public void startTextAdvertisingRouterRecordTask(OrderInfoSuccessAds ads) {
        // Same flow as the image ad, but using the text ad's route and tag.
        if (ads == null || !isAdded()) {
            return;
        }
        RouterUtil.navigate(mContext, RouterUtil.buildUrlWithParams(null, ads.getTextAdsRoute()));
        OrderSubmitTracker.trackOrderSuccessAd(ads, "textAds", "bannerClick");
    }

    @Override
    public void startShareBannerDialog(String router, String url) {
        // Delegates to showPopupImageDialog, whose guards allow at most one popup per fragment
        // instance.
        showPopupImageDialog(router, url);
    }

    /**
     * 尾部推荐加载更多
     */
    @Override
    public void onLoadMore() {
        // Skipped when the feed is exhausted, when a page is in flight, or when calls repeat in
        // quick succession as judged by StringUtil.isRapidRepeat.
        if (noMoreData || !hasLoaded || StringUtil.isRapidRepeat()) {
            return;
        }
        loadGuessULikeFeeds(false, true);
    }

    @Override
    protected void onLoadGone() {
        // Refreshes exposure tracking for the loaded feed.
        dispatchRecommendState(STATE_ACTIVE);
    }

    /**
     * 初次进入界面，加载支付完成页数据
     */
    @Override
    protected void onLoadVisible() {

        // Once a feed has loaded, visibility pauses the recommendation feed and returns instead of
        // reloading the page.
        if (null != recommendFeed && null != recommendAdapter) {
            dispatchRecommendState(STATE_INACTIVE);
            return;
        }
        // OrderInfoSuccess adds this fragment without setting a visible hint, so isVisible stays
        // false and the first call from onCreateView loads the page.
        if (!viewCreated || !isVisible)
            loadOrderSuccessPage(true);
    }

    private void dispatchRecommendState(int state) {
        // Does nothing until a feed page and the wrapper both exist.
        if (recommendFeed == null || recommendAdapter == null) {
            return;
        }
        switch (state) {
            case STATE_INACTIVE:
                recommendAdapter.onPause();
                break;
            case STATE_ACTIVE:
                recommendAdapter.refreshExposureTracker();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses the recommendation feed.
        dispatchRecommendState(STATE_INACTIVE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Casts the host to OrderInfoSuccess, so any other host activity would throw
        // ClassCastException here.
        if (mContext != null && this.isAdded()) {
            ((OrderInfoSuccess) mContext).iniReceivingSettings();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog and then unbinds the ButterKnife views.
        onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }



    /**
     * 重置页面状态
     */
    private void resetPageState() {
        // Clears the goods, WeChat, NPS and feed sections, and marks the feed as having no more
        // data until new data arrives. The scheme template and main activity sections, and
        // hasLoaded, are left as they are.
        if (goodsAdapter != null) {
            goodsAdapter.clearOrders();
        }
        if (wechatAdapter != null){
            wechatAdapter.clear();
        }
        if (npsAdapter != null) {
            npsAdapter.clearNps();
        }
        if (recommendAdapter != null) {
            recommendAdapter.clearFeeds(true);
            recommendAdapter.setNoMoreData(true);
        }

        noMoreData = false;
        recommendFeed = null;
        recommendPageCount = 0;
    }


    /**
     * Shows the image popup at most once per instance: imageDialog is non-null while it is open,
     * and popupDismissed stays true after it closes. An empty router shows nothing.
     */
    public void showPopupImageDialog(String router, final String popUpAdsImageUrl) {
        if (mContext == null || imageDialog != null || popupDismissed || !this.isAdded() || StringUtil.isEmpty(router)) {
            return;
        }
        // The popup key derived from orderId is used in every tracking event this popup sends.
        String key = PopupKeyUtil.getKey(orderId);
        imageDialog = new SingleImageDialog.Builder(mContext, SingleImageDialog.STYLE_C)
                // The builder has no title (STYLE_C shows the image only); the popup key and source
                // go to its tracking extras.
                .setExtraId(StringUtil.emptyIfNull(key))
                .setExtra1(StringUtil.emptyIfNull(sourceChannel))
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(1) {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        if (!StringUtil.isEmpty(router)) {

                            // Navigates to the popup's route, then tracks a "choose" action with
                            // the popup key.
                            RouterUtil.navigate(mContext, RouterUtil.buildUrlWithParams(null, router));
                        }

                        ViewTagHelper.trackPopup(mContext, pageConfig.popupActionEvent, router, "choose", key);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).setCloseListener(() -> {
                    reportAdClose(router, key);
                }).setImageUrl(popUpAdsImageUrl).setCanceledOnTouchOutside(false).build();
        if (imageDialog != null) {
            // Dismissal records that the popup was seen and releases the reference.
            imageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    popupDismissed = true;
                    imageDialog = null;
                }
            });
            imageDialog.show();
        }
        // The show event is tracked after the dialog is built, even when build returned null.
        ViewTagHelper.trackPopup(mContext, pageConfig.popupShowEvent, router, null, key);

    }

    /**
     * Popup currently open, or null; showPopupImageDialog and its dismiss listener manage it.
     */
    private SingleImageDialog imageDialog;


    @Override
    public void startTireInsurance() {
        // Needs an order id, which is appended as the last query value of the insurance page
        // address and opened in the web view route.
        if (mContext == null || !this.isAdded() || StringUtil.isEmpty(orderId)) {
            return;
        }
        String url = "http://wx.shop.example/Order/LunTaiXian?version=1&orderID=";
        Bundle bundle1 = StringUtils.createBundle("Url", StringUtils.newBuilder(url).append(orderId).toString());
        StringUtils.buildRouter(FilterRouterAtivityEnums.webView, bundle1).start(getContext());
    }

    @Override
    public void showToTop(boolean isBack) {
        if (mContext == null || !this.isAdded()) return;
        // Called by the recommendation wrapper while scrolling; it is ignored once the fragment is
        // detached.
        toTopView.setVisibility(isBack ? View.VISIBLE : View.GONE);
    }

    /**
     * 首页
     */
    @Override
    public void startHome() {
        // Opens the home tab activity and finishes the host, so the success page leaves the back
        // stack.
        startActivity(new Intent(mContext, TuHuTabActivity.class));
        ((Activity) mContext).finish();
    }


    @Override
    public void startAction() {
        // Opens the order detail for the current order id, passing false for both flags.
        OrderNavigator.openOrderDetailFromMessage(mContext, orderId, false, false);
    }

    /**
     * 进入保养险
     */
    @Override
    public void startMaintenanceInsurance(String url) {
        // Navigation requires a non-empty order id, even though only the given url is used.
        if (mContext != null && this.isAdded() && !StringUtil.isEmpty(orderId)) {
            RouterUtil.navigate(mContext, RouterUtil.buildUrlWithParams(null, url));
        }
    }

    @Override
    public void setMaintenceRouter(String url) {
        // Stores the route that the goods adapter reports for maintenance.
        maintenanceRouter = url;
    }

    @Override
    public void startRouterHelper(String url) {
        // Navigates only for a non-empty url while the fragment is attached.
        if (mContext != null && this.isAdded() && !StringUtil.isEmpty(url)) {
            RouterUtil.navigate(mContext, RouterUtil.buildUrlWithParams(null, url));
        }
    }

    /**
     * Builds up to three answers: the main question's chosen option, a text answer to that
     * option's sub-question, and the checked sub-options. For example, option 2, the text "slow"
     * and two of four sub-options checked gives three items. An out-of-range position leaves the
     * first item without an answer and drops the text answer. The response is ignored.
     */
    private void submitNpsAnswer(int position, String answer, SubOptionData subData) {
        if (null == npsEntity) return;
        OrderDetailPostData postData = new OrderDetailPostData();
        if (!TextUtils.isEmpty(orderId) && orderId.startsWith("TH")) {
            postData.setOrderId(orderId.replace("TH", ""));
        } else {
            postData.setOrderId(orderId);
        }
        postData.setChannel("App");
        postData.setSourcePage("orderComplete");
        postData.setId(npsEntity.getId());
        List<AnswerListItem> itemList = new ArrayList<>();

        if (npsEntity.getNpsQuestionInfo() != null) {
            //第一个
            AnswerListItem item = new AnswerListItem();
            if (npsEntity.getNpsQuestionInfo().getQuestionId() != null) {
                item.setQuestionId(npsEntity.getNpsQuestionInfo().getQuestionId());
            }
            NpsOptionsData npsOptionsData = null;
            if (npsEntity.getNpsQuestionInfo().getNpsOptions() != null) {//兼容下
                if (npsEntity.getNpsQuestionInfo() != null && npsEntity.getNpsQuestionInfo().getNpsOptions() != null && npsEntity.getNpsQuestionInfo().getNpsOptions().size() > 0) {
                    // Guards against a position beyond the option list, which would otherwise
                    // throw.
                    if (position < npsEntity.getNpsQuestionInfo().getNpsOptions().size()) {
                        npsOptionsData = npsEntity.getNpsQuestionInfo().getNpsOptions().get(position);
                        item.setAnswer(npsOptionsData.getOptionCode());
                    }
                }
            }
            itemList.add(item);
            //第二个
            if (!TextUtils.isEmpty(answer)&&npsOptionsData != null) {
                AnswerListItem item2 = new AnswerListItem();
                if (npsOptionsData.getSubQuestion() != null) {//兼容下
                    item2.setQuestionId(npsOptionsData.getSubQuestion().getQuestionId());
                }
                item2.setAnswer(answer);
                itemList.add(item2);
            }
            //第三个
            if (subData != null && subData.getSubOptionInfos() != null && subData.getSubOptionInfos().size() > 0) {
                AnswerListItem item3 = new AnswerListItem();
                List<String> options = new ArrayList<>();
                if (subData.getQuestionId() != null) {
                    item3.setQuestionId(subData.getQuestionId());
                }
                // Only checked sub-options are included, by option code.
                for (int i = 0; i < subData.getSubOptionInfos().size(); i++) {
                    if (subData.getSubOptionInfos().get(i).getCheck()) {
                        options.add(subData.getSubOptionInfos().get(i).getOptionCode());
                    }
                }
                item3.setOptions(options);
                itemList.add(item3);
            }
        }
        // The answer list is set only when there is at least one item, which requires question
        // info.
        if (itemList.size() > 0) {
            postData.setAnswerList(itemList);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.toJson(postData));
        Observable<Response> observable = RetrofitManager.getInstance(9).createService(CustomerReturnService.class).getSubmitOrderNPSInfo(requestBody);
        observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response response) {

                    }
                });

    }
}

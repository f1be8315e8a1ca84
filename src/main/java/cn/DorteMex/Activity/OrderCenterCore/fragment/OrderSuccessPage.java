/*
 * Drives the order-completion screen, where native views wrap a React Native module that renders
 * most of the content. The constructor reads the order id and extendInfo from the arguments.
 * onPageCreate then registers two module types, works out whether to show the notification hint,
 * builds the module list, subscribes to JS messages and starts the scene-analysis request.
 * Native-to-RN traffic goes as RNEvent posts on the data center's "RNModuleObserveRNEvent"
 * LiveData, and RN-to-native traffic arrives through JSMessageManager under the KEY_ constants.
 * Marketing data comes from two chained calls: scene analysis yields a business type, and 2
 * seconds later a show-scheme request yields the banner or task-progress payload for RN.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareInfoEntity;

import cn.DorteMex.Activity.Base.lego.rn.event.RNEvent;
import cn.DorteMex.Activity.Base.lego.rn.module.RNSimpleModule;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.bean.OrderStatusBean;
import cn.DorteMex.Activity.OrderCenterCore.fragment.module.bean.OrderSuccessShareInfo;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.scene.DimensionInfo;
import cn.DorteMex.domain.scene.ExternalServiceTrigger;
import cn.DorteMex.domain.scene.ExternalServiceTriggerData;
import cn.DorteMex.domain.scene.FatigueRecord;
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
import cn.DorteMex.lego.LegoModuleResolverRegistry;
import cn.DorteMex.marketing.model.SceneService;
import cn.DorteMex.notification.NotificationPermissionManager;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.RxTransformers;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TimeUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareUtil;
import cn.DorteMex.util.share.widget.PinTuanShareDialogFragment;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieCompositionFactory;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;
import com.dortemex.splitview.AEImageView;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.ModuleConfig;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.core.support.AppContextHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.misc.util.AnalyticsTracker;
import app.misc.util.WaitPreferences;

import marketing.scene.SceneCacheUtil;

import app.imageutil.JsonUtils;

/**
 * Holds only view references and per-order state. The same KEY_ strings are used both as RNEvent
 * keys posted outward and as JSMessageManager keys observed inward.
 */
public class OrderSuccessPage extends BasePage implements View.OnClickListener {
    //JS通知的key--数据中心RNEvent的key
    public static final String KEY_MKT_BANNER = "orderSuccess_mktBanner";
    /**
     * Posted with the trigger data only when the first scheme action uses the TASK_PROGRESS_TILE_3
     * template.
     */
    public static final String KEY_MKT_MAINTENANCE = "orderSuccess_mktMaintenance";
    /**
     * Observed from JS, with a JSON string payload that is parsed into OrderStatusBean to fill the
     * native header.
     */
    public static final String KEY_ORDER_STATUS_MODULE_DATA = "orderSuccess_orderStatusModuleData";
    /**
     * Observed from JS; any message on this key hides the skeleton image loaded in onCreateView.
     */
    public static final String KEY_HIDE_SKELETON_IMG = "orderSuccess_hideSkeletonImg";
    /**
     * Observed from JS, with a JSON string payload parsed into OrderSuccessShareInfo for
     * shareOrder.
     */
    public static final String KEY_CLICK_SHARE = "orderSuccess_clickShare";
    /**
     * Posted to RN when the back icon or the back-to-home text is tapped, with a CLICK_TYPE name
     * as value.
     */
    public static final String KEY_CLICK_BUTTON_TYPE = "orderSuccess_clickButtonType";
    /**
     * Used in both directions: observed from JS to open or close the hint, and posted to RN after
     * a native tap on the hint buttons.
     */
    public static final String KEY_CLICK_NOTIFY_TYPE = "orderSuccess_clickNotifyType";
    /**
     * Lottie composition played by playAnimation, only when the order status reported by JS is
     * "PaySuccess".
     */
    public static final String ANIMATION_URL = " https://img.cdn.example/6wB3zlRZfWlNLND3QA_riQ.zip";

    /**
     * Posted once per scene-analysis response, with the business type that requestShowScheme later
     * uses.
     */
    public static final String KEY_MKT_BUSINESS_TYPE = "orderSuccess_mktBusinessType";

    /**
     * Module type set on the RN order-status module config in setupModules.
     */
    private final int pageType = 2;

    private RecyclerView recyclerView;
    private LinearLayout titleContainer;
    private THDesignIconFontTextView iconBack;
    private ImageView skeletonImage;
    private ImageView tickIcon;
    private AEImageView successAnimation;
    private THDesignTextView titleText;
    private THDesignTextView backToHomeText;

    private RelativeLayout settingsParent;

    /**
     * Filled only from the "sourcePath" field of extendInfo and passed to the modules through the
     * data center's extraMap, otherwise null.
     */
    private String sourcePath;
    private String extendInfo;
    private String orderId;
    /**
     * Raw type from the arguments; TextUtil.categoryCode turns it into the fallback business type
     * and the extraMap value.
     */
    private String orderInfoType;
    /**
     * At most one dialog is kept here; dismissDialog clears it so a second call does nothing.
     */
    private ExplainSingleDialog explainDialog;
    /**
     * True means the in-page notification hint row should be shown, not that system notifications
     * are on; initNotifyState sets it false when they already are.
     */
    boolean notifyEnabled = false;

    /**
     * The enum names, via toString(), are the exact strings exchanged with JS under the click
     * keys.
     */
    public enum CLICK_TYPE {
        clickBack, clickToHome, clickOpenNotify, clickCloseNotify
    }

    /**
     * Arguments are read here, before onPageCreate, so orderId and sourcePath are set by the time
     * setupModules and requestSceneAnalysis use them.
     */
    public OrderSuccessPage(Fragment fragment, Bundle args) {
        super(fragment, args);
        readArguments(args);
    }

    @Override
    public void onPageCreate(Bundle savedInstanceState) {
        super.onPageCreate(savedInstanceState);
        markPageStart();

        // Both module codes are registered before setupModules builds configs that refer to them
        // by the same code values.
        registerModuleWithName(LegoModuleResolverRegistry.ModuleCode.ORDER_SUCCESS_RN_MODULE.value(), RNSimpleModule.class);
        registerModuleWithName(LegoModuleResolverRegistry.ModuleCode.COMMON_GUL.value(), DradeRexModule.class);
        //读取通知开通状态
        initNotifyState();
        // Must run after initNotifyState, because setupModules copies notifyEnabled into extraMap
        // as "notifyView"; in the other order RN would always get "false".
        setupModules();
        registerJsMessageListeners();
        //请求入参信息
        requestSceneAnalysis();
    }

    @Override
    public View onCreateView(@Nullable ViewGroup container) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.activity_order_success, container, false);
        skeletonImage = root.findViewById(R.id.bg_page_skeleton);
        recyclerView = root.findViewById(R.id.page_recyclerView);
        // The title container id comes from a different R class than the other views.
        titleContainer = root.findViewById(cn.dortemex.kf.R.id.title_container);
        iconBack = root.findViewById(R.id.icon_back);
        tickIcon = root.findViewById(R.id.iv_tick_icon);
        titleText = root.findViewById(R.id.tv_title_order_status);
        successAnimation = root.findViewById(R.id.ae_order_success);
        backToHomeText = root.findViewById(R.id.tv_back_to_home);
        // Hidden at start; the scroll listener below shows it once the list has scrolled away from
        // the top.
        titleContainer.setVisibility(View.GONE);

        titleContainer.setOnClickListener(this);
        iconBack.setOnClickListener(this);
        backToHomeText.setOnClickListener(this);

        settingsParent = root.findViewById(R.id.order_settings_parent);
        root.findViewById(R.id.order_settings_open).setOnClickListener(this);
        root.findViewById(R.id.order_settings_close).setOnClickListener(this);

        //初始加载骨架屏
        GlideImageLoader.withActivity(getActivity()).loadSimple("https://img.cdn.example/orgrimmar/7860/j2U-mN35PC8c4U5Jt-fg3g_w1125_h2436.png", skeletonImage);

        // canScrollVertically(-1) is false only when the list is at its top, so the title bar
        // tracks the scroll position on every scroll event.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表在顶部时隐藏标题栏，否则显示
                if (!recyclerView.canScrollVertically(-1)) {
                    titleContainer.setVisibility(View.GONE);
                } else {
                    titleContainer.setVisibility(View.VISIBLE);
                }
            }
        });

        return root;
    }

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    /**
     * The order id is taken from "orderId", then overwritten by a non-empty "OrderID", then by a
     * non-empty "OrderNO", so the last non-empty one wins: with orderId "A" and OrderNO "B" the
     * result is "B". With null arguments the host activity is finished and all fields stay null.
     */
    private void readArguments(Bundle args) {
        if (args == null) {
            getActivity().finish();
            return;
        }

        orderInfoType = args.getString("orderInfoType");
        orderId = args.getString("orderId");

        if (!TextUtils.isEmpty(args.getString("OrderID"))) {
            orderId = args.getString("OrderID");
        }

        if (!TextUtils.isEmpty(args.getString("OrderNO"))) {
            orderId = args.getString("OrderNO");
        }

        //解析extendInfo结构
        extendInfo = args.getString("extendInfo");
        // An empty or missing extendInfo skips parsing. A non-empty "errorMessage" opens the error
        // dialog already from the constructor. Malformed JSON is reported through DTReportAPI and
        // otherwise ignored, leaving sourcePath null.
        if (!TextUtils.isEmpty(extendInfo)) {
            try {
                JSONObject object = new JSONObject(extendInfo);
                if (object.has("errorMessage")) {
                    String errorMessage = object.optString("errorMessage");
                    if (!TextUtils.isEmpty(errorMessage)) {
                        showErrorDialog(errorMessage);
                    }
                }

                if (object.has("sourcePath")) {
                    sourcePath = object.optString("sourcePath");
                }
            } catch (JSONException e) {
                DTReportAPI.s(e, null);
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks for analysis of page type "finish" for this order. The response's business type wins
     * over the categoryCode fallback, and it is posted to RN and then handed to requestShowScheme
     * after a 2000 ms delay.
     */
    private void requestSceneAnalysis() {
        SceneAnalysisReg sceneAnalysisReg = new SceneAnalysisReg();
        sceneAnalysisReg.setPageType("finish");
        SceneAnalysisReg.AnalysisParam analysisParam = new SceneAnalysisReg.AnalysisParam();
        analysisParam.setOrderId(orderId);
        sceneAnalysisReg.setAnalysisParam(analysisParam);
        SceneCacheUtil.requestSceneAnalysis(sceneAnalysisReg, getActivity(), new CommonMaybeObserver<Response<SceneAnalysisInfo>>() {
            @Override
            public void onResponse(@Nullable Response<SceneAnalysisInfo> response) {
                // The callback can arrive after the activity is gone; in that case nothing is
                // posted and no scheme request is scheduled.
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                String businessType = TextUtil.categoryCode(orderInfoType);
                if (response != null && response.getData() != null) {
                    businessType = response.getData().getBusinessType();
                }
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_MKT_BUSINESS_TYPE, businessType));
                // Copied to a separate local because the lambda below needs an effectively final
                // variable, and businessType is reassigned above.
                String finalBusinessType = businessType;
                // The no-argument Handler binds to the Looper of the thread running this callback,
                // and the scheme request is sent from there after 2 seconds.
                new Handler().postDelayed(() -> requestScheme(finalBusinessType), 2000);
            }

            private void requestScheme(String businessType) {
                requestShowScheme(businessType);
            }
        });
    }

    /**
     * Builds the scheme request from scene, location, car, order and source data, then sends it.
     * Only the first returned module action is used, and at most one of KEY_MKT_MAINTENANCE or a
     * banner template reaches RN per response.
     */
    private void requestShowScheme(String businessType) {
        ShowSchemeReg showSchemeReg = new ShowSchemeReg();
        showSchemeReg.setActionTypeList(new int[]{3});
        SceneBean sceneBean = new SceneBean();
        sceneBean.setBusinessType(businessType);
        sceneBean.setPageId("/checkout/success");
        sceneBean.setPageType("finish");
        sceneBean.setActivityPageId("");
        showSchemeReg.setScene(sceneBean);

        SceneLocation location = new SceneLocation();
        // Each location value defaults to an empty string when nothing is stored, so the location
        // object is always attached.
        String pp = LocationPrefs.getPp(getActivity(), "");
        String pc = LocationPrefs.getPc(getActivity(), "");
        String cityId = LocationPrefs.getCityId(getActivity(), "");
        location.setProvinceName(pp);
        location.setCityName(pc);
        location.setCityId(cityId);
        location.setLatitude(LocationPrefs.getLat(getActivity(), ""));
        location.setLongitude(LocationPrefs.getLng(getActivity(), ""));
        showSchemeReg.setLocation(location);


        PriviRaDetailModel currentCarModel = AppContextHolder.getPriviRa();
        // The car block is attached only when a current vehicle is held in AppContextHolder;
        // otherwise the request has no car.
        if (currentCarModel != null) {
            SceneCar car = new SceneCar();
            car.setVehicleId(currentCarModel.getVehicleID());
            car.setTid(currentCarModel.getTID());
            car.setCarId(currentCarModel.getPKID());
            car.setPeltaVik(currentCarModel.getPeltaVikForSingle());
            car.setSpecialPeltaVik(currentCarModel.getSpecialPeltaVikForSingle());
            showSchemeReg.setCar(car);
        }

        // The order block is added only when an id exists. String.replace removes every "TH" in
        // the id, not only the leading one, so "TH12345" becomes "12345".
        if (!TextUtils.isEmpty(orderId)) {
            SceneOrder order = new SceneOrder();
            if (!TextUtils.isEmpty(orderId) && orderId.startsWith("TH")) {
                order.setOrderId(orderId.replace("TH", ""));
            } else {
                order.setOrderId(orderId);
            }
            showSchemeReg.setOrder(order);
        }

        SceneSource sceneSource = new SceneSource();
        sceneSource.setFirstInstall(TuHuStateManager.firstInstall);
        sceneSource.setUtmId(TuHuStateManager.utmId);
        showSchemeReg.setSource(sceneSource);

        // The serialized request itself is posted to RN under the banner key before the network
        // call; a template may later be posted on the same key.
        getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_MKT_BANNER, JsonUtils.toJson(showSchemeReg)));
        // Instance 13 of RetrofitManager is used here and in reportSceneAction2. AutoDispose ties
        // the subscription to the activity lifecycle, so the callback is dropped after the
        // activity is destroyed.
        RetrofitManager.getInstance(13).createService(SceneService.class)
                .showPositionScheme(GsonUtils2.toRequestBody(showSchemeReg))
                .compose(RxTransformers.filterOnly(false))
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getActivity())))
                .subscribe(new CommonMaybeObserver<Response<ShowSchemeData>>() {
                    @Override
                    public void onResponse(@Nullable Response<ShowSchemeData> response) {
                        if (Util.isContextInvalid(getActivity())) {
                            return;
                        }
                        // An empty or missing action list ends the handler without posting
                        // anything, and only index 0 is considered.
                        if (response != null && response.getData() != null && response.getData().getModuleActionList() != null && response.getData().getModuleActionList().size() > 0) {
                            List<ModuleActionList> moduleActionList = response.getData().getModuleActionList();

                            if (moduleActionList.get(0) != null) {
                                ModuleActionList moduleActionList1 = response.getData().getModuleActionList().get(0);
                                FatigueRecord fatigueRecord = response.getData().getFatigueRecord();
                                // Stays 0 unless the fatigue record has a non-null first module
                                // entry; it is reported as the module code in reportSceneAction2.
                                int moduleType = 0;
                                if (fatigueRecord != null && fatigueRecord.getModuleFatigueInfo() != null && fatigueRecord.getModuleFatigueInfo().size() > 0 && fatigueRecord.getModuleFatigueInfo().get(0) != null) {
                                    moduleType = fatigueRecord.getModuleFatigueInfo().get(0).getModuleType();
                                }

                                // 区分进度任务模板与普通banner
                                if (moduleActionList1.getExternalServiceTrigger() != null) {
                                    ExternalServiceTrigger externalServiceTrigger = moduleActionList1.getExternalServiceTrigger();
                                    if (externalServiceTrigger != null) {
                                        // A task-progress action goes to RN as trigger data,
                                        // enriched with the template's scheme id and the server
                                        // machine time.
                                        if (TextUtils.equals("TASK_PROGRESS_TILE_3", externalServiceTrigger.getTemplateCode())) {
                                            if (externalServiceTrigger.getData() != null) {
                                                ExternalServiceTriggerData extendsExternalServiceTrigger = externalServiceTrigger.getData();
                                                if (moduleActionList1.getTemplate() != null) {
                                                    extendsExternalServiceTrigger.setSchemeId(moduleActionList1.getTemplate().getSchemeId());
                                                }
                                                extendsExternalServiceTrigger.setMachineTime(response.getData().getMachineTime());
                                                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_MKT_MAINTENANCE, JsonUtils.toJson(extendsExternalServiceTrigger)));
                                                reportSceneAction2(moduleActionList1.getActionType(), moduleActionList1.getModuleToken(), moduleType);
                                            }
                                            // This branch returns even when the trigger data is
                                            // null, in which case nothing is posted or reported.
                                            return;
                                        } else if (moduleActionList1.getTemplate() != null && !TextUtils.isEmpty(moduleActionList1.getTemplate().getBackGroundImage())) {
                                            reportSceneAction2(moduleActionList1.getActionType(), moduleActionList1.getModuleToken(), moduleType);
                                            getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_MKT_BANNER, JsonUtils.toJson(moduleActionList1.getTemplate())));
                                            return;
                                        }
                                    }
                                } else if (moduleActionList1.getTemplate() != null && !TextUtils.isEmpty(moduleActionList1.getTemplate().getBackGroundImage())) {
                                    reportSceneAction2(moduleActionList1.getActionType(), moduleActionList1.getModuleToken(), moduleType);
                                    getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_MKT_BANNER, JsonUtils.toJson(moduleActionList1.getTemplate())));
                                    return;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Treats the last element of the activity stack as the top activity and returns "" for an
     * empty or null stack. The cast assumes the stack is a LinkedList.
     */
    private String getTopActivityName() {
        LinkedList<Activity> activities = (LinkedList<Activity>) ActivityStack.getInstance().getActivities();
        if (activities != null && !activities.isEmpty()) {
            return activities.getLast().getLocalClassName();
        }
        return "";
    }

    /**
     * 注册RN事件监听，驱动页面显示UI
     */
    private void registerJsMessageListeners() {
        //接收消息，隐藏骨架屏
        JSMessageManager.getInstance().observe(this, KEY_HIDE_SKELETON_IMG, new JSMessageListener() {
            @Override
            public void handleMessage(Object msg) {
                Objects.toString(msg);
                // Each listener first checks the activity, because JS messages can still arrive
                // after the page's activity is finishing.
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                skeletonImage.setVisibility(View.GONE);
            }
        });

        //接收消息，动态配置头部
        JSMessageManager.getInstance().observe(this, KEY_ORDER_STATUS_MODULE_DATA, new JSMessageListener() {
            @Override
            public void handleMessage(Object msg) {
                Objects.toString(msg);
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                // The payload is cast to String, so JS must send the status as a JSON string.
                OrderStatusBean orderStatusBean = new Gson().fromJson((String) msg, OrderStatusBean.class);
                showOrderStatus(orderStatusBean);
            }
        });

        //接收消息，根据点击位置改变通知开启状态
        JSMessageManager.getInstance().observe(this, KEY_CLICK_NOTIFY_TYPE, new JSMessageListener() {
            @Override
            public void handleMessage(Object msg) {
                Objects.toString(msg);
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                // Values other than the two CLICK_TYPE names are ignored.
                String clickType = (String) msg;
                if (CLICK_TYPE.clickOpenNotify.toString().equals(clickType)) {
                    openNotify();
                } else if (CLICK_TYPE.clickCloseNotify.toString().equals(clickType)) {
                    closeNotify();
                }
            }
        });

        //接收消息，分享
        JSMessageManager.getInstance().observe(this, KEY_CLICK_SHARE, new JSMessageListener() {

            @Override
            public void handleMessage(Object msg) {
                Objects.toString(msg);
                if (Util.isContextInvalid(getActivity())) {
                    return;
                }
                OrderSuccessShareInfo shareInfo = new Gson().fromJson((String) msg, OrderSuccessShareInfo.class);
                shareOrder(shareInfo);
            }
        });
    }

    /**
     * A null shareInfo does nothing. With popShare set, a group-buying dialog opens with the SKU,
     * group and activity ids, this order id and the "order_payment_completion" source. Otherwise a
     * one-entry configurable share list is built and shown, with login not required.
     */
    public void shareOrder(OrderSuccessShareInfo shareInfo) {
        if (shareInfo != null) {
            if (Util.isContextInvalid(getActivity())) {
                return;
            }
            if (shareInfo.isPopShare()) {
                PinTuanShareDialogFragment
                        .newInstance(shareInfo.getSkuId(), shareInfo.getGroupId(), shareInfo.getActivityId(), orderId, "order_payment_completion", null, "", null, null)
                        .show(getActivity().getSupportFragmentManager());
            } else {
                ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
                shareInfoEntity.previousActivity = getTopActivityName();
                shareInfoEntity.currentActivity = getActivity().getLocalClassName();
                shareInfoEntity.ignoreLogin = true;
                ArrayList<ConfigurableShareEntity> shareList = new ArrayList<>();
                ConfigurableShareEntity shareEntity = new ConfigurableShareEntity();
                // The router doubles as target URL and mini-program path, the title as both title
                // and description, and one image URL feeds the thumbnail, the large image and
                // imageUrl.
                shareEntity.setTargetUrl(shareInfo.getRouter());
                shareEntity.setDescription(shareInfo.getTitle());
                shareEntity.setTitle(shareInfo.getTitle());
                shareEntity.setThumbnailUrl(shareInfo.getImageUrl());
                shareEntity.setImageType(2);
                shareEntity.setImageUrl(shareInfo.getImageUrl());
                shareEntity.setLargeImage(new LargeImage(context, shareInfo.getImageUrl()));
                shareEntity.setThumbnailImage(new ThumbnailImage(context, shareInfo.getImageUrl()));
                shareEntity.setMiniGramId("MINI_PROGRAM_ID_PLACEHOLDER");
                shareEntity.setMiniProgramPath(shareInfo.getRouter());
                shareEntity.setMedia("WEIXIN");
                shareEntity.setChannel(8);
                shareEntity.setShareType(3);

                shareList.add(shareEntity);
                shareInfoEntity.shareList = shareList;
                ShareUtil.showConfiguredShareDialog(
                        getActivity(), null,
                        shareInfoEntity, null, null
                );
            }
        }
    }

    /**
     * The hint row follows notifyEnabled as it stands when JS sends the status, so a hint closed
     * earlier stays hidden. The success animation is started only for "PaySuccess".
     */
    public void showOrderStatus(OrderStatusBean orderStatusBean) {
        if (orderStatusBean != null) {
            updateStatusView(orderStatusBean.getOrderStatusIconUrl(), orderStatusBean.getOrderStatusDesc());
            if (notifyEnabled) {
                settingsParent.setVisibility(View.VISIBLE);
            } else {
                settingsParent.setVisibility(View.GONE);
            }
            if ("PaySuccess".equals(orderStatusBean.getOrderStatus())) {
                playAnimation(successAnimation, ANIMATION_URL);
            }
        }
    }

    /**
     * If system notifications are on, the hint is off. Otherwise the stored "waitGoods" date
     * decides: when it is blank or not today, today and "open" are saved and the hint is shown.
     * When it is today, the hint shows unless "waitState" is "close". Example: closed yesterday,
     * opened today, so the date differs, the state resets to "open" and the hint shows again.
     */
    void initNotifyState() {
        if (Util.isContextInvalid(getActivity())) {
            return;
        }
        if (NotifyMsgHelper.isNotificationEnabled(getActivity())) {
            notifyEnabled = false;
        } else {
            boolean needWriteSp = false;
            //获取今日时间
            String today = DateUtil.getCurrentDate();
            String waitGoods = PreferenceUtil.getString(getActivity(), "waitGoods", null, PreferenceUtil.SP_KEY.TH_TABLE);
            if (!TextUtil.isBlankText(waitGoods)) {
                Date date = new Date();
                Date waitGoodsDate = DateUtil.parseDate(waitGoods);
                if (!TimeUtil.isSameDay(waitGoodsDate, date)) {
                    needWriteSp = true;
                } else {
                    //判断通知弹窗，今天是否忽略
                    String waitState = PreferenceUtil.getString(getActivity(), "waitState", null, PreferenceUtil.SP_KEY.TH_TABLE);
                    // A missing waitState counts as not closed, so the hint shows.
                    notifyEnabled = !"close".equals(TextUtil.nullToEmpty(waitState));
                }
            } else {
                needWriteSp = true;
            }
            if (needWriteSp) {
                notifyEnabled = true;
                WaitPreferences.saveWaitGoodsAndState(getActivity(), today, "open", PreferenceUtil.SP_KEY.TH_TABLE);
            }
        }
        // The analytics event fires whenever the hint will be shown, including on the first visit
        // of the day.
        if (notifyEnabled) {
            AnalyticsTracker.trackNotificationHintOpen();
        }
    }

    private void setupModules() {
        ArrayList<ModuleConfig> moduleConfigList = new ArrayList<>();

        //通知数据中心部分业务数据
        getDataCenter().extraMap.put("orderId", orderId);
        // sourcePath may be null here when extendInfo had no such field.
        getDataCenter().extraMap.put("sourcePath", sourcePath);
        // Stored as the string "true" or "false", as are the other flags in extraMap.
        getDataCenter().extraMap.put("notifyView", notifyEnabled + "");
        getDataCenter().extraMap.put("orderInfoType", TextUtil.categoryCode(orderInfoType));
        boolean isUserEvaluation = PreferenceUtil.getBoolean(getActivity(), "isUserEvaluation", false, PreferenceUtil.SP_KEY.TH_TABLE);
        getDataCenter().extraMap.put("isUserEvaluation", isUserEvaluation + "");

        // The position argument is the list size at that moment, so this module gets 0 and the
        // next one gets 1.
        ModuleConfig orderStatusModule = new ModuleConfig(LegoModuleResolverRegistry.ModuleCode.ORDER_SUCCESS_RN_MODULE.value(), "1", moduleConfigList.size());
        orderStatusModule.setModuleType(pageType);

        // The extra config names one RN component, OrderSuccessModule from the "order" bundle, as
        // the only entry of componentList.
        JsonObject componentConfigJson = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("componentType", "default");
        jsonObject.addProperty("componentName", "OrderSuccessModule");
        jsonObject.addProperty("bundleName", "order");
        jsonArray.add(jsonObject);
        componentConfigJson.add("componentList", jsonArray);
        orderStatusModule.setExtraConfig(componentConfigJson);
        moduleConfigList.add(orderStatusModule);

        ModuleConfig dradeRexModule = new ModuleConfig(LegoModuleResolverRegistry.ModuleCode.COMMON_GUL.value(), "2", moduleConfigList.size());
        moduleConfigList.add(dradeRexModule);

        // The list is installed first, and the REFRESH_LIST post afterwards makes the RecyclerView
        // pick it up.
        setModuleList(moduleConfigList);

        //刷新RecyclerView
        getDataCenter().getLiveData("REFRESH_LIST", Boolean.class).postValue(true);
    }

    private void dismissDialog() {
        if (explainDialog != null) {
            explainDialog.dismiss();
            explainDialog = null;
        }
    }

    /**
     * 上报场景操作记录
     */
    private void reportSceneAction2(int actionType, String moduleToken, int moduleType) {
        // Sends one dimension record with the action type, the fatigue module type as module code,
        // the current time formatted with Locale.CHINA and the module token. The boolean response
        // is ignored.
        DimensionInfo dimensionInfo = new DimensionInfo(2);
        dimensionInfo.setActionType(actionType);
        dimensionInfo.setModuleCode(moduleType);
        dimensionInfo.setCreateLong(DateUtil.formatDateTimeLocale(new Date(), Locale.CHINA));
        dimensionInfo.setModuleToken(moduleToken);

        ArrayList<DimensionInfo> dimensionData = new ArrayList<>();
        dimensionData.add(dimensionInfo);

        UserReportDataInfo userReportDataInfo = new UserReportDataInfo();
        userReportDataInfo.setUserReportDataInfos(dimensionData);
        RetrofitManager.getInstance(13)
                .createService(SceneService.class)
                .reportSceneAction(GsonUtils2.toRequestBody(userReportDataInfo))
                .compose(RxTransformers.defaultTransformer())
                .subscribe(new BaseMaybeObserverWithRequestId<Response<Boolean>>() {
                    @Override
                    public void onResponse(boolean isNetWorkRequest, Response<Boolean> response, String requestId) {

                    }
                });
    }

    // 加载并播放动画，播放后2秒隐藏
    private void playAnimation(AEImageView imageView, String url) {
        // A blank URL hides the view and clears its stored URL instead of loading.
        if (!TextUtil.isBlankText(url)) {
            // The URL is stored on the view before loading, so a repeat call with the same URL is
            // skipped and the async listeners can check that their load is still the current one.
            if (!url.equals(imageView.getAeUrl())) {
                imageView.setAeUrl(url);
                // A repeat count of 0 makes Lottie play the composition once.
                imageView.setRepeatCount(0);
                LottieCompositionFactory.fromUrl(getContext(), url)
                        .addFailureListener(throwable -> {
                            // A failure hides the view only if no other URL was set meanwhile.
                            if (!url.equals(imageView.getAeUrl())) return;
                            imageView.setVisibility(View.GONE);
                            imageView.setAeUrl(null);
                        })
                        .addListener(result -> {
                            if (url != imageView.getAeUrl()) return;
                            imageView.setVisibility(View.VISIBLE);
                            imageView.setComposition(result);
                            // The view is hidden 2 seconds after the composition is set. The
                            // stored URL stays, so later "PaySuccess" messages do not replay the
                            // animation.
                            new Handler().postDelayed(() -> {
                                imageView.setVisibility(View.GONE);
                            }, 2000);
                        });
            }

        } else {
            imageView.setVisibility(View.GONE);
            imageView.setAeUrl(null);
        }
    }

    /**
     * Writing "close" keeps initNotifyState from showing the hint again for the rest of the day.
     * settingsParent is null-checked because a JS message can arrive before or without the view.
     */
    private void closeNotify() {
        //埋点-关闭通知提示
        TrackUtil.reportClickElementExtra("common_close_notification_hint", null, null, null);
        //保存下次不再提示
        WaitPreferences.saveWaitState(getActivity(), "close", PreferenceUtil.SP_KEY.TH_TABLE);
        notifyEnabled = false;
        if (settingsParent != null) {
            settingsParent.setVisibility(View.GONE);
        }
    }

    /**
     * The permission flow starts only when an activity exists. The closing closeNotify call then
     * overwrites the stored state with "close", so the hint is hidden whichever button is used.
     */
    private void openNotify() {
        WaitPreferences.saveWaitState(getActivity(), "open", PreferenceUtil.SP_KEY.TH_TABLE);
        //埋点-打开通知提示
        TrackUtil.reportClickElementExtra("common_open_notification_hint", null, null, null);
        //开启通知
        if (getActivity() != null) {
            NotificationPermissionManager.checkPermissionAndNotify(getActivity(), null);
        }
        closeNotify();
    }

    /**
     * Back and home taps only inform RN. The hint buttons act natively first and then post the
     * same CLICK_TYPE name that JS would send. Every click, matched or not, is passed to the
     * Sensors auto-track helper at the end.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                //回退
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_CLICK_BUTTON_TYPE, CLICK_TYPE.clickBack.toString()));
                break;
            case R.id.tv_back_to_home:
                //返回首页
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_CLICK_BUTTON_TYPE, CLICK_TYPE.clickToHome.toString()));
                break;
            case R.id.order_settings_open:
                //去打开通知
                openNotify();
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_CLICK_NOTIFY_TYPE, CLICK_TYPE.clickOpenNotify.toString()));
                break;
            case R.id.order_settings_close:
                //关闭通知提示
                closeNotify();
                getDataCenter().getLiveData("RNModuleObserveRNEvent", RNEvent.class).postValue(new RNEvent(KEY_CLICK_NOTIFY_TYPE, CLICK_TYPE.clickCloseNotify.toString()));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 展示错误信息
     */
    private void showErrorDialog(String errorMessage) {
        dismissDialog();
        ExplainSingleDialog.Builder builder = new ExplainSingleDialog.Builder(getActivity(), R.layout.layout_explain_dialog_hint);
        builder.title = errorMessage;
        builder.content = null;
        builder.optionCallback = new ExplainSingleDialog.OptionCallback() {

            @Override
            public void onOptionSelected(Object o, int which) {
            }

            @Override
            public void onCancel() {
                if (explainDialog != null)
                    explainDialog.dismiss();
            }

        };
        explainDialog = builder.build();
        explainDialog.show();
    }


    /**
     * An empty status message keeps the current title text; an empty icon URL hides the tick icon
     * instead of loading it.
     */
    private void updateStatusView(String imageUrl, String statusMessage) {
        // 更新标题
        if (!TextUtils.isEmpty(statusMessage)) {
            titleText.setText(statusMessage);
        }
        // 更新icon
        if (!TextUtils.isEmpty(imageUrl)) {
            tickIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.withContext(getContext()).loadSimple(imageUrl, tickIcon);
        } else {
            tickIcon.setVisibility(View.GONE);
        }

    }

    /**
     * The dialog is dismissed before the base teardown so it does not outlive the page.
     */
    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}

/*
 * Collects the context of a customer-service entry point (page, product, order, vehicle, user and
 * location) in one process-wide instance and turns it into a chat session. Callers take
 * getInstance, which clears most of that context, chain setters, then call start or
 * startWithSkillGroup. requestAndStart posts the context to an allocation endpoint and, by the
 * returned type, opens a WeChat customer-service chat, a phone dialog, a routed page, or the
 * in-app chat through launch and launchKeFuSdk. The requesting flag blocks overlapping requests,
 * and pendingParams carries a parameter set across a routed hop. initCallbacks runs inside launch
 * and startFromSession, before the chat SDK gets its link, video, event and order-selector hooks.
 */
package cn.DorteMex.KeFu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.KeFu.entity.AllocationConfig;
import cn.DorteMex.KeFu.entity.AllocationConfigNew;
import cn.DorteMex.KeFu.entity.WechatLoadingConfig;
import cn.DorteMex.KeFu.service.KeFuService;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ActivityStack;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.OpenWeChatAlertDialog;
import cn.DorteMex.util.PhoneCallUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.KeFuManager2;
import com.android.tuhukefu.KeFuSessionManager;
import com.android.tuhukefu.bean.GoodsBean;
import com.android.tuhukefu.bean.ImUserInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.LocationInfo;
import com.core.android.CoreApplication;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.engine.RNEnvMonitor;
import com.dortemex.rn.utils.RNEventEmitterUtil;

import app.location.LocationPrefs;
import app.albedor.PageTracker;
import app.router3.Router2;
import app.util2.KeFuUtils;

import app.core.support.AppContextHolder;

import io.reactivex.disposables.Disposable;

import listeners.AllocationCallback;
import listeners.EventCallback;
import listeners.LocationCallback;
import listeners.LocationResultCallback;
import listeners.OrderSelectorCallback;
import listeners.SessionCallback;
import listeners.VideoCallback;

import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import java.util.Map;

import callbacks.LocationProvider;

import io.reactivex.Observer;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is public and mutable and is shared by all callers of the single instance; only the
 * creation of that instance is synchronised.
 */
public class KeFuHelper {

    /**
     * Volatile so that a thread reading a non-null value in getInstance's unlocked check also sees
     * the fully constructed object.
     */
    public static volatile KeFuHelper instance;

    /**
     * Product id. It becomes the "product" chat subject in buildKeFuParams when no order id is
     * set, and is sent as "pid" in allocation requests and click reports.
     */
    public String pid = "";

    /**
     * Sent as "source" by fetchAllocationRule and as "pageId" by requestAllocation.
     * buildKeFuParams also compares it with the distribution page id to decide whether
     * pendingParams survives.
     */
    public String pageId;

    public String businessSource;

    /**
     * Highest-priority chat subject: when non-empty it wins over pid and maintenanceId in
     * buildKeFuParams.
     */
    public String orderId = "";

    /**
     * Reported in click events, sent with allocation requests, set as the params' source URL, and
     * compared in launch with the skill-group route to decide whether the chat finishes its
     * launching screen.
     */
    public String pageUrl;

    /**
     * One-shot request that launch copies into the params and then clears, so it affects only the
     * next launch. resetState does not touch it.
     */
    public boolean needFinishContext;

    /**
     * Copied into the params and forwarded to the React Native chat as "pushId".
     */
    public String mrkPushId;

    /**
     * Sent as "pageText" in the start request and set as the params' source text.
     */
    public String sourceText;

    /**
     * When this is empty at requestAndStart, it is filled from the current car before the request
     * is built.
     */
    public String vehicleId = "";

    /** Store the chat is opened for (store pages); sent with the allocation request. */
    public String shopId = "";

    /**
     * Copied into the params and forwarded to the React Native chat as "question".
     */
    public String autoSendMsg = "";

    /**
     * Lowest-priority chat subject, used only when both orderId and pid are empty.
     */
    public String maintenanceId = "";

    /**
     * Copied into the params unchanged by buildKeFuParams.
     */
    public boolean lazyGetKeFu;

    public String businessLineName = "";

    public String expressOrderId;

    public String expressName;

    public String extendParam;

    /**
     * Page routes for which resolveChannel returns the product-page key. They are checked before
     * the garage routes, so a URL matching both lists gets the product key.
     */
    public static final String[] productRouteFormats = {
            FilterRouterAtivityEnums.tire.getFormat(),
            FilterRouterAtivityEnums.item.getFormat(),
            FilterRouterAtivityEnums.wheelRimItem.getFormat()
    };

    /**
     * Page routes for which resolveChannel returns the switch-vehicle key.
     */
    public static final String[] garageRouteFormats = {
            FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat(),
            FilterRouterAtivityEnums.MyGarageActivity.getFormat()
    };

    /**
     * These five hooks are created together by initCallbacks and handed to KeFuManager in
     * launchKeFuSdk. They stay null until initCallbacks has run once.
     */
    public SessionCallback sessionCallback;

    public LocationCallback locationCallback;

    public VideoCallback videoCallback;

    public EventCallback eventCallback;

    public OrderSelectorCallback orderSelectorCallback;

    /**
     * Parameter set kept while a type-3 allocation routes to another page. buildKeFuParams keeps
     * it only when pageId is the distribution page, and launchKeFuSdk drops it once it is marked
     * to finish its context.
     */
    public KeFuParams pendingParams;

    /**
     * True while an allocation request from requestAndStart is in flight. Further calls return at
     * once until a response, an error or the activity's destruction clears it.
     */
    public boolean requesting;

    /**
     * Sent as "skillGroupNo" by requestAllocation. startWithSkillGroup sets it first, and
     * resetState empties it.
     */
    public String skillGroupNo;

    /**
     * Null until parseWechatLoadingConfig receives non-empty JSON.
     */
    public WechatLoadingConfig wechatLoadingConfig;

    public static final String EMPTY = "";


    /**
     * Tracks a "keyNode" event under a fixed node name. The given node name goes in "content" and
     * errMessage in "data", each null turned into "". If a put throws, the partly filled object is
     * still tracked.
     */
    public static void reportWorkFlowNode(String nodeName, String result, String errMessage, String dataSource) {
        JSONObject object = new JSONObject();
        try {
            object.put("nodeName", "kefu_work_flow");
            object.put("content", TextUtil.nullToEmpty(nodeName));
            object.put("result", TextUtil.nullToEmpty(result));
            object.put("data", TextUtil.nullToEmpty(errMessage));
            object.put("dataSource", TextUtil.nullToEmpty(dataSource));
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().track2("keyNode", object);
    }

    /**
     * Double-checked locking creates one instance, then resetState runs on every call, outside the
     * lock. Each call therefore wipes the context set through the previous one, so setters must be
     * chained on the same call that starts the chat. Example: getInstance().setPid("p1");
     * getInstance().start(a) sends an empty pid.
     */
    public static KeFuHelper getInstance() {
        if (instance == null) {
            synchronized (KeFuHelper.class) {
                if (instance == null) {
                    instance = new KeFuHelper();
                }
            }
        }
        instance.resetState();
        return instance;
    }

    /**
     * Ignores null or empty URIs. Otherwise the URI is opened through the router, either directly
     * or inside the web-view route under the "Url" extra.
     */
    public final void openRoute(Context context, String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        if (uri.startsWith("")) {
            Router2.fromUrl(uri).open(context);
            return;
        }

        Bundle extras = StringUtils.createBundle("Url", uri);
        Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat())
                .withExtras(extras)
                .open(context);
    }

    /**
     * Serialises the message to JSON and emits it under eventName to whichever React Native
     * context is current at the time of the call.
     */
    public final void sendMessageEvent(String eventName, KeFuMessage kefuMessage) {
        RNEventEmitterUtil.sendEvent(RNEnvMonitor.getInstance().getReactContext(), eventName, JsonUtil.toJson(kefuMessage));
    }

    /**
     * Starts with no goods history and with exeRuleFlag true.
     */
    public void start(Activity context) {
        start(context, null);
    }

    // For callers that hold only a Context: the chat opens from that context when it is an
    // Activity, else from the top activity.
    public void start(Context context) {
        // A null top activity is passed on as is, and requestAndStart's context check then decides
        // the outcome.
        start(context instanceof Activity ? (Activity) context : ActivityStack.getInstance().getTopActivity());
    }

    /**
     * Always sends exeRuleFlag true, while startWithSkillGroup sends false together with a preset
     * skill group.
     */
    public void start(Activity context, HistoryString historyString) {
        requestAndStart(context, historyString, true);
    }

    /**
     * Returns without any message when the activity is invalid, the app context holder is not
     * initialised, or a request is already running. Otherwise it marks the request as running,
     * ties its cleanup to the activity's lifecycle, and dispatches the allocation result to one of
     * four entry routes.
     */
    public void requestAndStart(final Activity activity, final HistoryString historyString, final boolean exeRuleFlag) {
        if (Util.isContextInvalid(activity)) {
            return;
        }
        if (!AppContextHolder.getInstance().isInitialized()) {
            return;
        }
        if (requesting) {
            return;
        }
        // Fills an empty vehicle id from the current car so the request carries it. With no
        // current car it becomes "".
        if (TextUtils.isEmpty(vehicleId)) {
            vehicleId = ModelsManager.getInstance().getCurrentCar() != null ? ModelsManager.getInstance().getCurrentCar().getVehicleID() : "";
        }
        // Set before any asynchronous work, so a second tap during the request is dropped by the
        // check above.
        requesting = true;
        // Bound to the calling thread's looper. It is passed to the WeChat dialog listener and
        // emptied on destroy, so queued work does not run against a dead activity.
        final Handler handler = new Handler();
        if (activity instanceof FragmentActivity) {
            final FragmentActivity fragmentActivity = (FragmentActivity) activity;
            // Only a FragmentActivity gets this observer. For a plain Activity, requesting is
            // cleared only by the response or error callbacks.
            fragmentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    setRequesting(false);
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            });
        }
        requestAllocation(activity, exeRuleFlag, new Observer<Response<AllocationConfigNew>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<AllocationConfigNew> response) {
                // Returning before setRequesting(false) leaves the flag set; for a
                // FragmentActivity the destroy observer clears it.
                if (Util.isContextInvalid(activity)) {
                    return;
                }
                setRequesting(false);
                // A null response, any code other than 10000, or missing data counts as failure.
                // The server message is shown when it is present, otherwise a fixed text.
                if (response == null || response.getCode() != 10000 || response.getData() == null) {
                    if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                        NotifyMsgHelper.showMessage(activity, response.getMessage());
                    } else {
                        NotifyMsgHelper.showMessage(activity, "");
                    }

                } else {

                    // Type 1 needs both a redirect URL and an enterprise ID. If the installed
                    // WeChat reports an API level below the threshold, the gap is tracked and the
                    // flow falls back to the in-app skill-group chat.
                    if (response.getData().getType() == 1 &&
                            !TextUtils.isEmpty(response.getData().getRedirectUrl()) && !TextUtils.isEmpty(response.getData().getEnterpriseID())) {
                        ThirdPartyConfig.initInstance(activity);
                        IWXAPI wxApi = WXAPIFactory.createWXAPI(activity, ThirdPartyConfig.instance.getWxAppId());
                        if (wxApi.getWXAppSupportAPI() >= 671090490) {
                            showOpenWeChatDialog(activity, handler, response.getData().getEnterpriseID(), response.getData().getRedirectUrl());
                        } else {
                            reportWeChatVersionUnsupported();
                            startSkillGroup(activity, response.getData().getSkillGroupNo(),
                                    historyString, response.getData().getCustomerInfo(), response.getData().getEnterReqId(), response.getData().isRnFlag());
                        }
                    } else if (response.getData().getType() == 2 && !TextUtils.isEmpty(response.getData().getTelephone())) {
                        // Type 2 with a phone number only shows a call dialog; no chat starts.
                        showTelephoneDialog(activity, response.getData().getTelephone());
                    } else if (response.getData().getType() == 3 &&
                            !TextUtils.isEmpty(response.getData().getRedirectUrl())) {
                        // Type 3 stores a parameter set for the page being routed to before the
                        // redirect opens. buildKeFuParams then decides whether that set survives.
                        pendingParams = buildKeFuParams(activity, historyString);
                        openRoute(activity, response.getData().getRedirectUrl());
                    } else {
                        // Every other case, including types 1 to 3 that lack their required
                        // fields, opens the skill-group chat. An empty skill group number makes
                        // startSkillGroup return with nothing shown.
                        startSkillGroup(activity, response.getData().getSkillGroupNo(),
                                historyString, response.getData().getCustomerInfo(), response.getData().getEnterReqId(), response.getData().isRnFlag());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors clear the flag and show a fixed message without first checking whether
                // the activity is still valid, unlike onNext.
                requesting = false;
                NotifyMsgHelper.showMessage(activity, "");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reports the click, binds callbacks to this activity and initialises the SDK before the null
     * check, so these happen even when params is null. It then records the skill-group page view
     * with the group id and settles needFinishContext before handing off to launchKeFuSdk.
     */
    public final void launch(Activity activity, KeFuParams params) {
        reportClickElement("", "", "");
        if (Util.isContextInvalid(activity)) {
            return;
        }
        initCallbacks(activity);
        KeFuClient.getInstance().initSdk(CoreApplication.getInstance());

        if (params == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("", params.getSkillsGroupId());
        PageTracker.getInstance().enterPageWithParams("/tuhuImService/skillGroup", bundle);

        // Consumes the one-shot flag so that only this launch finishes its context.
        if (needFinishContext) {
            params.setNeedFinishContext(true);
            needFinishContext = false;
        }
        // When no one asked to finish the context, it finishes only if the chat was entered from
        // the skill-group route itself.
        if (!params.isNeedFinishContext()) {
            params.setNeedFinishContext(TextUtils.equals(pageUrl, FilterRouterAtivityEnums.skillGroup.getFormat()));
        }
        launchKeFuSdk(activity, params);
    }

    /**
     * Ignores an empty group number. Otherwise it stores the number so requestAllocation sends it,
     * and requests with exeRuleFlag false.
     */
    public void startWithSkillGroup(final Activity activity, String skillGroupNo, HistoryString historyString) {
        if (TextUtils.isEmpty(skillGroupNo)) {
            return;
        }
        this.skillGroupNo = skillGroupNo;
        requestAndStart(activity, historyString, false);
    }

    /**
     * Adds the allocation results (group id, customer info, request id, and the RN flag as the
     * new-process switch) to params built from the helper state, then launches. An empty group id
     * stops here.
     */
    public void startSkillGroup(final Activity activity, String skillsGroupId, HistoryString historyString, ImUserInfo customerInfo, String enterReqId, boolean isRnFlag) {
        if (TextUtils.isEmpty(skillsGroupId)) {
            return;
        }
        KeFuParams params = buildKeFuParams(activity, historyString);
        params.setSkillsGroupId(skillsGroupId);
        params.setCustomerInfo(customerInfo);
        params.setEnterReqId(enterReqId);
        params.setNewProcess(isRnFlag);
        launch(activity, params);
    }


    /**
     * Reports the click with the corp ID and URL. The open-customer-service request goes to WeChat
     * only when its API level meets the same threshold that requestAndStart checks; below it,
     * nothing more happens.
     */
    public final void openWeChatCustomerService(Context context, String corpId, String url) {
        reportClickElement("", corpId, url);
        ThirdPartyConfig.initInstance(context);

        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, ThirdPartyConfig.instance.getWxAppId());
        if (wxApi.getWXAppSupportAPI() >= 671090490) {
            //判断版本
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = corpId; // 企业ID
            req.url = url; // 客服URL
            wxApi.sendReq(req);
        }
    }

    /**
     * What a click does is decided by OpenWeChatClickListener, which receives this helper, the
     * activity, the handler, the corp ID and the URL.
     */
    public final void showOpenWeChatDialog(Activity activity, @NonNull Handler handler, String corpId, String url) {
        OpenWeChatAlertDialog dialog = new OpenWeChatAlertDialog(activity);
        dialog.show(new OpenWeChatClickListener(this, activity, handler, corpId, url));
    }

    /**
     * Null or empty input is returned unchanged. resolveChannel passes both sides of each
     * comparison through this method so that both are in the same form.
     */
    public final String normalizeUrl(String originUrl) {
        if (TextUtils.isEmpty(originUrl) || originUrl.startsWith("")) {
            return originUrl;
        }
        if (originUrl.startsWith("/")) {
            originUrl = "" + originUrl;
        } else if (originUrl.startsWith("")) {
            if (!originUrl.startsWith("")) {
                originUrl = originUrl.replaceFirst("", "");
            }
        } else if (originUrl.startsWith("")) {
            originUrl = originUrl.replaceFirst("", "");
        } else if (originUrl.startsWith("http")) {
            originUrl = "tuhu:///webView?url=" + Uri.encode(originUrl);
        }
        return originUrl;
    }


    public KeFuHelper setBusinessLineName(String businessLineName) {
        this.businessLineName = businessLineName;
        return this;
    }

    /**
     * Writes the same field as setEntryType, so whichever of the two runs last wins.
     */
    public KeFuHelper setBusinessSource(String businessSource) {
        this.businessSource = businessSource;
        return this;
    }

    // Sent as "source" by the start request (the field setPageId also fills).
    public KeFuHelper setSourceType(String sourceType) {
        // pageId also drives the pending-params check in buildKeFuParams.
        this.pageId = sourceType;
        return this;
    }

    // Sent as "businessSource" by the start request.
    public KeFuHelper setEntryType(String entryType) {
        // Writes the same field as setBusinessSource.
        this.businessSource = entryType;
        return this;
    }

    /**
     * Unlike the other setters, this one is not chainable and resetState does not touch it.
     */
    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    public KeFuHelper setExpressName(String expressName) {
        this.expressName = expressName;
        return this;
    }

    public KeFuHelper setExpressOrderId(String expressOrderId) {
        this.expressOrderId = expressOrderId;
        return this;
    }

    public KeFuHelper setExtendParam(String extendParam) {
        this.extendParam = extendParam;
        return this;
    }

    public KeFuHelper setLazyGetKeFu(boolean lazyGetKeFu) {
        this.lazyGetKeFu = lazyGetKeFu;
        return this;
    }

    public KeFuHelper setMaintenanceId(String maintenanceId) {
        this.maintenanceId = maintenanceId;
        return this;
    }

    public KeFuHelper setMrkPushId(String mrkPushId) {
        this.mrkPushId = mrkPushId;
        return this;
    }

    /**
     * The value is read and then cleared by the next launch.
     */
    public KeFuHelper setNeedFinishContext(boolean needFinishContext) {
        this.needFinishContext = needFinishContext;
        return this;
    }

    public KeFuHelper setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public KeFuHelper setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public KeFuHelper setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public KeFuHelper setAutoSendMsg(String autoSendMsg) {
        this.autoSendMsg = autoSendMsg;
        return this;
    }

    /**
     * Emptied by resetState, so it must be set after getInstance.
     */
    public KeFuHelper setSkillGroupNo(String skillGroupNo) {
        this.skillGroupNo = skillGroupNo;
        return this;
    }

    public KeFuHelper setSourceText(String sourceText) {
        this.sourceText = sourceText;
        return this;
    }

    public KeFuHelper setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    /**
     * resetState does not clear this, so a shop id stays until it is set again.
     */
    public KeFuHelper setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }

    public KeFuHelper setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
        return this;
    }

    /**
     * An empty or null value keeps the previous config. Malformed JSON makes Gson throw to the
     * caller.
     */
    public void parseWechatLoadingConfig(String value) {
        if (!TextUtils.isEmpty(value)) {
            wechatLoadingConfig = new Gson().fromJson(value, WechatLoadingConfig.class);
        }
    }

    /**
     * Shows a session notification instead of opening the chat. It does so only when the app is
     * initialised, the session has a skill group id and asks for the notification bar, and the
     * activity is valid. The SDK is initialised before the session checks, and the params carry no
     * goods history.
     */
    public void startFromSession(Activity activity, KeFuSession session) {
        if (!AppContextHolder.getInstance().isInitialized()) {
            return;
        }
        KeFuClient.getInstance().initSdk(CoreApplication.getInstance());
        if (session == null || TextUtils.isEmpty(session.getSkillGroupId())) {
            return;
        }
        if (!session.isNeedShowNotificationBar()) {
            return;
        }
        if (Util.isContextInvalid(activity)) {
            return;
        }
        initCallbacks(activity);
        KeFuSessionManager.getInstance().showSessionNotification(activity, session, buildDefaultParams(activity), false, 0, 1);
    }

    /**
     * Reads the paragraph-to-break switch from cached API config ("1" turns it on; the default is
     * "0"), registers the hooks and a location provider with KeFuManager, then starts the chat
     * with the SDK key. When the SDK reports a new-process allocation through onReady,
     * KeFuRnActivity is opened instead.
     */
    public void launchKeFuSdk(Activity activity, KeFuParams params) {
        if (params != null) {
            boolean htmlP2Br = TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.KEFU_HTML_P_TO_BR, "0"));
            params.setHtmlP2Br(htmlP2Br);
        }
        KeFuManager.getInstance()
                .setUrlHandler(sessionCallback)
                .setRouteHandler(videoCallback)
                .setStringListener(locationCallback)
                .setEventListener(eventCallback)
                .setOrderSelector(orderSelectorCallback)
                .requestLocation(new LocationProvider() {
                    @Override
                    public void getAllLocationInfo(LocationResultCallback callback) {
                        // Location is computed when the SDK asks, so it reflects LocationHelper's
                        // latest values, not those at launch time.
                        callback.onLocationInfo(buildLocationInfo(activity));
                    }

                    @Override
                    public void getLocation(LocationResultCallback callback) {
                        callback.onLocationCode(LocationHelper.getAreaCode());
                    }
                })
                .setNewProcessHandlerValue(new AllocationCallback(){
                    @Override
                    public void onReady(KeFuParams readyParams) {
                        // The outer params, not readyParams, become the "params" extra and feed
                        // every JSON object below.
                        Intent intent = new Intent(activity, KeFuRnActivity.class);
                        intent.putExtra("params", params);

                        // Each extra is built in its own try block. A JSON failure is reported and
                        // leaves only that object partly filled; the other extras are still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("sdkKey", "");
                            jsonObject.put("appVersionName", KeFuClient.getInstance().getAppVersionName());
                            jsonObject.put("sdkVersionName", KeFuClient.getInstance().getSdkVersion());
                            // sdkVersionName and sdkVersion carry the same getSdkVersion value.
                            jsonObject.put("sdkVersion", KeFuClient.getInstance().getSdkVersion());
                            jsonObject.put("deviceId", KeFuClient.getInstance().getDeviceId());
                            jsonObject.put("channel", "android");
                            jsonObject.put("entrance", "Android");
                            jsonObject.put("sdkType", KeFuClient.getInstance().getSdkType());
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                        }
                        intent.putExtra("deviceInfo", jsonObject.toString());

                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.put("userId", UserUtil.getInstance().getUserIdOrEmpty(activity));
                            // imUserName and customerImUsername get the same value, and only when
                            // customer info exists.
                            if (params != null && params.getCustomerInfo() != null) {
                                jobj.put("imUserName", params.getCustomerInfo().getImUsername());
                                jobj.put("customerImUsername", params.getCustomerInfo().getImUsername());
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                        }
                        intent.putExtra("userInfo", jobj.toString());

                        JSONObject jsonObj = new JSONObject();
                        try {
                            if (params != null) {
                                jsonObj.put("skillGroupNo", params.getSkillsGroupId());
                                jsonObj.put("enterReqId", params.getEnterReqId());
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                        }
                        intent.putExtra("allocationInfo", jsonObj.toString());

                        LocationInfo locationInfo = buildLocationInfo(activity);
                        JSONObject jsonL = new JSONObject();
                        try {
                            // "location" and "currentAddress" both take getCurrentAddress, which
                            // buildLocationInfo fills from the area code. "city" repeats
                            // "currentCity".
                            jsonL.put("location", locationInfo.getCurrentAddress());
                            jsonL.put("latitude", locationInfo.getLatitude());
                            jsonL.put("longitude", locationInfo.getLongitude());
                            jsonL.put("city", locationInfo.getCurrentCity());

                            jsonL.put("currentProvince", locationInfo.getCurrentProvince());
                            jsonL.put("currentCity", locationInfo.getCurrentCity());
                            jsonL.put("currentDistrict", locationInfo.getCurrentDistrict());
                            jsonL.put("currentAddress", locationInfo.getCurrentAddress());
                            jsonL.put("currentShortAddress", locationInfo.getCurrentShortAddress());
                            jsonL.put("userProvince", locationInfo.getUserProvince());
                            jsonL.put("userCity", locationInfo.getUserCity());
                            jsonL.put("userDistrict", locationInfo.getUserDistrict());
                            jsonL.put("userProvinceId", locationInfo.getUserProvinceId());
                            jsonL.put("userCityId", locationInfo.getUserCityId());
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                        }
                        intent.putExtra("locationInfo", jsonL.toString());

                        // Mirrors fields that buildKeFuParams set on the params, under the React
                        // Native screen's keys.
                        JSONObject jsonR = new JSONObject();
                        try {
                            if (params != null) {
                                jsonR.put("sourceUrl", params.getSourceUrl());
                                jsonR.put("pageId", params.getPageId());
                                jsonR.put("sourceText", params.getSourceText());
                                jsonR.put("expressName", params.getExpressName());
                                jsonR.put("expressOrderId", params.getExpressOrderId());
                                jsonR.put("topNContent", params.getTopNContent());
                                jsonR.put("question", params.getAutoSendMsg());
                                jsonR.put("extendParam", params.getExtendParam());
                                jsonR.put("chatInfoType", params.getChatinfoType());
                                jsonR.put("chatInfoId", params.getChatinfoId());
                                jsonR.put("pushId", params.getMrkPushId());
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportError(e, null);
                        }
                        intent.putExtra("routeInfo", jsonR.toString());
                        activity.startActivity(intent);
                    }
                })
                .initAndStartChat(activity, KeFuManager2.getInstance().getSdkKey(), params);
        // A pending set marked to finish its context is dropped once a chat has started; an
        // unmarked one stays.
        if (pendingParams != null && pendingParams.isNeedFinishContext()) {
            pendingParams = null;
        }
    }

    /**
     * Routes a product link tapped in the chat. The product id and an activity id are read from
     * the URL. With no product id the URL opens in the web view; otherwise the id's prefix picks
     * the tire, wheel-rim or item page. A non-empty activity id is added to every route.
     */
    public final void routeUrl(Context ctx, String url) {
        Intent inte = new Intent();
        String pid = KeFuUtils.getProductId(url);
        String routeUrl = "";
        String activityId = KeFuUtils.getQueryParamA(url);
        String filter = "";
        String variantId = "";
        if (!TextUtils.isEmpty(pid)) {
            // An id like "123|456" splits into product "123" and variant "456". "123|" gives
            // ["123"] because split drops trailing empty parts, so the variant is "". "|456" gives
            // an empty product id, which sends the whole URL to the web view.
            if (pid.contains("|")) {
                // 如果包含特殊字符"|"
                // 使用split方法进行分割
                // "|"在正则表达式中有特殊含义，需要使用"\\|"进行转义
                String[] parts = pid.split("\\|");
                pid = parts.length > 0 ? parts[0] : "";
                variantId = parts.length > 1 ? parts[1] : "";
            }
        } else {
            pid = "";
        }
        if (TextUtils.isEmpty(pid)) {
            filter = FilterRouterAtivityEnums.webView.getFormat();
            inte.putExtra("Url", url);
        } else if (pid.startsWith("")) {
            filter = FilterRouterAtivityEnums.tire.getFormat();
            inte.putExtra("ProductID", pid);
            inte.putExtra("VariantID", variantId);
        } else if (pid.startsWith("")) {
            // A hub_detail of 1 opens a fixed web path with product and variant extras. 0, absent
            // (-1) or any other value opens the native wheel-rim page.
            int hubDetail = SpUtil.getInt(ctx, "hub_detail", -1);

            if (hubDetail == 1) {
                routeUrl = "/Products/Tires/";
                filter = FilterRouterAtivityEnums.webView.getFormat();
                inte.putExtra("productId", pid);
                inte.putExtra("variantId", variantId);
                inte.putExtra("Url", routeUrl);
                inte.putExtra("", true);
            } else if (hubDetail == 0) {
                filter = FilterRouterAtivityEnums.wheelRimItem.getFormat();
                inte.putExtra("productId", pid);
                inte.putExtra("variantId", variantId);
            } else {
                filter = FilterRouterAtivityEnums.wheelRimItem.getFormat();
                inte.putExtra("productId", pid);
                inte.putExtra("variantId", variantId);
            }
        } else {
            filter = FilterRouterAtivityEnums.item.getFormat();
            inte.putExtra("ProductID", pid);
            inte.putExtra("VariantID", variantId);
        }
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        if (!TextUtils.isEmpty(activityId)) {
            inte.putExtra("activityId", activityId);
        }
        // Only the intent's extras bundle reaches the router; the intent itself is never started.
        inte.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Router2.fromUrl(filter).withExtras(inte.getExtras()).open(ctx);
    }


    /**
     * Tracks a keyNode event whose fixed node name and error message mark that WeChat could not
     * open the enterprise customer-service chat because its version is unsupported.
     */
    public final void reportWeChatVersionUnsupported() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nodeName", "拉起企业客服");
            jsonObject.put("errMessage", "微信版本不支持");
            EventTracker.getInstance().track2("keyNode", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Item fields are added only when non-empty. pageUrl and pid are read at call time, so
     * launch's report reflects the state before its own null check.
     */
    public final void reportClickElement(String type, String itemIdStr, String itemStr) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(itemIdStr)) {
                jsonObject.put("itemIdStr", TextUtil.nullToEmpty(itemIdStr));
            }
            if (!TextUtils.isEmpty(itemStr)) {
                jsonObject.put("itemStr", TextUtil.nullToEmpty(itemStr));
            }
            jsonObject.put("elementId", "onlineCustomerService");
            jsonObject.put("url", TextUtil.nullToEmpty(pageUrl));
            jsonObject.put("type", type);
            jsonObject.put("PID", TextUtil.nullToEmpty(pid));
            jsonObject.put("track_id", "a1.b39.c526.clickElement");
            EventTracker.getInstance().track2("clickElement", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Falls back to the top activity when the context is not an Activity, and shows nothing if
     * there is none or it is invalid. Confirm dials through PhoneCallUtil and dismisses; cancel
     * only dismisses.
     */
    public final void showTelephoneDialog(Context context, final String phone) {

        Activity dialogActivity;
        if (context instanceof Activity) {
            dialogActivity = (Activity) context;
        } else {
            dialogActivity = ActivityStack.getInstance().getTopActivity();
        }
        if (dialogActivity == null) {
            return;
        }

        if (Util.isContextInvalid(dialogActivity)) {
            return;
        }
        final Activity activity = dialogActivity;
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
        builder.style = 1;
        builder.content = "" + phone;
        builder.confirmListener = dialogInterface -> {
            PhoneCallUtil.call(activity, phone);
            dialogInterface.dismiss();
        };
        builder.cancelListener = dialogInterface -> dialogInterface.dismiss();
        CommonAlertDialog dialog = builder.create();
        dialog.show();
        // Outside-touch cancellation is enabled after show, on the created dialog.
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Calls the older rule endpoint, which returns AllocationConfig. It sends the channel, pageId
     * as "source", business source, pid, order id and vehicle id (nulls as "") plus location. The
     * call runs on the io scheduler and the observer receives results on the main thread.
     */
    public final void fetchAllocationRule(
            Activity activity, Observer<Response<AllocationConfig>> observer) {
        Map<String, Object> params = SingleEntryMapFactory.create("channel", "android");
        params.put("source", TextUtil.nullToEmpty(pageId));
        params.put("businessSource", TextUtil.nullToEmpty(businessSource));
        params.put("pid", TextUtil.nullToEmpty(pid));
        params.put("orderId", TextUtil.nullToEmpty(orderId));
        params.put("vehicleId", TextUtil.nullToEmpty(vehicleId));

        LocationInfo info = buildLocationInfo(activity);
        params.put("latitude", info.getLatitude());
        params.put("longitude", info.getLongitude());
        params.put("currentProvince", info.getCurrentProvince());
        params.put("currentCity", info.getCurrentCity());
        params.put("currentDistrict", info.getCurrentDistrict());
        params.put("currentAddress", info.getCurrentAddress());
        params.put("currentShortAddress", info.getCurrentShortAddress());
        params.put("userProvince", info.getUserProvince());
        params.put("userCity", info.getUserCity());
        params.put("userDistrict", info.getUserDistrict());
        params.put("userProvinceId", info.getUserProvinceId());
        params.put("userCityId", info.getUserCityId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(17).createService(KeFuService.class)
                .getAllocationRule(body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(observer);
    }

    /**
     * Uses the same endpoint as requestAllocation, but with fixed page fields for the
     * car-assistant page and exeRuleFlag true. Besides location, only vehicleId comes from helper
     * state. The caller's map is nested whole under one key, and only when it is non-empty.
     */
    public void fetchAllocationRuleWithParams(Activity activity, String sdkKey, Map<String, Object> customParam, Observer<Response<AllocationConfigNew>> observer) {
        Map<String, Object> params = DoubleEntryMapFactory.create("channel", "android", "entrance", "Android");
        params.put("sdkKey", sdkKey);
        params.put("exeRuleFlag", true);
        params.put("skillGroupNo", "");
        params.put("businessSource", "0");
        params.put("pageText", "");
        params.put("pageUrl", "/carAssistant");
        params.put("pageId", "Page-CarAssistant");
        params.put("phoneNo", UserUtil.getInstance().getPhone(activity));
        params.put("userName", UserUtil.instance.getUserPrefOrDefault(activity, "username", ""));
        params.put("userId", UserUtil.instance.getUserIdOrEmpty(activity));
        params.put("deviceId", KeFuClient.getInstance().getDeviceId());
        params.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        LocationInfo info = buildLocationInfo(activity);
        params.put("latitude", info.getLatitude());
        params.put("longitude", info.getLongitude());
        params.put("currentProvince", info.getCurrentProvince());
        params.put("currentCity", info.getCurrentCity());
        params.put("city", info.getCurrentCity());
        params.put("currentDistrict", info.getCurrentDistrict());
        params.put("currentAddress", info.getCurrentAddress());
        params.put("currentShortAddress", info.getCurrentShortAddress());
        params.put("userProvince", info.getUserProvince());
        params.put("userCity", info.getUserCity());
        params.put("userDistrict", info.getUserDistrict());
        params.put("userProvinceId", info.getUserProvinceId());
        params.put("userCityId", info.getUserCityId());

        // The area code is sent as "location" only when non-empty, so an empty one leaves the key
        // out instead of sending "".
        if (!TextUtils.isEmpty(LocationHelper.getAreaCode())) {
            params.put("location", LocationHelper.areaCode);
        }
        if (customParam != null && !customParam.isEmpty()) {
            params.put("", customParam);
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(17).createService(KeFuService.class)
                .getAllocationRuleNew(KeFuUtils.getVersionName(activity), body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(observer);
    }

    /**
     * Builds the start request from helper state, user identity, device id and location, then
     * posts it with the app version name. pageText, pageUrl and pageId are sent without
     * null-to-empty conversion, unlike pid, orderId, vehicleId, shopId and businessSource. Results
     * arrive on the main thread, so requestAndStart's callbacks can show dialogs.
     */
    public void requestAllocation(Activity activity, boolean exeRuleFlag, Observer<Response<AllocationConfigNew>> observer) {
        Map<String, Object> params = DoubleEntryMapFactory.create("channel", "android", "entrance", "Android");
        params.put("exeRuleFlag", exeRuleFlag);
        params.put("skillGroupNo", skillGroupNo);
        params.put("businessSource", TextUtil.nullToEmpty(businessSource));
        params.put("phoneNo", UserUtil.getInstance().getPhone(activity));
        params.put("userName", UserUtil.instance.getUserPrefOrDefault(activity, "username", ""));
        params.put("userId", UserUtil.instance.getUserIdOrEmpty(activity));
        params.put("deviceId", KeFuClient.getInstance().getDeviceId());
        params.put("sdkKey", "");
        params.put("pageText", sourceText);
        params.put("pageUrl", pageUrl);
        params.put("pageId", pageId);
        params.put("pid", TextUtil.nullToEmpty(pid));
        params.put("orderId", TextUtil.nullToEmpty(orderId));
        params.put("vehicleId", TextUtil.nullToEmpty(vehicleId));
        params.put("shopId", TextUtil.nullToEmpty(shopId)); // Key not in the tree: named as its neighbours.

        LocationInfo info = buildLocationInfo(activity);
        params.put("latitude", info.getLatitude());
        params.put("longitude", info.getLongitude());
        params.put("currentProvince", info.getCurrentProvince());
        params.put("currentCity", info.getCurrentCity());
        params.put("city", info.getCurrentCity());
        params.put("currentDistrict", info.getCurrentDistrict());
        params.put("currentAddress", info.getCurrentAddress());
        params.put("currentShortAddress", info.getCurrentShortAddress());
        params.put("userProvince", info.getUserProvince());
        params.put("userCity", info.getUserCity());
        params.put("userDistrict", info.getUserDistrict());
        params.put("userProvinceId", info.getUserProvinceId());
        params.put("userCityId", info.getUserCityId());
        if (!TextUtils.isEmpty(LocationHelper.getAreaCode())) {
            params.put("location", LocationHelper.areaCode);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(17).createService(KeFuService.class)
                .getAllocationRuleNew(KeFuUtils.getVersionName(activity), body)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(observer);
    }

    /**
     * Equivalent to buildKeFuParams with no goods history, which is what startFromSession needs.
     */
    public final KeFuParams buildDefaultParams(Context context) {
        return buildKeFuParams(context, null);
    }

    /**
     * When a pending set exists, both it and the new params are marked to finish their context if
     * pageId is the distribution page; otherwise the pending set is dropped. The chat subject
     * follows the order id, then pid, then maintenanceId. Example: orderId "o1" with pid "p1"
     * gives type "order" and id "o1".
     */
    public final KeFuParams buildKeFuParams(Context context, HistoryString historyString) {
        KeFuParams params = new KeFuParams();
        if (pendingParams != null) {
            if (TextUtils.equals(pageId, "Page-CustomerService-distribution")) {
                pendingParams.setNeedFinishContext(true);
                params.setNeedFinishContext(true);
            } else {
                pendingParams = null;
                params.setNeedFinishContext(false);
            }
        } else {
            params.setNeedFinishContext(false);
        }

        // User identity is read fresh on each call, so a login change between calls is picked up.
        String userId = UserUtil.getInstance().getUserIdOrEmpty(context);
        String userName = UserUtil.instance.getUserPrefOrDefault(context, "username", "");
        String phone = UserUtil.instance.getPhone(context);
        params.setUserId(userId);
        params.setUserName(userName);
        params.setPhoneNo(phone);
        // Goods details are attached only when a history entry is given, mapping its pid to the
        // goods id and its activity id to aid.
        if (historyString != null) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setName(historyString.getName());
            goodsBean.setId(historyString.getPid());
            goodsBean.setSiteprice(TextUtil.parseDoubleSafe(historyString.getPrice()));
            goodsBean.setImageurl(historyString.getUrl());
            goodsBean.setAid(historyString.getActivityId());
            params.setGoodsBean(goodsBean);
        }

        if (!TextUtils.isEmpty(orderId)) {
            params.setChatinfoType("order");
            params.setChatinfoId(orderId);
        } else if (!TextUtils.isEmpty(pid)) {
            params.setChatinfoType("product");
            params.setChatinfoId(pid);
        } else if (!TextUtils.isEmpty(maintenanceId)) {
            params.setChatinfoType("maintenance");
            params.setChatinfoId(maintenanceId);
        }
        params.setSourceText(sourceText);
        params.setSourceUrl(pageUrl);
        params.setMrkPushId(mrkPushId);

        params.setAutoSendMsg(autoSendMsg);

        // The city name comes from the saved city preference, defaulting to "".
        String cityName = LocationPrefs.getPc(context, "");
        params.setCityName(cityName);
        params.setLazyGetKeFu(this.lazyGetKeFu);
        params.setBusinessLineName(businessLineName);
        params.setPageId(this.pageId);
        params.setExpressName(expressName);
        params.setExtendParam(extendParam);
        params.setExpressOrderId(expressOrderId);
        return params;
    }

    /**
     * The current-location fields come from live LocationHelper values, with currentDistrict
     * taking the address and currentAddress the area code. The user fields come from saved
     * preferences, defaulting to "".
     */
    public LocationInfo buildLocationInfo(Context context) {
        LocationInfo info = new LocationInfo();
        info.setLatitude(LocationHelper.getLatitude());
        info.setLongitude(LocationHelper.getLongitude());
        info.setCurrentProvince(LocationHelper.province);
        info.setCurrentCity(LocationHelper.city);
        info.setCurrentDistrict(LocationHelper.address);
        info.setCurrentAddress(LocationHelper.areaCode);
        info.setCurrentShortAddress(LocationHelper.poiName);
        info.setUserProvince(LocationPrefs.getPp(context, ""));
        info.setUserCity(LocationPrefs.getPc(context, ""));

        String pc = LocationPrefs.getPc(context, LocationHelper.city);
        String pd = LocationPrefs.getPd(context, LocationHelper.address);
        String pp = LocationPrefs.getPp(context, LocationHelper.province);
        String cityId = LocationPrefs.getCityId(context, "");
        String provinceId = LocationPrefs.getProvinceId(context, "");
        // The live address is used as the user district only when the saved city equals the saved
        // district and the saved province and city both equal the live ones. Example: saved
        // "X"/"X"/province "P" with a live location in "P" and "X" gives the live address;
        // otherwise the saved district or "" is used.
        if (TextUtils.equals(pc, pd) && TextUtils.equals(pp, LocationHelper.province) && TextUtils.equals(pc, LocationHelper.city)) {
            info.setUserDistrict(LocationHelper.address);
        } else {
            info.setUserDistrict(LocationPrefs.getPd(context, ""));
        }
        info.setUserCityId(cityId);
        info.setUserProvinceId(provinceId);
        return info;
    }


    /**
     * Builds the same LocationInfo type by the same steps as buildLocationInfo.
     */
    public com.android.tuhukefu.bean.LocationInfo buildKfLocationInfo(Context context) {
        com.android.tuhukefu.bean.LocationInfo info = new com.android.tuhukefu.bean.LocationInfo();
        info.setLatitude(LocationHelper.getLatitude());
        info.setLongitude(LocationHelper.getLongitude());
        info.setCurrentProvince(LocationHelper.province);
        info.setCurrentCity(LocationHelper.city);
        info.setCurrentDistrict(LocationHelper.address);
        info.setCurrentAddress(LocationHelper.areaCode);
        info.setCurrentShortAddress(LocationHelper.poiName);
        info.setUserProvince(LocationPrefs.getPp(context, ""));
        info.setUserCity(LocationPrefs.getPc(context, ""));

        String pc = LocationPrefs.getPc(context, LocationHelper.city);
        String pd = LocationPrefs.getPd(context, LocationHelper.address);
        String pp = LocationPrefs.getPp(context, LocationHelper.province);
        String cityId = LocationPrefs.getCityId(context, "");
        String provinceId = LocationPrefs.getProvinceId(context, "");
        if (TextUtils.equals(pc, pd) && TextUtils.equals(pp, LocationHelper.province) && TextUtils.equals(pc, LocationHelper.city)) {
            info.setUserDistrict(LocationHelper.address);
        } else {
            info.setUserDistrict(LocationPrefs.getPd(context, ""));
        }
        info.setUserCityId(cityId);
        info.setUserProvinceId(provinceId);
        return info;
    }


    /**
     * Returns the product-page key when the normalised URL starts with a normalised product route,
     * the switch-vehicle key for a garage route, and "" for empty input or no match.
     */
    public final String resolveChannel(String pageUrl) {
        if (!TextUtils.isEmpty(pageUrl)) {
            String normalize = normalizeUrl(pageUrl);
            for (String route : productRouteFormats) {
                if (normalize.startsWith(normalizeUrl(route))) {
                    return KeFuManager.productPageReturnKey;
                }
            }
            for (String route : garageRouteFormats) {
                if (normalize.startsWith(normalizeUrl(route))) {
                    return KeFuManager.switchVehicleReturnKey;
                }
            }
        }
        return "";
    }

    /**
     * Returns the current skill group number, which is "" after every getInstance.
     */
    public String getSkillGroupNo2() {
        return skillGroupNo;
    }

    /**
     * Clears the per-entry context. shopId, needFinishContext, requesting, pendingParams, the
     * callbacks and wechatLoadingConfig are left as they are.
     */
    public final void resetState() {
        setPid("");
        setPageId("");
        setBusinessSource("");
        setVehicleId("");
        setOrderId("");
        setPageUrl("");
        setMrkPushId("");
        setSourceText("");
        setAutoSendMsg("");
        setMaintenanceId("");
        setLazyGetKeFu(false);
        setBusinessLineName("");
        setExpressOrderId("");
        setExpressName("");
        setExtendParam("");
        setSkillGroupNo("");
    }

    /**
     * Each call replaces all five hooks, and each hook captures the context given here. Links
     * tapped in the chat are therefore routed from the most recently launched screen.
     */
    public final void initCallbacks(Context context) {

        locationCallback = new LocationCallback() {
            @Override
            public void onRouteUrl(String url) {
                routeUrl(context, url);
            }
        };
        sessionCallback = new SessionCallback() {
            @Override
            public void onSession(String pageUrl) {
                // The channel label is set on the SDK before the page opens, so the SDK knows
                // which return key applies to that page.
                String channel = resolveChannel(pageUrl);
                KeFuManager.getInstance().setCustomLabel(channel);
                openRoute(context, pageUrl);
            }
        };
        videoCallback = new VideoCallback() {
            @Override
            public void onVideo(Context context, String uri) {
                // Uses the context that the SDK passes in, not the one captured by initCallbacks.
                Bundle extras = StringUtils.createBundle("url", uri);
                Router2.fromUrl("/videoDetail")
                        .withExtras(extras)
                        .open(context);
            }
        };


        eventCallback = new EventCallback() {
            @Override
            public void onEvent(String track, JSONObject properties) {
                EventTracker.getInstance().track2(track, properties);
            }
        };

        //工单选择

        orderSelectorCallback = (activity, url) -> {
            // Ignores empty URLs and invalid activities. Only URLs starting with the
            // orders-selector command open the order picker, and its "judgementCancellability"
            // query flag (default false) decides whether the picker offers cancellation.
            if (TextUtils.isEmpty(url) || Util.isContextInvalid(activity)) {
                return;
            }
            String command = "tuhu:///imcmd/ordersSelector";
            if (url.startsWith(command)) {
                Uri uri = Uri.parse(url);
                if (uri == null) {
                    return;
                }
                boolean isShowCancel = uri.getBooleanQueryParameter("judgementCancellability", false);
                ChooseOrderDialogFragment.newInstance(isShowCancel).show(activity.getSupportFragmentManager());
            }
        };
    }

    public boolean isNeedFinishContext() {
        // Reads the one-shot flag without clearing it, unlike launch.
        return needFinishContext;
    }

    // Static accessors for callers outside this class.
    public static void accessSetPendingParams(KeFuHelper helper, KeFuParams params) {
        // Writes the field directly, bypassing the distribution-page check that buildKeFuParams
        // applies.
        helper.pendingParams = params;
    }

    public static void accessSetRequesting(KeFuHelper helper, boolean requesting) {
        // Writes the flag directly, like setRequesting, so the next requestAndStart is no longer
        // blocked.
        helper.requesting = requesting;
    }

    public static void accessShowTelephoneDialog(KeFuHelper helper, Context context, String phone) {
        // Each forwarder below passes its arguments to the same-named member of the given helper
        // unchanged.
        helper.showTelephoneDialog(context, phone);
    }

    public static KeFuParams accessBuildKeFuParams(KeFuHelper helper, Context context, HistoryString historyString) {
        return helper.buildKeFuParams(context, historyString);
    }

    public static String accessResolveChannel(KeFuHelper helper, String pageUrl) {
        return helper.resolveChannel(pageUrl);
    }

    public static void accessOpenRoute(KeFuHelper helper, Context context, String uri) {
        helper.openRoute(context, uri);
    }

    public static void accessOpenWeChatCustomerService(KeFuHelper helper, Context context, String corpId, String url) {
        helper.openWeChatCustomerService(context, corpId, url);
    }

    public static void accessShowOpenWeChatDialog(KeFuHelper helper, Activity activity, Handler handler, String corpId, String url) {
        helper.showOpenWeChatDialog(activity, handler, corpId, url);
    }

    public static void accessRouteUrl(KeFuHelper helper, Context context, String url) {
        helper.routeUrl(context, url);
    }

    public static void accessReportWeChatVersionUnsupported(KeFuHelper helper) {
        helper.reportWeChatVersionUnsupported();
    }

    public static String accessEmpty() {
        return EMPTY;
    }
}

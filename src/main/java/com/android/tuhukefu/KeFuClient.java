/*
 * Holds the host app's customer-service settings in one lazily created instance: sdk key, device
 * id, app version, channel, environment and location. Almost every request method starts from
 * buildCommonParams or buildCommonStringParams, adds fields from its arguments, KeFuParams,
 * KeFuManager's session token or chat params and the cached location, then hands the map to
 * HttpClient with the caller's callback or with null. init stores the sdk key and device id and
 * opens the local database; initSdk then sets up the IM helper, starts the input-tips version
 * check and installs a default image loader. Input tips flow from fetchInputTipsVersion to
 * fetchTipsFile to saveInputTips, which writes them through InputTipsDao on an RxJava io thread.
 * The locationReportPending flag ties reportLocation, setLocation, endSessionWithUsers and
 * transferToService together.
 */
package com.android.tuhukefu;

import android.app.Application;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.SingleEntryMapFactory;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.bean.AiStreamInfoBean;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.ApiResponseBean2;
import com.android.tuhukefu.bean.CommentDialogCommitData;
import com.android.tuhukefu.bean.CommodityInfoBean;
import com.android.tuhukefu.bean.DynamicBtnBean;
import com.android.tuhukefu.bean.DynamicOrderBean;
import com.android.tuhukefu.bean.HistoryMessage;
import com.android.tuhukefu.bean.HostAppExtBean;
import com.android.tuhukefu.bean.ImBackInfo;
import com.android.tuhukefu.bean.InputTipsBean;
import com.android.tuhukefu.bean.InputTipsVersion;
import com.android.tuhukefu.bean.KeFuCarDetailModel;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMassageBoxBean;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.KeFuSDKChatType;
import com.android.tuhukefu.bean.KeFuSession;
import com.android.tuhukefu.bean.KeFuUserInfo;
import com.android.tuhukefu.bean.LocationInfo;
import com.android.tuhukefu.bean.ImUserInfo;
import com.android.tuhukefu.bean.SatisfactionContent;
import com.android.tuhukefu.bean.ShortcutMenuBean;
import com.android.tuhukefu.bean.SurveyDialogCommitData;
import com.android.tuhukefu.bean.SurveyDialogFragmentBean;
import com.android.tuhukefu.bean.TireChooseDialogBean;
import com.android.tuhukefu.bean.intent.LatestIntentBean;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;

import app.kefu.ApiEndpoints;
import app.kefu.KeFuCacheManager;
import app.util2.GsonUtils2;
import app.util2.HttpClient;
import app.util2.StringUtils;

import image.ImageLoaderManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kefu.tracking.KeFuTracker;

import kefu.storage.InputTipsDao;
import kefu.storage.KeFuDatabase;

import listener.HostAppInfoProvider;
import listener.KeFuEventListener;

import listeners.ApiCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App 与 SDK 桥梁
 */
public class KeFuClient {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built client to
     * every thread that reads this field.
     */
    public static volatile KeFuClient instance;
    public String sdkKey;
    public String deviceId;
    public String appVersionName;
    public String channel;
    /**
     * Starts as RELEASE. setHost2 changes it and passes the constant's name to TTClient.
     */
    public HOST host = HOST.RELEASE;
    public String sdkType;
    /**
     * Free-text location. requestKeFuSessionWithOptions and reportLocation send it only when it is
     * non-empty.
     */
    public String location;
    /**
     * Structured location read at request time. When it is null, the latitude, longitude and
     * region fields are left out of session and tire requests.
     */
    public LocationInfo locationInfo;
    /**
     * Set by reportLocation even when it has nothing to send, so that a later non-empty
     * setLocation sends the report. Cleared by endSessionWithUsers and transferToService.
     */
    public boolean locationReportPending;
    /**
     * Guards initSdk so its setup runs once. Other code reads it through isInitialized.
     */
    public boolean initialized = false;
    public KeFuEventListener eventListener;
    public HostAppInfoProvider hostAppInfoProvider;
    public StringResponseCallback hostCallback;
    public kefu.KeFuAuthProvider authProvider;
    public KeFuResponseHandler responseHandler;

    /**
     * Double-checked locking. The outer check avoids taking the lock once the client exists. The
     * inner check, made under the class lock, stops two threads that both saw null from each
     * building a client.
     */
    public static KeFuClient getInstance() {
        if (instance == null) {
            synchronized (KeFuClient.class) {
                if (instance == null)
                    instance = new KeFuClient();
            }
        }
        return instance;
    }

    /**
     * Passes an empty device id. TextUtils.isEmpty treats "" as empty, so login, getLatestIntent
     * and the session requests then leave out pcId or deviceId.
     */
    public synchronized void init(Application application, String sdkKey) {
        init(application, sdkKey, "");
    }

    /**
     * Stores sdkKey and deviceId directly, without the TTClient update that setDeviceId performs,
     * then initializes KeFuDatabase with a fixed file name. It shares the instance lock with
     * initSdk.
     */
    public synchronized void init(Application application, String sdkKey, String deviceId) {
        this.sdkKey = sdkKey;
        this.deviceId = deviceId;
        KeFuDatabase.init(application, "tuhu_kefu.db");
    }

    /**
     * Being synchronized, two concurrent calls cannot both see initialized as false.
     * fetchInputTipsVersion sends the sdkKey stored by init, so init should run first. The flag is
     * set after the IM helper init, so if that init throws, a later call retries it.
     */
    public synchronized void initSdk(Application application) {
        if (!initialized) {
            KeFuImHelper.getInstance().init(application, KeFuImHelper.getInstance().getConfig());
            fetchInputTipsVersion();
            initialized = true;
            // 宿主未设置图片加载器时使用默认实现
            if (ImageLoaderManager.getInstance().getImageLoader() == null) {
                ImageLoaderManager.getInstance().setImageLoader(new KeFuImageLoader());
            }
        }
    }

    /**
     * Returns a fresh HashMap on each call, so callers may add or overwrite keys freely. Values
     * are null until sdkKey and appVersionName are set. It is used for postJson and getWithParams
     * bodies, whose values may be numbers, booleans, lists or maps.
     */
    public final Map<String, Object> buildCommonParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sdkKey", sdkKey);
        params.put("appVersionName", appVersionName);
        params.put("sdkVersionName", "3.2.1.2");
        return params;
    }

    /**
     * String-valued counterpart, used with HttpClient.get. It carries the same literal version
     * under the key "sdkVersionCode", where the Object map uses "sdkVersionName".
     */
    public final Map<String, String> buildCommonStringParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdkKey", sdkKey);
        params.put("appVersionName", appVersionName);
        params.put("sdkVersionCode", "3.2.1.2");
        return params;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public void setSdkKey(String sdkKey) {
        this.sdkKey = sdkKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Also passes the id to TTClient, so both hold the same device id. init does not make this
     * call.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        TTClient.getInstance().setmDeviceId(deviceId);
    }

    public kefu.KeFuAuthProvider getAuthProvider() {
        return authProvider;
    }

    public void setAuthProvider(kefu.KeFuAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public KeFuResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(KeFuResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public String getSdkVersion() {
        return "3.2.1.2";
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public HOST getHost() {
        return host;
    }

    /**
     * Backend environment choice. Only name() leaves this class, through setHost2.
     */
    public enum HOST {
        RELEASE,
        WORK,
        MASTER,
        TEST;
    }

    /**
     * Keeps the local field and TTClient's host in step. Assigning the field alone would leave
     * TTClient on its previous host.
     */
    public void setHost2(HOST host) {
        this.host = host;
        TTClient.getInstance().setHost(host.name());
    }

    /**
     * 授权登录
     *
     * @param userId    用户id
     * @param userName  用户名称
     * @param phoneNo   手机号
     */
    public void login(String userId, String userName, String phoneNo, ApiCallback<ApiResponseBean<ImUserInfo>> apiResponseBeanCallback) {
        // Each optional field is added only when non-empty. For example, userId "u1", an empty
        // userName, deviceId "d9" and a null phoneNo give the common keys plus userId=u1 and
        // pcId=d9. The device id goes out here under the key pcId.
        final Map<String, String> params = buildCommonStringParams();

        if (!TextUtils.isEmpty(userId)) {
            params.put("userId", userId);
        }

        if (!TextUtils.isEmpty(userName)) {
            params.put("userName", userName);
        }

        if (!TextUtils.isEmpty(deviceId)) {
            params.put("pcId", deviceId);
        }

        if (!TextUtils.isEmpty(phoneNo)) {
            params.put("phoneNo", phoneNo);
        }

        HttpClient.get(ApiEndpoints.LOGIN, apiResponseBeanCallback, params);
    }

    /**
     * 获取客服登录信息
     *
     * @param apiCallback 回调
     */
    public void getCustomerKeFuInfo(ApiCallback<ApiResponseBean<KeFuInfo>> apiCallback) {
        final Map<String, String> params = buildCommonStringParams();

        // The customer IM name comes from KeFuManager's session token rather than from an
        // argument, so this call depends on that token already being held.
        params.put("customerImUserName", KeFuManager.getInstance().getSessionToken());

        HttpClient.get(ApiEndpoints.CUSTOMER_KEFU_INFO, apiCallback, params);
    }

    /**
     * 获取用户最新意图
     */
    public void getLatestIntent(ApiCallback<ApiResponseBean<LatestIntentBean>> callback) {
        // Reads the current chat params from KeFuManager. When they are null, only the device id
        // and fixed fields are sent. ext is put as the raw object here, while
        // requestKeFuSessionWithOptions serializes it with GsonUtils2. mrkPushId goes out as
        // pushId.
        final Map<String, Object> params = buildCommonParams();

        KeFuParams keFuParams = KeFuManager.getInstance().getChatParams();
        if (keFuParams != null) {
            if (!TextUtils.isEmpty(keFuParams.getSourceUrl())) {
                params.put("sourceUrl", keFuParams.getSourceUrl());
            }
            if (!TextUtils.isEmpty(keFuParams.getSkillsGroupId())) {
                params.put("skillGroupNo", keFuParams.getSkillsGroupId());
            }
            if (!TextUtils.isEmpty(keFuParams.getPageId())) {
                params.put("pageId", keFuParams.getPageId());
            }
            if (!TextUtils.isEmpty(keFuParams.getChatinfoType())) {
                params.put("chatinfoType", keFuParams.getChatinfoType());
            }
            if (!TextUtils.isEmpty(keFuParams.getChatinfoId())) {
                params.put("chatinfoId", keFuParams.getChatinfoId());
            }
            if (keFuParams.getExt() != null) {
                params.put("ext", keFuParams.getExt());
            }
            if (!TextUtils.isEmpty(keFuParams.getMrkPushId())) {
                params.put("pushId", keFuParams.getMrkPushId());
            }
            if (!TextUtils.isEmpty(keFuParams.getEnterReqId())) {
                params.put("enterReqId", keFuParams.getEnterReqId());
            }
        }
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        // Always false here, unlike the session request, which takes it as an argument.
        // appVersionName and sdkKey are written again over the same values from buildCommonParams.
        // sdkVersion is an extra key alongside sdkVersionName, and channel is the literal
        // "android" rather than the channel field.
        params.put("skipOfflinePersonalService",false);
        params.put("entrance", "Android");
        params.put("channel", "android");
        params.put("appVersionName", appVersionName);
        params.put("sdkVersion", "3.2.1.2");
        params.put("sdkType",getInstance().getSdkType());
        params.put("sdkKey", sdkKey);
        HttpClient.postJson(ApiEndpoints.LATEST_INTENT, callback,
                params);
    }

    /**
     * 请求客服会话
     */
    public void requestKeFuSession(KeFuParams keFuParams, String customerImUsername,
                                   ApiCallback<ApiResponseBean<KeFuInfo>> apiCallback) {
        // Same as requestKeFuSessionWithOptions with skipOfflinePersonalService set to false.
        requestKeFuSessionWithOptions(keFuParams, customerImUsername, false, apiCallback);
    }

    public void requestKeFuSessionWithOptions(KeFuParams keFuParams, String customerImUsername,
                                              boolean skipOfflinePersonalService,
                                              ApiCallback<ApiResponseBean<KeFuInfo>> apiCallback) {
           // keFuParams must be non-null, because getUserId is called on it without a check.
           // channel is the host-set field and may be null.
           final Map<String, Object> params = buildCommonParams();

        params.put("sdkType",getInstance().getSdkType());
        params.put("channel", channel);
        params.put("uid", keFuParams.getUserId());

        if (!TextUtils.isEmpty(location)) {
            params.put("location", location);
        }

        // When locationInfo is set, every field is put even if its getter returns null. The
        // current city is sent twice, under "city" and under "currentCity".
        if(locationInfo != null){
            params.put("latitude", locationInfo.getLatitude());
            params.put("longitude", locationInfo.getLongitude());
            params.put("city", locationInfo.getCurrentCity());
            params.put("currentProvince", locationInfo.getCurrentProvince());
            params.put("currentCity", locationInfo.getCurrentCity());
            params.put("currentDistrict", locationInfo.getCurrentDistrict());
            params.put("currentAddress", locationInfo.getCurrentAddress());
            params.put("currentShortAddress", locationInfo.getCurrentShortAddress());
            params.put("userProvince", locationInfo.getUserProvince());
            params.put("userCity", locationInfo.getUserCity());
            params.put("userDistrict", locationInfo.getUserDistrict());
            params.put("userProvinceId", locationInfo.getUserProvinceId());
            params.put("userCityId", locationInfo.getUserCityId());
        }

        // skillGroupNo and imUserName are put unconditionally, so a null skill group id is still
        // sent under its key.
        params.put("skillGroupNo", keFuParams.getSkillsGroupId());
        params.put("imUserName", customerImUsername);
        params.put("entrance", "Android");

        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }

        params.put("skipOfflinePersonalService", skipOfflinePersonalService);

        if (!TextUtils.isEmpty(keFuParams.getChatinfoId())) {
            params.put("chatinfoId", keFuParams.getChatinfoId());
        }
        if (!TextUtils.isEmpty(keFuParams.getChatinfoType())) {
            params.put("chatinfoType", keFuParams.getChatinfoType());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceText())) {
            params.put("sourceText", keFuParams.getSourceText());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceUrl())) {
            params.put("sourceUrl", keFuParams.getSourceUrl());
        }
        // ext is sent only when non-empty, and as a JSON string produced by GsonUtils2. extMap is
        // put as the map itself.
        if (keFuParams.getExt() != null && !keFuParams.getExt().isEmpty()) {
            params.put("ext", GsonUtils2.toJson(keFuParams.getExt()));
        }
        if (keFuParams.getExtMap() != null && !keFuParams.getExtMap().isEmpty()) {
            params.put("extMap", keFuParams.getExtMap());
        }
        if (!TextUtils.isEmpty(keFuParams.getEntranceType())) {
            params.put("entranceType", keFuParams.getEntranceType());
        }
        if (!TextUtils.isEmpty(keFuParams.getPageId())) {
            params.put("pageId", keFuParams.getPageId());
        }
        if (!TextUtils.isEmpty(keFuParams.getExpressName())) {
            params.put("expressName", keFuParams.getExpressName());
        }
        if (!TextUtils.isEmpty(keFuParams.getExpressOrderId())) {
            params.put("expressOrderId", keFuParams.getExpressOrderId());
        }
        if (!TextUtils.isEmpty(keFuParams.getExtendParam())) {
            params.put("extendParam", keFuParams.getExtendParam());
        }
        // topNContent 为空时使用 autoSendMsg
        if (!TextUtils.isEmpty(keFuParams.getTopNContent())) {
            // For example, an empty topNContent with autoSendMsg "hi" sends topNContent=hi. If
            // both are empty, the key is absent.
            params.put("topNContent", keFuParams.getTopNContent());
        } else if (!TextUtils.isEmpty(keFuParams.getAutoSendMsg())) {
            params.put("topNContent", keFuParams.getAutoSendMsg());
        }

        if (!TextUtils.isEmpty(keFuParams.getEnterReqId())) {
            params.put("enterReqId", keFuParams.getEnterReqId());
        }

        // Sent on every call, whatever its value.
        params.put("needNewSession", keFuParams.isNeedNewSession());

        HttpClient.postJson(ApiEndpoints.REQUEST_KEFU_SESSION, apiCallback,
                params);
    }

    /**
     * 提交入口信息
     *
     * @param keFuParams 客服初始化参数对象
     * @param imUserName 顾客的用户名
     */
    public void submitEntranceInfo(KeFuParams keFuParams, String imUserName,
                                   ApiCallback<ApiResponseBean<String>> apiCallback) {
        // Sends a subset of the session request's fields: no channel, uid, location, device id,
        // extMap, pageId or topNContent. keFuParams must be non-null.
        final Map<String, Object> params = buildCommonParams();
        params.put("skillGroupNo", keFuParams.getSkillsGroupId());
        params.put("imUserName", imUserName);
        params.put("entrance", "Android");
        if (!TextUtils.isEmpty(keFuParams.getChatinfoId())) {
            params.put("chatinfoId", keFuParams.getChatinfoId());
        }
        if (!TextUtils.isEmpty(keFuParams.getChatinfoType())) {
            params.put("chatinfoType", keFuParams.getChatinfoType());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceText())) {
            params.put("sourceText", keFuParams.getSourceText());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceUrl())) {
            params.put("sourceUrl", keFuParams.getSourceUrl());
        }
        if (keFuParams.getExt() != null && !keFuParams.getExt().isEmpty()) {
            params.put("ext", GsonUtils2.toJson(keFuParams.getExt()));
        }
        if (!TextUtils.isEmpty(keFuParams.getEntranceType())) {
            params.put("entranceType", keFuParams.getEntranceType());
        }
        HttpClient.postJson(ApiEndpoints.ENTRANCE_INFO, apiCallback, params);
    }

    /**
     * 获取聊天类型
     *
     * @param skillGroupNo     技能组id
     */
    public void getChatType(String userId, String skillGroupNo, ApiCallback<ApiResponseBean<KeFuSDKChatType>> callback) {
        final Map<String, String> params = buildCommonStringParams();

        // Both values are put even when null or empty.
        params.put("skillGroupNo", skillGroupNo);
        params.put("userId", userId);

        HttpClient.get(ApiEndpoints.CHAT_TYPE, callback, params);
    }

    /**
     * 服务接待后终止服务
     */
    public void endSessionWithUsers(String customerImUsername, String serviceImUsername) {
        // Clearing the flag first means a later setLocation no longer triggers a location report
        // for this session. The request passes a null callback.
        locationReportPending = false;
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", customerImUsername);
        params.put("serviceImUsername", serviceImUsername);
        HttpClient.postJson(ApiEndpoints.END_SESSION, null,
                params);
    }

    /**
     * 向指定地址提交当前顾客与客服的会话信息
     *
     * @param url                     请求地址
     * @param serviceImUsername       客服的用户名
     * @param skillGroupNo            技能组Id
     */
    public void transferToService(String url,
                                  String serviceImUsername, String skillGroupNo) {
        // The URL comes from the caller, and the customer name comes from the session token. It
        // clears locationReportPending the same way endSessionWithUsers does.
        locationReportPending = false;
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", KeFuManager.getInstance().getSessionToken());
        params.put("serviceImUsername", serviceImUsername);
        params.put("skillGroupNo", skillGroupNo);
        HttpClient.postJson(url, null,
                params);
    }

    /**
     * 提交满意度
     *
     * @param score    评分
     */
    public void submitScore(int score, ApiCallback<ApiResponseBean<List<String>>> apiCallback) {
        final Map<String, String> params = buildCommonStringParams();
        // The map holds strings, so the int is concatenated. For example, 5 is sent as "5".
        params.put("score", score + "");

        HttpClient.get(ApiEndpoints.SUBMIT_SCORE, apiCallback, params);
    }

    /**
     * 提交满意度评价内容
     *
     * @param content 评价内容
     */
    public void submitSatisfaction(SatisfactionContent content, ApiCallback<ApiResponseBean<String>> apiCallback) {
        // Fills identity fields into the caller's own object before fastjson serializes it, so the
        // caller's content is changed. The service name is set only when KeFuCacheManager has
        // current info; otherwise it keeps whatever value content already had.
        content.setSdkKey(sdkKey);
        content.setAppVersionName(appVersionName);
        content.setSdkVersionName("3.2.1.2");
        content.setCustomerImUsername(KeFuManager.getInstance().getSessionToken());
        if (KeFuCacheManager.getInstance().getCurrentInfo() != null) {
            content.setServiceImUsername(KeFuCacheManager.getInstance().getCurrentInfo().getImUsername());
        }
        HttpClient.postJsonString(ApiEndpoints.SUBMIT_SATISFACTION, apiCallback, JSON.toJSONString(content));
    }

    /**
     * 同步技能组
     *
     * @param skillsGroupNo 技能组Id
     */
    public void notifySkillGroup(String skillsGroupNo) {
        // An empty or null skill group sends nothing.
        if (TextUtils.isEmpty(skillsGroupNo)) {
            return;
        }
        final Map<String, Object> params = buildCommonParams();
        params.put("skillGroupNo", skillsGroupNo);
        HttpClient.postJson(ApiEndpoints.NOTIFY_SKILL_GROUP, null,
                params);
    }

    /**
     * 同步客服会话信息
     *
     * @param isNewSession 是否为新会话
     * @param sessionId    会话id
     */
    public void updateSession(boolean isNewSession,
                              String sessionId) {

        // isNewSession stays a boolean in the JSON body, and sessionId may be null.
        final Map<String, Object> params = buildCommonParams();
        params.put("isNewSession", isNewSession);
        params.put("sessionId", sessionId);

        HttpClient.postJson(ApiEndpoints.UPDATE_SESSION, null, params);
    }

    /**
     * 获取历史消息
     *
     * @param serviceImUsername 客服的用户名
     * @param keFuParams        客服初始化参数对象
     * @param keFuInfo          客服信息
     * @param apiCallback       返回历史消息列表
     */
    public void getHistoryMessages(String serviceImUsername,
                                   KeFuParams keFuParams, KeFuInfo keFuInfo,
                                   ApiCallback<ApiResponseBean<List<HistoryMessage>>> apiCallback) {

        // keFuParams must be non-null. pageSize is the integer 10 here, while
        // getHistoryMessagesBySkillGroup sends the string "10". ext takes the keFuInfo context
        // string only when keFuInfo is present and its context is non-empty.
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", KeFuManager.getInstance().getSessionToken());
        params.put("serviceImUsername", serviceImUsername);
        params.put("skillGroupNo", keFuParams.getSkillsGroupId());
        params.put("entrance", "Android");
        params.put("pageSize", 10);

        if (!TextUtils.isEmpty(keFuParams.getChatinfoId())) {
            params.put("chatinfoId", keFuParams.getChatinfoId());
        }
        if (!TextUtils.isEmpty(keFuParams.getChatinfoType())) {
            params.put("chatinfoType", keFuParams.getChatinfoType());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceText())) {
            params.put("sourceText", keFuParams.getSourceText());
        }
        if (!TextUtils.isEmpty(keFuParams.getSourceUrl())) {
            params.put("sourceUrl", keFuParams.getSourceUrl());
        }
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        if (keFuInfo != null && !TextUtils.isEmpty(keFuInfo.getContext())) {
            params.put("ext", keFuInfo.getContext());
        }
        // 宿主应用提供的位置信息
        if (hostAppInfoProvider != null) {
            // The provider is asked on every call, so its current values are used. Each of city,
            // longitude and latitude is added only when non-empty.
            HostAppExtBean hostAppExtBean = hostAppInfoProvider.getHostAppExt();
            if (hostAppExtBean != null){
                if (!TextUtils.isEmpty(hostAppExtBean.getCity())){
                    params.put("city", hostAppExtBean.getCity());
                }
                if (!TextUtils.isEmpty(hostAppExtBean.getLongitude())){
                    params.put("longitude", hostAppExtBean.getLongitude());
                }
                if (!TextUtils.isEmpty(hostAppExtBean.getLatitude())){
                    params.put("latitude", hostAppExtBean.getLatitude());
                }
            }
        }
        HttpClient.postJson(ApiEndpoints.HISTORY_MESSAGES, apiCallback,
                params);
    }

    /**
     * 获取技能组历史站聊消息
     *
     * @param serviceImUsername 客服用户名
     * @param skillsGroupNo 技能组no
     * @param lastHXMsgId 上一次hxmsgId
     * @param skillGroupHistory 是否获取整个技能组的历史
     * @param force 是否强制拉取最新的历史消息
     * @param callback 回调
     */
    public void getHistoryMessagesBySkillGroup(String serviceImUsername,
                                               String skillsGroupNo,
                                               String lastHXMsgId,
                                               boolean skillGroupHistory,
                                               boolean force,
                                               ApiCallback<ApiResponseBean<List<HistoryMessage>>> callback) {

        // lastHXMsgId is passed as given, even when null, with sortby "desc" and pageSize "10".
        // sdkKey is written again over the common value. The map goes out through getWithParams
        // rather than as a JSON body.
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", KeFuManager.getInstance().getSessionToken());
        params.put("serviceImUsername", serviceImUsername);
        params.put("skillGroupNo", skillsGroupNo);
        params.put("lastHXMsgId", lastHXMsgId);
        params.put("sortby", "desc");
        params.put("pageSize", "10");
        params.put("skillGroupHistory", skillGroupHistory);
        params.put("sdkKey",sdkKey);
        params.put("force", force);

        HttpClient.getWithParams(ApiEndpoints.SKILL_GROUP_HISTORY_MESSAGES, callback, params);
    }

    /**
     * 提交评价
     * @param commentDialogCommitData 评价信息
     */
    public void submitComment(CommentDialogCommitData commentDialogCommitData){
         // The body holds only the object's serialized fields, with no common params added, and
         // the callback is null.
         HttpClient.postJsonString(ApiEndpoints.SUBMIT_COMMENT, null,
                JSON.toJSONString(commentDialogCommitData));
    }

    /**
     * 提交调查问卷
     * @param surveyDialogCommitData 调查问卷信息
     */
    public void commitSurvey(SurveyDialogCommitData surveyDialogCommitData, ApiCallback<ApiResponseBean2<Boolean>> callback) {
            // Serialized with fastjson like submitComment, but the response goes to the caller's
            // callback.
            HttpClient.postJsonString(ApiEndpoints.COMMIT_SURVEY, callback,
                JSON.toJSONString(surveyDialogCommitData));
    }

    /**
     * 客服在线状态
     */
    public void getImUserState(final String imUsername,
                               final ApiCallback<ApiResponseBean<String>> callback) {
        final Map<String, String> params = buildCommonStringParams();
        // The IM name is put even when null.
        params.put("imUserName", imUsername);

        HttpClient.get(ApiEndpoints.IM_USER_STATE, callback, params);
    }

    /**
     * 客服信息
     */
    public void getKeFuUserInfo(final String imUserName,
                                final ApiCallback<ApiResponseBean<KeFuUserInfo>> callback) {
        final Map<String, String> params = buildCommonStringParams();
        params.put("imUserName", imUserName);

        HttpClient.get(ApiEndpoints.KEFU_USER_INFO, callback, params);
    }

    /**
     * 按pid查询商品信息
     *
     * @param pids 商品id
     */
    public void getProductInfo(String pids, ApiCallback<String> callback) {
        final Map<String, String> params = buildCommonStringParams();
        // The key is "Pids" with a capital P, and the ids are sent as one string exactly as the
        // caller joined them.
        params.put("Pids", pids);

        HttpClient.get(ApiEndpoints.PRODUCT_INFO, callback, params);
    }

    /**
     * 上报按钮点击
     *
     * @param clueId  按钮名称
     * @param hxMsgId 服务单id
     */
    public void reportButtonClick(String clueId, long hxMsgId, ApiCallback<String> callback) {
        final Map<String, Object> params = buildCommonParams();
        // The parameter names do not match the keys: hxMsgId goes out as serviceCaseId and clueId
        // as buttonName.
        params.put("serviceCaseId", hxMsgId);
        params.put("buttonName", clueId);

        HttpClient.postJson(ApiEndpoints.BUTTON_CLICK, callback, params);
    }

    /**
     * 自定义上报定位
     */
    public void reportLocation() {
        // Sets the flag before the empty check. For example, with location null the flag becomes
        // true and nothing is sent; a later setLocation("X") calls back in here and posts X. The
        // flag stays true after sending, so every further non-empty setLocation reports again
        // until endSessionWithUsers or transferToService clears it.
        locationReportPending = true;
        if (TextUtils.isEmpty(location)) {
            return;
        }
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", KeFuManager.getInstance().getSessionToken());
        params.put("location", location);
        HttpClient.postJson(ApiEndpoints.REPORT_LOCATION, null,
                params);
    }

    /**
     * 提交智能回复满意度
     *
     * @param messageId 消息id
     * @param askingMsgId 提问消息id
     */
    public void submitAskingFeedback(String messageId, String askingMsgId, ApiCallback<ApiResponseBean2<Boolean>> callback) {
        final Map<String, Object> params = buildCommonParams();
        // The message id is sent under the key msgId.
        params.put("askingMsgId", askingMsgId);
        params.put("msgId", messageId);
        HttpClient.postJson(ApiEndpoints.ASKING_FEEDBACK, callback, params);
    }

    /**
     * 上报智能回复气泡点击操作
     *
     * @param url        请求地址
     * @param jsonString 完整json串
     * @param imMsgId    消息的msgId
     */
    public void postJsonWithImMsgId(String url, String jsonString, String imMsgId, final ApiCallback<ApiResponseBean<String>> apiCallback) {
        try {
            // jsonString must parse as a JSON object. imMsgId and sdkKey are added and overwrite
            // any keys of the same name.
            JSONObject paramsObj = new JSONObject(jsonString);
            paramsObj.put("imMsgId", imMsgId);
            paramsObj.put("sdkKey", sdkKey);
            HttpClient.postJsonString(url, apiCallback,
                    paramsObj.toString());
        } catch (JSONException e) {
            // On a parse failure no request is made and apiCallback is never invoked. The error
            // only goes to the tracker, when one is present, and to the log.
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }


    /**
     * 获取快捷菜单
     *
     * @param skillsGroupNo 技能组
     */
    public void getShortcutMenu(String skillsGroupNo,
                                ApiCallback<ApiResponseBean<ShortcutMenuBean>> callback) {

            final Map<String, Object> params = buildCommonParams();
        // The skill group is put even when null.
        params.put("skillGroupNo", skillsGroupNo);
        HttpClient.postJson(ApiEndpoints.SHORTCUT_MENU, callback, params);
    }

    /**
     * 查询挽留信息
     *
     * @param customerImUsername 顾客的用户名
     * @param serviceImUsername  客服的用户名
     */
    public void getImBackInfo(String customerImUsername,
                              String serviceImUsername, ApiCallback<ApiResponseBean2<ImBackInfo>> apiCallback) {
        final Map<String, Object> params = buildCommonParams();
        // These keys are customerUserName and serviceUserName, unlike the customerImUsername key
        // used elsewhere.
        params.put("customerUserName", customerImUsername);
        params.put("serviceUserName", serviceImUsername);
        HttpClient.postJson(ApiEndpoints.IM_BACK_INFO, apiCallback,
                params);
    }

    /**
     * 下载输入提示文件
     *
     * @param tipsVersion 提示版本
     * @param filePath    文件地址
     */
    public final void fetchTipsFile(final String tipsVersion, String filePath) {
        // An empty path does nothing. The version is captured so the downloaded rows are tagged
        // with the version that pointed to this file.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        HttpClient.getUrl(filePath, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hands the raw body to saveInputTips. On failure the error is only printed, and
                // the tips already stored stay as they were.
                saveInputTips(result, tipsVersion);
            }

            @Override
            public void onFailure(Exception error) {
                error.printStackTrace();
            }
        });
    }

    /**
     * 检查输入提示版本，版本变化时重新下载
     */
    public final void fetchInputTipsVersion() {
        HttpClient.get(ApiEndpoints.INPUT_TIPS_VERSION, new ApiCallback<ApiResponseBean<InputTipsVersion>>() {
            @Override
            public void onSuccess(ApiResponseBean<InputTipsVersion> apiResponseBeans) {
                // A null, failed or result-less response stops here without touching the stored
                // tips.
                if (apiResponseBeans == null || !apiResponseBeans.isSuccess() || apiResponseBeans.getResult() == null) {
                    return;
                }
                InputTipsBean inputTipsBean = null;
                try {
                    // Only the first stored row is read. Its version stands for the whole table,
                    // because saveInputTips gives every row the same version.
                    inputTipsBean = InputTipsDao.getInstance().getDao().queryBuilder().queryForFirst();
                } catch (SQLException e) {
                    if (KeFuManager.getInstance().getTracker() != null) {
                        KeFuManager.getInstance().getTracker().onError(e);
                    }
                    e.printStackTrace();
                }
                // For example, stored "3" against server "4" downloads; stored "4" against "4"
                // does not. When the query throws, inputTipsBean stays null, so the file is
                // downloaded anyway.
                if (inputTipsBean == null ||
                        !TextUtils.equals(inputTipsBean.getVersion(), apiResponseBeans.getResult().getVersion())) {
                    // The startsWith check accepts both http and https paths and skips anything
                    // else.
                    if (!TextUtils.isEmpty(apiResponseBeans.getResult().getFilePath()) &&
                            apiResponseBeans.getResult().getFilePath().startsWith("http")) {
                        fetchTipsFile(apiResponseBeans.getResult().getVersion(),
                                apiResponseBeans.getResult().getFilePath());
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
            }
        }, buildCommonStringParams());
    }

    /**
     * 保存输入提示到本地数据库
     *
     * @param content 提示内容json
     * @param version 提示版本
     */
    public final void saveInputTips(final String content, final String version) {
        // The work runs on the RxJava io scheduler, and subscribe() is called with no handlers.
        // Errors are caught inside, so nothing reaches the subscriber.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (!TextUtils.isEmpty(content)) {
                    try {
                        // All rows are deleted before parsing. If the content is not a JSON array,
                        // the table is left empty and the exception goes to the tracker.
                        InputTipsDao.getInstance().deleteAll();
                        JSONArray contentArray = new JSONArray(content);
                        // The array index becomes the row id, so skipped entries leave gaps. For
                        // example, [{"typeahead":"a"},{},{"typeahead":"b"}] stores ids 0 and 2. A
                        // non-object element makes getJSONObject throw, which ends the loop in the
                        // catch block with the earlier rows kept.
                        for (int i = 0; i < contentArray.length(); i++) {
                            JSONObject m = contentArray.getJSONObject(i);
                            if (m == null) {
                                continue;
                            }
                            // optString returns "" for a missing key, so entries without typeahead
                            // text are skipped.
                            String typeahead = m.optString("typeahead");
                            if (!TextUtils.isEmpty(typeahead)) {
                                InputTipsBean inputTipsBean = new InputTipsBean();
                                inputTipsBean.setId(i);
                                inputTipsBean.setContent(typeahead);
                                inputTipsBean.setVersion(version);
                                InputTipsDao.getInstance().create(inputTipsBean);
                            }
                        }
                    } catch (Exception e) {
                        if (KeFuManager.getInstance().getTracker() != null) {
                            KeFuManager.getInstance().getTracker().onError(e);
                        }
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 获取当前用户与客服的聊天列表
     *
     * @param customerImUsername 当前顾客的用户名
     * @param skillGroupIds      技能组id
     * @param callback           回调
     */
    public void getSessionList(String customerImUsername, List<String> skillGroupIds,
                               ApiCallback<ApiResponseBean<List<KeFuSession>>> callback) {

        final Map<String, Object> params = buildCommonParams();

        // A null or empty customer name is sent as "". The skill group list is put as the list
        // itself.
        params.put("tuhuUuid", TextUtils.isEmpty(customerImUsername) ? "" : customerImUsername);
        params.put("skillGroupNoList", skillGroupIds);

        HttpClient.postJson(ApiEndpoints.SESSION_LIST, callback, params);
    }

    /**
     * 查询更新的uuid
     */
    public void queryCustomerUuid(String oldCustomerUuid, ApiCallback<ApiResponseBean<String>> callback) {

        final Map<String, String> params = buildCommonStringParams();

        // A null or empty old uuid is sent as "", the same way as in getSessionList.
        params.put("tuhuUuid", TextUtils.isEmpty(oldCustomerUuid) ? "" : oldCustomerUuid);

        HttpClient.get(ApiEndpoints.CUSTOMER_UUID, callback, params);
    }


    /**
     * 获取静态配置的聊天类型
     *
     * @param skillGroupNo 技能组id
     */
    public void getStaticChatConfig(String skillGroupNo,
                                    ApiCallback<ApiResponseBean<KeFuSDKChatType>> callback) {

        // The %1$s placeholder takes sdkKey + "-" + skillGroupNo. For example, key "k" and group
        // "g1" give a file named k-g1.json. The request carries no common params.
        String url = "https://cdn.example/static/%1$s.json";
        url = String.format(url, sdkKey + "-" + skillGroupNo);

        HttpClient.getUrl(url, callback);
    }

    /**
     * 获取商品信息
     *
     * @param pid        商品id
     * @param activityId 活动id
     */
    public void getCommodityInfo(String pid, String activityId, ApiCallback<ApiResponseBean2<CommodityInfoBean>> callback) {

        final Map<String, String> params = buildCommonStringParams();


        // userId and cityName are added only when chat params exist, and even then they may be
        // null.
        KeFuParams keFuParams = KeFuManager.getInstance().getChatParams();
        if (keFuParams != null) {
            params.put("userId", keFuParams.getUserId());
            params.put("cityName", keFuParams.getCityName());
        }

        params.put("pid", pid);
        params.put("activityId", activityId);

        HttpClient.get(ApiEndpoints.COMMODITY_INFO, callback, params);
    }

    /**
     * 获取智能轮胎信息
     *
     * @param pid    商品id
     * @param num 数量
     */
    public void getIntelligentTireInfo(String pid, int num, ApiCallback<ApiResponseBean2<String>> callback) {
        // type 1 and the businessChannel value are fixed.
        HashMap<String, Object> postBody = new HashMap<>();
            postBody.put("quantity", num);
            postBody.put("pid", pid);
            postBody.put("type", 1);
            postBody.put("businessChannel", "Im-Intelligent-TireInfo");
            HashMap<String, Object> area = new HashMap<>();
            // Copying the field into a local means a concurrent setLocationInfo cannot change it
            // between the null check and the reads. region is omitted when there is no location.
            final LocationInfo locationInfo0 = locationInfo;
            if (locationInfo0 != null) {
                area.put("province", locationInfo0.getUserProvince());
                area.put("city", locationInfo0.getUserCity());
                area.put("provinceId", locationInfo0.getUserProvinceId());
                area.put("cityId", locationInfo0.getUserCityId());
                postBody.put("region", area);
            }
            HashMap<String, Object> message = new HashMap<>();
            final KeFuParams keFuParams = KeFuManager.getInstance().getChatParams();
            // message always carries the app version. userId and the channel "Android" are added
            // only with chat params.
            if (keFuParams != null) {
                message.put("userId", keFuParams.getUserId());
                message.put("channel", "Android");
            }
            message.put("version", appVersionName);
            postBody.put("message", message);
            HttpClient.postJson(ApiEndpoints.INTELLIGENT_TIRE_INFO, callback, postBody);
    }

    /**
     * 获取选品器弹窗信息
     *
     * @param pid    商品id
     * @param activityId 活动id
     * @param selectedNum 数量
     */
    public void getTireChooseDialog(String pid, String activityId, int selectedNum, ApiCallback<ApiResponseBean2<TireChooseDialogBean>> callback) {
        // Unlike getIntelligentTireInfo, areaInfo is always put, as an empty map when there is no
        // location.
        final HashMap<String, Object> postBody = new HashMap();
            final HashMap<String, Object> areaInfo = new HashMap<>();

            final LocationInfo locationInfo0 = locationInfo;
            if (locationInfo0 != null) {
                areaInfo.put("province", locationInfo0.getUserProvince());
                areaInfo.put("city", locationInfo0.getUserCity());
                areaInfo.put("provinceId", locationInfo0.getUserProvinceId());
                areaInfo.put("cityId", locationInfo0.getUserCityId());
            }
            postBody.put("areaInfo", areaInfo);
            HashMap<String, String> vehicleInfo = new HashMap<>();
            // vehicleInfo and peltaVik are sent only when KeFuManager has a car detail. Otherwise
            // both keys are absent.
            final KeFuCarDetailModel keFuCarDetailModel = KeFuManager.getInstance().getCarDetail();
            if (keFuCarDetailModel != null) {
                vehicleInfo.put("vehicleId", keFuCarDetailModel.getVehicleID());
                vehicleInfo.put("displacement", keFuCarDetailModel.getPaiLiang());
                vehicleInfo.put("nian", keFuCarDetailModel.getNian());
                vehicleInfo.put("tid", keFuCarDetailModel.getTID());
                vehicleInfo.put("carId", keFuCarDetailModel.getPKID());
                postBody.put("vehicleInfo", vehicleInfo);
                HashMap<String, String> peltaVik = new HashMap<>();
                // The special value wins unless it is empty or the literal text "null". For
                // example, special "null" with original "X" sends {originalPeltaVik: X}.
                if(TextUtils.isEmpty(keFuCarDetailModel.getSpecialPeltaVikForSingle()) || TextUtils.equals(keFuCarDetailModel.getSpecialPeltaVikForSingle(),"null")) {
                    peltaVik.put("originalPeltaVik",keFuCarDetailModel.getPeltaVikForSingle());
                } else {
                    peltaVik.put("specialPeltaVik",keFuCarDetailModel.getSpecialPeltaVikForSingle());
                }
                postBody.put("peltaVik", peltaVik);
            }
            // selectedNum is added only when positive. For example, 0 omits it and 2 sends
            // selectedNum=2. pid is always put.
            HashMap<String, Object> productInfo = SingleEntryMapFactory.create("activityId",activityId);
            if(selectedNum > 0){
                    productInfo.put("selectedNum", selectedNum);
            }
            productInfo.put("pid", pid);
            postBody.put("productInfo", productInfo);
            // source
            HashMap<String, String> source = new HashMap<>();
            // message
            HashMap<String, String> message = new HashMap<>();
            // source gets its channel only with chat params, but it is sent even when empty.
            final KeFuParams keFuParams = KeFuManager.getInstance().getChatParams();
            if (keFuParams != null) {
                source.put("channel", "Im-Intelligent-TireInfo");
                message.put("userId", keFuParams.getUserId());
                message.put("channel", "Android");
            }
            message.put("version", appVersionName);
            postBody.put("source", source);
            postBody.put("message", message);
            HttpClient.postJson(ApiEndpoints.TIRE_CHOOSE_DIALOG, callback, postBody);
    }

    /**
     * 上报埋点事件
     *
     * @param eventName  埋点事件名
     * @param properties 参数
     */
    public void trackEvent(String eventName, Map<String, Object> properties, ApiCallback<ApiResponseBean<String>> callback) {
        // eventName and properties go into the same map as the common keys, so a properties map
        // does not clash with them. distinctId is added only when chat params exist.
        final Map<String, Object> params = buildCommonParams();
        params.put("properties", properties);
        params.put("eventName", eventName);
        if (KeFuManager.getInstance().getChatParams() != null) {
            params.put("distinctId", StringUtils.nullToEmpty(KeFuManager.getInstance().getChatParams().getUserId()));
        }
        params.put("chatSessionId", StringUtils.nullToEmpty(KeFuTracker.getInstance().getChatSessionId()));
        // Reads the device id through the singleton, which is this same instance.
        params.put("deviceId", StringUtils.nullToEmpty(KeFuClient.getInstance().getDeviceId()));
        HttpClient.postJson(ApiEndpoints.TRACK_EVENT, callback, params);
    }

    /**
     * 获取当前用户消息盒子列表
     */
    public void getMessageBoxList(ApiCallback<ApiResponseBean<List<KeFuMassageBoxBean>>> callback) {
        // Sends only the common string fields.
        final Map<String, String> params = buildCommonStringParams();
        HttpClient.get(ApiEndpoints.MESSAGE_BOX_LIST, callback, params);
    }

    /**
     * 获取智能回复流式信息
     *
     * @param askMsgId 提问消息id
     */
    public void getAiStreamInfo(String askMsgId, ApiCallback<AiStreamInfoBean> callback) {
            // Chat params must be non-null, because getUserId is called on them without a check.
            // The response goes through HttpClient.postStream rather than postJson.
            final Map<String, Object> params = buildCommonParams();
        params.put("askMsgId", askMsgId);
        params.put("tuhuUid", KeFuManager.getInstance().getChatParams().getUserId());
        KeFuManager.getInstance().getChatParams().getUserId();
        HttpClient.postStream(ApiEndpoints.AI_STREAM_INFO, callback, params);
    }

    public KeFuEventListener getEventListener() {
        return eventListener;
    }

    public StringResponseCallback getHostCallback() {
        return hostCallback;
    }

    public void setHostCallback(StringResponseCallback callback) {
        hostCallback = callback;
    }

    public void setHostAppInfoProvider(HostAppInfoProvider provider) {
        hostAppInfoProvider = provider;
    }

    public boolean isInitialized(){
        return initialized;
    }

    /**
     * 设置地址
     */
    public void setLocation(String location) {
        // Stores the location first, then reports at once if a report was requested earlier and
        // the new value is non-empty.
        this.location = location;
        if (locationReportPending && !TextUtils.isEmpty(location)) {
            reportLocation();
        }
    }

    /**
     * 当前地址
     */
    public void setLocationInfo(LocationInfo mLocationInfo) {
        // Only stored. The session and tire requests read it when they are built.
        this.locationInfo = mLocationInfo;
    }

    /**
     * 根据客服配置请求唤起IM会话，结果为会话地址
     *
     * @param customerImUsername 顾客的IM用户名（登录结果）
     */
    public void requestChatSession(KeFuParams keFuParams, String customerImUsername, ApiCallback<ApiResponseBean<String>> callback) {
        // A null keFuParams is allowed, in which case only the customer name and the common fields
        // are sent.
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", customerImUsername);
        if (keFuParams != null) {
            params.put("skillGroupNo", keFuParams.getSkillsGroupId());
            params.put("userId", keFuParams.getUserId());
        }
        HttpClient.postJson(ApiEndpoints.REQUEST_CHAT_SESSION, callback, params);
    }

    /**
     * 领取优惠券卡片中的券
     *
     * @param messageId   消息id
     * @param askingMsgId 提问消息id
     */
    public void receiveCoupon(String messageId, String askingMsgId, ApiCallback<ApiResponseBean2<Boolean>> callback) {
        final Map<String, Object> params = buildCommonParams();
        params.put("askingMsgId", askingMsgId);
        params.put("msgId", messageId);
        HttpClient.postJson(ApiEndpoints.RECEIVE_COUPON, callback, params);
    }

    /**
     * 提交售后卡片
     *
     * @param cardId      卡片id
     * @param messageTime 消息时间
     */
    public void submitAfterSalesCard(String cardId, long messageTime, ApiCallback<String> callback) {
        final Map<String, Object> params = buildCommonParams();
        // messageTime goes out as a long.
        params.put("cardId", cardId);
        params.put("messageTime", messageTime);
        HttpClient.postJson(ApiEndpoints.SUBMIT_AFTER_SALES_CARD, callback, params);
    }

    /**
     * 上报调查问卷弹窗展示
     */
    public void uploadSurveyShow(String customerImUsername, String serviceImUsername) {
        // Passes a null callback, so the response is not delivered.
        final Map<String, Object> params = buildCommonParams();
        params.put("customerImUsername", customerImUsername);
        params.put("serviceImUsername", serviceImUsername);
        HttpClient.postJson(ApiEndpoints.UPLOAD_SURVEY_SHOW, null, params);
    }

    /**
     * 获取调查问卷
     *
     * @param sessionId sessionId
     */
    public void getSurveyDialog(Long sessionId, ApiCallback<ApiResponseBean2<SurveyDialogFragmentBean>> callback) {

        // The boxed sessionId is put as is and may be null. It is sent as chatSessionId through
        // getWithParams.
        final Map<String, Object> params = buildCommonParams();
        params.put("chatSessionId", sessionId);

        HttpClient.getWithParams(ApiEndpoints.SURVEY_DIALOG, callback, params);

    }

    /**
     * 动态下单
     *
     */
    public void getDynamicOrders(String sceneType, String tabType, String userId, ApiCallback<ApiResponseBean2<DynamicOrderBean>> callback) {

        final Map<String, Object> params = buildCommonParams();
        params.put("sceneType", sceneType);
        params.put("tabType", tabType);
        params.put("userId", userId);
        // channelSource is the literal "android" in both dynamic-order requests.
        params.put("channelSource", "android");
        HttpClient.postJson(ApiEndpoints.DYNAMIC_ORDERS, callback, params);

    }

    /**
     * 动态下单跳转下单
     *
     */
    public void getDynamicButton(String sceneType, String userId, String orderId, ApiCallback<ApiResponseBean2<DynamicBtnBean>> callback) {

        final Map<String, Object> params = buildCommonParams();
        // The order id and user id are put even when null.
        params.put("sceneType", sceneType);
        params.put("orderId", orderId);
        params.put("userId", userId);
        params.put("channelSource", "android");
        HttpClient.postJson(ApiEndpoints.DYNAMIC_BUTTON, callback, params);

    }

    public void setEventListener(KeFuEventListener eventListener) {
        // Replaces any listener set earlier. getEventListener returns whatever was set last.
        this.eventListener = eventListener;
    }

}

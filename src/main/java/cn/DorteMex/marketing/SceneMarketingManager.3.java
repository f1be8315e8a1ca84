package cn.DorteMex.marketing;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SceneTradeSubmitInfo;
import cn.DorteMex.domain.scene.DimensionInfo;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleExternalDataBean;
import cn.DorteMex.domain.scene.ModuleFatigueInfo;
import cn.DorteMex.domain.scene.SceneBean;
import cn.DorteMex.domain.scene.SceneCar;
import cn.DorteMex.domain.scene.SceneLocation;
import cn.DorteMex.domain.scene.SceneOrder;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.SceneProduct;
import cn.DorteMex.domain.scene.SceneShop;
import cn.DorteMex.domain.scene.SceneSource;
import cn.DorteMex.domain.scene.SearchSecretReq;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemeReg;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.domain.scene.UserReportDataInfo;
import cn.DorteMex.marketing.view.SceneCouponImages;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.disposables.Disposable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.IdGenerator;

import app.location.LocationPrefs;

import model.SceneModel;

import net.tsz.afinal.common.observable.BaseMaybeObserverWithRequestId;

import reactive.ApiCall;

import scheduler.MainScheduler;

import listener.OnRequestSchemeListener;

public class SceneMarketingManager implements DefaultLifecycleObserver {
    private boolean isPreView;
    private int[] mActionTypeList;
    private String mAssignBatchId;
    private String mBusinessCategoryTabName;
    private String mBusinessParams;
    private int mCurPageFatigue;
    private int mCurUserFatigue;
    private List<ModuleExternalDataBean> mModuleExternalDataList;
    private boolean mOnPause;
    private OnRequestSchemeListener mOnRequestSchemeListener;
    private String mPageId;
    private String mResource;
    private SceneTradeSubmitInfo mSceneTradeSubmitInfo;
    private JSONObject mSceneTradeSubmitInfoJson;
    private ShowSchemeData mShowSchemeData;
    private Disposable mTimerDisposable;
    private int mAddPageFatigue = 0;
    private int mAddUserFatigue = 0;
    private boolean isHomeTab = false;
    public boolean isQueryScheme = false;
    private boolean analysisBusinessType = true;
    private String mQuerySchemeRequestId = "";
    private String mRankId = "";
    private Context mContext;
    private LifecycleOwner mLifecycleOwner;
    private ScenePageInfo mScenePageInfo;
    private Uri mOriginUri;
    private SceneModel mSceneModel;
    private List<DimensionInfo> mDimensionInfoList;
    private DimensionInfo mTotalUserInfo;
    private DimensionInfo mTotalPageInfo;

    /**
     * 请求弹窗scheme
     */
    private void querySchemeData() {
        // Returns early while there is no page info, while paused, or while a home-tab query is
        // still in flight, to avoid duplicate requests.
        if (mScenePageInfo == null || mOnPause || isQueryScheme) {
            return;
        }

        // When the business type is unresolved, analysisScene runs instead of the scheme query and
        // this method sends nothing.
        if (analysisBusinessType && mScenePageInfo.needAnalysisBusinessType()) {
            //未确认业务线类型，需请求接口获取
            analysisScene(mScenePageInfo.getAnalysisParam());
            return;
        }

        if (mOnRequestSchemeListener != null) {
            mOnRequestSchemeListener.onRequestStart();
        }

        HashMap<String, Object> params = new HashMap<>();
        ShowSchemeReg schemeReg = new ShowSchemeReg();

        HashMap<String, Object> autoproductMap = new HashMap<>();
        // Only query parameters whose name and value are both non-empty are forwarded. For
        // example, "?a=1&b=" yields {a=1}.
        if (mOriginUri != null && mOriginUri.getQueryParameterNames() != null) {
            for (String param : mOriginUri.getQueryParameterNames()) {
                if (!TextUtils.isEmpty(param)
                        && !TextUtils.isEmpty(mOriginUri.getQueryParameter(param))) {
                    autoproductMap.put(param, mOriginUri.getQueryParameter(param));
                }
            }
        }

        schemeReg.setAutoproduct(autoproductMap);
        params.put("autoproduct", autoproductMap);

        SceneBean scene = new SceneBean();
        scene.setBusinessType(mScenePageInfo.getBusinessType());
        scene.setPageId(mScenePageInfo.getPageId());
        scene.setValtaRaPageId(mScenePageInfo.getValtaRaPageId());
        scene.setPageType(mScenePageInfo.getPageType());
        scene.setActivityPageId(mScenePageInfo.getActivityPageId());
        scene.setResource(mResource);
        scene.setBusinessCategoryTabName(mBusinessCategoryTabName);
        schemeReg.setScene(scene);
        params.put("scene", scene);

        SceneLocation location = new SceneLocation();
        String pp = LocationPrefs.getPp(mContext, "");
        String pc = LocationPrefs.getPc(mContext, "");
        String cityId = LocationPrefs.getCityId(mContext, "");
        String pd = LocationPrefs.getPd(mContext, "");
        location.setProvinceName(pp);
        location.setCityName(pc);
        location.setCityId(cityId);
        location.setDistrictName(pd);
        location.setLatitude(LocationPrefs.getLat(mContext, ""));
        location.setLongitude(LocationPrefs.getLng(mContext, ""));
        location.setLocationProvinceName(LocationHelper.getProvince());
        location.setLocationCityName(LocationHelper.city);
        location.setLocationDistrictName(LocationHelper.address);
        schemeReg.setLocation(location);
        params.put("location", location);

        // The JSON form of the trade submit info is preferred, and the object form is sent only
        // when the JSON is null.
        if (mSceneTradeSubmitInfoJson != null) {
            params.put("tradeSubmitInfo", mSceneTradeSubmitInfoJson);
        } else if (mSceneTradeSubmitInfo != null) {
            params.put("tradeSubmitInfo", mSceneTradeSubmitInfo);
        }

        SceneCar car = buildSceneCar();
        if (car != null) {
            schemeReg.setCar(car);
            params.put("car", car);
        }

        SceneProduct product = new SceneProduct();
        product.setPid(mScenePageInfo.getPid());
        product.setActivityId(mScenePageInfo.getActivityId());
        schemeReg.setProduct(product);
        params.put("product", product);

        SceneShop shop = new SceneShop();
        shop.setShopId(mScenePageInfo.getShopId());
        shop.setShopPid(mScenePageInfo.getShopPid());
        shop.setShopActivityId(mScenePageInfo.getShopActivityId());
        schemeReg.setShop(shop);
        params.put("shop", shop);

        if (!TextUtils.isEmpty(mScenePageInfo.getOrderId())) {
            SceneOrder order = new SceneOrder();
            order.setOrderId(mScenePageInfo.getOrderId());
            schemeReg.setOrder(order);
            params.put("order", order);
        }

        String pageId = mScenePageInfo.getSearchPageId();
        // The literal string "undefined" passed in for the search page id is sent as an empty
        // string.
        if (TextUtils.equals("undefined", pageId)) {
            pageId = "";
        }
        SearchSecretReq search = new SearchSecretReq(mScenePageInfo.getSearchSecret(), pageId);
        schemeReg.setSearch(search);
        params.put("search", search);

        SceneSource source = new SceneSource();
        source.setFirstInstall(TuHuStateManager.firstInstall);
        source.setUtmId(TuHuStateManager.utmId);
        schemeReg.setSource(source);
        params.put("source", source);

        params.put("assignBatchId", mAssignBatchId);
        params.put("actionTypeList", mActionTypeList);

        if (mModuleExternalDataList != null && mModuleExternalDataList.size() > 0) {
            params.put("moduleExternalDataList", mModuleExternalDataList);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("mktIntentSessionId", mScenePageInfo.getSessionId());
        map.put("algoScene", mScenePageInfo.getAlgoScene());
        map.put("pushtype", mScenePageInfo.getPushType());
        params.put("linkData", map);

        if (!TextUtils.isEmpty(mRankId)) {
            params.put("rankId", mRankId);
        }
        // Page option keys go straight into params and can overwrite any key set earlier with the
        // same name, such as scene, location or car. Keys put after this block, like
        // businessParams and silentSessionId, still win.
        if (!TextUtils.isEmpty(mScenePageInfo.getPageOptions())) {
            Map<String, Object> jsonMap = JsonUtil.parseMap(mScenePageInfo.getPageOptions());
            if (jsonMap != null) {
                for (Map.Entry<String, Object> entry : jsonMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

        }
        // businessParams is built from one of three sources: parsed mBusinessParams plus plan
        // fields, plan fields alone when parsing gives null, or plan fields alone when
        // mBusinessParams is empty. With no business params and no plan id or type, the key is
        // left out.
        if (!TextUtils.isEmpty(mBusinessParams)) {
            Map<String, Object> businessParamMap = JsonUtil.parseMap(mBusinessParams);
            if(businessParamMap != null){
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                    businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
                }
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                    businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
                }
                params.put("businessParams", businessParamMap);
            } else if(!TextUtils.isEmpty(mScenePageInfo.getPlanId()) || !TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                businessParamMap = new HashMap<>();
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                    businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
                }
                if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                    businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
                }
                params.put("businessParams", businessParamMap);

            }
        } else if(!TextUtils.isEmpty(mScenePageInfo.getPlanId()) || !TextUtils.isEmpty(mScenePageInfo.getPlanType())){
            Map<String, Object> businessParamMap = new HashMap<>();
            if(!TextUtils.isEmpty(mScenePageInfo.getPlanId())){
                businessParamMap.put("schemeId", mScenePageInfo.getPlanId());
            }
            if(!TextUtils.isEmpty(mScenePageInfo.getPlanType())){
                businessParamMap.put("schemeIdType", mScenePageInfo.getPlanType());
            }
            params.put("businessParams", businessParamMap);

        }
        // Runs after businessParams is settled, so page option keys overwrite schemeId and
        // schemeIdType on a clash. They were already copied to the top level of params above, so
        // the same keys are sent in two places.
        if(!TextUtils.isEmpty(mScenePageInfo.getPageOptions())) {
            try {
                Map<String, Object> pageOptionsMap = JsonUtil.parseMap(mScenePageInfo.getPageOptions());
                if(pageOptionsMap != null){
                    Map<String, Object> businessParamMap = (Map<String, Object>)params.get("businessParams");
                    if(businessParamMap == null){
                        businessParamMap = new HashMap<>();
                    }
                    businessParamMap.putAll(pageOptionsMap);
                    params.put("businessParams", businessParamMap);
                }
            } catch (Exception e) {
                DTReportAPI.s(e, null);
            }
        }

        if (!TextUtils.isEmpty(AppState.deviceToken)) {
            params.put("silentSessionId", IdGenerator.computeDigest(AppState.deviceToken));
        }

        // Home-tab fatigue counters restart at zero for each new query.
        if (isHomeTab) {
            isQueryScheme = true;
            mAddPageFatigue = 0;//清空页面累加值
            mAddUserFatigue = 0;//清空用户累加值
        }

        AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_query_scheme_data),
                "", "", mScenePageInfo != null ? mScenePageInfo.getPageId() : "", "", "", "");
        // Flag is set only for the home tab, and only the response callback clears it. If the
        // request never calls back, later home-tab queries stay blocked by the early return at the
        // top.
        mSceneModel.requestSchemeData(params, new BaseMaybeObserverWithRequestId<Response<ShowSchemeData>>() {
            @Override
            public void onResponse(boolean cache, Response<ShowSchemeData> value, String requestId) {
                isQueryScheme = false;
                setQuerySchemeRequestId(SceneMarketingManager.this, requestId);
                // The query flag and request id are updated before the context check, so they stay
                // correct even when the page is gone.
                if (Util.isContextInvalid(getContext(SceneMarketingManager.this))) {
                    return;
                }
                if (value != null) {
                    setShowSchemeData(SceneMarketingManager.this, value.getData());

                    AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_scheme_data),
                            invokeGetPopupIds(SceneMarketingManager.this),
                            requestId,
                            getScenePageInfo(SceneMarketingManager.this) == null ? "" : getScenePageInfo(SceneMarketingManager.this).getPageId(),
                            "", "成功","");
                    SceneCouponImages.showCoupons(getContext(SceneMarketingManager.this), getShowSchemeData(SceneMarketingManager.this));
                    invokeResolveSceneAction(SceneMarketingManager.this);

                    // A successful response with null data still runs the scene-action resolution
                    // above, and then tells the listener and RN that there is no popup.
                    if (value.getData() == null) {
                        if (getOnRequestSchemeListener(SceneMarketingManager.this) != null) {
                            getOnRequestSchemeListener(SceneMarketingManager.this).onNoPopupData();
                        }
                        //下发null动作，让RN层知道没有营销数据
                        invokeSchemeDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                        invokeMarketingPopupDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                    }

                } else {
                    AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_scheme_data),
                            "", requestId,
                            getScenePageInfo(SceneMarketingManager.this) == null ? "" : getScenePageInfo(SceneMarketingManager.this).getPageId(),
                            "", "失败","");
                    invokeResolveSceneEnd(SceneMarketingManager.this, null);
                    //下发null动作，让RN层知道没有营销数据
                    invokeSchemeDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                    invokeMarketingPopupDataToRN(SceneMarketingManager.this, "noPopupView", null, "", "");
                }
            }
        });

    }

    /**
     * 上报疲劳值数据
     */
    private void reportSceneAction(ModuleFatigueInfo fatigueInfo, String moduleLabel, boolean isInvalid) {
        // An empty list returns without reporting, so the caller must fill mDimensionInfoList
        // first. mTotalUserInfo and mTotalPageInfo must be non-null here, because they are used
        // without a check.
        if (mSceneModel == null || mDimensionInfoList == null || mDimensionInfoList.isEmpty()) {
            return;
        }
        // The total user and page rows are appended to the shared list on each call. The list is
        // cleared only in the report callback, so two reports sent before a reply will both carry
        // the earlier rows.
        mTotalUserInfo.setFrequency(isInvalid ? 0 : (mCurUserFatigue + mAddUserFatigue));
        // When isInvalid is true, frequency and fatigue are both sent as 0 and fatigueInfo is
        // never read, so it may be null. Otherwise it must be non-null.
        mTotalUserInfo.setFatigueValue(isInvalid ? 0 : fatigueInfo.getFatigueValue());
        mTotalUserInfo.setCreateLong(DateUtil.getCurrentTimeMillis(new Date(), Locale.CHINA));
        mDimensionInfoList.add(mTotalUserInfo);

        mTotalPageInfo.setFrequency(isInvalid ? 0 : (mCurPageFatigue + mAddPageFatigue));
        mTotalPageInfo.setFatigueValue(isInvalid ? 0 : fatigueInfo.getFatigueValue());
        mTotalPageInfo.setCreateLong(DateUtil.getCurrentTimeMillis(new Date(), Locale.CHINA));
        mTotalPageInfo.setPageId(mPageId);
        mDimensionInfoList.add(mTotalPageInfo);

        UserReportDataInfo reportDataInfo = new UserReportDataInfo();
        reportDataInfo.setUserReportDataInfos(mDimensionInfoList);
        if (!TextUtils.isEmpty(AppState.deviceToken)) {
            reportDataInfo.setSilentSessionId(IdGenerator.computeDigest(AppState.deviceToken));
        }

        AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_report),
                moduleLabel, mQuerySchemeRequestId, mPageId, "", "", "");
        mSceneModel.reportData(reportDataInfo, new BaseMaybeObserverWithRequestId<Response<Boolean>>() {
            @Override
            public void onResponse(boolean requestResult, Response<Boolean> value, String requestId) {
                AnalyticsTracker.getInstance().trackPopupKeyNode(getContext(SceneMarketingManager.this).getString(R.string.popup_on_report),
                        moduleLabel, getQuerySchemeRequestId(SceneMarketingManager.this), getPageId(SceneMarketingManager.this), "", "", requestId);

                // After any reply, whether it succeeds or fails, the queued rows are dropped so
                // the next report starts empty.
                if (getDimensionInfoList(SceneMarketingManager.this) != null) {
                    getDimensionInfoList(SceneMarketingManager.this).clear();
                }
            }
        });
    }

    /**
     * 特殊模块类型的展示
     */
    private boolean resolveModuleType(ModuleActionList moduleActionList) {
        if (moduleActionList == null || mShowSchemeData == null) return false;
        if (mOnPause) return false;
        // Module type 19 is shown only when external data is present. A non-null but empty list
        // still passes this check.
        if (moduleActionList.getModuleType() == 19) {
            //有数据才展示
            if (mModuleExternalDataList == null) {
                return false;
            }
        }
        TemplateBean templateBean = moduleActionList.getTemplate();
        // A null template stops display. Action type 7 also logs its own node result.
        if (templateBean == null) {
            if (moduleActionList.getActionType() == 7) {
                AnalyticsTracker.getInstance().trackNodeResult("增发券或膨胀券", "template 为空");
            }
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    "", mQuerySchemeRequestId, mPageId, "template为空", "", "");
            return false;
        }
        //疲劳值
        boolean canShow = judgeCanShow(moduleActionList.getModuleType(), moduleActionList.isForcePopup());
        // Preview mode bypasses the fatigue and time-window checks, but not the already-shown
        // check.
        if (!canShow && !isPreView) {
            AnalyticsTracker.getInstance().trackNodeResult("鹰眼弹窗疲劳值已满", TextUtil.nullToEmpty(templateBean.getSchemeId()));
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "疲劳值超出", "", "");
            return false;
        }

        // The time window is checked against the server-supplied machine time rather than the
        // device clock.
        boolean andTime = DateUtil.isBetween(mShowSchemeData.getMachineTime(), moduleActionList.getStartTime(), moduleActionList.getEndTime());
        if (!andTime && !isPreView) {
            if (moduleActionList.getActionType() == 7 && !isPreView) {
                AnalyticsTracker.getInstance().trackNodeResult("增发券或膨胀券", "下发鹰眼弹窗时间不对");
            }
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "下发鹰眼弹窗时间不对", "", "");
            return false;
        }

        if (moduleActionList.isShowed()) {
            if (moduleActionList.getActionType() == 7) {
                AnalyticsTracker.getInstance().trackNodeResult("增发券或膨胀券", "弹窗已经展示");
            }
            AnalyticsTracker.getInstance().trackPopupKeyNode(mContext.getString(R.string.popup_process_discontinue),
                    templateBean.getSchemeId(), mQuerySchemeRequestId, mPageId, "弹窗已经展示", "", "");
            return false;
        }
        // Action type 1 is shown after getStayTime() seconds. Any pending timer is disposed first,
        // so only the latest delayed module fires. The timer is tied to the lifecycle owner, so it
        // is cancelled when the owner is destroyed.
        if (moduleActionList.getActionType() == 1 && !isPreView) { //延迟展示
            //取消定时器
            if (mTimerDisposable != null && !mTimerDisposable.isDisposed()) {
                mTimerDisposable.dispose();
            }
            mTimerDisposable = ApiCall.timer(moduleActionList.getStayTime(), TimeUnit.SECONDS)
                    .observeOn(MainScheduler.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(mLifecycleOwner)))
                    .subscribe(aLong -> showDelayedModuleAction(moduleActionList, templateBean, aLong));
        } else {
            showModuleAction(moduleActionList, templateBean);
        }
        // Returns true once the module is shown or scheduled, even if the delayed timer later gets
        // disposed before it fires.
        return true;
    }

}

package cn.DorteMex.marketing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import car.AppContextHolder;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OrderModuleCouponLineInfo;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SceneTradeSubmitInfo;
import cn.DorteMex.domain.popup.SensorPopupParams;
import cn.DorteMex.domain.scene.DiscountDesc;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.ModuleExternalDataBean;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.SceneCar;
import cn.DorteMex.domain.scene.SceneCouponPack;
import cn.DorteMex.domain.scene.SceneLocation;
import cn.DorteMex.domain.scene.ScenePageInfo;
import cn.DorteMex.domain.scene.ScenePropertyList;
import cn.DorteMex.domain.scene.ShowSchemeData;
import cn.DorteMex.domain.scene.ShowSchemePreviewReg;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.ui.AnalyticsTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AnalyticsReporter;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.util.Util;
import com.core.android.R;
import com.google.gson.Gson;
import com.dortemex.ab.ABTuhuManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import dimen.DimenUtil;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import listener.BallScrollListener;
import listener.SceneActionListener;
import listener.SchemeRequestListener;
import app.location.LocationPrefs;
import model.SceneModel;
import net.tsz.afinal.common.observable.CommonMaybeObserver;
import reactive.ApiCall;
import reflect.TypeToken;
import schedulers.MainScheduler;

public class SceneMarketingManager implements DefaultLifecycleObserver {
    private int[] mActionTypeList;
    private String mAssignBatchId;
    private String mBusinessCategoryTabName;
    private String mBusinessParams;
    private PriviRaDetailModel mCarModel;
    private Context mContext;
    private String mPageId;
    private String mQuerySchemeRequestId = "";
    private String mRankId = "";
    private String mResource;
    private SceneTradeSubmitInfo mSceneTradeSubmitInfo;
    private ShowSchemeData mShowSchemeData;
    private SensorPopupParams mSensorPopupParams;
    private int dialogBallBottomMargin = DimenUtil.dp2px(124.0f);
    private int mBottomHeightDp = 60;
    private int mFloatCouponBottomMargin = 0;
    private boolean isHomeTab = false;
    private boolean isPreView = false;
    private boolean mFromUserAction = false;
    private boolean mOnPause = false;
    private int mDirectionMargin = 0;
    private View mDismissTargetView = null;
    private Fragment mFragment = null;
    private LifecycleOwner mLifecycleOwner = null;
    private SchemeRequestListener mOnRequestSchemeListener = null;
    private SceneActionListener mOnSceneActionListener = null;
    private ModuleActionList mActionStay = null;
    private ModuleActionList mActionEnter = null;
    private ModuleActionList mActionLeave = null;
    private ModuleActionList mActionClick = null;
    private ModuleActionList mActionChange = null;
    private List<ModuleExternalDataBean> mModuleExternalDataList;
    private SceneModel mSceneModel;
    private Disposable mTimerDisposable = null;
    private BallScrollListener mOnBallScrollListener = null;
    private int mDismissPivotXAlignType = 0;
    private int mPopupCount = 0;
    private String mClickUrl = null;
    private ScenePageInfo mScenePageInfo = null;

    /**
     * Fills the preview request with the saved location, the live located names and the default
     * car, then requests a preview scheme and resolves it as if it were live data.
     */
    public void onShowSchemePreview(ShowSchemePreviewReg request) {
        if (request != null) {
            SceneLocation location = new SceneLocation();
            String province = LocationPrefs.getProvince(this.mContext, "");
            String cityName = LocationPrefs.getCity(this.mContext, "");
            String cityId = LocationPrefs.getCityId(this.mContext, "");
            String district = LocationPrefs.getDistrict(this.mContext, "");
            location.setProvinceName(province);
            location.setCityName(cityName);
            location.setCityId(cityId);
            location.setDistrictName(district);
            location.setLatitude(LocationPrefs.getLatitude(this.mContext, ""));
            location.setLongitude(LocationPrefs.getLongitude(this.mContext, ""));
            location.setLocationProvinceName(LocationHelper.getProvinceName());
            location.setLocationCityName(LocationHelper.cityName);
            location.setLocationDistrictName(LocationHelper.districtName);
            request.setLocation(location);
            // The default car is re-read on each call and stored on the manager, so later steps
            // see the same car that was sent.
            this.mCarModel = AppContextHolder.getDefaultCar();
            if (this.mCarModel != null) {
                SceneCar car = new SceneCar();
                car.setVehicleId(this.mCarModel.getVehicleID());
                car.setTid(this.mCarModel.getTID());
                car.setCarId(this.mCarModel.getPKID());
                car.setBrand(this.mCarModel.getBrand());
                car.setPeltaVik(this.mCarModel.getPeltaVikForSingle());
                car.setSpecialPeltaVik(this.mCarModel.getSpecialPeltaVikForSingle());
                // The property list is stored as a JSON string. A parse failure is reported and
                // leaves the car without properties, but the car is still sent.
                if (!TextUtils.isEmpty(this.mCarModel.getPropertyList())) {
                    try {
                        List<PropertyList> propertyList = (List) new Gson().fromJson(this.mCarModel.getPropertyList(), new TypeToken<List<PropertyList>>() {
                        }.getType());
                        ArrayList<ScenePropertyList> properties = new ArrayList<>();
                        if (propertyList != null && !propertyList.isEmpty()) {
                            for (int i = 0; i < propertyList.size(); i++) {
                                PropertyList property = propertyList.get(i);
                                ScenePropertyList propert = new ScenePropertyList();
                                // The key field of the stored property becomes the property name
                                // in the scene request.
                                propert.setPropertyName(property.getPropertyKey());
                                propert.setPropertyValue(property.getPropertyValue());
                                properties.add(propert);
                            }
                        }
                        car.setProperties(properties);
                    } catch (Exception e2) {
                        DTReportAPI.reportException(e2, null);
                        e2.printStackTrace();
                    }
                }
                car.setProductionYear(this.mCarModel.getNian());
                car.setDisplacement(this.mCarModel.getPaiLiang());
                request.setCar(car);
            }
        }
        // The callback drops the response if the context is no longer valid, for example because
        // the page was closed while the request was in flight. Preview mode is turned on only when
        // data was returned.
        this.mSceneModel.requestShowSchemePreview(request, new CommonMaybeObserver<Response<ShowSchemeData>>() {
            @Override
            public void onResponse(@Nullable Response<ShowSchemeData> data) {
                if (!Util.isContextInvalid(SceneMarketingManager.getContext(SceneMarketingManager.this))) {
                    if (data != null) {
                        SceneMarketingManager.setShowSchemeData(SceneMarketingManager.this, data.getData());
                        SceneMarketingManager manager = SceneMarketingManager.this;
                        SceneMarketingManager.setPreView(manager, SceneMarketingManager.getShowSchemeData2(manager) != null);
                        SceneMarketingManager.invokeResolveSceneAction(SceneMarketingManager.this);
                    }
                }
            }
        });
    }

    /**
     * The scheme id is empty when there is no enter action or the action has no template.
     */
    public void reportHomePopupInterrupted(String action) {
        AnalyticsTracker instance = AnalyticsTracker.getInstance();
        String title = "首页中断弹窗展示";
        ModuleActionList moduleActionList = this.mActionEnter;
        instance.trackPopupKeyNode(title, (moduleActionList == null || moduleActionList.getTemplate() == null) ? "" : this.mActionEnter.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, action, "", "");
    }

    public void resolveSchemeChange() {
        resolveModuleType(this.mActionChange);
    }

    /**
     * Clears the paused flag before tracking so the click flow is not blocked by an earlier pause.
     * When the click action or the scheme data is missing, the state is logged to help diagnose
     * why nothing appears.
     */
    public void resolveProductClickAction() {
        this.mOnPause = false;
        if (this.mActionClick == null || this.mShowSchemeData == null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("moduleActionList", this.mActionClick);
            map.put("mShowSchemeData", this.mShowSchemeData);
            map.put("mOnPause", Boolean.valueOf(this.mOnPause));
            AnalyticsTracker.getInstance().trackNodeResult("增发券或膨胀券", JsonUtil.toJson(map));
        }
        ModuleActionList moduleActionList = this.mActionClick;
        // Without a template the click is still tracked, with an empty scheme id.
        if (moduleActionList == null || moduleActionList.getTemplate() == null) {
            AnalyticsTracker.getInstance().trackNodeContentResult("鹰眼业务点击资格条", "", this.mPageId, "点击优惠券资格条");
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_product_click_report), "", this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        } else {
            AnalyticsTracker.getInstance().trackNodeContentResult("鹰眼业务点击资格条", this.mActionClick.getTemplate().getSchemeId(), this.mPageId, "点击优惠券资格条");
            AnalyticsTracker instance2 = AnalyticsTracker.getInstance();
            Context context2 = this.mContext;
            instance2.trackPopupKeyNode(context2.getString(R.string.popup_product_click_report), this.mActionClick.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        resolveModuleType(this.mActionClick);
    }

    /**
     * If no enter module is resolved, the scene is ended for this action.
     */
    public void resolveProductEnterAction() {
        if (!resolveModuleType(this.mActionEnter)) {
            resolveSceneEnd(this.mActionEnter);
        }
    }

    /**
     * Home-tab variant: it first reports that the interrupted popup flow continues, then runs the
     * normal enter handling.
     */
    public void resolveProductEnterActionFromHome() {
        ModuleActionList moduleActionList = this.mActionEnter;
        if (!(moduleActionList == null || moduleActionList.getTemplate() == null)) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_process_continue), this.mActionEnter.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        resolveProductEnterAction();
    }

    public boolean resolveProductLeaveAction() {
        ModuleActionList moduleActionList = this.mActionLeave;
        // The leave action is single-use: it is cleared on every path, shown or not. Later calls
        // then return false until new scheme data sets it again.
        if (moduleActionList == null || moduleActionList.getTemplate() == null || this.mActionLeave.isShowed() || this.mOnPause) {
            this.mActionLeave = null;
            return false;
        }
        // The result tells the caller whether a module was actually resolved, so it can decide
        // whether to continue its own leave handling.
        boolean result = resolveModuleType(this.mActionLeave);
        this.mActionLeave = null;
        return result;
    }

    public void resolveProductStayAction() {
        // The action and its template are captured in finals so the delayed timer callback uses
        // the template that was current when the timer started.
        final ModuleActionList entity = this.mActionStay;
        if (entity != null && this.mShowSchemeData != null && !this.mOnPause) {
            final TemplateBean temp = entity.getTemplate();
            if (temp == null) {
                return;
            }
            // The fatigue limit can be bypassed by a forced popup (through judgeCanShow) or by
            // preview mode. Otherwise the block is reported to analytics and the flow stops.
            if (!judgeCanShow(this.mActionStay.getModuleType(), this.mActionStay.isForcePopup()) && !this.isPreView) {
                AnalyticsTracker.getInstance().trackNodeResult("鹰眼弹窗疲劳值已满", TextUtil.nullToEmpty(temp.getSchemeId()));
                AnalyticsTracker.getInstance().trackNodeContentResult("鹰眼弹窗流程无法继续", TextUtil.nullToEmpty(temp.getSchemeId()), this.mPageId, "疲劳值超出");
                return;
            }
            // The server's machine time is checked against the action's window instead of the
            // device clock. Preview mode ignores the window.
            if (!DateUtil.isInTimeRange(this.mShowSchemeData.getMachineTime(), this.mActionStay.getStartTime(), this.mActionStay.getEndTime()) && !this.isPreView) {
                return;
            }
            if (this.mActionStay.isShowed()) {
                return;
            }
            // In preview mode no timer is started, so the stay popup must be shown explicitly
            // through showProductStayAction.
            if (!this.isPreView) {
                // Any pending stay timer is cancelled first, so repeated calls restart the
                // countdown instead of stacking several popups.
                Disposable disposable = this.mTimerDisposable;
                if (disposable != null && !disposable.isDisposed()) {
                    this.mTimerDisposable.dispose();
                }
                // Fires once the configured stay time has elapsed
                this.mTimerDisposable = ApiCall.timer(this.mActionStay.getStayTime(), TimeUnit.SECONDS).observeOn(MainScheduler.mainThread()).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.mLifecycleOwner))).subscribe(tick -> onStayTimerTick(temp, tick));
            }
        }
    }

    /**
     * Home-tab variant of the stay flow: it reports continuation before restarting the stay timer.
     */
    public void resolveProductStayActionFromHome() {
        ModuleActionList moduleActionList = this.mActionStay;
        if (!(moduleActionList == null || moduleActionList.getTemplate() == null)) {
            AnalyticsTracker instance = AnalyticsTracker.getInstance();
            Context context = this.mContext;
            instance.trackPopupKeyNode(context.getString(R.string.popup_process_continue), this.mActionStay.getTemplate().getSchemeId(), this.mQuerySchemeRequestId, this.mPageId, "", "", "");
        }
        resolveProductStayAction();
    }

    /**
     * Shows the stay popup right away, without the timer, unless it has already been shown or the
     * manager is paused.
     */
    public void showProductStayAction() {
        ModuleActionList moduleActionList = this.mActionStay;
        if (moduleActionList != null && moduleActionList.getTemplate() != null && !this.mActionStay.isShowed() && !this.mOnPause) {
            ModuleActionList stayActionList = this.mActionStay;
            showModuleAction(stayActionList, stayActionList.getTemplate());
        }
    }

    public void sendBusinessCategoryTabName(String businessCategoryTabName) {
        this.mOnPause = false;
        this.mBusinessCategoryTabName = businessCategoryTabName;
    }

    public void sendModuleExternalData(List<ModuleExternalDataBean> data) {
        this.mModuleExternalDataList = data;
    }

    public void setBusinessParams(String businessParams) {
        this.mBusinessParams = businessParams;
    }

    /**
     * The value is taken in dp and stored in pixels.
     */
    public void setDialogBallBottomMargin(int marginDp) {
        this.dialogBallBottomMargin = DimenUtil.dp2px(marginDp);
    }

    public void setDismissPosition(int margin) {
        this.mDirectionMargin = margin;
    }

    public void setFloatCouponBottomMargin(int margin) {
        this.mFloatCouponBottomMargin = margin;
    }

    public void setDismissTargetView(View targetView, int pivotXAlignType) {
        this.mDismissTargetView = targetView;
        this.mDismissPivotXAlignType = pivotXAlignType;
    }

    public void setFragment(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void setHomeTab(boolean isHomeTab) {
        this.isHomeTab = isHomeTab;
    }

    public void setOnBallScrollListener(BallScrollListener onBallScrollListener) {
        this.mOnBallScrollListener = onBallScrollListener;
    }

    public void setOnRequestSchemeListener(SchemeRequestListener onRequestSchemeListener) {
        this.mOnRequestSchemeListener = onRequestSchemeListener;
    }

    public void setOnSceneActionListener(SceneActionListener onSceneActionListener) {
        this.mOnSceneActionListener = onSceneActionListener;
    }

    /**
     * Ignored until page info exists, so values sent before page info is set are lost.
     */
    public void setRNValtaRaPageId(String valtaRaPageId) {
        ScenePageInfo scenePageInfo = this.mScenePageInfo;
        if (scenePageInfo != null) {
            scenePageInfo.setValtaRaPageId(valtaRaPageId);
        }
    }

    public void setRNOrderBusinessType(String orderBusinessType) {
        ScenePageInfo scenePageInfo = this.mScenePageInfo;
        if (scenePageInfo != null) {
            scenePageInfo.setBusinessType(orderBusinessType);
        }
    }

    /**
     * Has no effect until the sensor params object exists. sensorPopup later overwrites this value
     * with the query request id.
     */
    public void setRequestId(String requestId) {
        SensorPopupParams sensorPopupParams = this.mSensorPopupParams;
        if (sensorPopupParams != null) {
            sensorPopupParams.setRequestId(requestId);
        }
    }

    /**
     * Only stores the action parameters and sends no request. The query runs later, unlike
     * startUserActionScene.
     */
    public void startUserActionFirstScene(int[] actions, String resource, String assignBatchId) {
        this.mActionTypeList = actions;
        this.mResource = resource;
        this.mAssignBatchId = assignBatchId;
    }

    /**
     * Marks the query as triggered by a user action and resets the paused state before requesting.
     */
    public void startUserActionScene(int[] actions, String resource, String assignBatchId) {
        this.mOnPause = false;
        this.mFromUserAction = true;
        this.mActionTypeList = actions;
        this.mResource = resource;
        this.mAssignBatchId = assignBatchId;
        querySchemeData();
    }

    public void startSceneRequest() {
        this.mOnPause = false;
        querySchemeData();
    }

    /**
     * The rank id is kept for later queries until it is replaced.
     */
    public void startSceneRequestFromRankId(String rankId) {
        this.mRankId = rankId;
        this.mOnPause = false;
        querySchemeData();
    }

    /**
     * With data, cached actions are cleared before the new data is stored, so no action from the
     * previous scheme can fire. With null, listeners and the RN side are told that there is no
     * popup.
     */
    public void startInflationCoupon(ShowSchemeData data) {
        if (data != null) {
            cleanCacheAction();
            this.mShowSchemeData = data;
            resolveSceneAction();
            return;
        }
        SchemeRequestListener schemeRequestListener = this.mOnRequestSchemeListener;
        if (schemeRequestListener != null) {
            schemeRequestListener.onSchemeEmpty();
        }
        schemeDataToRN("noPopupView", null, "", "");
        marketingPopupDataToRN("noPopupView", null, "", "");
    }

    /**
     * Shows the float view from the caller's data without querying the scheme. The bottom height
     * is kept for later layouts.
     */
    public void startFloatViewFromBusiness(OrderModuleCouponLineInfo data, int bottomHeight) {
        this.mBottomHeightDp = bottomHeight;
        showFloatView(data);
    }

    /**
     * The trade submit info and bottom height are stored before querying, so the request and the
     * layout can use them.
     */
    public void startFloatScene(SceneTradeSubmitInfo sceneTradeSubmitInfo, int bottomHeight) {
        this.mOnPause = false;
        this.mBottomHeightDp = bottomHeight;
        this.mSceneTradeSubmitInfo = sceneTradeSubmitInfo;
        querySchemeData();
    }

    /**
     * Builds one analytics record for a popup action on the shared params object and sends it.
     * Nothing is sent without params or an action list, or when the action has no template.
     */
    private void sensorPopup(ModuleActionList actionList, String action, String style, String abTestParamsCode) {
        SensorPopupParams sensorPopupParams = this.mSensorPopupParams;
        if (sensorPopupParams != null && actionList != null) {
            TemplateBean template = actionList.getTemplate();
            if (template == null) {
                return;
            }
            // Ball style is detected by comparing the style string with the localized ball label.
            boolean isBall = TextUtils.equals(style, this.mContext.getString(R.string.scene_dialog_ball));
            boolean isPromulgate = actionList.getModuleType() == 7;
            sensorPopupParams.setPopupId(template.getSchemeId());
            this.mSensorPopupParams.setAlgPoint(template.getAlgPoint());
            // Module type 7 draws its image from the ball or spread fields depending on the style;
            // every other type uses the template's plain image URL. The next two lines follow the
            // same three-way choice.
            this.mSensorPopupParams.setImageUrl(isPromulgate ? isBall ? template.getBallImage() : template.getSpreadImage() : template.getImageUrl());
            // For types other than 7, a click URL recorded on the manager takes precedence over
            // the template's link, so a click on a specific coupon reports that coupon's target.
            this.mSensorPopupParams.setClickUrl(isPromulgate ? isBall ? template.getBallHrefUrl() : template.getSpreadHrefUrl() : TextUtils.isEmpty(this.mClickUrl) ? template.getHrefUrl() : this.mClickUrl);
            this.mSensorPopupParams.setAeUrl(isPromulgate ? isBall ? template.getBallSuperposeDynamicEffectFile() : template.getSpreadSuperposeDynamicEffectFile() : template.getDynamicEffectFile());
            this.mSensorPopupParams.setActionId(String.valueOf(actionList.getActionType()));
            this.mSensorPopupParams.setCouponid(template.getCouponId());
            this.mSensorPopupParams.setRuleId(template.getRuleId());
            if (!TextUtils.equals(action, this.mContext.getString(R.string.popup_click)) && !TextUtils.equals(action, this.mContext.getString(R.string.popup_close))) {
                // The counter only advances for exposure-type actions; click and close reports
                // reuse the current count, so they carry the number of the popup they belong to.
                this.mSensorPopupParams.setCount(++this.mPopupCount);
            }
            this.mSensorPopupParams.setPopupType(String.valueOf(actionList.getModuleType()));
            ScenePageInfo scenePageInfo = this.mScenePageInfo;
            if (scenePageInfo != null) {
                this.mSensorPopupParams.setPid(scenePageInfo.getPid());
                this.mSensorPopupParams.setShopId(this.mScenePageInfo.getShopId());
                this.mSensorPopupParams.setShopServiceId(this.mScenePageInfo.getShopPid());
            }
            this.mSensorPopupParams.setAction(action);
            this.mSensorPopupParams.setPopupStyle(style);
            this.mSensorPopupParams.setPackageId(template.getPackId());
            this.mSensorPopupParams.setAlgorithmRankId(template.getAlgorithmRankId());
            this.mSensorPopupParams.setItemAlgorithmRankId(template.getItemAlgorithmRankId());
            this.mSensorPopupParams.setMaterialRankId(template.getMaterialRankId());
            SceneCouponPack couponPack = actionList.getPack();
            if (!(couponPack == null || couponPack.getPackContent() == null)) {
                ArrayList<String> couponGUIDList = new ArrayList<>();
                for (PackContent pack : couponPack.getPackContent()) {
                    couponGUIDList.add(TextUtil.nullToEmpty(pack.getCouponId()));
                }
                this.mSensorPopupParams.setCouponGUIDList(couponGUIDList);
                // Only the first pack entry is checked for a cut price, and only when it is a
                // promotion discount with a non-empty amount. Otherwise the previous cut price on
                // the shared params object is left as it was.
                if (couponPack.getPackContent().size() > 0 && couponPack.getPackContent().get(0) != null) {
                    PackContent couponPackContent = couponPack.getPackContent().get(0);
                    DiscountDesc discountDesc = couponPackContent.getDiscountDesc();
                    if (!(discountDesc == null || TextUtils.isEmpty(discountDesc.getAmount()) || !couponPackContent.isPromotionDiscount())) {
                        this.mSensorPopupParams.setCouponCutPrice(discountDesc.getAmount());
                    }
                }
            } else {
                // Lists are reset to null explicitly because the params object is reused across
                // reports; skipping this would leak the previous popup's coupons into this report.
                this.mSensorPopupParams.setCouponGUIDList(null);
            }
            ShowSchemeData showSchemeData = this.mShowSchemeData;
            if (showSchemeData == null || TextUtils.isEmpty(showSchemeData.getProofId())) {
                this.mSensorPopupParams.setPrecouponidList(null);
            } else {
                ArrayList<String> strings = new ArrayList<>();
                strings.add(this.mShowSchemeData.getProofId());
                this.mSensorPopupParams.setPrecouponidList(strings);
            }
            if (actionList.getModuleExternalData() == null || TextUtils.isEmpty(actionList.getModuleExternalData().getActivityBenefitsDesc())) {
                this.mSensorPopupParams.setContents(null);
            } else {
                ArrayList<String> contents = new ArrayList<>();
                contents.add(actionList.getModuleExternalData().getActivityBenefitsDesc());
                this.mSensorPopupParams.setContents(contents);
            }
            this.mSensorPopupParams.setRequestId(this.mQuerySchemeRequestId);
            this.mSensorPopupParams.setModuleTrackId(actionList.getModuleTrackId());
            this.mSensorPopupParams.setMoreInfo(actionList.getMoreInfo());
            this.mSensorPopupParams.setSource(this.mScenePageInfo != null ? this.mScenePageInfo.getPushType() : "");
            this.mSensorPopupParams.setMktIntentSessionId(this.mScenePageInfo != null ? this.mScenePageInfo.getSessionId() : "");
            // The A/B group is set only when a code is given; otherwise the previous group value
            // stays.
            if (!TextUtils.isEmpty(abTestParamsCode)) {
                this.mSensorPopupParams.setAbTestGroup(ABTuhuManager.getInstance().getGroupId(abTestParamsCode));
            }
            // Matches the recorded click URL against each pack entry's link. If several entries
            // share the URL, the last match sets the clicked coupon id.
            if (!(TextUtils.isEmpty(this.mClickUrl) || actionList.getPack() == null || actionList.getPack().getPackContent() == null)) {
                for (PackContent pack2 : actionList.getPack().getPackContent()) {
                    if (TextUtils.equals(this.mClickUrl, pack2.getHrefUrl())) {
                        this.mSensorPopupParams.setClickCouponId(pack2.getCouponId());
                    }
                }
            }
            ShowSchemeData showSchemeData2 = this.mShowSchemeData;
            // The list style is "1" only when scheme data with a DSL exists and a list-style
            // module matches; every other case reports "0".
            if (showSchemeData2 == null || showSchemeData2.getDsl() == null || !isDslListStyleModuleMatched()) {
                this.mSensorPopupParams.setListStyle("0");
            } else {
                this.mSensorPopupParams.setListStyle("1");
            }
            AnalyticsReporter.trackSensorPopup(this.mSensorPopupParams);
        }
    }
}

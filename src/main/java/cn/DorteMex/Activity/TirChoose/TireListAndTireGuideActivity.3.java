package cn.DorteMex.Activity.TirChoose;

import android.app.ActivityOptions;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.core.content.k_2;
import androidx.drawerlayout.widget.DrawerLayout;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.BaseTagAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.GuideZoneInfo;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductBean;
import cn.DorteMex.domain.tireList.TireListAndGuideProductDetailBean;
import cn.DorteMex.domain.tireList.TireListNewBean;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.JsonTrackUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PageLogHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.countdown.CountDownTimerHelper;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.countdown.CountdownListener;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import tirelist.presenter.TireListPresenter;
import tirefilter.FastFilterUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TireListAndTireGuideActivity extends BaseCommonActivity<TireListPresenter> implements View.OnClickListener, TireListView, CountdownListener {
    private String carTypeSize;
    private String carType;
    private PriviRaDetailModel mCarModel;
    /**
     * 是否是特殊轮胎尺寸
     */
    private boolean isSpecialPeltaVik;
    /**
     * 特殊轮胎尺寸或正常轮胎尺寸
     */
    private String mPeltaVik;
    /**
     * 原品牌、原胎标签（类型 23、24）
     */
    private String mOriginalBrand;
    private String mOriginalTire;

    private String mVehicleId;
    private String mTireTagService;
    private String mBrand;
    private String mPriceLow;
    private String mPriceHigh;
    private String mTirePattern;
    private String mSpeedRating;
    private String mTireProperty;
    private String mTireSeason;
    private String mTireLoadIndex;
    private String mTireRof;
    private String mTireChooseId;
    private String mCouponGuid;
    private GuideZoneInfo mGuideZoneInfo;
    private CountDownTimerHelper rvCountDownTimer;
    private CouponRule mCouponRule;
    private DrawerLayout mDrawerLayout;
    private LinearLayout mLlDrawerContent;
    private EditText mEtPriceLow;
    private EditText mEtPriceHigh;

    private TireFastFilter llFastFilter;

    private TireSubFilterFloating llSubFilterFloating;

    private int mRequestPage = 0;

    private String mShopId;

    /**
     * 是否筛选可用优惠券
     */
    private boolean isFilterAvailableCoupon;

    private TireSensorParams mTireSensorParams;

    private List<String> mSelectedBrandList = new ArrayList<>();

    private final List<AppointFilters> appointFilters = new ArrayList<>();
    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();
    private List<FastFilterType> mFastFilterTypes = new ArrayList<>();

    private BaseTagAdapter<TireFilterTagEntity> mTagAdapter;
    private LinearLayout mLlAntiFlatTireHint;
    private RelativeLayout rl_top_quan;

    /**
     * 点击轮胎条目
     */
    private void clickTireListItem(TireListAndGuideProductDetailBean productDetail, int listPosition, int gridPosition, View view, boolean isLeftRecommend, boolean isRightRecommend, TireListNewBean tireListNewBean) {
        //点击日志
        JSONObject jsonPid = new JSONObject();
        TireListAndGuideProductBean tireGridProduct = productDetail.getProduct();
        jsonPid.put("Pid", tireGridProduct.getProductId() + "|" + tireGridProduct.getVariantId());
        jsonPid.put("Page", mRequestPage);
        jsonPid.put("Id", gridPosition);
        String json = JSON.toJSONString(jsonPid);
        PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireListAndTireGuideActivity", "listingpage_click", json);
        //高价值
        JSONObject jsonHighValue = new JSONObject();
        // listPosition 1, 2 and 3 are logged as themselves and every other value is logged as 0,
        // so a fourth list position would be reported the same as an ordinary product.
        if (listPosition == 1) jsonHighValue.put("isGuideProduct", 1);
        else if (listPosition == 2) jsonHighValue.put("isGuideProduct", 2);
        else if (listPosition == 3) jsonHighValue.put("isGuideProduct", 3);
        else jsonHighValue.put("isGuideProduct", 0);
        jsonHighValue.put("isMatch", tireListNewBean == null ? 0 : tireListNewBean.getRecommendGrade());
        // tireListNewBean is only null-checked for isMatch; from here on its getters are called
        // directly, so a null bean stops the click before any tracking or navigation happens.
        jsonHighValue.put("PerformanceEnhancement", StringUtil.nullToEmpty(tireListNewBean.getMuteCottonAndSelfHealingShortTag()));
        jsonHighValue.put("PromotionTag", StringUtil.nullToEmpty(tireListNewBean.getPromotionTitle()));
        jsonHighValue.put("DiscountMoney", StringUtil.nullToEmpty(tireListNewBean.getCutPrice()));
        String recommendPid = tireGridProduct.getRecommendProduct() != null && tireGridProduct.getRecommendProduct().getPid() != null ? tireGridProduct.getRecommendProduct().getPid() : "";
        // The sensor click event is sent only when tracking data with a rank id is present; the
        // two branches differ only in whether mGuideZoneInfo or null is passed as the zone.
        if (mTireSensorParams != null && mTireSensorParams.getTireTrackData() != null) {
            if (mGuideZoneInfo != null) {
                CouponSelectionTracker.trackProductClick(tireGridProduct,
                        mGuideZoneInfo,
                        recommendPid,
                        false,
                        jsonHighValue.toJSONString(),
                        mTireSensorParams.getTireTrackData().getRankId(),
                        gridPosition,
                        mRequestPage,
                        productDetail.isNeedInsertPidForLog());
            } else {
                CouponSelectionTracker.trackProductClick(tireGridProduct,
                        null,
                        recommendPid,
                        false,
                        jsonHighValue.toJSONString(),
                        mTireSensorParams.getTireTrackData().getRankId(),
                        gridPosition,
                        mRequestPage,
                        productDetail.isNeedInsertPidForLog());
            }
        }
        Intent intent = new Intent();
        intent.putExtra("ProductID", tireGridProduct.getProductId());
        intent.putExtra("VariantID", tireGridProduct.getVariantId());
        intent.putExtra("closeExitElementAnim", false);
        intent.putExtra("carType", carType);
        intent.putExtra("activityId", tireGridProduct.getActivityId());
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("PeltaVik", mPeltaVik);
        if (mCarModel != null) {
            intent.putExtra("carVid", mCarModel.getVehicleID());
        }
        intent.putExtra("VehicleId", mVehicleId);
        intent.putExtra("showCarInfo", true);
        intent.putExtra("tireStockout", tireGridProduct.isStockOut());
        intent.putExtra("shopId", mShopId);
        intent.putExtra("intoType", "tire_ui");
        TireProductDetailBean tireProductDetailBean = new TireProductDetailBean();
        tireProductDetailBean.setDisplayName(tireGridProduct.getDisplayName());
        tireProductDetailBean.setProductImage(tireGridProduct.getProductImage());
        // The detail bean carries only name and image, so the detail page has something to draw
        // before its own data arrives.
        intent.putExtra("tireDetail", tireProductDetailBean);
        PriceInfoBean priceInfoNew = tireGridProduct.getPriceInfo();
        intent.putExtra("placeHolderTitle", tireGridProduct.getDisplayName());
        intent.putExtra("placeHolderImage", tireGridProduct.getProductImage());
        if (priceInfoNew != null) {
            intent.putExtra("promotionType", String.valueOf(priceInfoNew.getTagType()));
            intent.putExtra("upstreamPrice", priceInfoNew.getTakePrice());
        }
        //提交所点商品的请求参数
        if (presenter != null) {
            // The submitted position is one-based: gridPosition 0 goes to the presenter as 1,
            // while the click log above records the zero-based gridPosition.
            presenter.submitTireReqParams(getTireReqParams(tireListNewBean, gridPosition + 1));
        }
        //跳转
        if (view != null) {
            // Request code 5 lets this page receive a result from the detail page; the recommend
            // click below starts the same route without a request code, so it gets no result back.
            RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
                    .setExtras(intent.getExtras())
                    .setOptions(ActivityOptions.makeSceneTransitionAnimation(this, view, "shareImage").toBundle())
                    .setRequestCode(5).start(this);
        } else {
            RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
                    .setExtras(intent.getExtras())
                    .setRequestCode(5).start(this);
        }
    }

    /**
     * 点击轮胎推荐
     */
    private void clickTireRecommendItem(TireListAndGuideProductBean tireListGridBean, int gridPosition, String recommendPid, View view) {
        //点击日志
        JSONObject jsonPid = new JSONObject();
        jsonPid.put("Pid", tireListGridBean.getProductId() + "|" + tireListGridBean.getVariantId());
        jsonPid.put("Page", mRequestPage);
        jsonPid.put("Id", gridPosition);
        String json = JSON.toJSONString(jsonPid);
        PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireListAndTireGuideActivity", "listingpage_click", json);
        //高价值
        JSONObject jsonHighValue = new JSONObject();
        // A recommended product is always logged as isGuideProduct 0 and as a recommend click
        // (true), with no insert-pid flag.
        jsonHighValue.put("isGuideProduct", 0);
        if (mTireSensorParams != null && mTireSensorParams.getTireTrackData() != null) {
            CouponSelectionTracker.trackProductClick(tireListGridBean,
                    null,
                    recommendPid,
                    true,
                    jsonHighValue.toJSONString(),
                    mTireSensorParams.getTireTrackData().getRankId(),
                    gridPosition,
                    mRequestPage, false);
        }
        Intent intent = new Intent();
        intent.putExtra("ProductID", tireListGridBean.getProductId());
        intent.putExtra("VariantID", tireListGridBean.getVariantId());
        intent.putExtra("closeExitElementAnim", false);
        intent.putExtra("carType", carType);
        intent.putExtra("activityId", tireListGridBean.getActivityId());
        intent.putExtra("carTypeSize", carTypeSize);
        intent.putExtra("PeltaVik", mPeltaVik);
        if (mCarModel != null) {
            intent.putExtra("carVid", mCarModel.getVehicleID());
        }
        intent.putExtra("VehicleId", mVehicleId);
        intent.putExtra("showCarInfo", true);
        intent.putExtra("tireStockout", tireListGridBean.isStockOut());
        intent.putExtra("shopId", mShopId);
        intent.putExtra("intoType", "tire_ui");
        TireProductDetailBean tireProductDetailBean = new TireProductDetailBean();
        tireProductDetailBean.setDisplayName(tireListGridBean.getDisplayName());
        tireProductDetailBean.setProductImage(tireListGridBean.getProductImage());
        intent.putExtra("placeHolderTitle", tireListGridBean.getDisplayName());
        intent.putExtra("placeHolderImage", tireListGridBean.getProductImage());
        intent.putExtra("tireDetail", tireProductDetailBean);
        PriceInfoBean priceInfoNew = tireListGridBean.getPriceInfo();
        if (null != priceInfoNew) {
            intent.putExtra("promotionType", String.valueOf(priceInfoNew.getTagType()));
            intent.putExtra("upstreamPrice", priceInfoNew.getTakePrice());
        }
        //跳转
        if (view != null) {
            RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
                    .setExtras(intent.getExtras())
                    .setOptions(ActivityOptions.makeSceneTransitionAnimation(this, view, "shareImage").toBundle())
                    .start(this);
        } else {
            RouterBuilder.create(FilterRouterAtivityEnums.tire.getFormat())
                    .setExtras(intent.getExtras())
                    .start(this);
        }
    }

    private void getFilterData() {
        TireFilterReq tireFilterReq = new TireFilterReq();
        //车辆信息
        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            vehicle.setCarId(mCarModel.getPKID());
            tireFilterReq.setVehicle(vehicle);
        }
        //特殊轮胎尺寸或正常轮胎尺寸
        if (isSpecialPeltaVik) {
            tireFilterReq.setSpecialPeltaVik(mPeltaVik);
        } else {
            tireFilterReq.setPeltaVik(mPeltaVik);
        }
        // appointFilters is a reused field, so it is cleared first; otherwise ids from an earlier
        // request would pile up.
        appointFilters.clear();
        if (!StringUtil.isEmpty(mTireChooseId)) {
            // mTireChooseId is comma separated, and each id becomes an appointed filter of kind 2;
            // "a,b" gives two entries.
            String[] tireChooseIds = mTireChooseId.split(",");
            for (String tireChooseId : tireChooseIds) {
                appointFilters.add(new AppointFilters(2, tireChooseId));
            }
        }
        tireFilterReq.setAppointFilters(appointFilters);
        presenter.getTireFilter(tireFilterReq);
    }

    private void getListBarTip() {
        // The mileage request needs a car and a live page; if either is missing, the branch is
        // reported instead of being silently skipped.
        if (mCarModel != null && !Util.isActivityDestroyed(this)) {
            ListBarTipReq listBarTipReq = new ListBarTipReq();
            listBarTipReq.setDriveMileage(StringUtil.parseNumber(mCarModel.getTripDistance()));
            listBarTipReq.setCarId(StringUtil.nullToEmpty(mCarModel.getPKID()));
            presenter.getListBarTip(listBarTipReq);
        } else {
            ExceptionBranchReporter.report("低分提醒(里程检测数据)，车型为空或页面已销毁", FilterRouterAtivityEnums.tireList.getFormat(), "");
        }
    }

    /**
     * 点击确定
     */
    private void confirmConditions() {
        // The tag list is rebuilt from scratch on every confirm; the getters below append their
        // tags to it as a side effect, so their order decides the order of the tags.
        mTireFilterTagList.clear();
        //车服
        mTireTagService = getTireTag(true);
        //品牌
        mBrand = getBrand(true);
        //花纹
        mTirePattern = getSelectedTextureList(mSelectedTextureList);
        String priceLow = mEtPriceLow.getText().toString();
        String priceHigh = mEtPriceHigh.getText().toString();
        int lowValueNew = 0;
        if (!TextUtils.isEmpty(priceLow)) {
            mPriceLow = priceLow;
            // Non-empty price text is parsed as an int, so anything that is not an integer throws
            // here.
            lowValueNew = Integer.parseInt(priceLow);
        } else {
            mPriceLow = "";
        }
        int highValueNew = 0;
        if (!TextUtils.isEmpty(priceHigh)) {
            mPriceHigh = priceHigh;
            highValueNew = Integer.parseInt(priceHigh);
        } else {
            mPriceHigh = "";
        }
        //最低价高于最高价时互换
        if ((lowValueNew > highValueNew) && lowValueNew != 0 && highValueNew != 0) {
            mPriceLow = k_2.a(highValueNew, "");
            mPriceHigh = k_2.a(lowValueNew, "");
            mEtPriceLow.setText(mPriceLow);
            mEtPriceHigh.setText(mPriceHigh);
        }
        // An unset end shows as "不限", so only low 300 with no high gives the tag "300-不限"; when
        // both ends are unset, no price tag (kind 7) is added.
        String price = (TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow) + "-" + (TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh);
        if (!TextUtils.equals(price, "不限-不限")) {
            mTireFilterTagList.add(new TireFilterTagEntity(7, price));
        }
        //优惠券
        if (isFilterAvailableCoupon) {
            String coupon = FastFilterUtil.getSelectedLabel(mFastFilterTypes, 26);
            if (!StringUtil.isEmpty(coupon)) {
                mTireFilterTagList.add(new TireFilterTagEntity(26, coupon));
            }
        }
        // The coupon-rule tag (kind 27) needs both a coupon guid and a non-empty rule text.
        if (!StringUtil.isEmpty(mCouponGuid) && mCouponRule != null && !StringUtil.isEmpty(mCouponRule.getRule())) {
            mTireFilterTagList.add(new TireFilterTagEntity(27, mCouponRule.getRule()));
        }
        //防爆胎
        mTireRof = getTireRof(true);
        //其他属性（季节、载重、速度级别、轮胎性能）
        mTireSeason = getTireSeason(true);
        mTireLoadIndex = getTireLoadIndex(true);
        mSpeedRating = getSpeedRating(true);
        mTireProperty = getTireProperty(true);
        //添加原品牌、原胎标签
        getOriginalBrandTire();
        //更新标签
        if (mTagAdapter != null)
            mTagAdapter.setData(mTireFilterTagList);
        //更新快捷筛选并埋点
        llFastFilter.setData(mFastFilterTypes);
        CouponSelectionTracker.trackFilterConfirm(mBrand, carType, mSpeedRating, mTireRof, BaseActivity.PreviousClassName);
        //开始请求数据
        resetRequestData();
        // The drawer is closed only after the request has been reset, and only if it is open.
        if (mDrawerLayout.isDrawerOpen(mLlDrawerContent)) {
            mDrawerLayout.closeDrawer(mLlDrawerContent);
        }
    }

    private String getBrand(boolean isConfirmed) {
        String brandTag = FastFilterUtil.getSelectedTags(mFastFilterTypes, mTireFilterTagList, mSelectedBrandList, 1, isConfirmed);
        if (StringUtil.isEmpty(brandTag)) {
            // When no brand is selected, the floating sub-filter is cleared as well so it does not
            // show a stale brand selection.
            llSubFilterFloating.clearSelectedFilter();
        }
        return brandTag;
    }

    private List<String> getBrandList() {
        ArrayList<String> brandList = new ArrayList<>();
        // This returns null rather than an empty list when no brand is set; when brands are set it
        // also replaces mSelectedBrandList.
        if (TextUtils.isEmpty(mBrand)) {
            return null;
        }
        String[] brands = mBrand.split(",");
        for (String brand : brands) {
            brandList.add(brand);
        }
        mSelectedBrandList = brandList;
        return brandList;
    }

    private String getSelectedTextureList(List<TextureDetail> brandDetailList) {
        if (brandDetailList != null && !brandDetailList.isEmpty()) {
            StringBuilder strBuilder = new StringBuilder();
            for (int i = 0; i < brandDetailList.size(); i++) {
                TextureDetail brandDetail = brandDetailList.get(i);
                if (brandDetail != null) {
                    // Each texture becomes a kind 25 tag that keeps its list and grid position.
                    TireFilterTagEntity entity = new TireFilterTagEntity(25, brandDetail.getName());
                    entity.setListPosition(brandDetail.getListPosition());
                    entity.setGridPosition(brandDetail.getGridPosition());
                    mTireFilterTagList.add(entity);
                    // Names are joined with commas and no trailing comma; a null entry is skipped,
                    // but if the last entry is null the string ends with ",".
                    if (i == brandDetailList.size() - 1) {
                        strBuilder.append(brandDetail.getName());
                    } else {
                        strBuilder.append(brandDetail.getName()).append(",");
                    }
                }
            }
            return strBuilder.toString();
        } else {
            return "";
        }
    }


    private void getSelectedFilterTag(String param, List<TireFilterTagEntity> tireFilterTagList, int tagType) {
        // Empty input adds nothing; otherwise each comma-separated part becomes a tag of tagType,
        // and a null list is ignored.
        if (!StringUtil.isEmpty(param)) {
            String[] stringList = param.split(",");
            for (String tireTag : stringList) {
                if (tireFilterTagList != null)
                    tireFilterTagList.add(new TireFilterTagEntity(tagType, tireTag));
            }
        }
    }


    private void getIsAdaptation() {
        PriviRaDetailModel carModel = mCarModel;
        String tid = "";
        String peltaVikForSingle = "";
        if (carModel != null && carModel.getTID() != null) {
            tid = mCarModel.getTID();
            peltaVikForSingle = mCarModel.getPeltaVikForSingle();
        }
        // The adaptation check always runs, even with no car, while the vehicle tire info is
        // fetched only when the car has a TID.
        presenter.checkAdaptation(isSpecialPeltaVik, mPeltaVik, mCarModel);
        if (!TextUtils.isEmpty(tid)) {
            presenter.getVehicleTireInfo(tid, peltaVikForSingle);
        }
    }

    private void getOriginalBrandTire() {
        if (!StringUtil.isEmpty(mOriginalBrand))
            mTireFilterTagList.add(new TireFilterTagEntity(23, mOriginalBrand));
        if (!StringUtil.isEmpty(mOriginalTire))
            mTireFilterTagList.add(new TireFilterTagEntity(24, mOriginalTire));
    }

    private void doLogForTireList(String entnt, String pageName) {
        // Nothing is logged without an action name.
        if (StringUtil.isEmpty(entnt)) {
            return;
        }
        JSONObject jsonPid = new JSONObject();
        JSONObject json = new JSONObject();
        json.put("BrandName", mBrand);
        json.put("TirePattern", mTirePattern);
        json.put("TireProperty", mTireProperty);
        json.put("TireSpeedRating", mSpeedRating);
        json.put("MinPrice", mPriceLow);
        json.put("MaxPrice", mPriceHigh);
        json.put("TireSeason", mTireSeason);
        json.put("TireRof", mTireRof);
        if (isSpecialPeltaVik) {
            json.put("SpecialPeltaVik", mPeltaVik);
        } else {
            json.put("PeltaVik", mPeltaVik);
        }
        jsonPid.put("filter", json);
        jsonPid.put("tireSpecification", carTypeSize);
        jsonPid.put("carType", carType);
        jsonPid.put("click", entnt);
        PageLogHelper.getInstance().logEvent(null, BaseActivity.PreviousClassName, "TireUI", pageName, JSON.toJSONString(jsonPid));


        // Both the fastjson page log and the org.json TA event carry the same filter values; only
        // the org.json puts can throw JSONException.
        try {
            org.json.JSONObject ta_json = new org.json.JSONObject();
            ta_json.put("TA_action", entnt);
            ta_json.put("TA_carName", carType);
            if (isSpecialPeltaVik) {
                ta_json.put("TA_specialPeltaVik", mPeltaVik);
            } else {
                ta_json.put("TA_peltaVik", mPeltaVik);
            }

            JSONObject ta_filter_json = new JSONObject();
            ta_filter_json.put("TA_tireBrand", mBrand);
            ta_filter_json.put("TA_tirePattern", mTirePattern);
            ta_filter_json.put("TA_tireProperty", mTireProperty);
            ta_filter_json.put("TA_tireSpeedRating", mSpeedRating);
            ta_filter_json.put("TA_minPrice", mPriceLow);
            ta_filter_json.put("TA_maxPrice", mPriceHigh);
            ta_filter_json.put("TA_tireSeason", mTireSeason);
            ta_filter_json.put("TA_tireRof", mTireRof);
            // The TA filter is added as a JSON string, not as a nested object.
            ta_json.put("TA_filter", ta_filter_json.toString());

            JsonTrackUtil.track("TA_" + pageName, ta_json);

        } catch (JSONException e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
    }

    private void closeCountDownTimer() {
        if (rvCountDownTimer != null) {
            rvCountDownTimer.cancel();
        }
    }

    private void couponTimeEnd() {
        // The guid is cleared before the reset, so the new request goes out without the expired
        // coupon.
        mCouponGuid = null;
        resetRequestData();
        rl_top_quan.setVisibility(View.GONE);
        Snackbar show = NotifyMsgHelper.showSnackbar(this, "当前券已失效", false, Gravity.CENTER);
        if(show != null){
            show.show();
        }
    }

    private void closeAntiFlatTireHint() {
        if (mLlAntiFlatTireHint.getVisibility() == View.VISIBLE) {
            //创建一个ScaleAnimation，x轴不变，y轴缩放至0
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0f);
            /**创建一个渐变动画，从完全可见到半透明，再创建一个动画集
             * 一起执行缩小动画和渐变动画
             */
            AlphaAnimation mHiddenAction = new AlphaAnimation(1.0f, 0.5f);

            AnimationSet set = new AnimationSet(this, null);
            set.addAnimation(scaleAnimation);
            set.addAnimation(mHiddenAction);
            set.setDuration(500);//动画执行时间
            mLlAntiFlatTireHint.clearAnimation();
            mLlAntiFlatTireHint.startAnimation(set);
            // GONE is set right after the animation starts; the animation still plays on the view,
            // and the layout space is freed at once.
            mLlAntiFlatTireHint.setVisibility(View.GONE);
        } else {
            // A hint that is not visible is reported rather than animated.
            ExceptionBranchReporter.report("view为gone，不执行动画", FilterRouterAtivityEnums.tireList.getFormat(), "");
        }
    }
}

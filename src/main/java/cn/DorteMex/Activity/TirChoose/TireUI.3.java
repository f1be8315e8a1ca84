package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.TirChoose.entity.TextureDetail;
import cn.DorteMex.Activity.TirChoose.entity.TireFilterTagEntity;
import cn.DorteMex.Activity.TirChoose.filter.TireFilterHelper;
import cn.DorteMex.Activity.TirChoose.list.contract.TireListContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.TireListRequestView;
import cn.DorteMex.Activity.TirChoose.view.TireFastFilter;
import cn.DorteMex.Activity.TirChoose.view.TireSubFilterFloating;
import cn.DorteMex.Activity.search.adapter.BaseSearchAdapter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.tire.AppointFilters;
import cn.DorteMex.domain.tire.FastFilterType;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tire.TireFilterReq;
import cn.DorteMex.domain.tireInfo.CouponRule;
import cn.DorteMex.domain.tireList.ListBarTipReq;
import cn.DorteMex.domain.tireList.TireProductDetailBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.PageTimeTracker;
import cn.DorteMex.util.Util;
import cn.dortemex.annotation.lib_router_annotation.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Router(
        value = "/tire",
        stringParams = {
                "type",
                "topSortType",
                "topSortParameter",
                "peltaVik",
                "specialPeltaVik",
                "tireTagService",
                "brand",
                "tireRof",
                "tireSeason",
                "tireLoadIndex",
                "tireGUID",
                "tireSpeed",
                "tireProperty",
                "tirePattern",
                "tirePriceLow",
                "tirePriceHigh",
                "tireTopOe",
                "tireChooseId"
        },
        booleanParams = {"skipGuide"},
        objectParams = {"carSize@cn.DorteMex.domain.PeltaVik", "car@cn.DorteMex.domain.PriviRaDetailModel"},
        transfer = "spec=>carTypeSize",
        interceptors = {"peltaVik", "tireGuideRouter"})
public class TireUI extends BaseCommonActivity<TireListContract.TireListPresenter> implements View.OnClickListener, TireListRequestView {

    // While this is 0, doTireListLog sends no list event.
    private int mRequestPage = 0;
    private List<String> mSelectedBrandList = new ArrayList<>();
    private List<TireProductDetailBean> mTireList = new ArrayList<>();
    private PriviRaDetailModel mCarModel;
    private String mBrand;
    private EditText mEtPriceLow;
    private EditText mEtPriceHigh;

    private String mTirePattern;
    private String mTireProperty;
    private String mSpeedRating;
    private String mTireSeason;
    private String mTireRof;
    private String mTireLoadIndex;
    private String mPriceLow;
    private String mPriceHigh;
    /***********  筛选 *****************/

    private int mGodCouponId;

    private String mCouponGuid;

    private CouponRule mCouponRule;

    private boolean isFilterAvailableCoupon;

    private List<FastFilterType> mFastFilterTypes;

    /**
     * 上个页面传递过来的轮胎规格
     */
    private String carTypeSize;
    private String carType;
    private String mPeltaVik;
    // Decides whether mPeltaVik is sent and logged as the special size or the normal size.
    private boolean isSpecialPeltaVik;
    private String mTireTagService;

    private TireFastFilter llFastFilter;

    private TireSubFilterFloating llSubFilterFloating;

    private DrawerLayout mDrawerLayout;

    private LinearLayout mLlDrawerContent;

    // Shared across calls to getFilterData and cleared at the start of each one.
    private final List<AppointFilters> appointFilters = new ArrayList<>();

    private BaseSearchAdapter<TireFilterTagEntity> mTagAdapter;

    private List<TextureDetail> mSelectedTextureList = new ArrayList<>();
    private List<TireFilterTagEntity> mTireFilterTagList = new ArrayList<>();

    private String mTireChooseId;//用户选购标签

    /**
     * 确定筛选条件
     */
    private void confirmConditions() {
        // The tag list is rebuilt from scratch on every confirmation. The getters below are passed
        // this list along with true, and the price and coupon tags are appended in this order.
        mTireFilterTagList.clear();
        mTireTagService = getTireTag(true);
        mBrand = getBrand(true);
        mTirePattern = getSelectedTextureList(mSelectedTextureList);
        //筛选条件
        String strLow = mEtPriceLow.getText().toString();
        String strHigh = mEtPriceHigh.getText().toString();
        int nLow = 0;
        int nHigh = 0;
        if (!TextUtils.isEmpty(strLow)) {
            mPriceLow = strLow;
            nLow = Integer.parseInt(strLow);
        } else {
            mPriceLow = "";
        }
        if (!TextUtils.isEmpty(strHigh)) {
            mPriceHigh = strHigh;
            nHigh = Integer.parseInt(strHigh);
        } else {
            mPriceHigh = "";
        }
        // 最低价高于最高价时互换
        if (nLow > nHigh && nLow != 0 && nHigh != 0) {
            mPriceLow = StringUtils.concatIntString(nHigh, "");
            mPriceHigh = StringUtils.concatIntString(nLow, "");
            mEtPriceLow.setText(mPriceLow);
            mEtPriceHigh.setText(mPriceHigh);
        }

        // An empty bound shows as "不限", so setting only the low bound of 300 gives the tag
        // "300-不限". The tag is left out only when both sides are empty.
        String priceLow = TextUtils.isEmpty(mPriceLow) ? "不限" : mPriceLow;
        String priceHigh = TextUtils.isEmpty(mPriceHigh) ? "不限" : mPriceHigh;
        String priceValue = priceLow + "-" + priceHigh;
        if (!TextUtils.equals(priceValue, "不限-不限")) {
            mTireFilterTagList.add(new TireFilterTagEntity(7, priceValue));
        }

        // The coupon tag (type 26) is added only when the coupon filter is on and the fast filter
        // types give it a non-empty label.
        if (isFilterAvailableCoupon) {
            String showTag = TireFilterHelper.getShowTagByType(mFastFilterTypes, 26);
            if (!CarTextUtils.isEmptyOrNull(showTag)) {
                mTireFilterTagList.add(new TireFilterTagEntity(26, showTag));
            }
        }

        // Tag 27 needs a coupon guid and a non-empty rule text. Either one missing drops the tag.
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid) && null != mCouponRule && !CarTextUtils.isEmptyOrNull(mCouponRule.getRule())) {
            mTireFilterTagList.add(new TireFilterTagEntity(27, mCouponRule.getRule()));
        }

        // These run after the price and coupon tags, so their tags, if any, follow those in the
        // list.
        mTireRof = getTireRof(true);

        mTireSeason = getTireSeason(true);

        mTireLoadIndex = getTireLoadIndex(true);

        mSpeedRating = getSpeedRating(true);

        mTireProperty = getTireProperty(true);

        getOriginalBrandTire();

        if (null != mTagAdapter) {
            mTagAdapter.setItems(mTireFilterTagList);
        }

        llFastFilter.setData(mFastFilterTypes);

        doTireBrandLog();

        // This runs only after every filter field above has been reassigned.
        resetRequestData();

        if (mDrawerLayout.F(mLlDrawerContent)) {
            mDrawerLayout.f(mLlDrawerContent);
        }
    }

    /**
     * 得到品牌
     */
    private String getBrand(boolean isFillData) {
        String brand = TireFilterHelper.buildFilterTagString(mFastFilterTypes, mTireFilterTagList
                , mSelectedBrandList, 1, isFillData);
        // An empty brand result also clears the selection in the floating sub filter.
        if (CarTextUtils.isEmptyOrNull(brand)) {
            llSubFilterFloating.clearSelectedFilter();
        }
        return brand;
    }

    /**
     * 获取品牌
     */
    private List<String> getBrandList() {
        List<String> brandList = new ArrayList<>();
        // Returns null rather than an empty list when no brand is set, and in that case
        // mSelectedBrandList is left as it was.
        if (TextUtils.isEmpty(mBrand)) return null;
        // "A,B" gives ["A","B"], which also replaces mSelectedBrandList.
        String[] brands = mBrand.split(",");
        for (String brand : brands) {
            brandList.add(brand);
        }
        mSelectedBrandList = brandList;
        return brandList;
    }

    private void getFilterData() {

        TireFilterReq filterReq = new TireFilterReq();
        if (mCarModel != null) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(mCarModel.getPaiLiang());
            vehicle.setNian(mCarModel.getNian());
            vehicle.setTid(mCarModel.getTID());
            vehicle.setVehicleId(mCarModel.getVehicleID());
            vehicle.setCarId(mCarModel.getPKID());
            filterReq.setVehicle(vehicle);
        }

        // Exactly one of the two size fields is set, and isSpecialPeltaVik decides which one.
        if (isSpecialPeltaVik) {
            filterReq.setSpecialPeltaVik(mPeltaVik);
        } else {
            filterReq.setPeltaVik(mPeltaVik);
        }

        // The same list is reused for every request, so it must be cleared before it is refilled.
        appointFilters.clear();
        if (!CarTextUtils.isEmptyOrNull(mCouponGuid)) {
            // Type 1 carries the coupon guid, and type 2 carries one entry per choose id. For
            // example, "a,b" adds two type 2 entries.
            appointFilters.add(new AppointFilters(1, mCouponGuid));
        }

        if (!CarTextUtils.isEmptyOrNull(mTireChooseId)) {
            String[] chooseIds = mTireChooseId.split(",");
            for (String chooseId : chooseIds) {
                appointFilters.add(new AppointFilters(2, chooseId));
            }
        }
        filterReq.setAppointFilters(appointFilters);

        presenter.getTireFilter(filterReq);
    }

    private void getGuideRouter() {
        GuideTireRouterReq guideTireRouterReq = new GuideTireRouterReq();
        if (isSpecialPeltaVik) {
            guideTireRouterReq.setSpecialSize(mPeltaVik);
        } else {
            guideTireRouterReq.setPeltaVik(mPeltaVik);
        }
        PriviRaDetailModel priviRaDetailModel = mCarModel;
        if (null != priviRaDetailModel) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(priviRaDetailModel.getPaiLiang());
            vehicle.setNian(priviRaDetailModel.getNian());
            vehicle.setTid(priviRaDetailModel.getTID());
            vehicle.setVehicleId(priviRaDetailModel.getVehicleID());
            // Unlike the filter request, this vehicle does not get setCarId.
            guideTireRouterReq.setVehicle(vehicle);
        }
        presenter.getGuideRouter(guideTireRouterReq);
    }

    private void getIsAdaptation() {
        String tid = "";
        String peltaVikForSingle = "";
        // The tid and single size are read only when a car with a TID exists. Otherwise both stay
        // empty strings.
        if (mCarModel != null && mCarModel.getTID() != null) {
            tid = mCarModel.getTID();
            peltaVikForSingle = mCarModel.getPeltaVikForSingle();
        }
        // The route request is always sent, with or without a car.
        presenter.getTireRoute(isSpecialPeltaVik, mPeltaVik, mCarModel);
        // The coupon request is sent only when there is a tid. Without one, the title bar sub view
        // is hidden instead.
        if (!TextUtils.isEmpty(tid)) {
            presenter.getTireOneCoupon(tid, peltaVikForSingle);
        } else {
            if (null != titleBar.getTitleBarCenterSubView()) {
                titleBar.getTitleBarCenterSubView().setVisibility(View.GONE);
            }
        }
    }

    private void getListBarTip() {
        // Nothing is requested when there is no car or the context can no longer be used.
        if (mCarModel != null && !Util.isContextUnusable(this)) {
            ListBarTipReq req = new ListBarTipReq();
            req.setDriveMileage(CarTextUtils.parseIntSafe(mCarModel.getTripDistance()));
            req.setCarId(CarTextUtils.emptyIfBlank(mCarModel.getPKID()));
            presenter.getListBarTip(req);
        }
    }

    private void doTireListLog(String eventName) {
        // Both log loops iterate over this one copy, so they see the same products in the same
        // order.
        List<TireProductDetailBean> list = new ArrayList<>(mTireList);
        if (list.isEmpty()) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("CarType", carType);

        // Item details are logged only once a page has been requested. An empty list returns
        // earlier without logging anything.
        if (mRequestPage > 0) {
            jsonObject.put("Page", mRequestPage);

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < list.size(); i++) {
                TireProductDetailBean bean = list.get(i);
                JSONObject jsonObj = new JSONObject();

                // productRefer 1 appends "推荐" and 2 appends "热卖". For example, a non-OE product
                // with productRefer 2 gets the mark "热卖".
                String mark = bean.isOE() ? "原配" : "";
                int productRefer = bean.getProductRefer();
                mark = StringUtils.concatPlain(mark
                        , 1 == productRefer ? "推荐" : 2 == productRefer ? "热卖" : "");
                if (TextUtils.isEmpty(mark)) {
                    mark = "无";
                }
                // ETA precedence is immediate install, then same day, then next day, and "无" when
                // none of these apply.
                if (bean.isInstallImmediately() || bean.isTodayArrival()) {
                    if (bean.isInstallImmediately()) {
                        jsonObj.put("ETA", "现货");
                    } else if (bean.isTodayArrival()) {
                        jsonObj.put("ETA", "当日达");
                    }
                } else if (bean.isNextDayArrival()) {
                    jsonObj.put("ETA", "次日达");
                } else {
                    jsonObj.put("ETA", "无");
                }
                jsonObj.put("TireTypeSize", carTypeSize);
                jsonObj.put("Pid", bean.getProductID() + "|" + bean.getVariantID());
                jsonObj.put("Brand", bean.getBrand());
                jsonObj.put("Mark", mark);
                jsonObj.put("TireStockout", bean.isStockOut() ? "预订" : "购买");

                //添加价格信息 start
                String originalPrice = Util.formatPlainDouble(bean.getSalePrice());
                String afterCouponPrice = Util.formatPlainDouble(bean.getGodCouponPrice());
                jsonObj.put("originalPrice", originalPrice);
                double salePrice = bean.getSalePrice();
                double godCouponPrice = bean.getGodCouponPrice();
                // The sell price is the coupon price only when a god coupon is active and 0 <
                // coupon price < sale price. For example, sale 500 with coupon 450 logs "450",
                // while coupon 0 or 520 logs the original price.
                if (mGodCouponId > 0 && godCouponPrice > 0) {
                    if (godCouponPrice < salePrice) {
                        jsonObj.put("sellPrice", afterCouponPrice);
                    } else {
                        jsonObj.put("sellPrice", originalPrice);
                    }
                } else {
                    jsonObj.put("sellPrice", originalPrice);
                }
                // 券后价存在且小于原价
                if (mGodCouponId > 0 && !TextUtils.isEmpty(afterCouponPrice) && !TextUtils.isEmpty(originalPrice)) {
                    float sp = 0;
                    try {
                        sp = Float.parseFloat(originalPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    float gcp = 0;
                    try {
                        gcp = Float.parseFloat(afterCouponPrice);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (gcp > 0 && gcp < sp) {
                        jsonObj.put("hasAfterCouponPrice", 1);
                    } else {
                        jsonObj.put("hasAfterCouponPrice", 0);
                    }
                } else {
                    jsonObj.put("hasAfterCouponPrice", 0);
                }
                //添加价格信息 end

                jsonArray.add(jsonObj);
            }
            jsonObject.put("Data1", jsonArray);
            jsonObject.put("BrandName", mBrand);
            jsonObject.put("TirePattern", mTirePattern);
            jsonObject.put("TireProperty", mTireProperty);
            jsonObject.put("TireSpeedRating", mSpeedRating);
            jsonObject.put("MinPrice", mPriceLow);
            jsonObject.put("MaxPrice", mPriceHigh);
            jsonObject.put("TireSeason", mTireSeason);
            jsonObject.put("TireRof", mTireRof);

            if (isSpecialPeltaVik) {
                jsonObject.put("SpecialPeltaVik", mPeltaVik);
            } else {
                jsonObject.put("PeltaVik", mPeltaVik);
            }

            EventTracker2.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                    eventName, JSON.toJSONString(jsonObject));

            // The second payload uses its own key names and logs hasAfterCouponPrice as the
            // strings "1" and "0". The payload above logs it as the ints 1 and 0.
            try {
                org.json.JSONObject taObject = new org.json.JSONObject();
                taObject.put("TA_page", mRequestPage);
                taObject.put("TA_brand", mBrand);
                taObject.put("TA_peltaVik", carTypeSize);
                taObject.put("TA_carName", carType);
                // These arrays are parallel, so index i in every array describes the same product.
                // Each loop pass must put exactly one value into each array, and the ETA branches
                // below always put one.
                org.json.JSONArray ETAArray = new org.json.JSONArray();
                org.json.JSONArray MarkArray = new org.json.JSONArray();
                org.json.JSONArray TireStockoutArray = new org.json.JSONArray();
                org.json.JSONArray HasAfterCouponPriceArray = new org.json.JSONArray();
                org.json.JSONArray PidArray = new org.json.JSONArray();
                org.json.JSONArray BrandArray = new org.json.JSONArray();
                org.json.JSONArray originalPriceArray = new org.json.JSONArray();
                org.json.JSONArray sellPriceArray = new org.json.JSONArray();
                for (int i = 0; i < list.size(); i++) {
                    TireProductDetailBean bean = list.get(i);

                    // This builds the same mark as the first loop. OE with productRefer 1 gives
                    // "原配推荐", and neither gives "无".
                    String mark = bean.isOE() ? "原配" : "";
                    int productRefer = bean.getProductRefer();
                    mark = mark + (1 == productRefer ? "推荐" : 2 == productRefer ? "热卖" : "");
                    if (TextUtils.isEmpty(mark)) {
                        mark = "无";
                    }
                    MarkArray.put(mark);
                    if (bean.isInstallImmediately() || bean.isTodayArrival()) {
                        if (bean.isInstallImmediately()) {
                            ETAArray.put("现货");
                        } else if (bean.isTodayArrival()) {
                            ETAArray.put("当日达");
                        }
                    } else if (bean.isNextDayArrival()) {
                        ETAArray.put("次日达");
                    } else {
                        ETAArray.put("无");
                    }

                    PidArray.put(bean.getProductID() + "|" + bean.getVariantID());
                    BrandArray.put(bean.getBrand());
                    TireStockoutArray.put(bean.isStockOut() ? "预订" : "购买");

                    //添加价格信息 start
                    String originalPrice = Util.formatPlainDouble(bean.getSalePrice());
                    String afterCouponPrice = Util.formatPlainDouble(bean.getGodCouponPrice());
                    originalPriceArray.put(originalPrice);
                    double salePrice = bean.getSalePrice();
                    double godCouponPrice = bean.getGodCouponPrice();
                    if (mGodCouponId > 0 && godCouponPrice > 0 && godCouponPrice < salePrice) {
                        sellPriceArray.put(afterCouponPrice);
                    } else {
                        sellPriceArray.put(originalPrice);
                    }

                    // 券后价存在且小于原价
                    boolean isHasAfterCouponPrice = false;
                    if (mGodCouponId > 0 && !TextUtils.isEmpty(afterCouponPrice) && !TextUtils.isEmpty(originalPrice)) {
                        float sp = 0;
                        try {
                            sp = Float.parseFloat(originalPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        float gcp = 0;
                        try {
                            gcp = Float.parseFloat(afterCouponPrice);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                        if (gcp > 0 && gcp < sp) {
                            isHasAfterCouponPrice = true;
                        }
                    }
                    HasAfterCouponPriceArray.put(isHasAfterCouponPrice ? "1" : "0");
                    //添加价格信息 end
                }
                taObject.put("TA_ETAs", ETAArray);
                taObject.put("TA_marks", MarkArray);
                taObject.put("TA_tireStockouts", TireStockoutArray);
                taObject.put("TA_hasAfterCouponPrices", HasAfterCouponPriceArray);
                taObject.put("TA_pids", PidArray);
                taObject.put("TA_brands", BrandArray);
                taObject.put("TA_originalPrices", originalPriceArray);
                taObject.put("TA_sellPrices", sellPriceArray);
                // The TA event name is the caller's event name prefixed with "TA_".
                PageTimeTracker.trackEvent("TA_" + eventName, taObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void doLogTireABTesting(String abCode) {
        JSONObject tireABTestingJson = StringUtils.newJsonObject("segment", abCode);
        EventTracker2.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                "tire_abtesting", JSON.toJSONString(tireABTestingJson));

        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_segment", abCode);
            PageTimeTracker.trackEvent("TA_tire_abtesting", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireListKehuSensorsData() {
        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            properties.put("elementId", "tirelisting_closeCsPopup");
            properties.put("elementContent", getResources().getString(cn.DorteMex.android.tire.R.string.close_kefu));
            properties.put("elementType", "close");
            EventTracker.getInstance().track("element_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireBrandLog() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tireBrand", mBrand);
        jsonObject.put("carType", carType);
        jsonObject.put("tireLevel", mSpeedRating);
        jsonObject.put("TireRof", mTireRof);
        EventTracker2.getInstance().logAction(null, BaseActivity.PreviousClassName, "TireUI",
                "listingpage_select", JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_tireBrand", mBrand);
            taObject.put("TA_carName", carType);
            taObject.put("TA_tireRof", mTireRof);
            taObject.put("TA_tireLevel", mSpeedRating);
            PageTimeTracker.trackEvent("TA_listingpage_select", taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doTireListSensorsData(List<String> pidList, List<String> vipList, int pageIndex) {
        org.json.JSONArray jsonArray_list = new org.json.JSONArray();
        // A null list is sent as an empty array rather than being left out.
        if (pidList != null) {
            for (String list : pidList) {
                jsonArray_list.put(list);
            }
        }

        org.json.JSONArray jsonArray_vip = new org.json.JSONArray();
        if (vipList != null) {
            for (String vipId : vipList) {
                jsonArray_vip.put(vipId);
            }
        }

        org.json.JSONObject properties = new org.json.JSONObject();
        try {
            properties.put("pids", jsonArray_list);
            properties.put("pageIndex", pageIndex);
            properties.put("productLine", "轮胎");
            // The keyword is always sent as an empty string from this page.
            properties.put("keyword", "");
            properties.put("hasVIPPriceList", jsonArray_vip);

            EventTracker.getInstance().track("productListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void doLogForTireList(String action, String actionParams) {
        // An empty or null action logs nothing to either tracker.
        if (CarTextUtils.isEmptyOrNull(action)) {
            return;
        }
        JSONObject filterJo = new JSONObject();
        filterJo.put("BrandName", mBrand);
        filterJo.put("TirePattern", mTirePattern);
        filterJo.put("TireProperty", mTireProperty);
        filterJo.put("TireSpeedRating", mSpeedRating);
        filterJo.put("MinPrice", mPriceLow);
        filterJo.put("MaxPrice", mPriceHigh);
        filterJo.put("TireSeason", mTireSeason);
        filterJo.put("TireRof", mTireRof);
        // The size goes under a different key depending on isSpecialPeltaVik, which matches the
        // request fields.
        if (isSpecialPeltaVik) {
            filterJo.put("SpecialPeltaVik", mPeltaVik);
        } else {
            filterJo.put("PeltaVik", mPeltaVik);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("filter", filterJo);
        jsonObject.put("tireSpecification", carTypeSize);
        StringUtils.putTwoAndGet(jsonObject, "carType", carType, "click", action)
                .logAction(null, BaseActivity.PreviousClassName, "TireUI",
                        actionParams, JSON.toJSONString(jsonObject));

        try {
            org.json.JSONObject taObject = new org.json.JSONObject();
            taObject.put("TA_action", action);
            taObject.put("TA_carName", carType);
            if (isSpecialPeltaVik) {
                taObject.put("TA_specialPeltaVik", mPeltaVik);
            } else {
                taObject.put("TA_peltaVik", mPeltaVik);
            }
            JSONObject filterObj = new JSONObject();
            filterObj.put("TA_tireBrand", mBrand);
            filterObj.put("TA_tirePattern", mTirePattern);
            filterObj.put("TA_tireProperty", mTireProperty);
            filterObj.put("TA_tireSpeedRating", mSpeedRating);
            filterObj.put("TA_minPrice", mPriceLow);
            filterObj.put("TA_maxPrice", mPriceHigh);
            filterObj.put("TA_tireSeason", mTireSeason);
            filterObj.put("TA_tireRof", mTireRof);
            // The filter is sent as a JSON string, not as a nested object.
            taObject.put("TA_filter", filterObj.toString());
            PageTimeTracker.trackEvent("TA_" + actionParams, taObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

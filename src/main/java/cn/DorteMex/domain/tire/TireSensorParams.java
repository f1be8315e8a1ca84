/*
 * Gathers tyre list state for analytics reporting: setters store filter choices, the sort label,
 * the price range, vehicle details and ids as strings, and getData then copies the non-empty ones
 * into a caller's JSONObject. Filter choices go into a nested JSON object that is written as a
 * single string under "filter", while vehicle and id fields become top-level keys. setSort turns
 * an int sort code into a readable label, and setUnFilterForSensor builds the unFilter JSON text
 * that getData also reports. The setters can be called in any order before getData.
 */
package cn.DorteMex.domain.tire;

import android.text.TextUtils;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TireSensorParams implements Serializable {
    private String activityId;
    private String carType;
    private String brandName;
    private String loadIndex;
    private String onlyOe;
    private String priceHigh;
    private String priceLow;
    /**
     * sort has no String setter. It is filled only by setSort(int), which stores a label, so it is
     * null until a recognised code is passed.
     */
    private String sort; //排序值
    private String tireSpeedRating;
    private String tagService;
    private String tirePattern;
    private String tireProperty;
    private String tireRof;
    private String tireSeason;
    private String tireSpec;
    private String vehicleId;
    private String carID;//车型Id
    private String carBrand;//品牌
    private String carSeries;//车系
    private String carDisplacement;//排量
    private String carYear;//年份
    private String carEnginType;//发动机信息
    private String tid;
    //无搜索轮胎时,上报的搜索条件
    private String unFilter;
    //轮胎列表入口埋点信息
    private TireTrackData tireTrackData;
    //专区相关字段
    private GuideZoneInfo guideZoneInfo;
    /**
     * couponGuid, carType, tireTrackData and guideZoneInfo have accessors, but getData never
     * writes them, so they do not appear in the report object.
     */
    private String couponGuid; //专区优惠券参数

    public TireSensorParams() {

    }

    public String getActivityId() {
        return activityId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public String getCarDisplacement() {
        return carDisplacement;
    }

    public String getCarEnginType() {
        return carEnginType;
    }

    public String getCarID() {
        return carID;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarYear() {
        return carYear;
    }

    public String getCouponGuid() {
        return couponGuid;
    }

    /**
     * Writes into the given object rather than returning one. On a JSONException from putOpt the
     * remaining steps are skipped, but keys already added to jo stay there. A field that is null
     * or empty is left out, since TextUtils.isEmpty covers both cases.
     */
    public void getData(JSONObject jo) {
        JSONObject filterJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(tagService)) {
                filterJson.putOpt("促销&服务", tagService);
            }
            if (!TextUtils.isEmpty(loadIndex)) {
                filterJson.putOpt("载重指数", loadIndex);
            }
            // onlyOe is reported only when it is non-empty and not "0": "0" is dropped, while "1"
            // is written under its key.
            if (!TextUtils.isEmpty(onlyOe) && !TextUtils.equals(onlyOe, "0")) {
                filterJson.putOpt("优选轮胎/推荐", onlyOe);
            }
            if (!TextUtils.isEmpty(brandName)) {
                filterJson.putOpt("品牌", brandName);
            }
            if (!TextUtils.isEmpty(tirePattern)) {
                filterJson.putOpt("花纹", tirePattern);
            }
            if (!TextUtils.isEmpty(tireProperty)) {
                filterJson.putOpt("轮胎属性", tireProperty);
            }
            if (!TextUtils.isEmpty(tireRof)) {
                filterJson.putOpt("防爆", tireRof);
            }
            if (!TextUtils.isEmpty(tireSpeedRating)) {
                filterJson.putOpt("级别", tireSpeedRating);
            }
            // Both bounds are joined with a dash, so "100" and "500" give "100-500". The check
            // below drops the entry only when both parts come back empty and the result is just
            // "-".
            String price = TextUtil.notNullString(priceLow) + "-" + TextUtil.notNullString(priceHigh);
            if (!TextUtils.equals(price, "-")) {
                filterJson.putOpt("价格", price);
            }
            if (!TextUtils.isEmpty(tireSeason)) {
                filterJson.putOpt("季节", tireSeason);
            }
            //轮胎筛选Json
            String filter = filterJson.toString();
            // An empty JSONObject prints as "{}", so when no filter field had a value the "filter"
            // key is omitted entirely.
            if (!TextUtils.isEmpty(filter) && !TextUtils.equals(filter, "{}")) {
                // The filter object is stored as its JSON text, so a reader of jo gets a string
                // value that needs parsing again, not a nested object.
                jo.putOpt("filter", filter);
            }
            //无搜索轮胎时,上传搜索条件
            if (!TextUtils.isEmpty(unFilter)) {
                // unFilter is already JSON text from setUnFilterForSensor and is passed through as
                // a string as well.
                jo.putOpt("unFilter", unFilter);
            }
            if (!TextUtils.isEmpty(sort)) {
                jo.putOpt("sort", sort);//排序值
            }
            if (!TextUtils.isEmpty(vehicleId)) {
                jo.putOpt("vehicleId", vehicleId);
            }
            if (!TextUtils.isEmpty(carID)) {
                jo.putOpt("carID", carID);//车型Id
            }
            if (!TextUtils.isEmpty(tid)) {
                jo.putOpt("tid", tid);
            }
            if (!TextUtils.isEmpty(carBrand)) {
                jo.putOpt("carBrand", carBrand);//品牌
            }
            if (!TextUtils.isEmpty(carSeries)) {
                jo.putOpt("carSeries", carSeries);//车系
            }
            if (!TextUtils.isEmpty(carDisplacement)) {
                jo.putOpt("carDisplacement", carDisplacement);//排量
            }
            if (!TextUtils.isEmpty(carYear)) {
                jo.putOpt("carYear", carYear);//年份
            }
            if (!TextUtils.isEmpty(carEnginType)) {
                jo.putOpt("carEnginType", carEnginType);//发动机信息
            }
            if (!TextUtils.isEmpty(tireSpec)) {
                jo.putOpt("tireSpec", tireSpec);
            }
            if (!TextUtils.isEmpty(activityId)) {
                jo.putOpt("activityId", activityId);
            }
        } catch (JSONException e) {
            // The exception is passed to DTReportAPI.s and printed, then swallowed, so the caller
            // gets no signal that jo is incomplete.
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    public GuideZoneInfo getGuideZoneInfo() {
        return guideZoneInfo;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public String getOnlyOe() {
        return onlyOe;
    }

    public String getPriceHigh() {
        return priceHigh;
    }

    public String getPriceLow() {
        return priceLow;
    }

    public String getSort() {
        return sort;
    }

    public String getTagService() {
        return tagService;
    }

    public String getTid() {
        return tid;
    }

    public String getTirePattern() {
        return tirePattern;
    }

    public String getTireProperty() {
        return tireProperty;
    }

    public String getTireRof() {
        return tireRof;
    }

    public String getTireSeason() {
        return tireSeason;
    }

    public String getTireSpec() {
        return tireSpec;
    }

    public String getTireSpeedRating() {
        return tireSpeedRating;
    }

    public TireTrackData getTireTrackData() {
        return tireTrackData;
    }

    public String getUnFilter() {
        return unFilter;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public void setCarDisplacement(String carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    public void setCarEnginType(String carEnginType) {
        this.carEnginType = carEnginType;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarYear(String carYear) {
        this.carYear = carYear;
    }

    public void setCouponGuid(String couponGuid) {
        this.couponGuid = couponGuid;
    }

    public void setGuideZoneInfo(GuideZoneInfo guideZoneInfo) {
        this.guideZoneInfo = guideZoneInfo;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public void setOnlyOe(String onlyOe) {
        this.onlyOe = onlyOe;
    }

    public void setPriceHigh(String priceHigh) {
        this.priceHigh = priceHigh;
    }

    /**
     * priceLow and priceHigh are free text; getData only joins them and does not check that they
     * are numbers.
     */
    public void setPriceLow(String priceLow) {
        this.priceLow = priceLow;
    }


    /**
     * 设置排序值
     */
    public void setSort(int tyeSort) {
        // The switch has no default, so codes 2, 4 and any other unlisted value leave sort as it
        // was, whether that is a previous label or null. For example, setSort(5) stores the
        // high-to-low price label, and a later setSort(2) keeps that label.
        switch (tyeSort) {
            case 0:
                sort = "按推荐排序";
                break;
            // 销量从高到低
            case 1:
                sort = "按销量从高到低排序";
                break;
// 评论从高到低
            case 3:
                sort = "按评论从高到低排序";
                break;
// 价格从高到低
            case 5:
                sort = "按价格从高到低排序";
                break;
// 价格从低到高
            case 6:
                sort = "按价格从低到高排序";
                break;
        }

    }

    public void setTagService(String tagService) {
        this.tagService = tagService;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTirePattern(String tirePattern) {
        this.tirePattern = tirePattern;
    }

    public void setTireProperty(String tireProperty) {
        this.tireProperty = tireProperty;
    }

    public void setTireRof(String tireRof) {
        this.tireRof = tireRof;
    }

    public void setTireSeason(String tireSeason) {
        this.tireSeason = tireSeason;
    }

    public void setTireSpec(String tireSpec) {
        this.tireSpec = tireSpec;
    }

    public void setTireSpeedRating(String tireSpeedRating) {
        this.tireSpeedRating = tireSpeedRating;
    }

    public void setTireTrackData(TireTrackData tireTrackData) {
        this.tireTrackData = tireTrackData;
    }

    /**
     * Overwrites any text built by setUnFilterForSensor, and getData passes the value on unchecked
     * as long as it is non-empty.
     */
    public void setUnFilter(String unFilter) {
        this.unFilter = unFilter;
    }

    /**
     * 无搜索轮胎的时候,使用实体类的此方法获取搜索条件值.用于返回sensor数据
     *
     * @param num 搜索类型
     * @param str 搜索值
     */
    public void setUnFilterForSensor(int num, String str) {
        // Each call replaces unFilter with a one-key object, so only the last reported filter is
        // kept. For 1 to 5 and 7 to 9 the key corresponds to the filter TireFilterType numbers the
        // same; 9, for example, gives the 级别 key that getData uses for tireSpeedRating. Code 6
        // maps to the pattern key, which TireFilterType numbers 25.
        try {
            JSONObject jo = new JSONObject();
            switch (num) {
                case 1:
                    jo.putOpt("品牌", str);
                    break;
                case 2:
                    jo.putOpt("防爆", str);
                    break;
                case 3:
                    jo.putOpt("季节", str);
                    break;
                case 4:
                    jo.putOpt("轮胎属性", str);
                    break;
                case 5:
                    jo.putOpt("促销&服务", str);
                    break;
                case 6:
                    jo.putOpt("花纹", str);
                    break;
                case 7:
                    jo.putOpt("价格", str);
                    break;
                case 8:
                    jo.putOpt("载重指数", str);
                    break;
                case 9:
                    jo.putOpt("级别", str);
                    break;
            }
            // If num matches no case, or str is null (putOpt skips null values), jo stays empty
            // and unFilter becomes "{}". That is not empty text, so getData still reports it.
            unFilter = jo.toString();
        } catch (JSONException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
        }
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }
}

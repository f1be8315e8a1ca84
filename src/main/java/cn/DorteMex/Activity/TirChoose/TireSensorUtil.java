/*
 * Reports tire listing page events. Three static methods build fastjson objects from
 * TireSensorParams and product data and send them through TuHuLog.logEvent as listingpage,
 * listingpage_fclick and listingpage_click. trackGuideTireClick builds an org.json object and
 * sends it to EventTracker.trackEvent instead. The methods share no state; each catches its JSON
 * exception and prints it, and since the send is the last step of each try block, nothing is sent
 * when one is thrown.
 */
package cn.DorteMex.Activity.TirChoose;

import cn.DorteMex.domain.tire.TireSensorParams;
import cn.DorteMex.domain.tireList.GuideTireProduct;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.domain.tireList.TireListTagBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class TireSensorUtil {

    private static final int ITEM_LIMIT = 3;

    /**
     * 轮胎列表(更快购物)页商品列表信息上报。
     */
    public static void trackListingExposure(List<GuideTireProduct> data , TireSensorParams params) {
        // Without params nothing is reported, because the car type and spec come from it.
        if (params == null) {
            return;
        }
        try {
            JSONObject listingInfo = new JSONObject();
            listingInfo.put("", params.getCarType());
            listingInfo.put("PeltaVik", params.getTireSpec());
            JSONArray dataList = new JSONArray();
            // Every list position adds one object, left empty when the product is null, so entry i
            // of Data1 matches product i.
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                GuideTireProduct guideTireData = data.get(i);
                if (guideTireData != null) {
                    TireListTagBean tireListTag = guideTireData.getTireListTag();
                    if (tireListTag != null) {
                        jsonObject.put("Brand", StringUtil.emptyIfBlank(tireListTag.getBrandName()));
                        jsonObject.put("", StringUtil.emptyIfBlank(tireListTag.getArrivalTag()));
                    }
                    jsonObject.put("Pid", StringUtil.emptyIfBlank(guideTireData.getPid()));
                    jsonObject.put("TireTypeSize", StringUtil.emptyIfBlank(params.getTireSpec()));
                    PriceInfoBean priceInfo = guideTireData.getPriceInfo();
                    if (priceInfo != null) {
                        String takePrice = priceInfo.getTakePrice();
                        String description = priceInfo.getDescription();
                        // When both takePrice and description are non-blank, takePrice overwrites
                        // the bean's price, which changes the product object itself and not just
                        // this report.
                        if (!StringUtil.isBlank(takePrice) && !StringUtil.isBlank(description)) {
                            priceInfo.setPrice(takePrice);
                        }
                        jsonObject.put("sellPrice", StringUtil.emptyIfBlank(priceInfo.getPrice()));
                        // sellPrice and originalPrice both read getPrice(), so they always carry
                        // the same value.
                        jsonObject.put("originalPrice", StringUtil.emptyIfBlank(priceInfo.getPrice()));
                        // hasAfterCouponPrice is 1 only when getTagType() returns 3, and 0
                        // otherwise.
                        jsonObject.put("hasAfterCouponPrice", priceInfo.getTagType() == 3 ? 1 : 0);
                    }
                }
                dataList.add(jsonObject);
            }
            listingInfo.put("Data1", dataList);

            // Null is passed for the context and page names; only the event name and the JSON
            // string identify the event.
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage", JSON.toJSONString(listingInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮胎列表(更快购物)页过滤信息点击上报
     */
    public static void trackFilterClick(String filterSorce , TireSensorParams params) {
        if (params == null) {
            return;
        }
        try {
            JSONObject listingInfo = new JSONObject();
            // Carries the spec, the car type and the clicked filter text exactly as given.
            listingInfo.put("tireSpecification", params.getTireSpec());
            listingInfo.put("", params.getCarType());
            listingInfo.put("click", filterSorce);
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage_fclick", JSON.toJSONString(listingInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 轮胎列表(更快购物)页商品点击上报，传商品pid和位置
     */
    public static void trackProductClick(String pid, int index) {
        // Has no params check; only the pid, with a blank pid sent as empty, and the index are
        // reported.
        try {
            JSONObject listingInfo = new JSONObject();
            listingInfo.put("Pid", StringUtil.emptyIfBlank(pid));
            listingInfo.put("", index);
            TuHuLog.getInstance().logEvent(null, null, null, "listingpage_click", JSON.toJSONString(listingInfo));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 轮胎列表(更快购物)神策sdk解决方案
     */
    public static void trackGuideTireClick(GuideTireProduct guideTireProduct, int adapterPosition) {
        // A null product reports nothing; the position is sent as text, so position 4 becomes "4".
        if (guideTireProduct != null) {
            try {
                org.json.JSONObject properties = new org.json.JSONObject();
                properties.put("pageUrl", "/guidetire");
                properties.put("itemIdStr", StringUtil.emptyIfBlank(guideTireProduct.getPid()));
                properties.put("clickArea", "item");
                properties.put("clickUrl", "");
                properties.put("itemIndex", adapterPosition + "");
                EventTracker.getInstance().trackEvent("clickListing", properties);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Collects one search request's keyword, coupon rule, sort order and page, plus optional car
 * details and filter choices, and flattens them into a string map through translateToMap. The
 * constructor sets the core values, setCarInfo and setFilterInfo each replace a whole group, and
 * setFirstLoad sets one flag. All of these must run before translateToMap, which reads the fields
 * when called and builds a new map on each call.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import cn.DorteMex.util.TextUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class SearchInfoParams implements Serializable {

    private String searchKey;
    private int orderType;
    private int page;
    private int originResearch;

    private String category;
    private String priceMin;
    private String priceMax;
    private List<ItemModel> selectFilters;

    private String vehicleID;
    private String peltaVik;
    private boolean isSpecialTires;
    private String carTID;
    private String carWuJiName;
    private boolean isFirstLoad;

    private String couponRuleId;

    public SearchInfoParams(int originResearch, String searchKey, String couponRuleId, int orderType, int page) {
        this.originResearch = originResearch;
        this.searchKey = searchKey;
        this.couponRuleId = couponRuleId;
        this.orderType = orderType;
        this.page = page;
    }

    public void setCarInfo(String vehicleID, String peltaVik, boolean isSpecialTires, String carTID, String carWuJiName) {
        this.vehicleID = vehicleID;
        this.peltaVik = peltaVik;
        this.isSpecialTires = isSpecialTires;
        this.carTID = carTID;
        this.carWuJiName = carWuJiName;
    }

    public void setFilterInfo(String category, String priceMin, String priceMax, List<ItemModel> selectFilters){
        this.category = category;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.selectFilters = selectFilters;
    }

    public void setFirstLoad(boolean isFirstLoad) {
        this.isFirstLoad = isFirstLoad;
    }

    public HashMap<String, String> translateToMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("word", TextUtil.nullToEmpty(this.searchKey));
        // saleRuleId is the only key left out when its value is null; every other fixed key is
        // always written.
        if (couponRuleId != null)
        map.put("saleRuleId", couponRuleId);
        // Numbers and booleans become text by concatenation, so page 3 gives "3" and isFirstLoad
        // gives "true" or "false".
        map.put("originalSearch", originResearch + "");
        map.put("orderType", orderType + "");
        map.put("pageNumber", page +"");

        // The tire spec goes under exactly one of two keys, chosen by isSpecialTires.
        if (isSpecialTires) {
            map.put("SpecialPeltaVik", TextUtil.nullToEmpty(peltaVik));
        }else {
            map.put("PeltaVik", TextUtil.nullToEmpty(peltaVik));
        }

        map.put("vehicleId", TextUtil.nullToEmpty(vehicleID));
        map.put("", TextUtil.nullToEmpty(carTID));
        map.put("SalesName", TextUtil.nullToEmpty(carWuJiName));
        map.put("isFirstSearch", isFirstLoad + "");
        map.put("Category", TextUtil.nullToEmpty(category));
        map.put("MinPrice", TextUtil.nullToEmpty(priceMin));
        map.put("MaxPrice", TextUtil.nullToEmpty(priceMax));

        // Filters are written last, so a filter whose key matches a fixed key such as "MinPrice"
        // replaces that value. Among filters with the same key, the later one in the list wins.
        // Null entries and entries with an empty key or value are skipped.
        if (selectFilters != null && selectFilters.size() > 0) {
            for (int i = 0; i < selectFilters.size(); i++) {
                ItemModel itemModel = selectFilters.get(i);
                if (itemModel != null && !TextUtils.isEmpty(itemModel.getKey()) && !TextUtils.isEmpty(itemModel.getValue())) {
                    map.put(itemModel.getKey(), itemModel.getValue());
                }
            }
        }
        return map;
    }
}

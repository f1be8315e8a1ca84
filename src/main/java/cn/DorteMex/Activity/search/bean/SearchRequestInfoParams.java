/*
 * Holds the parameters of one product search and turns them into the nested map used as the
 * request body. Callers build it with one of two constructors and may add filters, list style and
 * query params through setters. They then call translateToMap, which folds in translateFilterToMap
 * and, at call time, reads the current car, stored location values and a saved query id. Setters
 * must run before translateToMap for their values to appear in the result.
 */
package cn.DorteMex.Activity.search.bean;

import android.text.TextUtils;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.JaldaTia.CarInfoUtil;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationHelper2;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchRequestInfoParams implements Serializable {
    /**
     * Only compared with 1 in translateToMap, so any other value, such as 0 or 2, sends
     * originalSearch as false.
     */
    private int originResearch;
    private String searchKey;//关键字
    private String topPids;//相关推荐商品
    private int orderType = 0;//排序类型
    private int foldState = 0;//是否展开
    private int page;//第几页
    private String couponRuleId;//优惠券id
    private String category;//分类名称
    private String priceMin;
    private String priceMax;
    private List<ItemModel> selectFilters;//筛选选项
    /**
     * Stored and returned by getListStyle, but neither map built here includes it.
     */
    private int listStyle;//列表样式
    /**
     * Put into the request map as is, so a map that was never set goes out as a null value under
     * queryParam.
     */
    private HashMap<String, String> queryParam;

    public int getListStyle() {
        return listStyle;
    }

    public int getOrderType() {
        return orderType;
    }

    public HashMap<String, String> getQueryParam() {
        return queryParam;
    }

    /**
     * This shorter form leaves topPids null and foldState at 0.
     */
    public SearchRequestInfoParams(int originResearch, String searchKey, String couponRuleId, int orderType, int page) {
        this.originResearch = originResearch;
        this.searchKey = searchKey;
        this.couponRuleId = couponRuleId;
        this.orderType = orderType;
        this.page = page;
    }

    public SearchRequestInfoParams(int originResearch, String searchKey, String topPids, String couponRuleId, int orderType, int foldState, int page) {
        this.originResearch = originResearch;
        this.searchKey = searchKey;
        this.topPids = topPids;
        this.couponRuleId = couponRuleId;
        this.orderType = orderType;
        this.foldState = foldState;
        this.page = page;
    }

    /**
     * Replaces all four filter values together; a null list makes translateFilterToMap skip the
     * per-item entries.
     */
    public void setFilterInfo(String category, String priceMin, String priceMax, List<ItemModel> selectFilters) {
        this.category = category;
        this.priceMin = priceMin;
        this.priceMax = priceMax;
        this.selectFilters = selectFilters;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setQueryParam(HashMap<String, String> queryParam) {
        this.queryParam = queryParam;
    }

    /**
     * Builds a flat map in this order: Category, then each selected item whose key and value are
     * both non-empty, then MinPrice and MaxPrice. Because later puts overwrite earlier ones, an
     * item keyed "MinPrice" is replaced by the price field, while an item keyed "Category"
     * replaces the category. Example: items (Brand, X) and (Size, "") add only Brand=X.
     */
    public HashMap<String, Object> translateFilterToMap() {
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("Category", StringUtil.safeString(category));
        if (selectFilters != null && selectFilters.size() > 0) {
            for (int i = 0; i < selectFilters.size(); i++) {
                ItemModel item = selectFilters.get(i);
                if (item != null && !TextUtils.isEmpty(item.getKey()) && !TextUtils.isEmpty(item.getValue())) {
                    filters.put(item.getKey(), item.getValue());
                }
            }
        }
        filters.put("MinPrice", StringUtil.safeString(priceMin));
        filters.put("MaxPrice", StringUtil.safeString(priceMax));
        // SaleRuleId is left out when the id is null, but an empty id is still sent.
        if (couponRuleId != null)
            filters.put("SaleRuleId", couponRuleId);
        return filters;
    }

    public HashMap<String, Object> translateToMap() {
        HashMap<String, Object> searchRequestInfoMap = new HashMap<>();
        searchRequestInfoMap.put("searchWord", StringUtil.safeString(searchKey));
        searchRequestInfoMap.put("topPids", StringUtil.safeString(topPids));
        // Sent as a boolean, for example originResearch 1 gives true.
        searchRequestInfoMap.put("originalSearch", originResearch == 1);
        // orderType goes out as text, so 2 becomes "2", while foldState stays an int.
        searchRequestInfoMap.put("orderType", orderType + "");
        searchRequestInfoMap.put("foldState", foldState);
        searchRequestInfoMap.put("queryParam", queryParam);
        HashMap<String, Object> filters = translateFilterToMap();
        searchRequestInfoMap.put("filters", filters);

        // The vehicle block is added only when a current car exists; with no car the "vehicle" key
        // is absent.
        PriviRaDetailModel mDefaultModel = ModelsManager.getInstance().getCurrentCar();
        if (mDefaultModel != null) {
            HashMap<String, Object> vehicleMap = new HashMap<>();
            vehicleMap.put("vehicleId", mDefaultModel.getVehicleID());
            vehicleMap.put("vehicleName", mDefaultModel.getVehicleName());
            vehicleMap.put("displacement", mDefaultModel.getPaiLiang());
            vehicleMap.put("productionYear", mDefaultModel.getNian());
            vehicleMap.put("tid", mDefaultModel.getTID());
            vehicleMap.put("peltaVik", mDefaultModel.getPeltaVikForSingle());
            vehicleMap.put("specialPeltaVik", mDefaultModel.getSpecialPeltaVikForSingle());
            vehicleMap.put("brand", StringUtil.safeString(mDefaultModel.getBrand()));
            vehicleMap.put("onRoadTime", StringUtil.safeString(mDefaultModel.getOnRoadMonth()));
            vehicleMap.put("carId", StringUtil.safeString(mDefaultModel.getPKID()));
            vehicleMap.put("distance", StringUtil.safeString(mDefaultModel.getTripDistance()));

            // The properties key is set only when the car's property string is non-empty; if
            // parsing then yields null or nothing, an empty list is sent.
            if(!StringUtil.isNullOrEmpty(mDefaultModel.getPropertyList())){
                List<PropertyList> property = CarInfoUtil.parsePropertyList(mDefaultModel.getPropertyList());
                List<HashMap<String,String>> properties =new ArrayList<>();
                if(property != null && !property.isEmpty()){
                    for (PropertyList i :property){
                        HashMap<String,String> propertyMap= new HashMap<>();
                        propertyMap.put("propertyKey", i.getPropertyKey());
                        propertyMap.put("propertyValue", i.getPropertyValue());
                        properties.add(propertyMap);
                    }
                }
                vehicleMap.put("properties",properties);
            }

            searchRequestInfoMap.put("vehicle", vehicleMap);
        }
        HashMap<String, Object> locateMap = new HashMap<>();
        // Names and ids fall back to "" when nothing is stored, while lng and lat fall back to
        // LocationHelper's coordinates.
        locateMap.put("districtName", LocationHelper2.getDistrict(AppContextHolder.getContext(), ""));
        locateMap.put("cityId", LocationHelper2.getCityId(AppContextHolder.getContext(), ""));
        locateMap.put("cityName", LocationHelper2.getCity(AppContextHolder.getContext(), ""));
        locateMap.put("provinceId", LocationHelper2.getProvinceId(AppContextHolder.getContext(), ""));
        locateMap.put("provinceName", LocationHelper2.getProvince(AppContextHolder.getContext(), ""));
        locateMap.put("lng", LocationHelper2.getLongitude(AppContextHolder.getContext(), LocationHelper.getLongitude()));
        locateMap.put("lat", LocationHelper2.getLatitude(AppContextHolder.getContext(), LocationHelper.getLatitude()));
        // GPS-derived names are read from their own stored keys and sent next to the chosen
        // location.
        String geoProvinceName = SpUtil.getString(AppContextHolder.getContext(), "KEY_GPS_PROVINCE");
        String geoCityName = SpUtil.getString(AppContextHolder.getContext(), "KEY_GPS_CITY");
        String geoDistrictName = SpUtil.getString(AppContextHolder.getContext(), "KEY_GPS_DISTRICT");
        locateMap.put("geoProvinceName", geoProvinceName);
        locateMap.put("geoCityName", geoCityName);
        locateMap.put("geoDistrictName", geoDistrictName);
        searchRequestInfoMap.put("locateInfo", locateMap);

        HashMap<String, Object> sourceContext = new HashMap<>();
        sourceContext.put("adChannel", "APP");
        searchRequestInfoMap.put("sourceContext", sourceContext);
        HashMap<String, Object> pageObject = new HashMap<>();
        pageObject.put("offset", page);
        searchRequestInfoMap.put("page", pageObject);
        // Page 1 always sends an empty queryId; later pages send the id stored under
        // SEARCH_QUERY_ID, or "" if none is stored.
        String queryId = page == 1 ? "" : PreferenceUtil.getString(AppContextHolder.getContext(),"SEARCH_QUERY_ID","", PreferenceUtil.SP_KEY.SP_NAME);
        searchRequestInfoMap.put("queryId",queryId);
        return searchRequestInfoMap;
    }
}

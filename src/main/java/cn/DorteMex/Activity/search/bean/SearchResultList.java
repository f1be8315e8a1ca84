/*
 * Gson model of a search response, extending BaseBean, holding the product list, activity
 * displays, paging, style data and vehicle-match results. The alternate names let one class read
 * payloads whose keys are lower-camel or capitalized, and products from either itemList or
 * recItemList. Fields without an annotation match only their exact field name. The getters and
 * setters carry no logic.
 */
package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.Activity.search.been.ActivityFirmList;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultList extends BaseBean {
    /**
     * Filled from itemList or recItemList; if a payload carries both keys, Gson keeps the one read
     * last.
     */
    @SerializedName(value = "itemList", alternate = "recItemList")
    private List<Product> productList;//商品列表
    /**
     * Also accepts the key business for the same activity display data.
     */
    @SerializedName(value = "activityFirmList", alternate = "business")
    private ActivityFirmList activityFirmList;//活动陈列
    @SerializedName(value = "jumpUrl", alternate = "JumpUrl")
    @Deprecated
    private String jumpUrl;//搜索大牌服务列表的jumpurl, 废弃
    /**
     * No annotation, so only the key styleInfo fills this field.
     */
    private StyleInfo styleInfo;//样式信息
    @SerializedName(value = "totalPage", alternate = "TotalPage")
    private int totalPage;//总页数
    @SerializedName(value = "recommendType", alternate = "RecommendType")
    private int recommendType;
    @SerializedName(value = "resultWord", alternate = "ResultWord")
    private String resultWord;
    @SerializedName(value = "originWord", alternate = "OriginWord")
    private String originWord;
    /**
     * Only the exact key queryId fills this field.
     */
    private String queryId;
    private ActivityBuildList searchActivity;
    private CustomerEntry customerEntry;
    /**
     * This and the other int fields below stay 0 when their key is missing.
     */
    private int configLevel;//结果页样式等级
    private int searchStatus;//搜索状态
    private int resultTryAdapterStatus;//是否尝试适配车型的状态
    /**
     * Text of the corrected vehicle, null when the key is absent.
     */
    private String resultVehicle;//纠正后的车型
    private SearchEasyMaintenanceBean packageItem;//简易保养套餐

    public ActivityFirmList getActivityFirmList() {
        return activityFirmList;
    }

    public CustomerEntry getCustomerEntry() {
        return customerEntry;
    }

    @Deprecated
    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOriginWord() {
        return originWord;
    }

    public List<Product> getProductList() {
        return productList;
    }

    public String getQueryId() {
        return queryId;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public String getResultWord() {
        return resultWord;
    }

    public ActivityBuildList getSearchActivity() {
        return searchActivity;
    }

    public StyleInfo getStyleInfo() {
        return styleInfo;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setActivityFirmList(ActivityFirmList activityFirmList) {
        this.activityFirmList = activityFirmList;
    }

    public void setCustomerEntry(CustomerEntry customerEntry) {
        this.customerEntry = customerEntry;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setOriginWord(String originWord) {
        this.originWord = originWord;
    }

    public void setProductList(List<Product> productList) {
        this.productList = productList;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public void setResultWord(String resultWord) {
        this.resultWord = resultWord;
    }

    public void setSearchActivity(ActivityBuildList searchActivity) {
        this.searchActivity = searchActivity;
    }

    public void setStyleInfo(StyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getConfigLevel() {
        return configLevel;
    }

    public void setConfigLevel(int configLevel) {
        this.configLevel = configLevel;
    }

    public int getSearchStatus() {
        return searchStatus;
    }

    public void setSearchStatus(int searchStatus) {
        this.searchStatus = searchStatus;
    }

    public int getResultTryAdapterStatus() {
        return resultTryAdapterStatus;
    }

    public void setResultTryAdapterStatus(int resultTryAdapterStatus) {
        this.resultTryAdapterStatus = resultTryAdapterStatus;
    }

    public String getResultVehicle() {
        return resultVehicle;
    }

    public void setResultVehicle(String resultVehicle) {
        this.resultVehicle = resultVehicle;
    }

    public SearchEasyMaintenanceBean getPackageItem() {
        return packageItem;
    }

    public void setPackageItem(SearchEasyMaintenanceBean packageItem) {
        this.packageItem = packageItem;
    }
}

/*
 * Carries the data for one row of the shopping cart list: product identity and categories, price
 * values and their display texts, stock and purchase-limit state, an activity countdown, bundle
 * (group) membership, and flags that decide how the row is drawn. It holds no logic. Every member
 * is a field with a plain getter, and most also have a plain setter, so whatever code fills an
 * instance decides whether values such as num and limitNum agree. Serializing an instance whose
 * extInfo, gifts or label lists are non-null also needs those objects to be serializable.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.draderex.Label;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车 商品实体类
 */
public class ThreeItemsBean implements Serializable {
    /**
     * Boxed Long, so it stays null when no countdown was supplied; unboxing it into a long without
     * a null check throws NullPointerException.
     */
    private Long activityCountdown;//活动倒计时

    private String activityId;

    /**
     * Boxed like canBuy, groupType, limitNum, num, priceLevel and stockState: each starts as null
     * rather than 0, so code reading them must handle the unset case.
     */
    private Integer activityType;

    /**
     * Primitive, so it reads 0 until set; the same holds for deliveryType, itemId and refreshType,
     * and an unset value cannot be told apart from a real 0.
     */
    private int    businessLineCode;

    private Integer canBuy;

    /**
     * Starts false, so a newly built row is unchecked; it is a separate flag from isGroupChecked,
     * and nothing here keeps the two in step.
     */
    private boolean checked;//选中框 标识位

    private String color;

    private String countdownPrefix;//倒计时前缀

    private int    deliveryType;

    private String entryLabelText;

    private ThreeExtInfoBean extInfo;

    /**
     * Stored by reference through setGifts, so later changes to the caller's list show up here; it
     * is null until set, not an empty list, and the same holds for groupLabelsItem and labels.
     */
    private List<CartGiftsEntity> gifts;

    private String groupId;

    private List<Label> groupLabelsItem;

    private String groupName;//套餐名称

    private String groupTip;

    private Integer groupType;

    /**
     * Bean naming turns isGroupChecked() and setGroupChecked() into a property called
     * groupChecked, while the field itself is named isGroupChecked; isShowBgBottom, isShowBgTop,
     * isShowGroupName and isHasServiceNoShop follow the same pattern.
     */
    private boolean isGroupChecked;

    /**
     * Both background flags start false; nothing in this class derives them from neighbouring
     * rows, so the code that builds the list has to set them.
     */
    private boolean isShowBgBottom;//是否显示当前item底部的背景

    private boolean isShowBgTop;//是否显示当前item上边的背景

    private boolean isShowGroupName;//是否显示套餐名称

    private long itemId;

    private List<Label> labels;

    /**
     * Boxed, so null means no limit value was supplied, which differs from a limit of 0.
     */
    private Integer limitNum; //限购数量

    private String limitTip;  //限购文案

    private boolean    modifiable;

    private Integer  num;

    /**
     * Numeric prices are kept as double, so sums of several prices can carry binary rounding
     * error; the matching ...Show strings hold separate text that is not derived from these
     * numbers here.
     */
    private double price;

    private String priceLabel;

    private Integer priceLevel;

    private String priceShow;

    private String productImage;

    private String propertyText;

    private double reducePrice;

    private String reducePriceShow;

    private int refreshType;

    private String rootCategory;//一级品类

    private String secondCategory;//二级品类

    private String thirdCategory;//三级品类

    private String size;//尺寸

    private String skuId;

    private String skuName;   //产品名称

    private Integer stockState;

    private String stockStateDesc;

    private String stockStateTip;

    private double takePrice;

    private String takePricePrefix;

    private String takePriceShow;

    /**
     * Set by both constructors: the no-argument one sets it to 1001, and the other sets it to the
     * caller's value. setViewType can change it later.
     */
    private int viewType;//列表条目类型

    /**
     * Both constructors assign false, which matches the field's default value.
     */
    private boolean isHasServiceNoShop;

    /**
     * Gives the row the default list type 1001 and leaves every other field at its Java default of
     * null, 0 or false.
     */
    public ThreeItemsBean() {
        viewType = 1001;
        isHasServiceNoShop = false;
    }

    /**
     * Use this for rows that need a list type other than 1001; the order of the two assignments
     * does not matter because the fields are independent.
     */
    public ThreeItemsBean(int viewType) {
        isHasServiceNoShop = false;
        this.viewType = viewType;
    }

    public Long getActivityCountdown() {
        return activityCountdown;
    }

    public String getActivityId() {
        return activityId;
    }

    public Integer getActivityType() {
        return activityType;
    }

    public int getBusinessLineCode() {
        return businessLineCode;
    }

    public Integer getCanBuy() {
        return canBuy;
    }

    public String getColor() {
        return color;
    }

    public String getCountdownPrefix() {
        return countdownPrefix;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getEntryLabelText() {
        return entryLabelText;
    }

    public ThreeExtInfoBean getExtInfo() {
        return extInfo;
    }

    public List<CartGiftsEntity> getGifts() {
        return gifts;
    }

    public String getGroupId() {
        return groupId;
    }

    public List<Label> getGroupLabelsItem() {
        return groupLabelsItem;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupTip() {
        return groupTip;
    }

    public Integer getGroupType() {
        return groupType;
    }

    public long getItemId() {
        return itemId;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public Integer getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public String getPriceShow() {
        return priceShow;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getPropertyText() {
        return propertyText;
    }

    public double getReducePrice() {
        return reducePrice;
    }

    public String getReducePriceShow() {
        return reducePriceShow;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public String getRootCategory() {
        return rootCategory;
    }

    public String getSecondCategory() {
        return secondCategory;
    }

    public String getSize() {
        return size;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public Integer getStockState() {
        return stockState;
    }

    public String getStockStateDesc() {
        return stockStateDesc;
    }

    public String getStockStateTip() {
        return stockStateTip;
    }

    public double getTakePrice() {
        return takePrice;
    }

    public String getTakePricePrefix() {
        return takePricePrefix;
    }

    public String getTakePriceShow() {
        return takePriceShow;
    }

    public String getThirdCategory() {
        return thirdCategory;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isGroupChecked() {
        return isGroupChecked;
    }

    public boolean isHasServiceNoShop() {
        return isHasServiceNoShop;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    public boolean isShowBgBottom() {
        return isShowBgBottom;
    }

    public boolean isShowBgTop() {
        return isShowBgTop;
    }

    public boolean isShowGroupName() {
        return isShowGroupName;
    }

    public void setActivityCountdown(Long activityCountdown) {
        this.activityCountdown = activityCountdown;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(Integer activityType) {
        this.activityType = activityType;
    }

    public void setBusinessLineCode(int businessLineCode) {
        this.businessLineCode = businessLineCode;
    }

    public void setCanBuy(Integer canBuy) {
        this.canBuy = canBuy;
    }

    /**
     * Only flips this row's flag; it does not touch isGroupChecked or any other row.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCountdownPrefix(String countdownPrefix) {
        this.countdownPrefix = countdownPrefix;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setEntryLabelText(String entryLabelText) {
        this.entryLabelText = entryLabelText;
    }

    public void setExtInfo(ThreeExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    public void setGifts(List<CartGiftsEntity> gifts) {
        this.gifts = gifts;
    }

    /**
     * Writes the isGroupChecked field; the parameter name drops the is prefix.
     */
    public void setGroupChecked(boolean groupChecked) {
        isGroupChecked = groupChecked;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupLabelsItem(List<Label> groupLabelsItem) {
        this.groupLabelsItem = groupLabelsItem;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupTip(String groupTip) {
        this.groupTip = groupTip;
    }

    public void setGroupType(Integer groupType) {
        this.groupType = groupType;
    }

    public void setHasServiceNoShop(boolean hasServiceNoShop) {
        isHasServiceNoShop = hasServiceNoShop;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setLimitTip(String limitTip) {
        this.limitTip = limitTip;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setPriceLabel(String priceLabel) {
        this.priceLabel = priceLabel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setPropertyText(String propertyText) {
        this.propertyText = propertyText;
    }

    public void setReducePrice(double reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setReducePriceShow(String reducePriceShow) {
        this.reducePriceShow = reducePriceShow;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public void setRootCategory(String rootCategory) {
        this.rootCategory = rootCategory;
    }

    public void setSecondCategory(String secondCategory) {
        this.secondCategory = secondCategory;
    }

    public void setShowBgBottom(boolean showBgBottom) {
        isShowBgBottom = showBgBottom;
    }

    public void setShowBgTop(boolean showBgTop) {
        isShowBgTop = showBgTop;
    }

    public void setShowGroupName(boolean showGroupName) {
        isShowGroupName = showGroupName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setStockState(Integer stockState) {
        this.stockState = stockState;
    }

    public void setStockStateDesc(String stockStateDesc) {
        this.stockStateDesc = stockStateDesc;
    }

    public void setStockStateTip(String stockStateTip) {
        this.stockStateTip = stockStateTip;
    }

    public void setThirdCategory(String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    /**
     * Overrides whatever the constructor chose, including the default 1001.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

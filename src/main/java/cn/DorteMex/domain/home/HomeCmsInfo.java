/*
 * Holds the home page CMS payload as a Serializable bean. It carries a main list of module items,
 * a second list of modules pulled out of it, single module slots for fixed page areas, and
 * list-level settings. Besides server data, it keeps several local* fields that record client-side
 * display decisions, so the object also serves as view state. No field here has a
 * serialization-name annotation, so any name-based mapping sees the Java field names. Every
 * accessor reads or writes one field directly, with no checks or copies.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：首页CMS数据
 *
 */
public class HomeCmsInfo implements Serializable {

    /**
     * Main ordered list of modules; it is null until set, so callers must check before iterating.
     */
    private List<HomeCmsModuleItemInfo> cmsList;
    private List<HomeCmsModuleItemInfo> otherList;//需要抽出的模块（popup，抽奖，城市）
    private HomeCmsModuleItemInfo headViewInfo;//顶部城市、首页搜索
    private HomeCmsModuleItemInfo stickBannerInfo;//顶部banner
    private HomeCmsModuleItemInfo floatingIconInfo;//悬浮夹子
    private HomeCmsModuleItemInfo fylBannerInfo;//订单详情页面（去掉）
    /**
     * IDs are held as strings; the list is stored by reference, so later edits to the caller's
     * list show up here.
     */
    private List<String> shelvesModuleIds;//上下架


    private List<String> groupTypes;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int listStyle;
    /**
     * Kept as a String, with no parsing or format check here.
     */
    private String updateTime;
    /**
     * Null when no group ID has been recorded.
     */
    private String localCarMaintainGroupID;//本地记录是否需要插入“养车”组
    /**
     * The three local flags default to false until a setter marks them.
     */
    private boolean localHasShopNearby;//本地记录是否展示过"附近门店"
    private boolean localHasDradeRex;//本地记录是否展示过"猜你喜欢"
    private boolean localHasCarNews;//本地记录是否展示过"车品快讯"

    public List<HomeCmsModuleItemInfo> getCmsList() {
        return cmsList;
    }

    public HomeCmsModuleItemInfo getFloatingIconInfo() {
        return floatingIconInfo;
    }

    public HomeCmsModuleItemInfo getFylBannerInfo() {
        return fylBannerInfo;
    }

    public List<String> getGroupTypes() {
        return groupTypes;
    }

    public HomeCmsModuleItemInfo getHeadViewInfo() {
        return headViewInfo;
    }

    public int getListStyle() {
        return listStyle;
    }

    public String getLocalCarMaintainGroupID() {
        return localCarMaintainGroupID;
    }

    public List<HomeCmsModuleItemInfo> getOtherList() {
        return otherList;
    }

    public List<String> getShelvesModuleIds() {
        return shelvesModuleIds;
    }

    public HomeCmsModuleItemInfo getStickBannerInfo() {
        return stickBannerInfo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isLocalHasCarNews() {
        return localHasCarNews;
    }

    public boolean isLocalHasDradeRex() {
        return localHasDradeRex;
    }

    public boolean isLocalHasShopNearby() {
        return localHasShopNearby;
    }

    public void setCmsList(List<HomeCmsModuleItemInfo> cmsList) {
        this.cmsList = cmsList;
    }

    public void setFloatingIconInfo(HomeCmsModuleItemInfo floatingIconInfo) {
        this.floatingIconInfo = floatingIconInfo;
    }

    public void setFylBannerInfo(HomeCmsModuleItemInfo fylBannerInfo) {
        this.fylBannerInfo = fylBannerInfo;
    }

    public void setGroupTypes(List<String> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setHeadViewInfo(HomeCmsModuleItemInfo headViewInfo) {
        this.headViewInfo = headViewInfo;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public void setLocalCarMaintainGroupID(String localCarMaintainGroupID) {
        this.localCarMaintainGroupID = localCarMaintainGroupID;
    }

    public void setLocalHasCarNews(boolean localHasCarNews) {
        this.localHasCarNews = localHasCarNews;
    }

    public void setLocalHasDradeRex(boolean localHasDradeRex) {
        this.localHasDradeRex = localHasDradeRex;
    }

    public void setLocalHasShopNearby(boolean localHasShopNearby) {
        this.localHasShopNearby = localHasShopNearby;
    }

    public void setOtherList(List<HomeCmsModuleItemInfo> otherList) {
        this.otherList = otherList;
    }

    public void setShelvesModuleIds(List<String> shelvesModuleIds) {
        this.shelvesModuleIds = shelvesModuleIds;
    }

    public void setStickBannerInfo(HomeCmsModuleItemInfo stickBannerInfo) {
        this.stickBannerInfo = stickBannerInfo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

package cn.DorteMex.Activity.NewMaintenance.original;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PreferentialMoney;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean;
import java.util.List;

/**
 * 新价格体系的分类标题item: the title row of one category with the dynamic prices and
 * preferential icons of the new price mode, and its position in its secondary category.
 */
public class OriginalRecommendCategoryItemNewPriceBean extends BaseSimpleVersionBean {
    private String categoryPrice;
    private boolean defaultExpand;
    private boolean fold;
    private String packageTitle;
    private String packageType;
    private String promotionPrice;
    private String zhName;
    private boolean isDiscountActivityItem;
    private boolean isPricingActivityItem;
    private MaintenanceScene maintenanceScene;
    private String dataTip;
    private NewCategoryItem newCategoryItem;
    private double packageTakePrice;
    private double packagePrice;
    private double packageLinePrice;
    private double packageAddOnPrice;
    private double packagePreferentialMoney;
    private String showMemberPlusIcon;
    private String showSuperMemberPlusIcon;
    private String showPackageDiscountIcon;
    private String showPackageCouponIcon;
    private String showProductCutIcon;
    private List<PreferentialMoney> preferentialMoneyList;
    private int positionInAbstractSecondaryCategory;
    private boolean lastPositionInAbstractSecondaryCategory;

    public String getCategoryPrice() {
        return categoryPrice;
    }

    public void setCategoryPrice(String categoryPrice) {
        this.categoryPrice = categoryPrice;
    }

    public boolean getDefaultExpand() {
        return defaultExpand;
    }

    public void setDefaultExpand(boolean defaultExpand) {
        this.defaultExpand = defaultExpand;
    }

    public boolean getFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public String getZhName() {
        return zhName;
    }

    public void setZhName(String zhName) {
        this.zhName = zhName;
    }

    public boolean isDiscountActivityItem() {
        return isDiscountActivityItem;
    }

    public void setDiscountActivityItem(boolean isDiscountActivityItem) {
        this.isDiscountActivityItem = isDiscountActivityItem;
    }

    public boolean isPricingActivityItem() {
        return isPricingActivityItem;
    }

    public void setPricingActivityItem(boolean isPricingActivityItem) {
        this.isPricingActivityItem = isPricingActivityItem;
    }

    public MaintenanceScene getMaintenanceScene() {
        return maintenanceScene;
    }

    public void setMaintenanceScene(MaintenanceScene maintenanceScene) {
        this.maintenanceScene = maintenanceScene;
    }

    public String getDataTip() {
        return dataTip;
    }

    public void setDataTip(String dataTip) {
        this.dataTip = dataTip;
    }

    public NewCategoryItem getNewCategoryItem() {
        return newCategoryItem;
    }

    public void setNewCategoryItem(NewCategoryItem newCategoryItem) {
        this.newCategoryItem = newCategoryItem;
    }

    public double getPackageTakePrice() {
        return packageTakePrice;
    }

    public void setPackageTakePrice(double packageTakePrice) {
        this.packageTakePrice = packageTakePrice;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public double getPackageLinePrice() {
        return packageLinePrice;
    }

    public void setPackageLinePrice(double packageLinePrice) {
        this.packageLinePrice = packageLinePrice;
    }

    public double getPackageAddOnPrice() {
        return packageAddOnPrice;
    }

    public void setPackageAddOnPrice(double packageAddOnPrice) {
        this.packageAddOnPrice = packageAddOnPrice;
    }

    public double getPackagePreferentialMoney() {
        return packagePreferentialMoney;
    }

    public void setPackagePreferentialMoney(double packagePreferentialMoney) {
        this.packagePreferentialMoney = packagePreferentialMoney;
    }

    public String getShowMemberPlusIcon() {
        return showMemberPlusIcon;
    }

    public void setShowMemberPlusIcon(String showMemberPlusIcon) {
        this.showMemberPlusIcon = showMemberPlusIcon;
    }

    public String getShowSuperMemberPlusIcon() {
        return showSuperMemberPlusIcon;
    }

    public void setShowSuperMemberPlusIcon(String showSuperMemberPlusIcon) {
        this.showSuperMemberPlusIcon = showSuperMemberPlusIcon;
    }

    public String getShowPackageDiscountIcon() {
        return showPackageDiscountIcon;
    }

    public void setShowPackageDiscountIcon(String showPackageDiscountIcon) {
        this.showPackageDiscountIcon = showPackageDiscountIcon;
    }

    public String getShowPackageCouponIcon() {
        return showPackageCouponIcon;
    }

    public void setShowPackageCouponIcon(String showPackageCouponIcon) {
        this.showPackageCouponIcon = showPackageCouponIcon;
    }

    public String getShowProductCutIcon() {
        return showProductCutIcon;
    }

    public void setShowProductCutIcon(String showProductCutIcon) {
        this.showProductCutIcon = showProductCutIcon;
    }

    public List<PreferentialMoney> getPreferentialMoneyList() {
        return preferentialMoneyList;
    }

    public void setPreferentialMoneyList(List<PreferentialMoney> preferentialMoneyList) {
        this.preferentialMoneyList = preferentialMoneyList;
    }

    public int getPositionInAbstractSecondaryCategory() {
        return positionInAbstractSecondaryCategory;
    }

    public void setPositionInAbstractSecondaryCategory(int positionInAbstractSecondaryCategory) {
        this.positionInAbstractSecondaryCategory = positionInAbstractSecondaryCategory;
    }

    public boolean getLastPositionInAbstractSecondaryCategory() {
        return lastPositionInAbstractSecondaryCategory;
    }

    public void setLastPositionInAbstractSecondaryCategory(boolean lastPositionInAbstractSecondaryCategory) {
        this.lastPositionInAbstractSecondaryCategory = lastPositionInAbstractSecondaryCategory;
    }
}

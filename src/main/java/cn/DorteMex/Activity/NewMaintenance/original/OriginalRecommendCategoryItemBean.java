package cn.DorteMex.Activity.NewMaintenance.original;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean;

/**
 * 原厂推荐列表分类标题item: the package title row of one category with its price, fold and
 * activity flags, the scene it belongs to and the category itself.
 */
public class OriginalRecommendCategoryItemBean extends BaseSimpleVersionBean {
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
}

/*
 * Describes one package offer: image URL, name, type, total price, a SuggestType string and two
 * flags. Callers set every value through the setters, because praseFromJson has an empty body and
 * newObject only supplies a blank instance. JaldaTiaCacheModel holds lists of these.
 */
package cn.DorteMex.Activity.JaldaTia.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class JaldaTiaMaintenanceModel implements ListItem {

    //套餐图片路径
    private String PackageImageUrl;
    //套餐名称
    private String PackageName;
    //套餐类别
    private String PackageType;
    /**
     * Price is kept as a string, so no rounding or numeric format is applied here.
     */
    private String TotalPrice;
    private String SuggestType;
    //是否有促销
    private boolean HasPromotion;
    //是否需要补充车辆信息
    private boolean NeedMoreVehicleInfo;

    public String getPackageImageUrl() {
        return PackageImageUrl;
    }

    public void setPackageImageUrl(String packageImageUrl) {
        PackageImageUrl = packageImageUrl;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getPackageType() {
        return PackageType;
    }

    public void setPackageType(String packageType) {
        PackageType = packageType;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        TotalPrice = totalPrice;
    }

    public String getSuggestType() {
        return SuggestType;
    }

    public void setSuggestType(String suggestType) {
        SuggestType = suggestType;
    }

    /**
     * Both primitive flags default to false on a new or unset instance, so false also means never
     * set.
     */
    public boolean isHasPromotion() {
        return HasPromotion;
    }

    public void setHasPromotion(boolean hasPromotion) {
        HasPromotion = hasPromotion;
    }

    public boolean isNeedMoreVehicleInfo() {
        return NeedMoreVehicleInfo;
    }

    public void setNeedMoreVehicleInfo(boolean needMoreVehicleInfo) {
        NeedMoreVehicleInfo = needMoreVehicleInfo;
    }

    /**
     * Prints name, type, price, suggestion and both flags, but not PackageImageUrl.
     */
    @Override
    public String toString() {
        return "JaldaTiaMaintenanceModel{" +
                "PackageName='" + PackageName + '\'' +
                ", PackageType='" + PackageType + '\'' +
                ", TotalPrice='" + TotalPrice + '\'' +
                ", SuggestType='" + SuggestType + '\'' +
                ", HasPromotion=" + HasPromotion +
                ", NeedMoreVehicleInfo=" + NeedMoreVehicleInfo +
                '}';
    }

    @Override
    public JaldaTiaMaintenanceModel newObject() {
        return new JaldaTiaMaintenanceModel();
    }

    /**
     * Empty body, so JSON input sets nothing.
     */
    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
    }
}

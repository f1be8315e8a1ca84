/*
 * Holds a serializable request for a maintenance product's bottom area, with shop, vehicle,
 * position, package, product and install lists plus flags and a price. Four fields start with
 * values: `orderChannel` holds a fixed default string, `selected` is false, `tagType` is 1 and
 * `sourceType` is null. The primitive `count` and `shopId` default to 0. The boxed
 * `commonDetailTotalTakePrice`, `ignoreInstallType` and `orderInstallType` stay null until set.
 * Accessors read and write the fields directly.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import cn.DorteMex.domain.PositionBean;

import java.io.Serializable;
import java.util.List;

public class MaintProductBottomRequest implements Serializable {
    private String appVersion;
    private boolean changeShop;
    private boolean changeVehicle;
    /**
     * Boxed `Double`; null until set, so unboxing it before a setter call throws.
     */
    private Double commonDetailTotalTakePrice;
    private int count;
    private boolean hasProject;
    /**
     * Boxed `Boolean`, so three states: null (unset), true or false.
     */
    private Boolean ignoreInstallType;
    private List<Install> installList;
    private Integer orderInstallType;
    private MaintPackageList packageList;
    private PositionBean position;
    private List<ProductX> productList;
    /**
     * Primitive `int`, so an unset shop reads as 0.
     */
    private int shopId;
    private String sourcePath;
    private VehicleBeanForMaint vehicle;
    private boolean useShopStockStrategy;
    /**
     * Pre-filled default that a new request keeps unless `setOrderChannel` replaces it.
     */
    private String orderChannel = "8手机";
    private boolean selected = false;
    private String sourceType;


    public String getAppVersion() {
        return appVersion;
    }

    public Double getCommonDetailTotalTakePrice() {
        return commonDetailTotalTakePrice;
    }

    public int getCount() {
        return count;
    }

    public Boolean getIgnoreInstallType() {
        return ignoreInstallType;
    }

    public List<Install> getInstallList() {
        return installList;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public Integer getOrderInstallType() {
        return orderInstallType;
    }

    public MaintPackageList getPackageList() {
        return packageList;
    }

    public PositionBean getPosition() {
        return position;
    }

    public List<ProductX> getProductList() {
        return productList;
    }

    public int getShopId() {
        return shopId;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Returns 1 for a new instance because of the initializer on `tagType` at the end of the
     * class.
     */
    public int getTagType() {
        return tagType;
    }

    public VehicleBeanForMaint getVehicle() {
        return vehicle;
    }

    public boolean isChangeShop() {
        return changeShop;
    }

    public boolean isChangeVehicle() {
        return changeVehicle;
    }

    public boolean isHasProject() {
        return hasProject;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isUseShopStockStrategy() {
        return useShopStockStrategy;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChangeShop(boolean changeShop) {
        this.changeShop = changeShop;
    }

    public void setChangeVehicle(boolean changeVehicle) {
        this.changeVehicle = changeVehicle;
    }

    public void setCommonDetailTotalTakePrice(Double commonDetailTotalTakePrice) {
        this.commonDetailTotalTakePrice = commonDetailTotalTakePrice;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasProject(boolean hasProject) {
        this.hasProject = hasProject;
    }

    public void setIgnoreInstallType(Boolean ignoreInstallType) {
        this.ignoreInstallType = ignoreInstallType;
    }

    public void setInstallList(List<Install> installList) {
        this.installList = installList;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public void setOrderInstallType(Integer orderInstallType) {
        this.orderInstallType = orderInstallType;
    }

    public void setPackageList(MaintPackageList packageList) {
        this.packageList = packageList;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public void setProductList(List<ProductX> productList) {
        this.productList = productList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public void setUseShopStockStrategy(boolean useShopStockStrategy) {
        this.useShopStockStrategy = useShopStockStrategy;
    }

    public void setVehicle(VehicleBeanForMaint vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Declared after the methods, but field initializers run before any constructor body, so every
     * new instance still starts at 1.
     */
    private int tagType = 1;


}

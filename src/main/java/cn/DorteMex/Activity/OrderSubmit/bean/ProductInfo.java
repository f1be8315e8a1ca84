/*
 * Holds one product line of the order-submit data as a mutable, serializable bean with a plain
 * getter and setter per field and no logic of its own. Shop, vehicle, service and gift details sit
 * in separate objects referenced from here rather than being flattened into this class. Prices and
 * counts are kept as strings, so any arithmetic or formatting is left to callers.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and bytes serialized before such a change fail to deserialize.
 */
public class ProductInfo implements Serializable {

    private String activityType;
    @CustomParamName(ParamName.TYPE)
    private int viewType;
    private String title;
    private String pid;
    private String cartItemId;
    private String imageUrl;
    private String productName;
    private String productSize;
    private String productColor;
    private String price;
    /**
     * Kept as text, like price; it is null until set, and nothing here checks that it holds a
     * number.
     */
    private String count;
    private String androidProductType;
    private boolean freeShipping;
    /**
     * Serializing a ProductInfo also serializes installShop, service, vehicle and
     * productAdGiftShrinkInfo, so each object stored in these fields must be serializable at run
     * time or writing it throws NotSerializableException.
     */
    private ShopData installShop;
    private ProductService service;
    /**
     * Starts with a capital letter, unlike the other fields; setShowTitle and isShowTitle are the
     * only accessors that reach it.
     */
    private boolean ShowTitle;
    /**
     * The getter isUnfold shares this field's name, which Java allows because fields and methods
     * live in separate namespaces.
     */
    private boolean isUnfold;
    private VehicleData vehicle;
    private String activityId;
    private ChePinProductAdGiftShrinkInfo productAdGiftShrinkInfo;

    public String getActivityId() {
        return activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getAndroidProductType() {
        return androidProductType;
    }

    public String getCartItemId() {
        return cartItemId;
    }

    public String getCount() {
        return count;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShopData getInstallShop() {
        return installShop;
    }

    public String getPid() {
        return pid;
    }

    public String getPrice() {
        return price;
    }

    public ChePinProductAdGiftShrinkInfo getProductAdGiftShrinkInfo() {
        return productAdGiftShrinkInfo;
    }

    public String getProductColor() {
        return productColor;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSize() {
        return productSize;
    }

    public ProductService getService() {
        return service;
    }

    public String getTitle() {
        return title;
    }

    public VehicleData getVehicle() {
        return vehicle;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isFreeShipping() {
        return freeShipping;
    }

    public boolean isShowTitle() {
        return ShowTitle;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setAndroidProductType(String androidProductType) {
        this.androidProductType = androidProductType;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemId = cartItemId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setFreeShipping(boolean freeShipping) {
        this.freeShipping = freeShipping;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInstallShop(ShopData installShop) {
        this.installShop = installShop;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductAdGiftShrinkInfo(ChePinProductAdGiftShrinkInfo productAdGiftShrinkInfo) {
        this.productAdGiftShrinkInfo = productAdGiftShrinkInfo;
    }

    public void setProductColor(String productColor) {
        this.productColor = productColor;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSize(String productSize) {
        this.productSize = productSize;
    }

    public void setService(ProductService service) {
        this.service = service;
    }

    public void setShowTitle(boolean showTitle) {
        // No this. prefix is needed because the parameter showTitle differs from the field
        // ShowTitle only by case.
        ShowTitle = showTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
    }

    public void setVehicle(VehicleData vehicle) {
        this.vehicle = vehicle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}

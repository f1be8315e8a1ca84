/*
 * Holds the service charge part of a spray-paint order reply: a count, a product image, a display
 * flag, the list of paintable surfaces, a discount, the charge amount, a shop id and a list of
 * product info beans. It is a plain Gson target with getters and setters and does no computing of
 * its own. Any list is null when the reply leaves it out.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SprayServiceChargeData extends BaseBean {
    @SerializedName("Num")
    private double num;
    @SerializedName("ProductImage")
    private String productImage;
    /**
     * The accessor pair is isShowQi() and setShowQi rather than getIsShowQi, so bean tools see the
     * property under that name. When the key is absent from the JSON the value is false.
     */
    @SerializedName("IsShowQi")
    private boolean isShowQi;
    @SerializedName("SurfaceList")
    private List<SpraySurfaceListData> surfaceList;
    @SerializedName("Discount")
    private SprayDiscountData discount;
    @SerializedName("ServiceCharge")
    private double serviceCharge;
    @SerializedName("ShopId")
    private String shopId;
    /**
     * Unlike the other fields, this one has no annotation. Gson reads it from a camelCase key
     * equal to its name, while every other field here uses a capitalised key.
     */
    private List<PaintOrderProductInfoBean> paintOrderProductInfoList;


    public SprayDiscountData getDiscount() {
        return discount;
    }

    public double getNum() {
        return num;
    }

    public List<PaintOrderProductInfoBean> getPaintOrderProductInfoList() {
        return paintOrderProductInfoList;
    }

    public String getProductImage() {
        return productImage;
    }

    public double getServiceCharge() {
        return serviceCharge;
    }

    public String getShopId() {
        return shopId;
    }

    public List<SpraySurfaceListData> getSurfaceList() {
        return surfaceList;
    }

    public boolean isShowQi() {
        return isShowQi;
    }


    public void setDiscount(SprayDiscountData discount) {
        this.discount = discount;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setPaintOrderProductInfoList(List<PaintOrderProductInfoBean> paintOrderProductInfoList) {
        this.paintOrderProductInfoList = paintOrderProductInfoList;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShowQi(boolean showQi) {
        isShowQi = showQi;
    }

    public void setSurfaceList(List<SpraySurfaceListData> surfaceList) {
        this.surfaceList = surfaceList;
    }

}

/*
 * Holds the detail of one store product as read by Gson: the shop, the product, an annual card,
 * extra product data and some text fields. Annotated fields take their JSON key from
 * @SerializedName, while appointmentTips and warmTips are read under their own names. Accessors
 * only copy references, so any section missing from the JSON stays null.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.Activity.beauty.entity.BeautyAnnualCard;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreProductDetail implements Serializable {

    private String appointmentTips;

    /**
     * The JSON key "shop" fills this field, though its accessors are named storeDetail.
     */
    @SerializedName("shop")
    private ServiceDetailShop storeDetail;

    @SerializedName("product")
    private StoreBeautify storeBeautify;

    @SerializedName("card")
    private BeautyAnnualCard beautyAnnualCard;

    /**
     * The annotation supplies the key, so the capitalised field name has no effect on Gson.
     */
    @SerializedName("productAddition")
    private ProductAdditionBean ProductAddition;

    @SerializedName("serviceCodeValidityPeriod")
    private String ServiceCodeValidityPeriod;

    private String warmTips;

    public String getAppointmentTips() {
        return appointmentTips;
    }

    public BeautyAnnualCard getBeautyAnnualCard() {
        return beautyAnnualCard;
    }

    public ProductAdditionBean getProductAddition() {
        return ProductAddition;
    }

    public String getServiceCodeValidityPeriod() {
        return ServiceCodeValidityPeriod;
    }

    public StoreBeautify getStoreBeautify() {
        return storeBeautify;
    }

    public ServiceDetailShop getStoreDetail() {
        return storeDetail;
    }

    public String getWarmTips() {
        return warmTips;
    }

    public void setAppointmentTips(String appointmentTips) {
        this.appointmentTips = appointmentTips;
    }

    public void setBeautyAnnualCard(BeautyAnnualCard beautyAnnualCard) {
        this.beautyAnnualCard = beautyAnnualCard;
    }

    public void setProductAddition(ProductAdditionBean productAddition) {
        ProductAddition = productAddition;
    }

    public void setServiceCodeValidityPeriod(String serviceCodeValidityPeriod) {
        ServiceCodeValidityPeriod = serviceCodeValidityPeriod;
    }

    /**
     * Writes storeBeautify; the parameter name storeDetail does not refer to the storeDetail
     * field.
     */
    public void setStoreBeautify(StoreBeautify storeDetail) {
        this.storeBeautify = storeDetail;
    }

    public void setStoreDetail(ServiceDetailShop storeDetail) {
        this.storeDetail = storeDetail;
    }

    public void setWarmTips(String warmTips) {
        this.warmTips = warmTips;
    }

    /**
     * Serializable so that Java serialization of the outer object can also write this member; a
     * non-serializable type here would make it throw NotSerializableException.
     */
    public static class ProductAdditionBean implements Serializable {
        @SerializedName("adapterVehicleType")
        private String AdapterVehicleType;

        /**
         * Stays null, not empty, when the JSON has no "productImages" key.
         */
        @SerializedName("productImages")
        private List<String> productImages;

        public String getAdapterVehicleType() {
            return AdapterVehicleType;
        }

        public List<String> getProductImages() {
            return productImages;
        }

        public void setAdapterVehicleType(String adapterVehicleType) {
            AdapterVehicleType = adapterVehicleType;
        }

        public void setProductImages(List<String> productImages) {
            this.productImages = productImages;
        }
    }
}

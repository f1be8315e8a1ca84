package cn.DorteMex.domain.store.reservation;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shop of a reservation ("Shop" of ReservationEntity). The keys are not given by the tree; they
 * follow the capitalised keys of the neighbouring beans.
 */
public class ReservationShop implements Serializable {
    @SerializedName("ShopId")
    private String shopId;
    @SerializedName("CarparName")
    private String carparName;
    @SerializedName("ImgUrl")
    private String imgUrl;
    @SerializedName("Telephone")
    private String telephone;

    public String getShopId() {
        return shopId;
    }

    public String getCarparName() {
        return carparName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setCarparName(String carparName) {
        this.carparName = carparName;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    @Override
    public String toString() {
        return "ReservationShop{shopId='" + shopId + "', carparName='" + carparName + "', imgUrl='" + imgUrl
                + "', telephone='" + telephone + "'}";
    }
}

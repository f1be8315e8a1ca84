/*
 * Gson model holding one pop-up ad block read from the PopUpAds key; popUpAds stays null when the
 * key is missing, and toString prints it through its own toString.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class OrderPopUpAds extends BaseBean {

    @SerializedName("PopUpAds")
    private OrderPopUpAdsData popUpAds;

    public OrderPopUpAdsData getPopUpAds() {
        return popUpAds;
    }

    public void setPopUpAds(OrderPopUpAdsData popUpAds) {
        this.popUpAds = popUpAds;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrderPopUpAds{");
        sb.append("popUpAds=").append(popUpAds);
        sb.append('}');
        return sb.toString();
    }
}

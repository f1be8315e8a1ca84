/*
 * Maps two phone number strings, from the TelePhone and ShopTelePhone keys, onto a BaseBean
 * response with plain accessors.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class HotLineBean extends BaseBean {

    /**
     * Stored as strings, so leading zeros and separators are kept as sent. Either field is null
     * when its key is missing.
     */
    @SerializedName(value = "TelePhone")
    private String telePhone;
    @SerializedName(value = "ShopTelePhone")
    private String shopTelePhone;

    public String getTelePhone() {
        return telePhone;
    }

    public String getShopTelePhone() {
        return shopTelePhone;
    }

    public void setTelePhone(String telePhone) {
        this.telePhone = telePhone;
    }

    public void setShopTelePhone(String shopTelePhone) {
        this.shopTelePhone = shopTelePhone;
    }
}

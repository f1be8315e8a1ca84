package cn.DorteMex.domain.live;

import java.io.Serializable;
import java.util.List;

/**
 * A shop's live channels: shop name and image and the channel ids.
 */
public class ShopChannelData implements Serializable {

    private String shopName;
    private String shopImage;
    private List<String> channels;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public List<String> getChannels() {
        return channels;
    }

    public void setChannels(List<String> channels) {
        this.channels = channels;
    }
}

/*
 * Pairs a Shop object with a list of service strings, which Gson reads from the Shop and Services
 * keys. It extends BaseBean, and toString prints both values through their own string forms.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Shop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDefaultShopData extends BaseBean {

    @SerializedName("Shop")
    private Shop shop;

    @SerializedName("Services")
    private List<String> services;

    public List<String> getServices() {
        return services;
    }

    public Shop getShop() {
        return shop;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    @Override
    public String toString() {
        return "ProductDefaultShopData{" +
                "shop=" + shop +
                ", services=" + services +
                '}';
    }
}

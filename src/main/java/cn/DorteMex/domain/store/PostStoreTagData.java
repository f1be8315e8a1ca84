/*
 * Bundles the chosen products, region and shop ids into one serializable object. It has no
 * getters, so its values are only read by serializing the fields directly.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostStoreTagData implements Serializable {

    @SerializedName(value = "products")
    private String products;

    //用户选择的省
    @SerializedName(value = "province")
    private String province;

    //用户选择的省（市）的名称
    @SerializedName(value = "city")
    private String city;

    //用户选择的省（市）的编码
    @SerializedName(value = "cityId")
    private String cityId;

    //店铺Id 集合 List<int>
    @SerializedName(value = "shopIds")
    private List<Integer> shopIdList;

    /**
     * This field has no annotation, so Gson writes it under the field name shopListType.
     */
    private int shopListType;

    /**
     * The parameters put shopListType before shopIdList, the reverse of the field order, so
     * callers must follow this signature.
     */
    public PostStoreTagData(String products, String province, String city, String cityId,int shopListType, List<Integer> shopIdList) {
        this.products = products;
        this.province = province;
        this.city = city;
        this.cityId = cityId;
        this.shopIdList = shopIdList;
        this.shopListType=shopListType;
    }
}

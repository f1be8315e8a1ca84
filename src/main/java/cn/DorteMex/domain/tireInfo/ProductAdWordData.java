/*
 * Reads one nested ProductAdWordInfoBean from the adWordInfo key of a BaseBean response.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class ProductAdWordData extends BaseBean{
    /**
     * The key is camelCase, unlike the capitalised keys in the other responses here. A key spelled
     * AdWordInfo would not match, and the field would stay null.
     */
    @SerializedName("adWordInfo")
    private ProductAdWordInfoBean productAdWordInfoBean;

    public ProductAdWordInfoBean getProductAdWordInfoBean() {
        return productAdWordInfoBean;
    }

    public void setProductAdWordInfoBean(ProductAdWordInfoBean productAdWordInfoBean) {
        this.productAdWordInfoBean = productAdWordInfoBean;
    }

    @Override
    public String toString() {
        return "ProductAdWordData{" +
                "productAdWordInfoBean=" + productAdWordInfoBean +
                '}';
    }
}

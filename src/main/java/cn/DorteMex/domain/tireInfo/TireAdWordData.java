/*
 * Holds the product ad-word payload that Gson maps from the JSON key "adWordInfo", with a getter,
 * a setter and a toString that prints the nested bean.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class TireAdWordData extends BaseBean {

    /**
     * Gson reads and writes this field under the JSON name adWordInfo, not under the Java field
     * name.
     */
    @SerializedName(value = "adWordInfo")
    private ProductAdWordInfoBean productAdWordInfoBean;

    public ProductAdWordInfoBean getProductAdWordInfoBean() {
        return productAdWordInfoBean;
    }

    public void setProductAdWordInfoBean(ProductAdWordInfoBean productAdWordInfoBean) {
        this.productAdWordInfoBean = productAdWordInfoBean;
    }

    @Override
    public String toString() {
        return "TireAdWordData{" +
                "productAdWordInfoBean=" + productAdWordInfoBean +
                '}';
    }
}

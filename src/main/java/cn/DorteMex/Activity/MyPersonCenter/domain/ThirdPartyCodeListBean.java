/*
 * Paged response wrapper extending BaseBean, in which Data holds a list of ThirdPartyCode entries
 * and TotalPage holds the page count, which stays 0 when missing.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartyCodeListBean extends BaseBean {


    @SerializedName("TotalPage")
    private int totalPage;
    /**
     * Data is a list here, unlike ThirdPartyCodeBean, where the same key holds one object.
     */
    @SerializedName("Data")
    private List<ThirdPartyCode> productList;

    public List<ThirdPartyCode> getProductList() {
        return productList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setProductList(List<ThirdPartyCode> productList) {
        this.productList = productList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

/*
 * Gson-mapped page of promoted products: the Products list plus Total and TotalPage counts, with
 * any other fields inherited from BaseBean.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionGoodList extends BaseBean {

    @SerializedName("Products")
    private List<PromotionGood> products;
    /**
     * Both counts default to 0, and products stays null, when their keys are absent from the JSON.
     */
    @SerializedName("Total")
    private int total;
    @SerializedName("TotalPage")
    private int totalPage;

    public List<PromotionGood> getProducts() {
        return products;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setProducts(List<PromotionGood> products) {
        this.products = products;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

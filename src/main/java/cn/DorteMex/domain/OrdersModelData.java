/*
 * Wraps one page of orders from a list response: the Orders array plus the TotalItem and TotalPage
 * counts, each mapped by its Gson key. Everything else comes from BaseBean.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersModelData extends BaseBean {

    /**
     * The list is stored and returned by reference, with no copy made.
     */
    @SerializedName("Orders")
    private List<OrdersModelBean> ordersModel;

    @SerializedName("TotalItem")
    private int totalItem;

    @SerializedName("TotalPage")
    private int totalPage;

    public List<OrdersModelBean> getOrdersModel() {
        return this.ordersModel;
    }

    public int getTotalItem() {
        return this.totalItem;
    }

    public int getTotalPage() {
        return this.totalPage;
    }

    public void setOrdersModel(List<OrdersModelBean> list) {
        this.ordersModel = list;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}

/*
 * Gson bean for one page of the order list: the TotalPage and TotalItem counts and the rows under
 * Orders as OrderSimpleList objects.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderSimpleListData extends BaseBean {

    @SerializedName("TotalPage")
    private int totalPage;
    @SerializedName("TotalItem")
    private int totalItem;
    /**
     * Null when Orders is absent and empty for an empty array, so callers must handle both.
     */
    @SerializedName("Orders")
    private List<OrderSimpleList> orderSimpleLists;

    public List<OrderSimpleList> getOrderSimpleLists() {
        return orderSimpleLists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setOrderSimpleLists(List<OrderSimpleList> orderSimpleLists) {
        this.orderSimpleLists = orderSimpleLists;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // Only the order rows are printed; the two totals are left out.
        return "OrderSimpleListData{" +
                "orderSimpleLists=" + orderSimpleLists +
                '}';
    }
}

/*
 * Maps a paged order response read by Gson: two counts, TotalPage and TotalItem, and two order
 * lists read from the Orders and Results keys. The counts and the Orders list also have setters.
 */
package cn.DorteMex.Activity.OrderCenterCore.bean;

import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EvaluateAlreadyData extends BaseBean {

    /**
     * Primitive ints, so a response without TotalPage or TotalItem leaves them at 0.
     */
    @SerializedName("TotalPage")
    private int totalPage;

    @SerializedName("TotalItem")
    private int totalItem;

    @SerializedName("Orders")
    private List<OrdersModel> ordersModel;

    /**
     * Orders still waiting for a comment (the waiting-comment list answers with these).
     * JSON key follows the neighbours' style (PascalCase; not given in the tree).
     */
    @SerializedName("Results")
    private List<cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel> results;

    /**
     * There is no setter, so only Gson fills this list; it stays null when the response lacks a
     * Results key.
     */
    public List<cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel> getResults() {
        return results;
    }

    public List<OrdersModel> getOrdersModel() {
        return ordersModel;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setOrdersModel(List<OrdersModel> ordersModel) {
        this.ordersModel = ordersModel;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public String toString() {
        // Prints the two counts and the Orders list only; results is left out.
        return "EvaluateAlreadyData{" +
                "totalPage=" + totalPage +
                ", totalItem=" + totalItem +
                ", ordersModel=" + ordersModel +
                '}';
    }
}

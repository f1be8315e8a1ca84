/*
 * Wraps one page of an order-list response: a result code, total item and page counts as strings,
 * and the SimpleOrderList rows. praseFromJson reads the scalar values and turns the Orders JSON
 * array into a list through JsonHelper.parseItemList, passing a blank SimpleOrderList as the item
 * template.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class SimpleOrderModel implements ListItem {
    private int Code;
    private String TotalItem;
    private String TotalPage;
    private List<SimpleOrderList> Orders;

    /**
     * Starts with an empty list so that getOrders is not null before parsing. The list is later
     * replaced rather than filled.
     */
    public SimpleOrderModel() {
        Orders = new ArrayList<>(0);
    }

    public int getCode() {
        return Code;
    }

    public List<SimpleOrderList> getOrders() {
        return Orders;
    }

    public String getTotalItem() {
        return TotalItem;
    }

    public String getTotalPage() {
        return TotalPage;
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {
        setCode(jsonHelper.getInt("Code"));
        setTotalItem(jsonHelper.getString("TotalItem"));
        setTotalPage(jsonHelper.getString("TotalPage"));

        // Replaces the list wholesale instead of appending to it, so parsing a second page into
        // the same object drops the rows of the first page.
        setOrders(JsonHelper.parseItemList(jsonHelper.getJsonArray("Orders"), new SimpleOrderList()));
    }

    public void setCode(int code) {
        Code = code;
    }

    public void setOrders(List<SimpleOrderList> orders) {
        Orders = orders;
    }

    public void setTotalItem(String totalItem) {
        TotalItem = totalItem;
    }

    public void setTotalPage(String totalPage) {
        TotalPage = totalPage;
    }

    @Override
    public String toString() {
        return "SimpleOrderModel{" +
                "Code=" + Code +
                ", TotalItem='" + TotalItem + '\'' +
                ", TotalPage='" + TotalPage + '\'' +
                ", Orders=" + Orders +
                '}';
    }

    @Override
    public SimpleOrderModel newObject() {
        return new SimpleOrderModel();
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * are visible through getOrders.
     */
    public SimpleOrderModel(int code, List<SimpleOrderList> orders, String totalItem, String totalPage) {
        new ArrayList<>(0);
        Code = code;
        Orders = orders;
        TotalItem = totalItem;
        TotalPage = totalPage;
    }
}

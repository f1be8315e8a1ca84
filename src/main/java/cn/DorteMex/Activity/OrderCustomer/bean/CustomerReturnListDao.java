/*
 * Holds the after-sales list read from the "Data" key of a Gson-parsed response as
 * CustomerReturnListData entries; a response without that key leaves the list null.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>类描述：售后列表外部Dao</p>
 */
public class CustomerReturnListDao extends BaseBean {

    @SerializedName("Data")
    private List<CustomerReturnListData> Data;

    public List<CustomerReturnListData> getData() {
        return Data;
    }

    public void setData(List<CustomerReturnListData> Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "CustomerReturnListDao{" +
                "Data=" + Data +
                '}';
    }
}

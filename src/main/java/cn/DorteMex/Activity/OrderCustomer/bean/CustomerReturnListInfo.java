/*
 * Badge data for the after-sales list: a numeric Code and the "Data" list of
 * CustomerReturnListInfoData, both bound by Gson keys. Unlike in CustomerReturnListData, Code here
 * is an int, and the list field has package access in addition to its getter and setter. The
 * ListItem hooks are empty and newObject returns null.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>类描述：售后列表角标数据实体类</p>
 */

public class CustomerReturnListInfo implements ListItem<CustomerReturnListInfo> {

    @SerializedName("Code")
    public int code;
    @SerializedName("Data")
    List<CustomerReturnListInfoData> dataNewList;

    @Override
    public void praseFromJson(JsonUtil jsonUtil) {

    }

    @Override
    public <T extends ListItem> T newObject() {
        return null;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    public List<CustomerReturnListInfoData> getDataNewList() {
        return dataNewList;
    }

    public void setDataNewList(List<CustomerReturnListInfoData> dataNewList) {
        this.dataNewList = dataNewList;
    }

    @Override
    public String toString() {
        return "CustomerReturnListInfo{" +
                "code=" + code +
                ", dataNewList=" + dataNewList +
                '}';
    }
}

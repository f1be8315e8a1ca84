/*
 * One entry of the after-sales list, holding a Code and a Message string, an order id and the list
 * under "TousuList", each bound by its Gson key. The ListItem hooks do no work: praseFromJson
 * leaves every field unchanged and newObject returns null, so values arrive only through Gson or
 * the setters.
 */
package cn.DorteMex.Activity.OrderCustomer.bean;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerReturnListData implements ListItem<CustomerReturnListData> {

    @SerializedName("Code")
    private String Code;
    @SerializedName("Message")
    private String Message;
    /**
     * Kept as a primitive, so a response without OrderId leaves 0 rather than null.
     */
    @SerializedName("OrderId")
    private int orderId;
    @SerializedName("TousuList")
    private List<CustomerReturnArrayData> listData;

    @Override
    public void praseFromJson(JsonUtil jsonUtil) {

    }

    @Override
    public <T extends ListItem> T newObject() {
        return null;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public List<CustomerReturnArrayData> getListData() {
        return listData;
    }

    public void setListData(List<CustomerReturnArrayData> listData) {
        this.listData = listData;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int OrderId) {
        this.orderId = OrderId;
    }

    @Override
    public String toString() {
        return "CustomerReturnListData{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                ", orderId=" + orderId +
                ", listData=" + listData +
                '}';
    }
}

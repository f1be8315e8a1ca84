/*
 * Gson-mapped order record whose number, id, status and order time are all kept as strings exactly
 * as sent, along with the list of TousuInfoListModel complaints filed against the order. It is
 * nested in AfterSaleCategoryData, whose toString includes this class's output.
 */
package cn.DorteMex.domain.saleService;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    @SerializedName("OrderNo")
    private String OrderNo;
    @SerializedName("OrderId")
    private String OrderId;
    @SerializedName("Status")
    private String Status;
    /**
     * Kept as raw text with no date parsing here, so any formatting or comparison is left to
     * callers.
     */
    @SerializedName("OrderDateTime")
    private String OrderDateTime;
    /**
     * Null when "TousuInfo" is absent, and an empty list when the key holds an empty array.
     */
    @SerializedName("TousuInfo")
    private List<TousuInfoListModel> TousuInfo;

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getStatus() {
        return Status;
    }

    public List<TousuInfoListModel> getTousuInfo() {
        return TousuInfo;
    }

    public void setOrderDateTime(String orderDateTime) {
        OrderDateTime = orderDateTime;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setTousuInfo(List<TousuInfoListModel> tousuInfo) {
        TousuInfo = tousuInfo;
    }

    @Override
    public String toString() {
        return "OrderDetail{" +
                "OrderNo='" + OrderNo + '\'' +
                ", OrderId=" + OrderId +
                ", Status='" + Status + '\'' +
                ", OrderDateTime='" + OrderDateTime + '\'' +
                ", TousuInfo=" + TousuInfo +
                '}';
    }
}

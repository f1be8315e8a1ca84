/*
 * A list-item model for one order row; praseFromJson stores every parsed value as text, and two
 * extra boolean flags are kept for the caller.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class FporderInfoActivityModel implements ListItem {

    private String OrderId;
    private String OrderNo;
    private String OrderDateTime;
    private String SumMoney;
    private String Status;
    /**
     * This flag and Statuslean change only through their setters; praseFromJson leaves both false
     * on a fresh object.
     */
    private boolean lean;
    private boolean Statuslean;

    public boolean isStatuslean() {
        return Statuslean;
    }

    public void setStatuslean(boolean statuslean) {
        Statuslean = statuslean;
    }

    public boolean isLean() {
        return lean;
    }

    public void setLean(boolean lean) {
        this.lean = lean;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getSumMoney() {
        return SumMoney;
    }

    public void setSumMoney(String SumMoney) {
        this.SumMoney = SumMoney;
    }

    public String getOrderDateTime() {
        return OrderDateTime;
    }

    public void setOrderDateTime(String OrderDateTime) {
        this.OrderDateTime = OrderDateTime;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }


    @Override
    public String toString() {
        // Includes the two flags so their state shows alongside the parsed fields.
        return "FporderInfoActivityModel{" +
                "OrderId='" + OrderId + '\'' +
                ", OrderNo='" + OrderNo + '\'' +
                ", OrderDateTime='" + OrderDateTime + '\'' +
                ", SumMoney='" + SumMoney + '\'' +
                ", Status='" + Status + '\'' +
                ", lean=" + lean +
                ", Statuslean=" + Statuslean +
                '}';
    }

    @Override
    public FporderInfoActivityModel newObject() {
        return new FporderInfoActivityModel();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        // OrderId is read as an int and then turned into text, so 1024 becomes "1024".
        setOrderId(jp.getInt("OrderId") + "");
        setOrderNo(jp.getString("OrderNo"));
        setOrderDateTime(jp.getString("OrderDateTime"));
        // SumMoney passes through a double, so 12 becomes "12.0" and 12.5 becomes "12.5"; values
        // of 10^7 or more come out in exponent form, such as "1.0E7".
        setSumMoney(jp.getDouble("SumMoney") + "");
        setStatus(jp.getString("Status"));
    }
}

/*
 * Holds the information shown before a return is started: status, prompt and mobile text, a
 * number, a start and end time, the return address, a contact number and extra return info. The
 * class fills every field from a JSON object through praseFromJson, and newObject supplies blank
 * instances for ListItem. All nine fields are strings, so values pass through exactly as getString
 * returns them.
 */
package cn.DorteMex.Activity.OrderReturn.daomain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class OrderReturnStartDao implements ListItem {

    /**
     * Every field in this class is a String, and no value is parsed, trimmed or checked.
     */
    private String StatusInfo;
    private String PromptInfo;
    private String MobileInfo;
    /**
     * Held as text even though it is named Number, so no numeric conversion happens here.
     */
    private String Number;
    /**
     * StartDateTime and EndDateTime are plain strings; nothing here parses them or checks that the
     * end comes after the start.
     */
    private String StartDateTime;
    private String EndDateTime;
    private String ReturnAddress;
    private String LinkNumber;
    private String ReturnInfo;

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        ReturnInfo = returnInfo;
    }

    public String getStatusInfo() {
        return StatusInfo;
    }

    public void setStatusInfo(String statusInfo) {
        StatusInfo = statusInfo;
    }

    public String getLinkNumber() {
        return LinkNumber;
    }

    public void setLinkNumber(String linkNumber) {
        LinkNumber = linkNumber;
    }

    public String getReturnAddress() {
        return ReturnAddress;
    }

    public void setReturnAddress(String returnAddress) {
        ReturnAddress = returnAddress;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getMobileInfo() {
        return MobileInfo;
    }

    public void setMobileInfo(String mobileInfo) {
        MobileInfo = mobileInfo;
    }

    public String getPromptInfo() {
        return PromptInfo;
    }

    public void setPromptInfo(String promptInfo) {
        PromptInfo = promptInfo;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with each value in single quotes, so a null
        // prints as 'null'.
        return "OrderReturnStartDao{" +
                "StatusInfo='" + StatusInfo + '\'' +
                ", PromptInfo='" + PromptInfo + '\'' +
                ", MobileInfo='" + MobileInfo + '\'' +
                ", Number='" + Number + '\'' +
                ", StartDateTime='" + StartDateTime + '\'' +
                ", EndDateTime='" + EndDateTime + '\'' +
                ", ReturnAddress='" + ReturnAddress + '\'' +
                ", LinkNumber='" + LinkNumber + '\'' +
                ", ReturnInfo='" + ReturnInfo + '\'' +
                '}';
    }

    @Override
    public OrderReturnStartDao newObject() {
        return new OrderReturnStartDao();
    }

    @Override
    public void praseFromJson(JsonHelper paser) {
        setStatusInfo(paser.getString("StatusInfo"));
        setPromptInfo(paser.getString("PromptInfo"));
        setMobileInfo(paser.getString("MobileInfo"));
        setNumber(paser.getString("Number"));
        setStartDateTime(paser.getString("StartDateTime"));
        setEndDateTime(paser.getString("EndDateTime"));
        setReturnAddress(paser.getString("ReturnAddress"));
        setLinkNumber(paser.getString("LinkNumber"));
        setReturnInfo(paser.getString("ReturnInfo"));
    }
}

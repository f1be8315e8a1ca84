/*
 * Describes one form button: its availability, style and colours, its label, what to show or send
 * once clicked, and the request made on click. The string constants give the values for
 * availableStatus, btnStyle, reqMethod and reqType. The setters store any string, so nothing here
 * holds a field to those sets. All properties are private strings behind plain accessors.
 */
package com.android.tuhukefu.bean;

public class FormBtn extends BaseBean {

    //按钮可用状态
    public static final String BTN_AVAILABLE_STATUS_AVAILABLE="available";
    public static final String BTN_AVAILABLE_STATUS_DISABLE="disable";
    //按钮样式
    public static final String BTN_STYLE_DISABLE="btn-disable";//禁用
    public static final String BTN_STYLE_LOW="btn-low";//低
    public static final String BTN_STYLE_HIGH="btn-high";//高

    //点击后 请求方法
    public static final String REQ_METHOD_POST="POST";
    public static final String REQ_METHOD_GET="GET";
    //点击后 请求类型

    public static final String REQ_TYPE_NONE="none";//不做处理
    public static final String REQ_TYPE_CALL_API="callapi";//调用API
    public static final String REQ_TYPE_OPEN_URL="openurl";//打开URL



    /**
     * Starts as the AVAILABLE value, so a new button counts as available until setAvailableStatus
     * stores another value, such as the DISABLE one.
     */
    private String availableStatus="available";
    /**
     * Colours are kept as raw strings; no parsing or format check happens in this class.
     */
    private String btnBackgroundColor;
    private String btnBorderColor;
    private String btnDisplayName;
    private String btnFontColor;
    private String btnStyle;
    private String clickedDisplayStr;
    /**
     * clickedDisplayStr and clickedSentMsg are independent strings; either can be null while the
     * other is set.
     */
    private String clickedSentMsg;
    /**
     * Together with clickingReqUrl, reqMethod and reqType, these describe the click request. All
     * are stored as given, with no check that reqMethod or reqType match the constants above.
     */
    private String clickingReqParam;
    private String clickingReqUrl;
    private String reqMethod;
    private String reqType;

    public String getAvailableStatus() {
        return availableStatus;
    }

    public String getBtnBackgroundColor() {
        return btnBackgroundColor;
    }

    public String getBtnBorderColor() {
        return btnBorderColor;
    }

    public String getBtnDisplayName() {
        return btnDisplayName;
    }

    public String getBtnFontColor() {
        return btnFontColor;
    }

    public String getBtnStyle() {
        return btnStyle;
    }

    public String getClickedDisplayStr() {
        return clickedDisplayStr;
    }

    public String getClickedSentMsg() {
        return clickedSentMsg;
    }

    public String getClickingReqParam() {
        return clickingReqParam;
    }

    public String getClickingReqUrl() {
        return clickingReqUrl;
    }

    public String getReqMethod() {
        return reqMethod;
    }

    public String getReqType() {
        return reqType;
    }

    public void setAvailableStatus(String availableStatus) {
        this.availableStatus = availableStatus;
    }

    public void setBtnBackgroundColor(String btnBackgroundColor) {
        this.btnBackgroundColor = btnBackgroundColor;
    }

    public void setBtnBorderColor(String btnBorderColor) {
        this.btnBorderColor = btnBorderColor;
    }

    public void setBtnDisplayName(String btnDisplayName) {
        this.btnDisplayName = btnDisplayName;
    }

    public void setBtnFontColor(String btnFontColor) {
        this.btnFontColor = btnFontColor;
    }

    public void setClickedDisplayStr(String clickedDisplayStr) {
        this.clickedDisplayStr = clickedDisplayStr;
    }

    public void setClickedSentMsg(String clickedSentMsg) {
        this.clickedSentMsg = clickedSentMsg;
    }

    public void setClickingReqParam(String clickingReqParam) {
        this.clickingReqParam = clickingReqParam;
    }

    public void setClickingReqUrl(String clickingReqUrl) {
        this.clickingReqUrl = clickingReqUrl;
    }

    public void setReqMethod(String reqMethod) {
        this.reqMethod = reqMethod;
    }

    public void setReqType(String reqType) {
        this.reqType = reqType;
    }


}

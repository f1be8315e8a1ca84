/*
 * Models a dynamic form card with a title, a main item region, optional text, a list of buttons, a
 * split line and button layout settings, plus a business type and an id whose kind is named by
 * infoIdType. Three static factories fill a new form for cancel order, inquiry and confirm
 * quotation. Each one sets infoIdType to order and attaches a new SplitLine(true, true), and the
 * last two also add one open-url button. Fields a factory does not set keep their defaults, so
 * btnFloat stays right and btnStyle stays null.
 */
package com.android.tuhukefu.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态表单 （存放动态表单数据）
 */
public class DynamicForm extends BaseBean {
    /**
     * These are values for dynamicFormType. The factories below use cancelOrder, qplInquiry and
     * qplConfirmQuotation, and setDynamicFormType accepts any string without checking it against
     * this set.
     */
    public static final String DYNAMIC_FORM_TYPE_CANCEL_ORDER = "cancelOrder";//取消订单
    public static final String DYNAMIC_FORM_TYPE_QPL_CONFIRM_QUOTATION = "qplConfirmQuotation";//确认报价单
    public static final String DYNAMIC_FORM_TYPE_QPL_QUOTATION = "qplQuotation";//报价单
    public static final String DYNAMIC_FORM_TYPE_QPL_INQUIRY = "qplInquiry";//询价单
    public static final String DYNAMIC_FORM_TYPE_CONFIRM_ORDER = "confirmOrder";//确认订单

    /**
     * These are values for btnFloat. The field starts as right, and setBtnFloat takes any string,
     * including null.
     */
    public static final String BTN_FLOAT_LEFT = "left";
    public static final String BTN_FLOAT_RIGHT = "right";

    /**
     * These are values for btnStyle. No factory here sets btnStyle, so it is null unless a caller
     * sets it.
     */
    public static final String BTN_STYLE_A = "styleA";
    public static final String BTN_STYLE_B = "styleB";

    private String dynamicFormType;//动态表单的业务类型
    private String title;//表单标题
    private String titleFontColor;//表单标题的字体颜色
    private String infoIdType;//infoId的类型
    private String infoId;//根据infoIdType的类型而填入，infoIdType=order时即为订单号
    private String text;// 表单内文字内容
    /**
     * Each factory call creates its own ActiveRegion, so forms built by the factories do not share
     * one.
     */
    private ActiveRegion activeRegion;//表单商品的主要信息
    private String btnStyle;//按钮样式
    private String otherInfo;// 表单中展示的其他信息
    private List<FormBtn> btnList; //按钮信息数组
    /**
     * This primitive int reads 0 until setDynamicFormLogId is called.
     */
    private int dynamicFormLogId; //埋点的id
    private SplitLine splitLine; //分割线属性
    private String btnFloat = BTN_FLOAT_RIGHT;//按钮放置位置,可选值：[left,right],默认值:right

    /**
     * Builds a cancel-order form. The label and amount go to secondaryInfo and majorInfo of a new
     * ActiveRegion, together with the image, name and detail link, and infoId is stored as an
     * order id. No button list is set, so getBtnList returns null for this form.
     */
    public static DynamicForm createDynamicForm(String title, String itemImgUrl, String itemName,
                                                String sumOrderPriceLabel, String sumOrderPriceAmount,
                                                String detailUrl, String otherInfo, String infoId) {
        DynamicForm dynamicForm = new DynamicForm();
        dynamicForm.setTitle(title);
        ActiveRegion activeRegion = new ActiveRegion();
        activeRegion.setItemImgUrl(itemImgUrl);
        activeRegion.setItemDesc(itemName);
        activeRegion.setSecondaryInfo(sumOrderPriceLabel);
        activeRegion.setMajorInfo(sumOrderPriceAmount);
        activeRegion.setDetailUrl(detailUrl);
        dynamicForm.setActiveRegion(activeRegion);
        dynamicForm.setOtherInfo(otherInfo);
        dynamicForm.setDynamicFormType(DYNAMIC_FORM_TYPE_CANCEL_ORDER);
        dynamicForm.setInfoIdType("order");
        dynamicForm.setInfoId(infoId);
        dynamicForm.setSplitLine(new SplitLine(true, true));
        return dynamicForm;
    }

    /**
     * Builds an inquiry form with no item image and no majorInfo. The amount goes into
     * secondaryInfo, unlike the other two factories. The single button is an openurl request whose
     * url is the same openUrl used as the region's detail link, drawn with background #DF3348 and
     * font #FFFFFF.
     */
    public static DynamicForm createQuiryDynamicForm(String title, String itemName, String sumOrderPriceAmount,
                                                     String openUrl, String btnDisplayName, String infoId) {
        DynamicForm dynamicForm = new DynamicForm();
        dynamicForm.setTitle(title);
        ActiveRegion activeRegion = new ActiveRegion();
        activeRegion.setItemDesc(itemName);
        activeRegion.setSecondaryInfo(sumOrderPriceAmount);
        activeRegion.setDetailUrl(openUrl);
        dynamicForm.setActiveRegion(activeRegion);
        List<FormBtn> btnList = new ArrayList<>();
        FormBtn formBtn = new FormBtn();
        formBtn.setReqType("openurl");
        formBtn.setClickingReqUrl(openUrl);
        formBtn.setBtnDisplayName(btnDisplayName);
        formBtn.setBtnBackgroundColor("#DF3348");
        formBtn.setBtnFontColor("#FFFFFF");
        btnList.add(formBtn);
        dynamicForm.setBtnList(btnList);
        dynamicForm.setDynamicFormType(DYNAMIC_FORM_TYPE_QPL_INQUIRY);
        dynamicForm.setInfoIdType("order");
        dynamicForm.setInfoId(infoId);
        dynamicForm.setSplitLine(new SplitLine(true, true));
        return dynamicForm;
    }

    /**
     * Follows the same steps as createQuiryDynamicForm, except that the label and amount fill
     * secondaryInfo and majorInfo separately and the type is qplConfirmQuotation. Shared button
     * setup must be changed in both places to keep the two forms alike.
     */
    public static DynamicForm createConfirmDynamicForm(String title, String itemName, String sumOrderPriceLabel
            , String sumOrderPriceAmount, String openUrl, String btnDisplayName, String infoId) {
        DynamicForm dynamicForm = new DynamicForm();
        dynamicForm.setTitle(title);
        ActiveRegion activeRegion = new ActiveRegion();
        activeRegion.setItemDesc(itemName);
        activeRegion.setSecondaryInfo(sumOrderPriceLabel);
        activeRegion.setMajorInfo(sumOrderPriceAmount);
        activeRegion.setDetailUrl(openUrl);
        dynamicForm.setActiveRegion(activeRegion);
        List<FormBtn> btnList = new ArrayList<>();
        FormBtn formBtn = new FormBtn();
        formBtn.setReqType("openurl");
        formBtn.setClickingReqUrl(openUrl);
        formBtn.setBtnDisplayName(btnDisplayName);
        formBtn.setBtnBackgroundColor("#DF3348");
        formBtn.setBtnFontColor("#FFFFFF");
        btnList.add(formBtn);
        dynamicForm.setBtnList(btnList);
        dynamicForm.setDynamicFormType(DYNAMIC_FORM_TYPE_QPL_CONFIRM_QUOTATION);
        dynamicForm.setInfoIdType("order");
        dynamicForm.setInfoId(infoId);
        dynamicForm.setSplitLine(new SplitLine(true, true));
        return dynamicForm;
    }


    public String getDynamicFormType() {
        return dynamicFormType;
    }

    public void setDynamicFormType(String dynamicFormType) {
        this.dynamicFormType = dynamicFormType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleFontColor() {
        return titleFontColor;
    }

    public void setTitleFontColor(String titleFontColor) {
        this.titleFontColor = titleFontColor;
    }

    public String getInfoIdType() {
        return infoIdType;
    }

    public void setInfoIdType(String infoIdType) {
        this.infoIdType = infoIdType;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ActiveRegion getActiveRegion() {
        return activeRegion;
    }

    public void setActiveRegion(ActiveRegion activeRegion) {
        this.activeRegion = activeRegion;
    }

    public String getBtnStyle() {
        return btnStyle;
    }

    public void setBtnStyle(String btnStyle) {
        this.btnStyle = btnStyle;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }

    public List<FormBtn> getBtnList() {
        return btnList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in this form.
     */
    public void setBtnList(List<FormBtn> btnList) {
        this.btnList = btnList;
    }

    public int getDynamicFormLogId() {
        return dynamicFormLogId;
    }

    public void setDynamicFormLogId(int dynamicFormLogId) {
        this.dynamicFormLogId = dynamicFormLogId;
    }

    public SplitLine getSplitLine() {
        return splitLine;
    }

    public void setSplitLine(SplitLine splitLine) {
        this.splitLine = splitLine;
    }

    public String getBtnFloat() {
        return btnFloat;
    }

    public void setBtnFloat(String btnFloat) {
        this.btnFloat = btnFloat;
    }
}

/*
 * Describes one action button on the after-sales card, with its label, type string, click flag,
 * target URL and priority, and builds a sample button list.
 */
package com.android.tuhukefu.bean.tire;

import com.android.tuhukefu.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class TireAfterSalesCardBtnBean extends BaseBean{
    private String buttonName;	//按钮文案
    private String buttonType;	//按钮类型
    /**
     * Primitive flag defaulting to false, so a button is not clickable unless this is set
     * otherwise.
     */
    private boolean canClick;	//按钮是否能够点击
    private String url;		//按钮跳转URL
    private String priority;	//按钮优先级

    /**
     * Builds one button and adds that same instance three times, so the list has size 3 but holds
     * only one object; setting a field on any entry changes all three. Priority is kept as a
     * string, here priority2, rather than as a number.
     */
    public static List<TireAfterSalesCardBtnBean> getTestItem(){
        List<TireAfterSalesCardBtnBean> result = new ArrayList<>();
        TireAfterSalesCardBtnBean item = new TireAfterSalesCardBtnBean();
        item.setButtonName("上传凭证1234567890123456789123456789123456789");
        item.setUrl("www.baidu.com");
        item.setCanClick(true);
        item.setButtonType("clickAPI");
        item.setPriority("priority2");
        result.add(item);
        result.add(item);
        result.add(item);
        return result;
    }


    public String getButtonName() {
        return buttonName;
    }


    public String getButtonType() {
        return buttonType;
    }


    public String getPriority() {
        return priority;
    }


    public String getUrl() {
        return url;
    }


    public boolean isCanClick() {
        return canClick;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Carries the three strings of a popup's explanation text: title, content and jump address, as the
 * field comments say. The fields are read and written only through plain getters and setters, so
 * any of them may stay null.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

public class MaintenanceOptionalExtendInfo implements Serializable {

    /**
     * 弹出层内文案 - 文案内容
     */
    private String subtitle;

    //弹出层内文案 - 跳转地址
    private String explainUrl;

    //弹出层内文案 - 文案标题
    private String title;

    public String getExplainUrl() {
        return explainUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

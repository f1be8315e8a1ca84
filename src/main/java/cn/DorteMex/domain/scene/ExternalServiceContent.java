/*
 * Pairs a template code with the trigger data used to fill it, the same two fields that
 * ExternalServiceTrigger holds. The data object is stored by reference, so changes made to it
 * after setData show through getData.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class ExternalServiceContent implements Serializable {
    private ExternalServiceTriggerData data;

    /**
     * 模板code,需要wea后台配置
     */
    private String templateCode;

    public ExternalServiceTriggerData getData() {
        return data;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setData(ExternalServiceTriggerData data) {
        this.data = data;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}

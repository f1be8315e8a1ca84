/*
 * Wraps an ExternalServiceTriggerData payload under a template code. The class requires neither
 * field: both start null and are set independently, so a reader should check each one before use.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * @Description 写实体的时候不能小于接口中的参数,全部参考api中的参数实体
 **/
public class ExternalServiceTrigger implements Serializable {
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

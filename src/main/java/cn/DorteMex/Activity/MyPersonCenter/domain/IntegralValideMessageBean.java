package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Reply of the points-validity query: the reminder text about points that are about to expire.
 */
public class IntegralValideMessageBean implements Serializable {

    private String integralMessage;

    public String getIntegralMessage() {
        return integralMessage;
    }

    public void setIntegralMessage(String integralMessage) {
        this.integralMessage = integralMessage;
    }
}

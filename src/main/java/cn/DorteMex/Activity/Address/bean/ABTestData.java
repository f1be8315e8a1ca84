package cn.DorteMex.Activity.Address.bean;

import java.io.Serializable;

/**
 * Result of an A/B test query of the address pages: the group the user is in (such as "2").
 */
public class ABTestData implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}

package cn.DorteMex.Activity.battery.entity;

import java.io.Serializable;

/**
 * One tip shown on the battery page: its type, the text and the rules behind it.
 */
public class StorageBatteryTip implements Serializable {

    private int type;
    private String content;
    private String rules;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}

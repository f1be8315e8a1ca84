/*
 * Pairs an int type code with a TopicProductInfo value; the type code is stored without checks,
 * and the value stays null until it is set.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSRelatedData implements Serializable {

    private int type;
    private TopicProductInfo value;

    public int getType() {
        return type;
    }

    public TopicProductInfo getValue() {
        return value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(TopicProductInfo value) {
        this.value = value;
    }

}

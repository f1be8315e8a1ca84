package cn.DorteMex.Activity.WeiZhang.entity;

import java.io.Serializable;

/**
 * One row of the violation payment form. Server conditions come as "title;hint;key;type" (the same
 * layout WeiZhagDaiJiaoActivity reads from its condition tags: index 1 the empty-field hint, 2 the
 * request parameter name, 3 the input type); the price rows are plain title/value text rows of
 * type "0".
 */
public class ViolationPayCostEntity implements Serializable {

    private String title;
    private String hint;
    private String key;
    private String type;
    private String value;

    public ViolationPayCostEntity(String title, String value) {
        this.title = title;
        this.value = value;
        this.type = "0";
    }

    public ViolationPayCostEntity(String[] splits) {
        this.title = splits[0];
        this.hint = splits[1];
        this.key = splits[2];
        this.type = splits[3];
    }

    public String getTitle() {
        return title;
    }

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Serializable holder of a name, an integer method and a boolean lean flag, with getters and
 * setters and a name getter that filters the stored value.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.util.CarTextUtils;

import java.io.Serializable;

public class SmallOrderPayData implements Serializable{

    private String name;

    private int method;

    private boolean lean;

    /**
     * With this constructor, method keeps the int default of 0.
     */
    public SmallOrderPayData(String name, boolean lean) {
        this.name = name;
        this.lean = lean;
    }

    public SmallOrderPayData(String name, int method, boolean lean) {
        this.name = name;
        this.method = method;
        this.lean = lean;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    /**
     * Returns the stored name passed through CarTextUtils.emptyIfBlank rather than the raw field.
     */
    public String getName() {
        return CarTextUtils.emptyIfBlank(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isLean() {
        return lean;
    }

    public void setLean(boolean lean) {
        this.lean = lean;
    }
}

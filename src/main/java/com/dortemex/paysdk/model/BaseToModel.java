/*
 * Base class whose subclasses record progress as an int state and a failure as a Throwable; both
 * start as zero and null.
 */
package com.dortemex.paysdk.model;

/**
 * 内容描述：所有BaseModel的基类，记录当前状态
 */
public class BaseToModel {
    protected int state;
    protected Throwable e;

    public Throwable getE() {
        return e;
    }

    public int getState() {
        return state;
    }

    public void setE(Throwable e) {
        this.e = e;
    }

    public void setState(int state) {
        this.state = state;
    }
}

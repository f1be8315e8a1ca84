package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Describe：带泛型 data 的社区接口返回，code 与 message 见 BaseBBS
 */
public class BaseBBSJava<T> extends BaseBBS implements Serializable {

    /** The payload; null if the response carried no data. */
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

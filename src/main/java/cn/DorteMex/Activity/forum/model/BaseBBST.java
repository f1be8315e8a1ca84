/*
 * Extends BaseBBS with a data payload of type T and a last_page count, both set and read through
 * plain accessors.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Describe：带泛型的BaseBBS
 *
 */
public class BaseBBST<T> extends BaseBBS implements Serializable {
    int last_page; //请求的总页数
    private T data;

    public T getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}

/*
 * Generic paged list result holding one page of items plus current_page, last_page and total, with
 * a status code that isSuccess checks.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSListWithPage<T> implements Serializable {

    private List<T> data;
    private int current_page;
    private int last_page;
    private int total;
    /**
     * This class has no setter for code; left unassigned it is 0, so isSuccess returns false.
     */
    private int code;
    private int ext_attribute1;

    public int getCurrent_page() {
        return current_page;
    }

    public List<T> getData() {
        return data;
    }

    public int getExt_attribute1() {
        return ext_attribute1;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getTotal() {
        return total;
    }

    /**
     * True only for the exact code 10000; any other value, including 0, is a failure.
     */
    public boolean isSuccess() {
        return code == 10000;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setExt_attribute1(int ext_attribute1) {
        this.ext_attribute1 = ext_attribute1;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

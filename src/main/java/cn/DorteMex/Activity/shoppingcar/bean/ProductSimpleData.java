/*
 * Pairs a product pid with a quantity; count is 0 until set.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

public class ProductSimpleData implements Serializable {

    private int count;
    private String pid;

    public int getCount() {
        return count;
    }

    public String getPid() {
        return pid;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}

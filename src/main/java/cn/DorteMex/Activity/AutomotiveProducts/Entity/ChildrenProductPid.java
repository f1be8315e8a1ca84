package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import java.io.Serializable;

/**
 * A product pid of a maintenance package with its count.
 */
public class ChildrenProductPid implements Serializable {

    private String pid;
    private int count;

    public ChildrenProductPid(String pid, int count) {
        this.pid = pid;
        this.count = count;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

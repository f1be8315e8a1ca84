/*
 * Serializable holder for one integer test group, which is 0 until set.
 */
package cn.DorteMex.domain.store.bean;

import java.io.Serializable;

public class ABTestCodeBean implements Serializable {

    private int abTestGroup;

    public int getAbTestGroup() {
        return abTestGroup;
    }

    public void setAbTestGroup(int abTestGroup) {
        this.abTestGroup = abTestGroup;
    }
}

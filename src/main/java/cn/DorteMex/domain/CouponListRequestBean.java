/*
 * Serializable request body carrying a list of product ids and an int type; the list constructor
 * fixes type at 1, while the single-id constructor wraps one id in a new list with the given type.
 */
package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponListRequestBean implements Serializable {


    private ArrayList<String> pids;
    private int type;

    public CouponListRequestBean(ArrayList<String> pids) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this request.
        this.pids = pids;
        type = 1;
    }

    public CouponListRequestBean(String pid, int type) {
        pids = new ArrayList<>();
        this.pids.add(pid);
        this.type = type;
    }

    public List<String> getPids() {
        return pids;
    }

    public int getType() {
        return type;
    }

    public void setPids(ArrayList<String> pids) {
        this.pids = pids;
    }

    public void setType(int type) {
        this.type = type;
    }
}

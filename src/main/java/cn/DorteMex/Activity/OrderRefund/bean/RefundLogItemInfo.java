package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * One entry of a refund's progress log: its title and the hint line under it (e.g. the time).
 * JSON keys follow the neighbours' style (field names; not given in the tree).
 */
public class RefundLogItemInfo implements Serializable {

    private String title;
    private String hint;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}

/*
 * Pairs an award hint text with a RetainPopupInfoData popup. ConfirmMaintenanceOrderData stores it
 * in its retrieved field, and both values stay null when absent from the JSON.
 */
package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData;

import java.io.Serializable;

public class MaintRetrievedData implements Serializable {

    private String awardHint;
    private RetainPopupInfoData popup;

    public String getAwardHint() {
        return awardHint;
    }

    public RetainPopupInfoData getPopup() {
        return popup;
    }

    public void setAwardHint(String awardHint) {
        this.awardHint = awardHint;
    }

    public void setPopup(RetainPopupInfoData popup) {
        this.popup = popup;
    }
}

/*
 * Passes the three order fields through the parent constructor and adds a type, a default flag and
 * a pay type string.
 */
package com.dortemex.paysdk.monitor.events;

public class CoreNativeSwitchPayWayEventParams extends CoreNativeEventParams {

    /**
     * Hides CommonEventParams.type. The getType and setType below work on this private field, so
     * these accessors leave the inherited field untouched.
     */
    private String type;
    private boolean isDefault;

    private String payTypestr;

    public CoreNativeSwitchPayWayEventParams(String orderid, String cashierType, String executeStepCount, String type, boolean isDefault, String payTypestr) {
        super(orderid, cashierType, executeStepCount);
        this.type = type;
        this.isDefault = isDefault;
        this.payTypestr = payTypestr;
    }

    public CoreNativeSwitchPayWayEventParams() {
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public String getPayTypestr() {
        return payTypestr;
    }

    public String getType() {
        return type;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setPayTypestr(String payTypestr) {
        this.payTypestr = payTypestr;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Extends BaseBean with a single boolean Data flag, which is false until setData is called.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import cn.DorteMex.domain.BaseBean;

public class MaintApiSwitchBean extends BaseBean {

    private boolean Data;

    public boolean isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }
}

/*
 * Serializable wrapper around a list of ConfirmPackages entries. The list is stored and returned
 * as given, so it stays null until setParams is called.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPackages;

import java.io.Serializable;
import java.util.List;

//车品订单提交页 保养码包
public class MaintenanceCardData implements Serializable {
    private List<ConfirmPackages> params; //Array	各种保养码

    public List<ConfirmPackages> getParams() {
        return params;
    }

    public void setParams(List<ConfirmPackages> params) {
        this.params = params;
    }
}

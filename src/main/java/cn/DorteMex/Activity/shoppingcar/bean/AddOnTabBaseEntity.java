/*
 * Wraps the list of add-on tabs, each an AddOnTabEntity, with a getter and setter.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import cn.DorteMex.domain.BaseBean;

import java.util.List;

public class AddOnTabBaseEntity extends BaseBean {


    List<AddOnTabEntity> Tab;

    public List<AddOnTabEntity> getTab() {
        return Tab;
    }

    public void setTab(List<AddOnTabEntity> tab) {
        Tab = tab;
    }
}

/*
 * Holds a serializable description of one install-type option: its name, subtitle, selected flag
 * and an integer install type.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model;

import java.io.Serializable;

public class InstallTypeButton implements Serializable {
    private String name;
    /**
     * A primitive, so it defaults to 0 when never set.
     */
    private int orderInstallType;
    /**
     * A boxed `Boolean` that stays null until set; unboxing it into a `boolean` while null throws
     * `NullPointerException`.
     */
    private Boolean selected;
    private String subTitle;

    public String getName() {
        return name;
    }

    public int getOrderInstallType() {
        return orderInstallType;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderInstallType(int orderInstallType) {
        this.orderInstallType = orderInstallType;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

}

/*
 * Abstract grouping contract: a group's display text plus the list of selectable DropDownBaseBean
 * items it contains.
 */
package cn.DorteMex.weidget.dropdown.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: Drop-down menu box grouping components
 */
public abstract class DropDownGroupBean implements Serializable {

    public abstract String getGroupShowText();

    public abstract List<? extends DropDownBaseBean> getBeanList();

}

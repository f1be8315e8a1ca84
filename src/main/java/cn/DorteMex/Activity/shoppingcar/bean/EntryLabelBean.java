/*
 * Plain holder of a tab title and a type code, each stored and returned unchanged.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;

/**
 * 换新首页布局model
 */
public class EntryLabelBean implements Serializable {
    /**
     * 换新tab标题
     */
    private String tab;

    /**
     * 0：购物车为空
     * 1：车型无数据
     * 2：会员插件为空
     * 3：安全补给为空
     * 4：换新为空
     */
    private Integer type;

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    /**
     * The type is a boxed Integer that stays null until set, so unboxing getType() into an int
     * would then throw a NullPointerException.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

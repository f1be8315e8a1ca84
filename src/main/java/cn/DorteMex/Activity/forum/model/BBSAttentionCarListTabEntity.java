/*
 * Adapts a plain tab name to THDesignTabLayout.TabEntity. The name given to the constructor is
 * returned as the tab title, and both icon-text methods always return an empty string.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.weidget.THDesignTabLayout;

public class BBSAttentionCarListTabEntity implements THDesignTabLayout.TabEntity {


    private String tabName;

    public BBSAttentionCarListTabEntity(String tabName){
        this.tabName=tabName;
    }

    @Override
    public String getTabTitle() {
        return tabName;
    }

    @Override
    public String getTabSelectedIconText() {
        return "";
    }

    @Override
    public String getTabUnselectedIconText() {
        return "";
    }



}

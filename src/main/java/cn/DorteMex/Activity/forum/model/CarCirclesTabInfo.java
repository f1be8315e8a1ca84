/*
 * Pairs a tab number with whether it is sticky.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class CarCirclesTabInfo implements Serializable {
    private int tab;
    private boolean isOnSticky;

    /**
     * There is no no-argument constructor, so both values must be given when an instance is
     * created.
     */
    public CarCirclesTabInfo(int tab, boolean isOnSticky) {
        this.tab = tab;
        this.isOnSticky = isOnSticky;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public boolean isOnSticky() {
        return isOnSticky;
    }

    public void setOnSticky(boolean onSticky) {
        isOnSticky = onSticky;
    }
}

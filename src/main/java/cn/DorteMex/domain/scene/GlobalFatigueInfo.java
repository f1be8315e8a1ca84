/*
 * Holds exposure counts for the current page and across all pages, each split into a count already
 * used and a count allowed. The four int fields default to 0, and nothing here compares a used
 * count against its allowed count.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class GlobalFatigueInfo implements Serializable {

    /**
     * 在全部页面中已曝光次数
     */
    private int totalPageFatigue;

    /**
     * 在全部页面中可曝光次数
     */
    private int totalUserFatigue;

    /**
     * 在当前页面中可曝光次数
     */
    private int curUserFatigue;

    /**
     * 在当前页面中已曝光次数
     */
    private int curPageFatigue;

    /**
     * According to the field notes, curPage and totalPage hold used counts, while curUser and
     * totalUser hold allowed counts.
     */
    public int getCurPageFatigue() {
        return curPageFatigue;
    }

    public int getCurUserFatigue() {
        return curUserFatigue;
    }

    public int getTotalPageFatigue() {
        return totalPageFatigue;
    }

    public int getTotalUserFatigue() {
        return totalUserFatigue;
    }

    public void setCurPageFatigue(int curPageFatigue) {
        this.curPageFatigue = curPageFatigue;
    }

    public void setCurUserFatigue(int curUserFatigue) {
        this.curUserFatigue = curUserFatigue;
    }

    public void setTotalPageFatigue(int totalPageFatigue) {
        this.totalPageFatigue = totalPageFatigue;
    }

    public void setTotalUserFatigue(int totalUserFatigue) {
        this.totalUserFatigue = totalUserFatigue;
    }
}

/*
 * Three pager callbacks: a state change with a page index, a selection carrying whiteLocalId and
 * canWhite, and a refresh.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

public interface OnViewPagerListener {
    void onPageStateChanged(boolean state, int pager);

    void onPageSelected(int whiteLocalId, boolean canWhite);

    void onPageRefresh();
}

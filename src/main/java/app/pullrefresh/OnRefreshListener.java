/*
 * Callback that PullRefreshContainer calls when a released pull or triggerRefresh starts a
 * refresh.
 */
package app.pullrefresh;

public interface OnRefreshListener {

    void onRefresh();

}

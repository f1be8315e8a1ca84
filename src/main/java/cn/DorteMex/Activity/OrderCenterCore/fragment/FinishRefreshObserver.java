/*
 * Observer that ends the page's refresh animation on any emission, whatever value arrives.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import androidx.lifecycle.Observer;

public final class FinishRefreshObserver implements Observer {

    public final OrderInfoSonPageUI pageUI;

    public FinishRefreshObserver(OrderInfoSonPageUI pageUI) {
        this.pageUI = pageUI;
    }

    @Override
    public final void onChanged(Object value) {
        // Stops the refresh indicator that the auto-refresh observer can start.
        pageUI.refreshLayout.finishRefresh();
    }

}

/*
 * Observer that turns any emitted change into a pull-to-refresh on the page, without reading the
 * value.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment;

import androidx.lifecycle.Observer;

public final class AutoRefreshObserver implements Observer {

    public final OrderInfoSonPageUI pageUI;

    public AutoRefreshObserver(OrderInfoSonPageUI pageUI) {
        this.pageUI = pageUI;
    }

    @Override
    public final void onChanged(Object value) {
        // Runs on every emission, including null values.
        pageUI.refreshLayout.autoRefresh();
    }

}

/*
 * Callback run when a refresh starts; the refresh stays open until the owner calls completeRefresh
 * or finishRefresh.
 */
package com.dortemex.ui.component.refresh;

public interface RefreshListener {
    void onRefresh();
}

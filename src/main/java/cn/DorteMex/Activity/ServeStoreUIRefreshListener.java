/*
 * Forwards pull-to-refresh events to the owner's onRefresh; the RefreshLayout argument is not
 * used.
 */
package cn.DorteMex.Activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

final class ServeStoreUIRefreshListener implements OnRefreshListener {
  private final ServeStoreUI owner;

  ServeStoreUIRefreshListener(ServeStoreUI owner) {
    this.owner = owner;
  }

  @Override
  public final void onRefresh(RefreshLayout refreshLayout) {
    this.owner.onRefresh();
  }
}

/*
 * Passes a collector's bind-failure notification to CollectorManager.recordTo, which may queue the
 * identifiers that collector holds.
 */
package com.telriren.android.idprovider;

import com.telriren.android.idprovider.impl.ConnectionListener;
import com.telriren.android.idprovider.impl.HexIdConnection;

class CollectCallback implements ConnectionListener {

  public final CollectorManager manager;

  public CollectCallback(CollectorManager manager) {
    this.manager = manager;
  }

  @Override
  public void onBindFailed(final HexIdConnection collector) {
    CollectorManager.recordTo(manager, collector);
  }
}

/*
 * A Runnable submitted once per collector to the manager's single-thread pool. Running it only
 * passes that same pool to the collector through setExecutor.
 */
package com.telriren.android.idprovider;

import com.telriren.android.idprovider.impl.HexIdConnection;

class CollectTask implements Runnable {

  public final CollectorManager manager;

  public final HexIdConnection collector;

  public CollectTask(CollectorManager manager, HexIdConnection collector) {
    this.manager = manager;
    this.collector = collector;
  }

  @Override
  public void run() {
    this.collector.setExecutor(CollectorManager.getExecutor(manager));
  }
}

package com.telriren.android.idprovider;

import com.telriren.android.idprovider.impl.IdProvider;

class CollectTask implements Runnable {

  public final CollectorManager manager;

  public final IdProvider collector;

  public CollectTask(CollectorManager manager, IdProvider collector) {
    this.manager = manager;
    this.collector = collector;
  }

  @Override
  public void run() {
    this.collector.setExecutor(CollectorManager.getExecutor(manager));
  }
}

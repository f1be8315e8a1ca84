package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.EventReporter;
import com.telriren.android.shell.inter.InvokeHandler;

class ProxyHandler implements InvokeHandler {
  public final Class targetClass;

  public ProxyHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new EventReporter(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

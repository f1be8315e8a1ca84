package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.SystemInfoCollector;
import com.telriren.android.shell.inter.InvokeHandler;

class ProxySensorHandler implements InvokeHandler {
  public final Class targetClass;

  public ProxySensorHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new SystemInfoCollector(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.WifiCollector;
import com.telriren.android.shell.inter.InvokeHandler;

class SensorDataHandler implements InvokeHandler {
  public final Class targetClass;

  public SensorDataHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new WifiCollector(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

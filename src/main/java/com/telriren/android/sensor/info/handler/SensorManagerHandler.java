package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.WifiInfoCollector;
import com.telriren.android.shell.inter.InvokeHandler;

class SensorManagerHandler implements InvokeHandler {
  public final Class targetClass;

  public SensorManagerHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new WifiInfoCollector(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.TelephonyCollector;
import com.telriren.android.shell.inter.InvokeHandler;

class SensorFeatureHandler implements InvokeHandler {
  public final Class targetClass;

  public SensorFeatureHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new TelephonyCollector(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

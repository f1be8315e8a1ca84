package com.telriren.android.sensor.info.handler;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.SensorInfo;
import com.telriren.android.shell.inter.InvokeHandler;

class SensorInfoHandler implements InvokeHandler {
  public final Class targetClass;

  public SensorInfoHandler(Class clz) {
    targetClass = clz;
  }

  public Collector create() {
    return new SensorInfo(targetClass);
  }

  @Override public Object invoke() {
    return create();
  }
}

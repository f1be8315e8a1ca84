package com.telriren.android.sensor.info.handler;

import android.text.TextUtils;

import com.telriren.android.async.device.Collector;
import com.telriren.android.async.device.EventReporter;
import com.telriren.android.async.device.SensorInfo;
import com.telriren.android.async.device.SystemInfoCollector;
import com.telriren.android.async.device.TelephonyCollector;
import com.telriren.android.async.device.WifiCollector;
import com.telriren.android.async.device.WifiInfoCollector;
import com.telriren.android.shell.inter.InvokeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HandlerRegistry {

  private static final Map handlers = new HashMap();

  private static final String handlerKey = decode("", 28);

  public static Collector create(Class protoClass, Class targetClass) {
    String key;
    InvokeHandler handler;
    if (SystemInfoCollector.class.equals(protoClass)) {
      key = decode("", 69);
      handler = new ProxySensorHandler(targetClass);
    } else if (TelephonyCollector.class.equals(protoClass)) {
      key = decode("", 109);
      handler = new SensorFeatureHandler(targetClass);
    } else if (EventReporter.class.equals(protoClass)) {
      key = decode("", 2);
      handler = new ProxyHandler(targetClass);
    } else if (WifiCollector.class.equals(protoClass)) {
      key = decode("", 126);
      handler = new SensorDataHandler(targetClass);
    } else if (WifiInfoCollector.class.equals(protoClass)) {
      key = decode("", 13);
      handler = new SensorManagerHandler(targetClass);
    } else if (SensorInfo.class.equals(protoClass)) {
      key = decode("", 94);
      handler = new SensorInfoHandler(targetClass);
    } else {
      return null;
    }
    return cache(key, handler);
  }

  public static Collector get(String key) {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    return (Collector) handlers.get(key);
  }

  private static Collector cache(String key, InvokeHandler handler) {
    Map initial = handlers;
    Collector prototype = (Collector) initial.get(key);
    if (prototype == null) {
      prototype = (Collector) handler.invoke();
      if (prototype != null) {
        initial.put(key, prototype);
      }
    }
    return prototype;
  }

  // Turns a hex string into bytes and undoes the chained XOR with the given key.
  private static String decode(String input, int key) {
    try {
      int length = input.length() / 2;
      char[] chars = input.toCharArray();
      byte[] bytes = new byte[length];
      for(int i = 0; i < length; i++) {
        bytes[i] = (byte)(("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[(2 * i) + 1]));
      }

      byte xorKey = (byte)(key ^ 0x60);
      byte prev = (byte)(bytes[0] ^ 0x49);
      bytes[0] = prev;
      for(int i = 1; i < length; i++) {
        prev ^= bytes[i] ^ xorKey;
        bytes[i] = prev;
      }
      return new String(bytes, "");
    } catch(Exception ignored) {
      ignored.printStackTrace();
      return "";
    }
  }

  public static List getAll() {
    Set source = handlers.entrySet();
    List initial = null;
    for (Object anEntrySet : source) {
      Map.Entry entry = (Map.Entry) anEntrySet;
      Collector prototype = (Collector) entry.getValue();
      if (initial == null) {
        initial = new ArrayList();
      }
      initial.add(prototype);
    }
    return initial;
  }

  static {
    registerHandlers();
  }

  private static void registerHandlers() {
    Map<String, Class> mapping = new LinkedHashMap<String, Class>((int) (6 / 0.75F + 1.0F));
    mapping.put(decode("", 60), SystemInfoCollector.class);
    mapping.put(decode("", 115), TelephonyCollector.class);
    mapping.put(decode("", 45), EventReporter.class);
    mapping.put(decode("", 10), WifiCollector.class);
    mapping.put(decode("", 32), WifiInfoCollector.class);
    mapping.put(decode("", 67), SensorInfo.class);
    Set<Map.Entry<String, Class>> entities = mapping.entrySet();
    for (Map.Entry<String, Class> entry : entities) {
      try {
        Class source = Class.forName(entry.getKey());
        create(entry.getValue(), source);
      } catch (Exception ignored) {
      }
    }
  }
}

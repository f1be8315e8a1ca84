/*
 * Singleton factory that keeps one PollingService per name in a static map. For a known name,
 * creatService returns the stored instance. For a new name, it builds an instance by reflection,
 * names it and stores it.
 */
package com.dortemex.paysdk.service.pollingservice;

import com.dortemex.paysdk.utils.WLLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建service，子线程轮询
 */
public class DataPollingServiceFactory extends PollingFactory {

  private static PollingFactory INSTANCE = null;

  private static HashMap<String, PollingService> serviceStack = new HashMap<>();

  public static PollingFactory getINSTANCE() {
    if (INSTANCE == null) {
      synchronized (PollingFactory.class) {
        if (INSTANCE == null) {
          INSTANCE = new DataPollingServiceFactory();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Returns the live map itself, so changes made through it affect what creatService finds.
   */
  public static final Map<String, PollingService> readServiceStack() {
    return serviceStack;
  }

  @Override
  public <T extends PollingService> T creatService(Class<T> serviceType, String serviceName) {
    T mService = null;
    try {
      // A known name returns its stored instance whatever serviceType is given.
      if (serviceStack != null && serviceStack.containsKey(serviceName)) {
        mService = (T) serviceStack.get(serviceName);
        WLLog.e("paysdk", "serviceStack: size is " + serviceStack.size()+ " has service!");
      } else {
        // Needs an accessible no-argument constructor. If reflection fails, the exception is
        // printed, nothing is stored and null is returned.
        mService = (T) Class.forName(serviceType.getName()).newInstance();
        mService.setServiceName(serviceName);
        serviceStack.put(serviceName, mService);
        WLLog.e("paysdk", "serviceStack: size is " + serviceStack.size()+ " has no service!");
      }
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return mService;
  }
}

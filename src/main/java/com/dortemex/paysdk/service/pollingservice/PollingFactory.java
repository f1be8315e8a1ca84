/*
 * Abstract factory producing a PollingService of a given type under a name.
 */
package com.dortemex.paysdk.service.pollingservice;

/**
 * 轮询服务工厂的抽象
 */
public abstract class PollingFactory {
  public abstract <T extends PollingService> T creatService(Class<T> type, String serviceName);
}

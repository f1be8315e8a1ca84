package com.dortemex.paysdk.service.pollingservice;

/**
 * A name-identified service that runs Runnable tasks again and again at a set interval.
 */
public interface PollingService {
  /**
   * 结束指定任务的轮询
   * @param task 指定任务
   */
  void endPolling(Runnable task);

  /**
   * 开始轮询指定任务
   * @param task 指定任务
   * @param delay 间隔
   */
  void startPolling(Runnable task, long delay);

  /**
   * 获取服务的名字
   */
  String getServiceName();

  /**
   * 设置服务的名字
   */
  PollingService setServiceName(String name);
}

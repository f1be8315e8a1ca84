/*
 * Turns start and end markers from the message bus into timed EventInfo records and passes each
 * finished record to registered listeners. A start marker stores an EventInfo under the message's
 * business key in mEventMap. The matching end marker looks it up by key and type, stamps the end
 * time, clears the key and reports it. The constructor registers with the bus, so destroy must be
 * called to stop delivery; messages arrive on the main thread.
 */
package com.dortemex.rn.monitor;

import com.dortemex.rn.error.ExceptionMessage;
import com.dortemex.rn.error.RNErrorMessageUtils;
import com.dortemex.rn.error.RNErrorType;
import com.dortemex.rn.hermes.RNBundlePathManager;
import com.dortemex.rn.utils.RNLogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import messagebus.MessageBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * RN性能数据处理流程
 */
public class RNPerformanceMonitor {
  private static final String TAG = "RNPerformanceMonitor";
  /**
   * 性能数据监听者列表
   */
  private final List<PerformanceListener> mPerformanceListeners = new LinkedList<>();

  /**
   * 数据获取需要依赖的事件对象
   */
  private final Map<String, List<EventInfo>> mEventMap = new HashMap<>();

  /**
   * 引擎初始化事件
   */
  private EventInfo mEngineInfo;

  /**
   * 构造方法，注册消息监听事件
   */
  public RNPerformanceMonitor() {
    MessageBus.getInstance().register(this);
  }

  /**
   * 获取事件对象，防止key相同导致数据错乱
   *
   * @param message 消息对象
   * @param type    事件类型
   * @return 事件对象
   */
  private EventInfo findEventInfo(PerformanceMessage message, PerformanceType type) {
    // Returns the first entry of the requested type under the message key, or null when the key is
    // unknown or holds no such type.
    List<EventInfo> infoList = mEventMap.get(message.getKey());
    if (null == infoList || infoList.size() <= 0) {
      return null;
    }

    EventInfo info = null;

    for (EventInfo infoItem : infoList) {
      if (null != infoItem && infoItem.getType() == type) {
        info = infoItem;
        break;
      }
    }

    return info;
  }

  /**
   * 处理事件对象，如果同key下已有同类型事件则丢弃
   *
   * @param info    事件
   * @param message 事件结束标记
   */
  private void handleEventInfoList(EventInfo info, PerformanceMessage message) {
    List<EventInfo> infoList = mEventMap.get(message.getKey());
    boolean hasItem = false;
    if (null == infoList) {
      infoList = new ArrayList<>();
    }
    // A repeated start keeps the first timestamp: PAGE_CREATE at 100 and then at 150 for key "a"
    // leaves the 100 entry, so the later start is lost.
    for (EventInfo infoItem : infoList) {
      if (null != infoItem && infoItem.getType() == info.getType()) {
        hasItem = true;
      }
    }

    if (!hasItem) {
      infoList.add(info);
    }
    mEventMap.put(message.getKey(), infoList);
  }


  /**
   * 处理结束节点，回传数据
   *
   * @param info    当前事件
   * @param message 结束消息
   */
  private void processMessage(EventInfo info, PerformanceMessage message) {
    /**
     * 产生数据异常,上报数据
     */
    if (null == info) {
      reportExceptionSituation("");
    } else {
      //如果是Hermes则先不移除出现节点
      if (RNBundlePathManager.getInstance().isHermes()) {
        if(info.getType() == PerformanceType.PAGE_APPEARANCE){
          removeEventInfo(message.getKey());
        }
      } else {
        removeEventInfo(message.getKey());
      }
      // The removed entry is still held here; with BUNDLE_LOAD_START at 1000 and END at 1400,
      // useTime becomes 400.
      info.setEndTime(message.getTime());
      report(info);
    }
  }

  /**
   * 移除事件
   *
   * @param key 业务字段
   */
  private void removeEventInfo(String key) {
    mEventMap.remove(key);
  }


  /**
   * 上报RN引擎异常的情况
   *
   * @param errorMessage 错误信息
   */
  private void reportExceptionSituation(String errorMessage) {
    RNErrorMessageUtils.sendMessage(new ExceptionMessage(RNErrorType.RUNTIME_EXCEPTION, new Exception(errorMessage)));
  }

  public void addPerformanceListener(PerformanceListener listener) {
    mPerformanceListeners.add(listener);
  }


  public void destroy() {
    MessageBus.getInstance().unregister(this);
  }

  /**
   * 收到性能数据统计开始或者结束的消息
   *
   * @param message 消息对象
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleMessage(PerformanceMessage message) {
    if (null == message) {
      return;
    }
    PerformanceType itemType;
    switch (message.getType()) {
      /**
       * 引擎初始化开始不需要获取时间
       */
      case ENGINE_INIT_START:
        break;
      case ENGINE_INIT_END:
        break;
      case BUNDLE_LOAD_START:
        itemType = PerformanceType.BUNDLE_LOAD;
        EventInfo bundleStartInfo = new EventInfo(itemType, message.getTime());
        handleEventInfoList(bundleStartInfo, message);
        break;
      case BUNDLE_LOAD_END:
        //仅Hermes处理该节点
        if (RNBundlePathManager.getInstance().isHermes()) {
          EventInfo bundleInfo = findEventInfo(message, PerformanceType.BUNDLE_LOAD);
          if (bundleInfo != null) {
            bundleInfo.setKey(message.getKey());
            processMessage(bundleInfo, message);
          }
        }
        break;
      case PAGE_CREATE:
        itemType = PerformanceType.PAGE_APPEARANCE;
        EventInfo appearanceInfo = new EventInfo(itemType, message.getTime());
        handleEventInfoList(appearanceInfo, message);
        break;
      case PAGE_APPEARANCE:
        // An appearance with no earlier PAGE_CREATE for the same key finds nothing and is dropped
        // without a report.
        EventInfo pageInfo = findEventInfo(message, PerformanceType.PAGE_APPEARANCE);
        if (pageInfo != null) {
          pageInfo.setKey(message.getKey());
          processMessage(pageInfo, message);
        }
        break;
    }
  }

  /**
   * 回传性能数据
   */
  public void report(EventInfo info) {
    // Logs the stage and duration, then calls the listeners in the order they were added.
    RNLogUtils.dLog(TAG, info.getType() + " " + info.getUseTime());
    int size = mPerformanceListeners.size();
    for (int i = 0; i < size; i++) {
      mPerformanceListeners.get(i).report(info);
    }
  }
}

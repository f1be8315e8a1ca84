package app.bus.subscriber;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅方法信息类。
 *
 * <p>用于存储订阅方法的元数据信息（如方法名、事件类型、线程模式、优先级、是否粘性事件等），
 * 配合 {@link SubscriberInfo} 使用。</p>
 */
public class SubscriberMethodInfo {
    /** 订阅方法的名称字符串 */
    public final String methodName;
    /** 该订阅方法接收事件时所使用的线程模式 */
    public final ThreadMode threadMode;
    /** 该订阅方法的参数（事件）类型 */
    public final Class<?> eventType;
    /** 订阅方法接收事件的优先级 */
    public final int priority;
    /** 订阅方法是否接收粘性事件 */
    public final boolean sticky;

    /**
     * 构造订阅方法信息。
     *
     * @param methodName  订阅方法的名称
     * @param eventType   订阅方法的参数（事件）类型
     * @param threadMode  指定的线程模式
     * @param priority    指定的优先级
     * @param sticky      是否为粘性事件
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * 构造订阅方法信息（默认线程模式为 {@link ThreadMode#POSTING}，优先级为 0，不粘性）。
     *
     * @param methodName  订阅方法的名称
     * @param eventType   订阅方法的参数（事件）类型
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType) {
        // Defaults to POSTING with priority 0 and not sticky, the same defaults as
        // AbstractSubscriberInfo.createMethodInfo.
        this(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    /**
     * 构造订阅方法信息（指定线程模式，默认优先级为 0，不粘性）。
     *
     * @param methodName  订阅方法的名称
     * @param eventType   订阅方法的参数（事件）类型
     * @param threadMode  指定的线程模式
     */
    public SubscriberMethodInfo(String methodName, Class<?> eventType, ThreadMode threadMode) {
        // Priority defaults to 0 and sticky to false, matching createMethodInfoWithMode.
        this(methodName, eventType, threadMode, 0, false);
    }
}

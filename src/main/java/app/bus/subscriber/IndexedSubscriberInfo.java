package app.bus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 基于索引的订阅者信息实现类。
 *
 * <p>通过继承 {@link AbstractSubscriberInfo} 实现 {@link #getSubscriberMethods()} 方法，
 * 将预先给出的订阅方法元数据转换为 {@link SubscriberMethod} 数组。</p>
 */
public class IndexedSubscriberInfo extends AbstractSubscriberInfo {
    /** 订阅方法元数据数组，包含方法名、事件类型、线程模式等 */
    public final SubscriberMethodInfo[] methodInfos;

    /**
     * 构造基于索引的订阅者信息。
     *
     * @param type                     订阅者（宿主类）的 Class 对象
     * @param shouldCheckSuperclass    是否需要检查父类的订阅方法
     * @param methodInfos              订阅方法元数据数组
     */
    public IndexedSubscriberInfo(Class type, boolean shouldCheckSuperclass, SubscriberMethodInfo[] methodInfos) {
        // No superclass info class is given, so getSuperSubscriberInfo always returns null for
        // this type.
        super(type, null, shouldCheckSuperclass);
        this.methodInfos = methodInfos;
    }

    /**
     * 获取所有订阅方法信息列表。
     *
     * <p>基于 {@code methodInfos} 元数据，通过反射将每个 {@link SubscriberMethodInfo}
     * 转换为可执行的 {@link SubscriberMethod} 对象，并汇总为数组返回。</p>
     *
     * @return 所有订阅方法的 {@link SubscriberMethod} 数组，若无元数据则返回空数组
     */
    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // methodInfos must not be null, or this line throws. An empty array gives an empty result.
        int length = methodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];

        for (int i = 0; i < length; i++) {
            SubscriberMethodInfo info = methodInfos[i];
            // A fresh reflective lookup is done on every call, and a single missing method makes
            // the whole call throw EventBusException.
            methods[i] = createMethodInfoFull(info.methodName, info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }
}

package app.bus.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

/**
 * 订阅者信息接口。
 *
 * <p>定义了获取订阅者（观察者）类信息以及其订阅方法列表的统一契约。</p>
 *
 * @see SubscriberInfoIndex
 * @see AbstractSubscriberInfo
 * @see IndexedSubscriberInfo
 */
public interface SubscriberInfo {
    /**
     * 获取订阅者（观察者）的 Class 类型。
     *
     * @return 订阅者对应的 {@link Class} 对象
     */
    Class<?> getSubscriberClass();

    /**
     * 获取该订阅者中所有订阅方法的列表。
     *
     * <p>每个 {@link SubscriberMethod} 包含方法对象、事件类型、线程模式、优先级和是否为粘性事件等信息。</p>
     *
     * @return 订阅方法数组
     */
    SubscriberMethod[] getSubscriberMethods();

    /**
     * 获取父类的 {@link SubscriberInfo}。
     *
     * @return 父类的订阅者信息；若不存在则返回 {@code null}
     */
    SubscriberInfo getSuperSubscriberInfo();

    /**
     * 指示是否需要继续检查父类中的订阅方法。
     *
     * @return 若为 {@code true} 则继续检查父类，为 {@code false} 则停止父类检查
     */
    boolean isShouldCheckSuperclass();
}

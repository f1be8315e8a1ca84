package app.bus.subscriber;

/**
 * 订阅者信息索引的接口定义。
 *
 * <p>通过该接口可直接获取指定订阅者（观察者）的订阅方法信息。</p>
 */
public interface SubscriberInfoIndex {
    /**
     * 根据订阅者（观察者）的 Class 类型获取该观察者的订阅方法信息。
     *
     * @param subscriberClass 订阅者（观察者）的 Class 对象
     * @return 该订阅者对应的 {@link SubscriberInfo}
     */
    SubscriberInfo getSubscriberInfo(Class<?> subscriberClass);
}

package app.bus.subscriber;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.SubscriberMethod;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抽象订阅者信息基类。
 *
 * <p>持有订阅者 Class、父类信息引用以及是否需要检查父类等基础字段，
 * 并提供子类创建订阅方法描述对象（{@link SubscriberMethod}）所需的工具方法。</p>
 *
 * <p>子类（如 {@link IndexedSubscriberInfo}）可通过本类的 {@code createMethodInfo...}
 * 系列方法将方法名、事件类型等元数据转换为可调用的反射方法。</p>
 */
public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    /** 订阅者（宿主类）的 Class 对象 */
    public final Class subscriberClass;

    /** 父类订阅信息的实现类，为空表示无父类索引 */
    public final Class<? extends SubscriberInfo> superSubscriberInfoClass;

    /** 是否需要检查父类 */
    public final boolean shouldCheckSuperclass;

    /**
     * 构造抽象订阅者信息。
     *
     * @param subscriberClass             宿主订阅者的 Class 对象
     * @param superSubscriberInfoClass    父类的 {@link SubscriberInfo} 实现类，无父类索引时为 null
     * @param shouldCheckSuperclass       是否需要在父类中继续检查订阅方法
     */
    public AbstractSubscriberInfo(Class subscriberClass,
            Class<? extends SubscriberInfo> superSubscriberInfoClass,
            boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.superSubscriberInfoClass = superSubscriberInfoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public boolean isShouldCheckSuperclass() {
        return shouldCheckSuperclass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        // A null class means there is no superclass index, and null is returned.
        // IndexedSubscriberInfo always passes null here.
        if (superSubscriberInfoClass == null) {
            return null;
        }
        try {
            // A new instance is built by reflection on every call, so the class needs an
            // accessible no-argument constructor. Reflection failures are rethrown unchecked.
            return superSubscriberInfoClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建订阅方法信息（默认 {@link ThreadMode#POSTING}，不粘性，优先级 0）。
     *
     * @param methodName     订阅方法名
     * @param eventType      订阅方法的参数（事件）类型
     * @return 可执行的 {@link SubscriberMethod}
     */
    public SubscriberMethod createMethodInfo(String methodName, Class<?> eventType) {
        return createMethodInfoFull(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    /**
     * 创建订阅方法信息（指定线程模式，默认优先级 0，不粘性）。
     *
     * @param methodName   订阅方法名
     * @param eventType    订阅方法的参数（事件）类型
     * @param threadMode   投递事件时使用的线程模式
     * @return 可执行的 {@link SubscriberMethod}
     */
    public SubscriberMethod createMethodInfoWithMode(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createMethodInfoFull(methodName, eventType, threadMode, 0, false);
    }

    /**
     * 创建完整的订阅方法信息。通过反射从订阅者类中查找声明的方法对象。
     *
     * @param methodName        订阅方法名
     * @param eventType         订阅方法的参数（事件）类型
     * @param threadMode        投递事件时使用的线程模式
     * @param priority          接收事件的优先级
     * @param sticky            是否为粘性事件
     * @return 可执行的 {@link SubscriberMethod}
     */
    public SubscriberMethod createMethodInfoFull(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        try {
            // getDeclaredMethod finds only methods declared on subscriberClass itself, not
            // inherited ones, and needs an exact match on the single eventType parameter.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            // A name stripped or renamed by shrinking is the usual cause, hence the ProGuard hint
            // in the message.
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}

package cn.DorteMex.util;

/**
 * 注册到默认 EventBus，已注册的不重复注册
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        ActivityHelper.register(subscriber);
    }
}

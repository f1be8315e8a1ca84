package cn.DorteMex.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面、模块、视图注册到默认 EventBus 的入口，已注册的不会重复注册；解除注册由调用方在销毁时处理
 */
public class ActivityHelper {

    public static void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.register(subscriber);
        }
    }

    public static void init(Object subscriber) {
        register(subscriber);
    }

    public static void attach(Object subscriber) {
        register(subscriber);
    }

    public static void addActivity(Object subscriber) {
        register(subscriber);
    }
}

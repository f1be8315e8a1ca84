package cn.DorteMex.util;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块订阅 EventBus 事件：未注册时注册到默认 EventBus。
 */
public class ModuleEventHelper {

    public static void attach(Object subscriber) {
        if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }
}

package cn.DorteMex.util;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc:对象尚未注册时进行注册
 */
public class ObjectRegistrar {

    public static void registerIfAbsent(Object activity) {
        // Registration happens only when isRegistered reports the object as not yet registered, so repeated
        // calls do not register twice.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(activity)) {
            eventBus.register(activity);
        }
    }

}

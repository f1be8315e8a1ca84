package cn.DorteMex.util;

import k50.c_2;

/**
 * @desc:对象尚未注册时进行注册
 */
public class ObjectRegistrar {

    public static void registerIfAbsent(Object activity) {
        // Registration happens only when o reports the object as not yet registered, so repeated
        // calls do not register twice.
        c_2 eventBus = c_2.f();
        if (!eventBus.o(activity)) {
            eventBus.v(activity);
        }
    }

}

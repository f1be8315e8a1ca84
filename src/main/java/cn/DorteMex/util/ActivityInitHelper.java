package cn.DorteMex.util;

/**
 * 页面初始化时把自身注册到默认 EventBus（已注册的不重复注册），销毁时由页面自行解除注册
 */
public class ActivityInitHelper {

    public static void init(Object subscriber) {
        ActivityHelper.register(subscriber);
    }

    public static void registerEventBus(Object subscriber) {
        ActivityHelper.register(subscriber);
    }
}

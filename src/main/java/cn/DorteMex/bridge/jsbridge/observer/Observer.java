/*
 * Callback contract; a subject holding this observer calls update without arguments.
 */
package cn.DorteMex.bridge.jsbridge.observer;

public interface Observer {
    // 被观察者通知时调用
    void update();
}

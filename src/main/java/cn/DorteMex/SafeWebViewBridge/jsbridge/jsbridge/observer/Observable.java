package cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.observer;

/**
 * describe 观察者模式：[订阅/发布]
 * 被观察者
 * - 1、注册观察者
 * - 2、删除观察者
 * - 3、通知所有的观察者
 */
public interface Observable {
    void registerObserver(Observer o);
    void removeObserver(Observer o);
    void notifyObservers();
}

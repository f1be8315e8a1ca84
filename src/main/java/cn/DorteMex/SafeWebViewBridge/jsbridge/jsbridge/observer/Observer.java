package cn.DorteMex.SafeWebViewBridge.jsbridge.jsbridge.observer;

/**
 * describe 观察者模式：[订阅/发布]
 * 观察者 [订阅者]
 */
public interface Observer {
    void update();
}

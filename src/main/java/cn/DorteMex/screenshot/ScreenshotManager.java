package cn.DorteMex.screenshot;

import android.content.Context;

import cn.DorteMex.screenshot.listener.ScreenshotListener;

/**
 * 截屏监听的入口：设置回调后开始监听，新截图路径交给回调；监听由 ScreenshotHelper 完成。
 * 停止监听时 ScreenshotHelper 会清掉回调，再次开始时重新设置当前回调。
 */
public class ScreenshotManager {

    private static volatile ScreenshotManager instance;

    private final ScreenshotHelper helper;
    private ScreenshotListener callback;
    /**
     * 把 ScreenshotHelper 报告的新截图转给当前回调
     */
    private final cn.DorteMex.screenshot.observer.ScreenshotListener forwarder = path -> {
        ScreenshotListener current = callback;
        if (current != null) {
            current.notifyScreenshot(path);
        }
    };
    private boolean listening;

    private ScreenshotManager(Context context) {
        helper = ScreenshotHelper.getInstance(context.getApplicationContext());
    }

    public static ScreenshotManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScreenshotManager.class) {
                if (instance == null) {
                    instance = new ScreenshotManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 设置截屏后的回调，正在监听时立即生效
     */
    public void setCallback(ScreenshotListener callback) {
        this.callback = callback;
        helper.setListener(forwarder);
    }

    public synchronized void startListening() {
        helper.setListener(forwarder);
        if (!listening) {
            listening = true;
            helper.startObserving();
        }
    }

    public void start() {
        startListening();
    }

    public void startListen() {
        startListening();
    }

    public synchronized void stopListening() {
        if (listening) {
            listening = false;
            helper.stopObserving();
        }
    }

    /**
     * 停止监听并丢弃回调
     */
    public void release() {
        stopListening();
        callback = null;
        helper.setListener(null);
    }

    /**
     * 系统媒体库观察者注册失败，视为未在监听，下次 startListening 会重新注册
     */
    public synchronized void onRegisterFailed() {
        listening = false;
    }
}

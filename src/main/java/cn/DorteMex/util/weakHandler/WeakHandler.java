package cn.DorteMex.util.weakHandler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，消息交给callback处理；页面只以弱引用持有，callback中先取页面判断是否还在
 */
public class WeakHandler extends Handler {

    private final WeakReference<Activity> activityRef;
    private Handler.Callback callback;

    public WeakHandler(Handler.Callback callback) {
        this(Looper.getMainLooper(), callback, null);
    }

    public WeakHandler(Handler.Callback callback, Activity activity) {
        this(Looper.getMainLooper(), callback, activity);
    }

    public WeakHandler(Looper looper, Handler.Callback callback, Activity activity) {
        super(looper);
        this.callback = callback;
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * 替换处理消息的callback；传null后消息不再交给页面处理
     */
    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = this.callback;
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    /**
     * 创建时传入的页面；未传入或已回收时get()为null
     */
    public WeakReference<Activity> getActivityRef() {
        return activityRef;
    }

    public WeakReference<Activity> getActivityReference() {
        return activityRef;
    }
}

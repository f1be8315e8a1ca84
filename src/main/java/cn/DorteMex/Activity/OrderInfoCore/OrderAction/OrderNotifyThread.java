/*
 * Calls NotifyMsgHelper.a on a new thread with the stored activity and message, passing true only
 * when type is exactly 1, after preparing a Looper for that thread.
 */
package cn.DorteMex.Activity.OrderInfoCore.OrderAction;

import android.os.Looper;

import cn.DorteMex.util.NotifyMsgHelper;

class OrderNotifyThread extends Thread {
    OrderNotifyThread(OrderInfozhengjian activity, String message, int type) {
        this.activity = activity;
        this.message=message;
        this.type=type;
    }

    @Override
    public void run() {
        super.run();
        Looper.prepare(); //在子线程中显示提示前需要先为当前线程创建Looper对象
        NotifyMsgHelper.a(activity, message, type==1);
        // loop blocks until this thread's looper is quit, so the thread stays alive after the call
        // returns.
        Looper.loop();
    }

    private final OrderInfozhengjian activity;
    private String message;
    private int type;
}

/*
 * Singleton touch listener that passes each touch to a static handler in StoresDetailActivity,
 * then leaves the event unconsumed.
 */
package cn.DorteMex.Activity.stores.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 服务评分触摸事件
 */
public final class ServiceScoreTouchListener implements View.OnTouchListener {

    /**
     * It holds no state, so one shared instance can serve every view.
     */
    public static final ServiceScoreTouchListener INSTANCE = new ServiceScoreTouchListener();

    private ServiceScoreTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StoresDetailActivity._lambda$processServiceScore$7(v, event);
        //不消费事件，继续执行默认处理
        return false;
    }
}

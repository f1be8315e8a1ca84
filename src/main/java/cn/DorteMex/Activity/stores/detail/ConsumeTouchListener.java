/*
 * Singleton touch listener that passes every touch to a static handler in StoresDetailActivity and
 * then consumes it.
 */
package cn.DorteMex.Activity.stores.detail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拦截触摸事件
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StoresDetailActivity._lambda$initListener$0(v, event);
        // Returning true stops the view's own touch handling.
        return true;
    }
}

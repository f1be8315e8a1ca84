/*
 * Singleton touch listener that forwards each touch to a static handler in StoresDetailActivityV1
 * and never consumes it, so the view still handles it.
 */
package cn.DorteMex.Activity.stores.detail;

import android.view.MotionEvent;
import android.view.View;

public final class StoreDetailV1TouchListener implements View.OnTouchListener {
    public static final StoreDetailV1TouchListener INSTANCE = new StoreDetailV1TouchListener();

    private StoreDetailV1TouchListener(){

    }
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StoresDetailActivityV1._lambda$initListener$0(v, event);
        //不消费事件，继续执行默认处理
        return false;
    }
}

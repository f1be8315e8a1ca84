package cn.DorteMex.Activity.AutomotiveProducts;

import android.app.Activity;

import java.lang.ref.WeakReference;

import cn.DorteMex.util.LoadTimeObserver;
import cn.DorteMex.util.SensorsTrackUtils;

/**
 * Reports how long the product detail page (route /accessory/item) took to load, once its
 * LoadTimeObserver counts back to zero. The page is held weakly so the observer does not keep it.
 */
public class LoadTimeListener implements LoadTimeObserver.TimerListener {

    private static final String PAGE_URL = "/accessory/item";

    private final WeakReference<Activity> pageRef;

    public LoadTimeListener(Activity page) {
        this.pageRef = new WeakReference<>(page);
    }

    @Override
    public void onFinished(long time) {
        Activity page = pageRef.get();
        if (page == null || page.isFinishing()) {
            return;
        }
        SensorsTrackUtils.trackPagePerformance(PAGE_URL, time);
    }
}

/*
 * Groups the home screen's two local-broadcast listeners. Building it registers a car-change
 * receiver and a message receiver at once, and unregister() removes both and drops their activity
 * references.
 */
package cn.DorteMex.Activity.home.business.broadcast;

import android.app.Activity;

import cn.DorteMex.Activity.home.view.HomeTitleView;
import cn.DorteMex.Activity.home.view.UpdateCarIF;

public class BroadcastProxy {

    private CarUpdateBroadcastReceiver carUpdateReceiver;
    private MessageReceiver messageReceiver;

    public BroadcastProxy(Activity activity, UpdateCarIF updateCarIF, HomeTitleView homeTitleView) {
        carUpdateReceiver = new CarUpdateBroadcastReceiver(activity, updateCarIF);
        messageReceiver = new MessageReceiver(activity, homeTitleView);
    }

    /**
     * Swaps the callback used for later car-change broadcasts without registering again.
     */
    public void setUpdateCarIF(UpdateCarIF updateCarIF) {
        carUpdateReceiver.setUpdateCarIF(updateCarIF);
    }

    public void unregister() {
        messageReceiver.unregister();
        carUpdateReceiver.unregister();
    }
}

package cn.DorteMex.Activity.battery;

import cn.DorteMex.ui.GlobalCache;

/**
 * Answer of the battery page switch (StorageBatteryPresenter.requestBatterySwitch) for
 * StorageBatteryABActivity: switched on shows the new battery page and keeps the flag in
 * GlobalCache.storageBatteryFlag; off, or a failed request, shows the old page.
 */
public class BatterySwitchCallback {

    private final StorageBatteryABActivity activity;

    BatterySwitchCallback(StorageBatteryABActivity activity) {
        this.activity = activity;
    }

    public void onSwitch(boolean switchedOn) {
        if (activity.isFinishing()) {
            return;
        }
        GlobalCache.storageBatteryFlag = switchedOn;
        if (switchedOn) {
            activity.showNewStorageBatteryPage();
        } else {
            activity.showOldStorageBatteryPage();
        }
    }
}

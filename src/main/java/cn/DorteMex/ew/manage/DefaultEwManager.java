/*
 * Concrete manager for the "ew_" module. Each bind hook copies the EwConfigure out of a
 * HybridConfigure into the matching base-class field, and folder registration goes through
 * ZalneVikManager under the "ew_" prefix.
 */
package cn.DorteMex.ew.manage;

import android.content.Context;

import cn.DorteMex.bridge.preload.ew.IFolder;

public class DefaultEwManager extends EwPreloadManager {
    public DefaultEwManager(Context context) {
        super(context);
    }

    @Override
    public void bindCacheConfigure() {
        setCacheEwConfigure(cacheConfigure.getEwConfigure());
    }

    @Override
    public void bindCurrentConfigure() {
        setCurrentEwConfigure(onlineConfigure.getEwConfigure());
    }

    @Override
    public void bindOnlineConfigure(HybridConfigure hybridConfigure) {
        this.setOnlineEwConfigure(hybridConfigure.getEwConfigure());
    }

    @Override
    protected void registerFolder(String key, IFolder folder) {
        ZalneVikManager.getInstance().clearAndApply("ew_", currentEwConfigure, key, folder);
    }
}

/*
 * Specializes EwPreloadManager for the RN part of a HybridConfigure. Each bind method takes the RN
 * configure from the cached, current online or new configuration and passes its ew configure to
 * the matching setter, doing nothing when that RN part is null. registerFolder hands the "rn_"
 * prefix and currentEwConfigure to ZalneVikManager.clearAndApply.
 */
package cn.DorteMex.ew.manage;

import android.content.Context;

import cn.DorteMex.bridge.preload.ew.IFolder;

public class RnWebManager extends EwPreloadManager{

    public RnWebManager(Context context) {
        super(context);
    }

    @Override
    public void bindCacheConfigure() {
        if (cacheConfigure.getRnConfigure() != null) {
            setCacheEwConfigure(cacheConfigure.getRnConfigure().getEwConfigure());
        }
    }

    @Override
    public void bindCurrentConfigure() {
        if(onlineConfigure.getRnConfigure() != null){
            setCurrentEwConfigure(onlineConfigure.getRnConfigure().getEwConfigure());
        }

    }
    @Override
    public void bindOnlineConfigure(HybridConfigure newConfig) {
        if (newConfig.getRnConfigure() != null) {
            setOnlineEwConfigure(newConfig.getRnConfigure().getEwConfigure());
        }
    }

    @Override
    protected void registerFolder(String scene, IFolder iFolder) {
        ZalneVikManager.getInstance().clearAndApply("rn_", currentEwConfigure, scene, iFolder);
    }
}

/*
 * Observes a lifecycle value and asks the held banner module to reload its banner data each time
 * the value changes, whatever the value is.
 */
package cn.DorteMex.Activity.forum.ui.module;

import androidx.lifecycle.Observer;

/**
 * Reloads the banner data whenever a refresh signal arrives.
 */
public final  class BannerRefreshObserver implements Observer {
    /**
     * Set once by the constructor; every change notification is forwarded to this module.
     */
    public final BBSBannerModule bannerModule;

    @Override
    public final void onChanged(Object value) {
        BBSBannerModule module = this.bannerModule;
        Boolean it = (Boolean) value;
        module.loadBannerData();
    }

    public BannerRefreshObserver(BBSBannerModule bannerModule) {
        this.bannerModule = bannerModule;
    }

}

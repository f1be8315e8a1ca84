/*
 * Picks which lookup handler serves requests based on a three-step degrade state. Each downgrade
 * moves one step toward DISABLE, and only DISABLE routes to the cache-only handler. Both handlers
 * receive this object as their ModuleBridge.
 */
package com.alibaba.sdk.android.httpdns.cache;

import com.alibaba.sdk.android.httpdns.config.HttpDnsConfig;
import com.alibaba.sdk.android.httpdns.context.SdkContext;

public class DegradeSwitch implements ModuleBridge {
    public enum DegradeLevel {
        NORMAL,
        PRE_DISABLE,
        DISABLE
    }

    private final LookupExecutor normalHandler;
    private final CacheOnlyLookup disabledHandler;

    private DegradeLevel state = DegradeLevel.NORMAL;

    public DegradeSwitch(SdkContext context, HttpDnsConfig settings) {
        normalHandler = new LookupExecutor(context, settings, this);
        disabledHandler = new CacheOnlyLookup(context, settings, this);
    }

    // Only a fully disabled state switches to the cache-only handler.
    public Lookup currentHandler() {
        if (state == DegradeLevel.DISABLE) {
            return disabledHandler;
        }
        return normalHandler;
    }

    @Override
    public void downgrade() {
        // Leaving NORMAL for DISABLE takes two downgrade calls, and PRE_DISABLE still uses the
        // normal handler. Further calls while in DISABLE change nothing.
        switch (state) {
            case NORMAL:
                state = DegradeLevel.PRE_DISABLE;
                break;
            case PRE_DISABLE:
                state = DegradeLevel.DISABLE;
                break;
            default:
                break;
        }
    }

    @Override
    public void restore() {
        state = DegradeLevel.NORMAL;
    }

    /**
     * Unlike restore, this also empties the cache-only handler's cache.
     */
    public void reset() {
        state = DegradeLevel.NORMAL;
        disabledHandler.clearCache();
    }
}

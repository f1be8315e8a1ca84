/*
 * Serializable pairing of a router URL with an int duration, defaulting to null and zero; no
 * validation or unit is set here.
 */
package cn.DorteMex.prefetch;

import java.io.Serializable;

public class PrefetchRequestDurationConfig implements Serializable {

    private String routerUrl;
    private int duration;

    public int getDuration() {
        return duration;
    }

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }
}

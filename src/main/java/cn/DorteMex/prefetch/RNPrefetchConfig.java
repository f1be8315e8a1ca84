package cn.DorteMex.prefetch;

import java.io.Serializable;

/**
 * One entry of the RN / JS pre-request switch lists read from the API config: the router url it
 * applies to and the A/B test code that enables it.
 */
public class RNPrefetchConfig implements Serializable {

    private String routerUrl;
    private String abTestCode;

    public String getRouterUrl() {
        return routerUrl;
    }

    public void setRouterUrl(String routerUrl) {
        this.routerUrl = routerUrl;
    }

    public String getAbTestCode() {
        return abTestCode;
    }

    public void setAbTestCode(String abTestCode) {
        this.abTestCode = abTestCode;
    }
}

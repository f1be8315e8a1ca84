/*
 * Holds one record pairing a route URL and a request URL with the content of the parameters that
 * did not match between them, as a serializable bean with getters, setters, a no-argument
 * constructor and an all-fields constructor.
 */
package cn.DorteMex.prefetch;

import java.io.Serializable;

public class MisMatchParamBean implements Serializable {

    private String routeUrl;
    private String requestUrl;
    private String misMatchParamContent;

    public String getMisMatchParamContent() {
        return misMatchParamContent;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setMisMatchParamContent(String misMatchParamContent) {
        this.misMatchParamContent = misMatchParamContent;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public MisMatchParamBean(String routeUrl, String requestUrl, String misMatchParamContent) {
        this.routeUrl = routeUrl;
        this.requestUrl = requestUrl;
        this.misMatchParamContent = misMatchParamContent;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public MisMatchParamBean() {
    }
}

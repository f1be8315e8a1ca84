/*
 * Mutable, serializable description of one prefetch request: target URL, HTTP method, header map,
 * JSON parameters and an OkHttp request body. It also holds tracking fields for its source,
 * request id, TTI track id and vehicle class. The Builder sets only the five request fields; the
 * four tracking fields start null and can be filled only through setters after build().
 */
package cn.DorteMex.prefetch;

import java.io.Serializable;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class PrefetchInfo implements Serializable {

    private String url;

    private String method;
    /**
     * Header values are typed Object, so entries are not limited to strings.
     */
    private Map<String, Object> headerParams;
    private JSONObject params;

    private RequestBody requestBody;

    private String preRequestSource;

    private String requestId;

    private String ttiTrackId;

    private String vehicleClass;

    public Map<String, Object> getHeaderParams() {
        return headerParams;
    }

    public String getMethod() {
        return method;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getPreRequestSource() {
        return preRequestSource;
    }

    public RequestBody getRequestBody() {
        return requestBody;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTtiTrackId() {
        return ttiTrackId;
    }

    public String getUrl() {
        return url;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setHeaderParams(Map<String, Object> headerParams) {
        this.headerParams = headerParams;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setPreRequestSource(String preRequestSource) {
        this.preRequestSource = preRequestSource;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTtiTrackId(String ttiTrackId) {
        this.ttiTrackId = ttiTrackId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    /**
     * Copies the builder's references, so the header map, JSON params and request body are shared
     * with the builder rather than duplicated; later changes to their contents show up in both.
     */
    public PrefetchInfo(Builder builder) {
        url = builder.url;
        method = builder.method;
        requestBody = builder.requestBody;
        params = builder.params;
        headerParams = builder.headerParams;
    }

    /**
     * Setters carry a trailing 2 and return this for chaining. The fields are public, so they can
     * also be assigned directly. Each call to build() gives a new instance that shares the same
     * objects.
     */
    public static class Builder {

        public String url;

        public String method;
        public Map<String, Object> headerParams;
        public JSONObject params;

        public RequestBody requestBody;

        public Builder setHeaderParams2(Map<String, Object> headerParams) {
            this.headerParams = headerParams;
            return this;
        }

        public Builder setMethod2(String method) {
            this.method = method;
            return this;
        }

        public Builder setParams2(JSONObject params) {
            this.params = params;
            return this;
        }

        public Builder setRequestBody2(RequestBody requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        public Builder setUrl2(String url) {
            this.url = url;
            return this;
        }

        public PrefetchInfo build() {
            return new PrefetchInfo(this);
        }

    }

}

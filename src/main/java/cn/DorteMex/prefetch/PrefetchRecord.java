/*
 * Mutable state of one prefetch: when it was made, what request it was, the network or cached
 * response it produced, and flags for whether it was consumed or cancelled. Every field is public
 * and also has a getter and setter, so both paths read and write the same value.
 * PrefetchRecordCacheManager stores these records and matches them by URL, request id and body
 * hash.
 */
package cn.DorteMex.prefetch;

import okhttp3.Response;

import org.json.JSONObject;

public class PrefetchRecord {

    /**
     * PrefetchRecordCacheManager.CacheEntry.isExpired compares an entry's age in milliseconds with
     * this value, so in that check it acts as the allowed lifetime.
     */
    public long timestamp;
    public boolean used;
    public boolean cancelled;
    public String url;
    public String method;
    public JSONObject params;
    public String ttiTrackId;
    /**
     * findRecord recomputes this hash from url, method, body and ttiTrackId and then calls
     * getRecord with it. A match is therefore returned only when the record was stored under its
     * own bodyHash.
     */
    public String bodyHash;
    public boolean fromCache;
    public Response response;
    public CachedResponse cachedResponse;

    public String requestId;

    /**
     * Null until setStatus is called; START, FINISH and ABORT are the only values.
     */
    public PREFETCH_STATUS status;
    public long deadline;

    public void setStatus(PREFETCH_STATUS status) {
        this.status = status;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public JSONObject getParams() {
        return params;
    }

    public String getTtiTrackId() {
        return ttiTrackId;
    }

    public String getBodyHash() {
        return bodyHash;
    }

    public Response getResponse() {
        return response;
    }

    public CachedResponse getCachedResponse() {
        return cachedResponse;
    }

    public String getRequestId() {
        return requestId;
    }

    public PREFETCH_STATUS getStatus() {
        return status;
    }

    public long getDeadline() {
        return deadline;
    }

    public boolean isUsed() {
        return used;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    public void setTtiTrackId(String ttiTrackId) {
        this.ttiTrackId = ttiTrackId;
    }

    public void setBodyHash(String bodyHash) {
        this.bodyHash = bodyHash;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public void setCachedResponse(CachedResponse cachedResponse) {
        this.cachedResponse = cachedResponse;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public enum PREFETCH_STATUS {
        START,
        FINISH,
        ABORT
    }

    /**
     * Pairs a key with an OkHttp Response; the no-argument constructor leaves both null for the
     * setters to fill.
     */
    public static class CachedResponse {
        public String key;
        public Response response;

        public CachedResponse() {
        }

        public String getKey() {
            return key;
        }

        public Response getResponse() {
            return response;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setResponse(Response response) {
            this.response = response;
        }

        public CachedResponse(String key, Response response) {
            this.key = key;
            this.response = response;
        }
    }

}

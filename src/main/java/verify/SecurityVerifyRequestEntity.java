package verify;

/**
 * A request that the server stopped for a security verification: the error code, the host and
 * path of the request, the page instance that sent it and the request id.
 */
public class SecurityVerifyRequestEntity {
    private final String errorCode;
    private final String requestUrl;
    private final String requestPath;
    private final String instanceId;
    private final String requestId;

    public SecurityVerifyRequestEntity(String errorCode, String requestUrl, String requestPath, String instanceId, String requestId) {
        this.errorCode = errorCode;
        this.requestUrl = requestUrl;
        this.requestPath = requestPath;
        this.instanceId = instanceId;
        this.requestId = requestId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public String getRequestPath() {
        return requestPath;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getRequestId() {
        return requestId;
    }
}

package verify;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of a security verification, posted on the event bus and sent to RN as JSON: the error
 * code that started it, whether it passed, and the request paths (with their page instance ids)
 * that were waiting for it.
 */
public class SecurityVerifyResultEntity {
    private String errorCode;
    private boolean verifySuccess;
    private Map<String, List<String>> requestMap;

    public SecurityVerifyResultEntity(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isVerifySuccess() {
        return verifySuccess;
    }

    public SecurityVerifyResultEntity setVerifySuccess(boolean verifySuccess) {
        this.verifySuccess = verifySuccess;
        return this;
    }

    public Map<String, List<String>> getRequestMap() {
        return requestMap;
    }

    /**
     * Copies the map, since the manager clears its own right after posting this result.
     */
    public SecurityVerifyResultEntity setRequestMap(Map<String, List<String>> requestMap) {
        this.requestMap = new HashMap<>();
        if (requestMap != null) {
            for (Map.Entry<String, List<String>> entry : requestMap.entrySet()) {
                this.requestMap.put(entry.getKey(), entry.getValue() != null ? new ArrayList<>(entry.getValue()) : null);
            }
        }
        return this;
    }

    /**
     * Whether a request whose path contains the given url was waiting for this verification.
     */
    public boolean containUrl(String url) {
        if (url == null || requestMap == null) {
            return false;
        }
        for (String path : requestMap.keySet()) {
            if (path != null && path.contains(url)) {
                return true;
            }
        }
        return false;
    }
}

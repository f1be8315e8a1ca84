package app.location;

import java.util.Map;

/**
 * Result callback: a success flag and an error message, with a variant that also carries a map of
 * extra values.
 */
public interface LocationResultListener {
    void onResult(boolean success, String errorMsg);

    void onResultWithExtras(boolean success, String errorMsg, Map<String, Object> extras);
}

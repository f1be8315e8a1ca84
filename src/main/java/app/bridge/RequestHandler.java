/*
 * Handles one request, identified by requestId, with its string data for a view.
 */
package app.bridge;

import hybrid.ScreenshotUtils;

import java.util.Map;

public interface RequestHandler {

    void handle(ScreenshotUtils webView, String requestId, Map<String, String> data);

}

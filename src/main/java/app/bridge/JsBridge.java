/*
 * Bridge contract: attach to a ScreenshotUtils view, process a named method's string parameters
 * into a result map, and resolve URLs.
 */
package app.bridge;

import hybrid.ScreenshotUtils;

import java.util.Map;

public interface JsBridge {

    boolean isEnabled();

    void attach(ScreenshotUtils webView);

    Map<String, String> process(ScreenshotUtils webView, String method, Map<String, String> params);

    GreatValueCardHolder getSettings();

    String getName();

    String resolveUrl(String url);
}

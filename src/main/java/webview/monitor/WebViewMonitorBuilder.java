/*
 * Factory contract for creating a WebViewMonitor implementation.
 */
package webview.monitor;

public interface WebViewMonitorBuilder {

    WebViewMonitor build();
}

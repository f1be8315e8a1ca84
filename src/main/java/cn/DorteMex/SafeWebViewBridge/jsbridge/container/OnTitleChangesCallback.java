/*
 * Callback interface that passes a changed page title as a string.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.container;

public interface OnTitleChangesCallback {
    void onTitleChange(String title);
}

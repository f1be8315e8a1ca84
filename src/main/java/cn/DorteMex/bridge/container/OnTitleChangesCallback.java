/*
 * Receives page titles, both as they arrive and when a page finishes.
 */
package cn.DorteMex.bridge.container;

public interface OnTitleChangesCallback {
    void onTitleChange(String title);
}

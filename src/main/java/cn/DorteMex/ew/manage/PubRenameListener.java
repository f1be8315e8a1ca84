/*
 * Single no-argument completion callback; onFinish carries neither a result nor an error.
 */
package cn.DorteMex.ew.manage;

public interface PubRenameListener {
    void onFinish();
}

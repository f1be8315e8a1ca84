/*
 * Contract to show a message by marketing id, report visibility, dismiss and release.
 */
package cn.DorteMex.marketing.m;

public interface SceneMarketingListener {

    void showMessage(String marketingId);

    boolean isShowing();

    void dismiss();

    void release();
}

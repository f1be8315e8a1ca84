package marketing;

import scene.SceneMarketingListener;

/**
 * The order page's scene listener for its coupon popup (the expansion / addition coupon): besides
 * the scene's module actions it hears the popup being shown and closed and the manager's requests
 * to show or dismiss it, and answers whether it is showing.
 */
public interface SceneMarketingCallback extends SceneMarketingListener {

    void onFailed(String message);

    void onShown();

    void onDismissRequest();

    void onClosed();

    void onPaused();

    void onResumed();

    boolean isShowing();

    void onShowRequest();

    void onDestroyed();

    @Override
    default void onShow() {
        onShown();
    }

    @Override
    default void onDismiss() {
        onClosed();
    }
}

package cn.DorteMex.Activity.home.mvp.base;

/**
 * Presenter lifecycle: subscribe when the view starts, release to drop subscriptions.
 */
public interface BasePresenter {
    /**
     * subscribe to model
     */
    void subscribe();

    /**
     * unsubscribe from model
     */
    void release();
}

package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.MaybeTransformer;

import uithread.MainScheduler;

/**
 * Transformers for request Maybes bound to a screen: io / main thread, the result filter, and the
 * screen's lifecycle.
 */
public final class RxSchedulersUtil {

    private RxSchedulersUtil() {
    }

    /** Passes only successful results; see net.tsz.afinal.common.observable.CustomPredicate. */
    public static class CustomPredicate<T> extends net.tsz.afinal.common.observable.CustomPredicate<T> {
    }

    /** io / main thread and the result filter, ending when the activity is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> applyMaybeSchedulers(BaseRxActivity activity) {
        return new ActivityLifecycleTransformer(activity);
    }

    public static <T> MaybeTransformer<T, T> maybeLifecycleTransformer(BaseRxActivity activity) {
        return applyMaybeSchedulers(activity);
    }

    /** io / main thread and the result filter, ending at the page's DESTROY_VIEW or DESTROY. */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> applySchedulers(BaseCommonActivity activity) {
        return new CommonEventTransformer(activity);
    }

    /** io / main thread, ending with the provider's lifecycle (the event opposite to the current one). */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> bindLifecycle(LifecycleProvider provider) {
        return upstream -> upstream.subscribeOn(schedulers.RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .compose(provider.bindToLifecycle());
    }

    public static <T> MaybeTransformer<T, T> a(LifecycleProvider provider) {
        return bindLifecycle(provider);
    }
}

package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.MaybeTransformer;

import net.tsz.afinal.common.observable.CustomPredicate;

import uithread.MainScheduler;

/**
 * Transformers for request Maybes: run on io, deliver on the main thread, pass only successful
 * results (CustomPredicate), and optionally end with a screen's lifecycle.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    /** io / main thread and the result filter, not bound to a lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(schedulers.RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .observeOn(MainScheduler.get());
    }

    /** io / main thread only: every result, failed ones too, reaches the observer. */
    public static <T> MaybeTransformer<T, T> maybeToMain() {
        return upstream -> upstream.subscribeOn(schedulers.RxSchedulers.io())
                .observeOn(MainScheduler.get());
    }

    public static <T> MaybeTransformer<T, T> a() {
        return applySchedulers();
    }

    /** As {@link #applySchedulers()}, ending when the activity is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> applySchedulers(BaseRxActivity activity) {
        return new ActivityLifecycleTransformer(activity);
    }

    public static <T> MaybeTransformer<T, T> maybeTransformer(BaseRxActivity activity) {
        return applySchedulers(activity);
    }

    /** As {@link #applySchedulers()}, ending when the dialog's view is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> bindLifecycle(BaseRxDialogFragment fragment) {
        return upstream -> upstream.subscribeOn(schedulers.RxSchedulers.io())
                .unsubscribeOn(schedulers.RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(MainScheduler.get());
    }

    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> bindLifecycle(BaseRxV4DialogFragment fragment) {
        return new DialogFragmentLifecycleTransformer(fragment);
    }

    /**
     * io / main thread, ending when the fragment's view is destroyed; no result filter. The flag
     * is not used.
     */
    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> bindLifecycle(BaseRxFragment fragment, boolean z) {
        return upstream -> upstream.subscribeOn(schedulers.RxSchedulers.io())
                .unsubscribeOn(schedulers.RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(MainScheduler.get());
    }
}

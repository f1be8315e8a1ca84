/*
 * Builds RxJava transformers that subscribe upstream on the io scheduler and deliver on the
 * Android main thread. They drop items that ObserverFilterUtil rejects and turn every error into
 * the exception CustomException.handleException returns. The BaseRxActivity and
 * CommonLifecycleProvider variants also end the stream through the page's lifecycle binding; the
 * Activity and Context variants do not. Each a(...) helper builds the matching transformer and
 * applies it to a given Observable at once, so callers that do not use compose get the same chain.
 */
package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.content.Context;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;

import javax.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.filter.ObserverFilterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Predicate;

import io.reactivex.schedulers.Schedulers;

public class BaseObserverSchedulers {
    /**
     * 切换线程并过滤结果，不绑定页面的生命周期
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(@Nullable final Activity activity) {
        // Order matters here. Filtering after observeOn runs the predicate on the main thread.
        // Placing onErrorResumeNext after filter means an exception thrown inside the predicate is
        // converted as well.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(onAssembly(activity))
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); });
    }

    /**
     * Returns a predicate that calls ObserverFilterUtil.filter with message display turned off.
     * Items for which it returns false are dropped and never reach the observer.
     */
    public static <T> Predicate<T> onAssembly(@Nullable Object object) {
        return o -> {
            return ObserverFilterUtil.filter(o, false);
        };
    }

    /**
     * BaseRxActivity的扩展，
     * 绑定当前页面BaseRxActivity的生命周期，程序关闭时是否执行任务取决于当前页面的是否关闭
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(@Nullable final BaseRxActivity baseRxActivity) {
        // Same chain as the Activity variant, but the activity's bindToLifecycle is composed last.
        // The lifecycle binding therefore wraps the already filtered and error-mapped stream.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(onAssembly(baseRxActivity))
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); })
                .compose(baseRxActivity.bindToLifecycle());
    }

    /**
     * 不绑定页面的生命周期，即程序直到完成后才结束，即使当前页面被销毁了
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(@Nullable final Context context) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(onAssembly(context))
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); });
    }

    /**
     * 绑定当前页面Activity/Fragment的生命周期，程序结束后能够在何时结束，取决于页面何时销毁
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(@Nullable final CommonLifecycleProvider source) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(onAssembly(source))
                .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); })
                .compose(source.bindUntilEvent(CommonViewEvent.DESTROY))
                .compose(source.bindUntilEvent(CommonViewEvent.DESTROY_VIEW));
    }

    /**
     * The transformer of {@link #applySchedulers(BaseRxActivity)} applied to upstream, for
     * compose(upstream -> a(activity, upstream)).
     */
    /**
     * The same as {@link #a(BaseRxActivity, Observable)}, for compose(upstream -> ...) callers.
     */
    public static <T> ObservableSource<T> applySchedulers(BaseRxActivity baseRxActivity, Observable<T> upstream) {
        // Delegates to the BaseRxActivity overload of a, so both names give the same chain.
        return a(baseRxActivity, upstream);
    }

    public static <T> ObservableSource<T> a(BaseRxActivity baseRxActivity, Observable<T> upstream) {
        // The explicit type witness <T> ties the transformer's type to the upstream's, because
        // apply is called directly instead of through compose.
        return BaseObserverSchedulers.<T>applySchedulers(baseRxActivity).apply(upstream);
    }

    /**
     * Java picks this overload for arguments whose static type is Activity. Its chain is the same
     * as the Context one below.
     */
    public static <T> ObservableSource<T> a(Activity activity, Observable<T> upstream) {
        return BaseObserverSchedulers.<T>applySchedulers(activity).apply(upstream);
    }

    public static <T> ObservableSource<T> a(Context context, Observable<T> upstream) {
        return BaseObserverSchedulers.<T>applySchedulers(context).apply(upstream);
    }

    /**
     * The transformer of {@link #applySchedulers(CommonLifecycleProvider)} applied to upstream:
     * ends at whichever of DESTROY or DESTROY_VIEW comes first.
     */
    public static <T> ObservableSource<T> a(CommonLifecycleProvider source, Observable<T> upstream) {
        return BaseObserverSchedulers.<T>applySchedulers(source).apply(upstream);
    }
}

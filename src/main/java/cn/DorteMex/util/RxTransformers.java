/*
 * Factory of Maybe transformers that put upstream work on the IO scheduler and results on the main
 * scheduler. Depending on the variant, they also add CustomPredicate filtering, response mapping,
 * or an RxLifecycle binding that ends the stream on a lifecycle event. Some factories return the
 * standalone transformer classes in this package and others build equivalent anonymous ones. The
 * apply methods run a chosen transformer on one Maybe directly. Variants differ only in which
 * steps they include, so compare the chains before swapping one for another.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;

import com.trello.rxlifecycle2.android.FragmentEvent;

import net.tsz.afinal.common.observable.CustomPredicate;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

public class RxTransformers {

    /**
     * 统一使用默认的schedule去做线程调度并过滤
     * */
    public static MaybeSource defaultTransform(Maybe upstream) {
        // Subscribes on IO, then filters and delivers on main; the last observeOn adds one more
        // hop to the main scheduler after the filter.
        return upstream.subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.get()).filter(new CustomPredicate<>()).observeOn(MainScheduler.get());
    }

    /**
     * 线程调度后按 CustomPredicate 过滤
     * */
    public static MaybeSource filterTransform(boolean ignoreError, Maybe upstream) {
        // Like defaultTransform, but CustomPredicate receives ignoreError, and surviving items
        // pass through RxResponseUtil.ResponseFunction before delivery.
        return upstream.subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.get()).filter(new CustomPredicate<>(ignoreError)).map(new RxResponseUtil.ResponseFunction<>()).observeOn(MainScheduler.get());
    }

    public static <T> MaybeTransformer<T, T> defaultTransformer() {
        // The method reference is cast to a raw MaybeTransformer so the untyped defaultTransform
        // fits any T.
        return (MaybeTransformer) RxTransformers::defaultTransform;
    }

    public static <T> MaybeTransformer<T, T> activityLifecycle(BaseRxActivity activity) {
        return new ActivityLifecycleTransformer(activity);
    }

    public static <T> MaybeTransformer<T, T> dialogLifecycle(BaseRxDialogFragment fragment) {
        return new MaybeTransformer() {
            @Override
            public MaybeSource apply(Maybe upstream) {
                // Same chain as DialogFragmentLifecycleTransformer, for a BaseRxDialogFragment:
                // dispose on IO, filter, and end at DESTROY_VIEW.
                return upstream.subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io()).observeOn(MainScheduler.get()).filter(new CustomPredicate<>())
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(MainScheduler.get());
            }
        };
    }

    public static <T> MaybeTransformer<T, T> fragmentLifecycle(BaseRxFragment fragment) {
        return new FragmentLifecycleTransformer(fragment);
    }
    public static <T> MaybeTransformer<T, T> fragmentLifecycleFiltered(BaseRxFragment fragment, boolean z) {
        return new MaybeTransformer() {
            @Override
            public MaybeSource apply(Maybe upstream) {
                // Same as fragmentLifecycle but without the CustomPredicate filter, so every item
                // reaches the subscriber until DESTROY_VIEW.
                return upstream.subscribeOn(RxSchedulers.io()).unsubscribeOn(RxSchedulers.io()).observeOn(MainScheduler.get())
                        .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(MainScheduler.get());
            }
        };
    }

    public static <T> MaybeTransformer<T, T> dialogFragmentLifecycle(BaseRxV4DialogFragment fragment) {
        return new DialogFragmentLifecycleTransformer(fragment);
    }

    public static <T> MaybeTransformer<T, T> viewEventLifecycle(CommonLifecycleProvider<CommonViewEvent> source) {
        return new CommonEventTransformer(source);
    }
    /**
     * 返回使用 filterTransform 的 Transformer
     */
    public static <T> MaybeTransformer<T, T> filterOnly(boolean ignoreError) {
        return upstream -> filterTransform(ignoreError,upstream);
    }
    public static <T> MaybeTransformer<T, T> viewEventFiltered(CommonLifecycleProvider<CommonViewEvent> source){
        // viewEventLifecycle's chain without the filter step; it ends at DESTROY_VIEW or DESTROY,
        // whichever fires first.
        return upstream ->
                upstream
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(MainScheduler.get())
                        .compose(source.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                        .compose(source.bindUntilEvent(CommonViewEvent.DESTROY))
                        .observeOn(MainScheduler.get());
    }
    /**
     * 创建一个仅用于调度线程的Transformer，它：
     * 1. 对上游进行线程调度
     * 2. 在主线程上发送结果
     *
     * 该操作符不应用任何过滤或其他转换
     */
    public static <T> MaybeTransformer<T, T> scheduleTransformer() {
        return RxTransformers::scheduleOnly;
    }
    /**
     * Only moves threads: subscribes on IO and delivers on main.
     */
    public static MaybeSource scheduleOnly(Maybe upstream) {
        return upstream
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.get());
    }
    public static MaybeSource applyDefault(Maybe observable) {
        // Schedule-only with no filter; applyDefaultSchedulers is the variant that filters.
        return scheduleTransformer().apply(observable);
    }
    public static MaybeSource applyFilter(boolean ignoreError,Maybe observable) {
        // Thread hop, then the CustomPredicate(ignoreError) filter, then ResponseFunction mapping.
        return filterOnly(ignoreError).apply(observable);
    }
    public static MaybeSource applyViewEvents(CommonLifecycleProvider source,Maybe observable) {
        // Accepts a raw provider and binds it to CommonViewEvent.DESTROY_VIEW and DESTROY.
        return viewEventFiltered(source).apply(observable);
    }
    public static MaybeSource applyDefaultSchedulers(Maybe observable) {
        // Runs defaultTransform: schedule, filter with a default CustomPredicate, and deliver on
        // main.
        return defaultTransformer().apply(observable);
    }

    /**
     * The same scheduling and filtering as a transformer, for compose().
     */
    public static <T> MaybeTransformer<T, T> applyDefaultSchedulers() {
        return defaultTransformer();
    }
}

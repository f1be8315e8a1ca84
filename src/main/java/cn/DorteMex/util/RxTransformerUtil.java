package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import net.tsz.afinal.common.observable.CustomPredicate;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

/**
 * Rx transformers for requests bound to a lifecycle provider.
 */
public class RxTransformerUtil {

    /**
     * Schedules on IO, delivers on the main thread and filters with CustomPredicate; showMessage
     * says whether a failed result shows its message.
     */
    public static <T> MaybeTransformer<T, T> maybeSchedulers(final boolean showMessage) {
        return new MaybeTransformer<T, T>() {
            @Override
            public MaybeSource<T> apply(Maybe<T> upstream) {
                return upstream.subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.get())
                        .filter(new CustomPredicate<T>(showMessage)).observeOn(MainScheduler.get());
            }
        };
    }

    /**
     * maybeSchedulers with the default filter, which shows the message of a failed result.
     */
    public static <T> MaybeTransformer<T, T> defaultMaybeSchedulers() {
        return maybeSchedulers(true);
    }

    /**
     * Schedules on IO, filters with CustomPredicate, and ends the stream when the provider reaches
     * DESTROY.
     */
    public static class LifecycleTransformer implements MaybeTransformer {
        private final CommonLifecycleProvider<CommonViewEvent> provider;

        public LifecycleTransformer(CommonLifecycleProvider<CommonViewEvent> provider) {
            this.provider = provider;
        }

        @Override
        public MaybeSource apply(Maybe upstream) {
            return upstream
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(MainScheduler.get())
                    .filter(new CustomPredicate<>())
                    .compose(provider.bindUntilEvent(CommonViewEvent.DESTROY))
                    .observeOn(MainScheduler.get());
        }
    }
}

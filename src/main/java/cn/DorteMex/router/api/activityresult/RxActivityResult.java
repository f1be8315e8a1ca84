/*
 * Launches an Intent and exposes its result as an Observable. A Builder holds the caller's context
 * only through a weak reference and picks a holder: a fragment-backed one for a FragmentActivity,
 * otherwise the no-op one. startForResult waits for the holder's first true readiness value, hands
 * it the intent, then switches to the holder's result stream. Results are dropped once the context
 * has been collected.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;

/**
 * 以Rx方式启动Activity并接收返回结果
 */
public class RxActivityResult {
    private RxActivityResult() {
        //no instance
    }

    public static <T extends Context> Builder<T> with(T context) {
        return new Builder<>(context);
    }

    public static class Builder<T> {
        WeakReference<T> contextRef;

        private Builder(T context) {
            contextRef = new WeakReference<>(context);
        }

        /**
         * Reads the weak reference once; if the context was already collected or is not a
         * FragmentActivity, the empty holder makes the returned stream complete without emitting.
         */
        private IActivityObservable getHolder() {
            T context = contextRef.get();
            if (context instanceof FragmentActivity) {
                return ResultHoldFragment.holderFor(((FragmentActivity) context).getSupportFragmentManager());
            }
            return new ResultHoldEmpty(); //优雅地空操作
        }

        /**
         * The holder is chosen when this is called, but the intent is delivered only after
         * subscription, once the holder reports ready.
         */
        public Observable<ActivityResult> startForResult(final Intent intent) {
            final IActivityObservable holder = getHolder();
            return requestResult(holder, intent)
                    .compose(resultTransformer());
        }

        /**
         * 只有当holder准备好后，才能发射通知。
         *
         * @param holder holder
         */
        private Observable<IActivityObservable> requestResult(final IActivityObservable holder, final Intent intent) {
            return holder.observeReady()
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean ready) throws Exception {
                            // False readiness values are dropped, so the intent waits until the
                            // holder becomes ready.
                            return ready;
                        }
                    })
                    .take(1) // 使得新加入的Observable仅仅消耗当前Observable一次最新的ready状态通知。
                    .map(new Function<Boolean, IActivityObservable>() {
                        @Override
                        public IActivityObservable apply(Boolean ready) throws Exception {
                            // 当且仅当holder是ready状态的时候，deliver才起作用。
                            holder.deliverResult(intent);
                            // Returning the holder lets the next stage switch to its results after
                            // delivery.
                            return holder;
                        }
                    });
        }

        public ObservableTransformer<IActivityObservable, ActivityResult> resultTransformer() {
            return new ObservableTransformer<IActivityObservable, ActivityResult>() {
                @Override
                public ObservableSource<ActivityResult> apply(Observable<IActivityObservable> upstream) {
                    return upstream
                            .flatMap(new Function<IActivityObservable, ObservableSource<ActivityResult>>() {
                                @Override
                                public ObservableSource<ActivityResult> apply(IActivityObservable activityObservable) throws Exception {
                                    return activityObservable.observeResults();
                                }
                            }).filter(new Predicate<ActivityResult>() {
                                @Override
                                public boolean test(ActivityResult activityResult) throws Exception {
                                    // Results that arrive after the context was garbage collected
                                    // are dropped instead of reaching a caller that no longer
                                    // exists.
                                    return contextRef.get() != null;
                                }
                            });
                }
            };
        }
    }
}

/*
 * Starts an activity for result and returns the outcome as an RxJava Observable. of wraps the
 * caller in a WeakReference. startForResult picks a ResultHost, waits for its first true
 * visibility signal, launches the Intent once, then switches to the host's result stream. A
 * FragmentActivity gets a fresh headless ResultHoldFragment on each call. Any other context gets
 * EmptyResultHost, so the Observable completes without emitting. Results are dropped once the
 * caller has been garbage collected.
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

public class ActivityResultRouter {
    private ActivityResultRouter() {
    }

    public static <T extends Context> ActivityResultRouter.ActivityResultBuilder<T> of(T activity) {
        return new ActivityResultBuilder<>(activity);
    }

    public static class ActivityResultBuilder<T> {

        /**
         * Held weakly so a pending request does not keep the caller alive. Once the reference is
         * cleared, resolveHost falls back to EmptyResultHost and the result filter drops
         * emissions.
         */
        WeakReference<T> contextRef;

        private ActivityResultBuilder(T activity) {
            contextRef = new WeakReference<>(activity);
        }


        /**
         * A null or non-FragmentActivity referent yields EmptyResultHost. Each FragmentActivity
         * call attaches a new fragment rather than looking one up by tag.
         */
        private ResultHost resolveHost() {
            T context = contextRef.get();
            if (context instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                return ResultHoldFragment.attachTo(fragmentActivity.getSupportFragmentManager());
            }

            return new EmptyResultHost();
        }

        private Observable<ResultHost> startOnVisible(final ResultHost host, final Intent intent) {
            // take(1) makes launch run at most once, even if visibility emits true again after a
            // re-attach. The filter keeps a false value from triggering it.
            return host.visibilityStream().filter(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean visible) throws Exception {
                    return visible;
                }
            }).take(1).map(new Function<Boolean, ResultHost>() {
                @Override
                public ResultHost apply(Boolean visible) throws Exception {
                    host.launch(intent);
                    return host;
                }
            });

        }


        public ObservableTransformer<ResultHost, ActivityResultData> resultTransformer() {
            return new ObservableTransformer<ResultHost, ActivityResultData>() {
                @Override
                public ObservableSource<ActivityResultData> apply(Observable<ResultHost> upstream) {
                    // The inner subscription to resultStream is made within the same emission that
                    // calls launch, before the launched activity can return.
                    return upstream.flatMap(new Function<ResultHost, ObservableSource<ActivityResultData>>() {
                        @Override
                        public ObservableSource<ActivityResultData> apply(ResultHost host) throws Exception {
                            return host.resultStream();
                        }
                    })
                            .filter(new Predicate<ActivityResultData>() {
                                @Override
                                public boolean test(ActivityResultData result) throws Exception {
                                    return contextRef.get() != null;
                                }
                            });
                }
            };
        }

        public Observable<ActivityResultData> startForResult(Intent intent) {
            // resolveHost runs when startForResult is called, not on subscribe, so the fragment is
            // attached even if the Observable is never subscribed.
            return startOnVisible(resolveHost(), intent)
                    .compose(resultTransformer());
        }



    }
}

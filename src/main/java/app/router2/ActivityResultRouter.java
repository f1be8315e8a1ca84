/*
 * Starts an activity and exposes its results as an Observable. of wraps a context in a
 * ResultBuilder; launchWith resolves a host at call time, then on subscription waits for the host
 * to report attachment, starts the Intent or route, and switches to the host's result stream.
 */
package app.router2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;


import java.lang.ref.WeakReference;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class ActivityResultRouter {
    public static <T extends Context> ResultBuilder<T> of(T context) {
        return new ResultBuilder<>(context);
    }

    public static class ResultBuilder<T> {
        /**
         * Weak, so a pending result chain never keeps the context alive; it is read again as each
         * result arrives.
         */
        public WeakReference<T> contextRef;

        public ResultBuilder(T context) {
            this.contextRef = new WeakReference<>(context);
        }

        /**
         * A FragmentActivity gets the hold fragment from its support fragment manager; any other
         * context, or one already collected, falls back to a host that never launches.
         */
        public final ActivityResultHost resolveHost() {
            T context = contextRef.get();
            if (context instanceof FragmentActivity) {
                return ResultHoldFragment.getHoldFragment(((FragmentActivity) context).getSupportFragmentManager());
            }
            return new NoOpActivityResultHost();
        }

        /**
         * Each host's results are merged in with flatMap, and any result arriving after the
         * context has been collected is dropped.
         */
        public ObservableTransformer<ActivityResultHost, ActivityResultInfo> resultTransformer() {
            return new ObservableTransformer<ActivityResultHost, ActivityResultInfo>() {
                @Override
                public ObservableSource<ActivityResultInfo> apply(Observable<ActivityResultHost> upstream) {
                    return upstream
                            .flatMap(new Function<ActivityResultHost, ObservableSource<ActivityResultInfo>>() {
                                @Override
                                public ObservableSource<ActivityResultInfo> apply(ActivityResultHost host) throws Exception {
                                    return host.getResultObservable();
                                }
                            })
                            .filter(new Predicate<ActivityResultInfo>() {
                                @Override
                                public boolean test(ActivityResultInfo activityResultInfo) throws Exception {
                                    return contextRef.get() != null;
                                }
                            });
                }
            };
        }

        /**
         * Only the first true attachment signal passes filter and take(1), so the launch runs at
         * most once per subscription; a non-null Intent wins and the route is then ignored.
         */
        public final Observable<ActivityResultHost> launchWhenAttached(ActivityResultHost host, Intent launchIntent, String router) {
            return host.getAttachedObservable()
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean attached) throws Exception {
                            return attached;
                        }
                    })
                    .take(1)
                    .map(new Function<Boolean, ActivityResultHost>() {
                        @Override
                        public ActivityResultHost apply(Boolean aBoolean) throws Exception {
                            if (launchIntent != null) {
                                host.startIntent(launchIntent);
                            } else {
                                host.startActivityByRouter(router);
                            }
                            return host;
                        }
                    });
        }

        /**
         * Starts by Intent only; a null intent falls through to startActivityByRouter with a null
         * route.
         */
        public Observable<ActivityResultInfo> launch(Intent intent) {
            return launchWith(intent, null);
        }

        public Observable<ActivityResultInfo> launchWith(Intent intent, String router) {
            return launchWhenAttached(resolveHost(), intent, router).compose(resultTransformer());
        }

        /**
         * Passes a null Intent so the route branch is taken.
         */
        public Observable<ActivityResultInfo> launchByRoute(String router) {
            return launchWith(null, router);
        }
    }
}

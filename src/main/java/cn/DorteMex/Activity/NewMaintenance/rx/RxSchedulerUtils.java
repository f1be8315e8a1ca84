package cn.DorteMex.Activity.NewMaintenance.rx;

import android.app.Activity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 保养页请求的线程切换与页面绑定：请求在 io 线程执行、结果回到主线程；
 * 绑定页面后，页面销毁时结束订阅，页面关闭中不再下发结果。
 */
public class RxSchedulerUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> observableSchedulers() {
        return applySchedulers();
    }

    /**
     * Delivers the results of a request (already subscribed on its own scheduler) on the main thread.
     */
    public static <T> Observable<T> observeOnMain(Observable<T> request) {
        return request.observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> MaybeTransformer<T, T> maybeSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Ends the subscription when a lifecycle-aware activity is destroyed, and drops results that
     * arrive while the activity is finishing.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> bindToActivity(final Activity activity) {
        return upstream -> {
            Observable<T> bound = upstream;
            if (activity instanceof LifecycleProvider) {
                bound = bound.compose(((LifecycleProvider<ActivityEvent>) activity)
                        .<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
            return bound.filter(item -> activity == null || !activity.isFinishing());
        };
    }

    public static <T> ObservableTransformer<T, T> observableWithActivity(final Activity activity) {
        return bindToActivity(activity);
    }

    @SuppressWarnings("unchecked")
    public static <T> MaybeTransformer<T, T> maybeWithActivity(final Activity activity) {
        return upstream -> {
            Maybe<T> bound = upstream;
            if (activity instanceof LifecycleProvider) {
                bound = bound.compose(((LifecycleProvider<ActivityEvent>) activity)
                        .<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
            return bound.filter(item -> activity == null || !activity.isFinishing());
        };
    }
}

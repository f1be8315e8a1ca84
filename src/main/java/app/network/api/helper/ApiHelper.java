package app.network.api.helper;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request of a model on the io thread, delivers on the main thread and ends it with the view
 * that owns the lifecycle provider (on DESTROY_VIEW or DESTROY, as the tree's
 * StringUtils.subscribeWithLifecycle does).
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    /**
     * For plain bean responses.
     */
    public static <T> void applyAndSubscribe(CommonLifecycleProvider<CommonViewEvent> provider, Maybe<T> source,
                                             MaybeObserver<? super T> observer) {
        source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.<T>bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(provider.<T>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * For responses wrapped in Response; the same scheduling and lifecycle binding.
     */
    public static <T> void composeAndSubscribe(CommonLifecycleProvider<CommonViewEvent> provider, Maybe<T> source,
                                               MaybeObserver<? super T> observer) {
        applyAndSubscribe(provider, source, observer);
    }
}

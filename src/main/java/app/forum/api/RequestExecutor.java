package app.forum.api;

import cn.DorteMex.Activity.Base.EventSource;
import cn.DorteMex.util.RxLifecycleUtil;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import io.reactivex.Maybe;

public final class RequestExecutor {

    // Binds the call to the view's lifecycle before subscribing the observer.
    public static void subscribe(
            EventSource eventProvider, Maybe apiCall,
            BaseCustomMaybeObserver observer) {
        apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(eventProvider))
                .subscribe(observer);
    }
}

/*
 * Shared helper the forum models use to bind a Maybe to a view lifecycle provider and then attach
 * an observer. The parameters are raw types, so any Maybe and observer can be combined without
 * generic type checks at the call site.
 */
package app.forum.api;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.util.RxLifecycleUtil;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import io.reactivex.Maybe;

public final class RequestExecutor {

    // Binds the call to the view's lifecycle before subscribing the observer.
    public static void subscribe(
            CommonLifecycleProvider eventProvider, Maybe apiCall,
            BaseCustomMaybeObserver observer) {
        apiCall.compose(new RxLifecycleUtil.BindMaybeTransformer(eventProvider))
                .subscribe(observer);
    }

    /**
     * Delegates straight to subscribe, so the two entry points behave identically.
     */
    public static void execute(
            CommonLifecycleProvider eventProvider, Maybe apiCall,
            BaseCustomMaybeObserver observer) {
        subscribe(eventProvider, apiCall, observer);
    }
}

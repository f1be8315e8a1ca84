package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

/**
 * Ties requests to a screen's lifecycle: the request runs on io, its result is filtered and
 * delivered on the main thread, and it ends when the screen goes away.
 */
public final class RxLifecycleUtil {

    private RxLifecycleUtil() {
    }

    /** Ends the request at the view's DESTROY_VIEW or DESTROY, whichever comes first. */
    public static class BindMaybeTransformer extends CommonEventTransformer {
        public BindMaybeTransformer(CommonLifecycleProvider source) {
            super(source);
        }
    }

    /** Ends the request when the activity is destroyed. */
    public static class ActivityLifecycleTransformer extends cn.DorteMex.util.ActivityLifecycleTransformer {
        public ActivityLifecycleTransformer(BaseRxActivity activity) {
            super(activity);
        }
    }

    @SuppressWarnings("unchecked")
    public static void subscribe(CommonLifecycleProvider<CommonViewEvent> provider, Maybe maybe, MaybeObserver observer) {
        maybe.compose(new BindMaybeTransformer(provider)).subscribe(observer);
    }
}

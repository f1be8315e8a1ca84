/*
 * Maybe transformer for a CommonLifecycleProvider. Upstream work is subscribed on IO, items are
 * filtered by CustomPredicate on the main scheduler, and the stream ends at the provider's
 * DESTROY_VIEW or DESTROY event. The last observeOn returns all downstream signals to main.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;

import net.tsz.afinal.common.observable.CustomPredicate;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

public class CommonEventTransformer implements MaybeTransformer {
    private final CommonLifecycleProvider eventSource;

    public CommonEventTransformer(CommonLifecycleProvider source) {
        this.eventSource = source;
    }

    @Override
    public MaybeSource apply(Maybe upstream) {
        // The two bindings are stacked, so whichever of DESTROY_VIEW or DESTROY fires first stops
        // delivery; a view teardown alone is enough.
        return upstream
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .compose(eventSource.bindUntilEvent(CommonViewEvent.DESTROY_VIEW))
                .compose(eventSource.bindUntilEvent(CommonViewEvent.DESTROY))
                .observeOn(MainScheduler.get());
    }
}

/*
 * Maybe transformer that subscribes the upstream on the IO scheduler, filters on the main
 * scheduler with CustomPredicate, and stops the stream once the bound activity reaches DESTROY.
 * The final observeOn puts every downstream signal back on the main scheduler, including the end
 * forced by the lifecycle binding.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import net.tsz.afinal.common.observable.CustomPredicate;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

public class ActivityLifecycleTransformer implements MaybeTransformer {
    private final BaseRxActivity activity;

    public ActivityLifecycleTransformer(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public MaybeSource apply(Maybe upstream) {
        return upstream
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.get());
    }
}

/*
 * Maybe transformer for a BaseRxFragment with the same steps as the dialog-fragment variant:
 * subscribe and dispose on IO, filter with CustomPredicate on main, and end at DESTROY_VIEW.
 * Binding to DESTROY_VIEW rather than DESTROY stops results once the view is gone, even if the
 * fragment instance survives.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import net.tsz.afinal.common.observable.CustomPredicate;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

public class FragmentLifecycleTransformer implements MaybeTransformer {
    private final BaseRxFragment fragment;

    public FragmentLifecycleTransformer(BaseRxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MaybeSource apply(Maybe upstream) {
        return upstream
                .subscribeOn(RxSchedulers.io())
                .unsubscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(MainScheduler.get());
    }
}

/*
 * Maybe transformer for a BaseRxV4DialogFragment. It runs subscription and disposal of the
 * upstream on the IO scheduler, filters with CustomPredicate on main, and stops delivery when the
 * fragment's view is destroyed.
 */
package cn.DorteMex.util;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

import net.tsz.afinal.common.observable.CustomPredicate;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

import schedulers.RxSchedulers;

import uithread.MainScheduler;

public class DialogFragmentLifecycleTransformer implements MaybeTransformer {
    private final BaseRxV4DialogFragment fragment;

    public DialogFragmentLifecycleTransformer(BaseRxV4DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public MaybeSource apply(Maybe upstream) {
        // unsubscribeOn moves disposal onto IO and off the main thread, including the disposal
        // triggered at DESTROY_VIEW.
        return upstream
                .subscribeOn(RxSchedulers.io())
                .unsubscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.get())
                .filter(new CustomPredicate<>())
                .compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(MainScheduler.get());
    }
}

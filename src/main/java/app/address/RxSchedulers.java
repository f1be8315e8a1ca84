/*
 * Subscribes an observer to an Observable after moving downstream delivery to the Android main
 * thread.
 */
package app.address;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.BaseObserver;

public final class RxSchedulers {

    @SuppressWarnings("unchecked")
    public static void subscribeObserveMain(Observable observable,
                                            BaseObserver observer) {
        // Raw types, so the element types of observable and observer are not checked at compile
        // time.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

}

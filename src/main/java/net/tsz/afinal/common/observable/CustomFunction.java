/*
 * Function for compose-style use that makes an Observable deliver on the Android main thread and
 * dispose on the io scheduler. It also converts errors through CustomException.handleException and
 * drops items that ObserverFilterUtil.filter rejects.
 */
package net.tsz.afinal.common.observable;

import android.content.Context;

import app.core.support.AppContextHolder;

import io.reactivex.annotations.NonNull;

import io.reactivex.Observable;

import net.tsz.afinal.common.customConvert.CustomException;
import net.tsz.afinal.common.filter.ObserverFilterUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

public class CustomFunction<T> implements Function<Observable<T>, Observable<T>> {
    public Context mContext;

    public CustomFunction(Context context) {
        // A null Context falls back to the application Context from AppContextHolder.
        mContext = (context != null) ? context : AppContextHolder.getAppContext();
    }

    @Override
    public Observable<T> apply(@NonNull Observable<T> upstream) {
        // The filter comes after error mapping, so an exception thrown by the predicate passes on
        // unconverted.
        return upstream.unsubscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .onErrorResumeNext(throwable -> { return Observable.error(CustomException.handleException(throwable)); })
               .filter(ObserverFilterUtil::filter);
    }

}

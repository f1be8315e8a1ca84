/*
 * Hands out one shared, lazily created instance whose countdown method turns an RxJava one-second
 * interval into a stream of remaining seconds, delivered on the Android main thread.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class CountdownHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile CountdownHelper instance = null;

    private CountdownHelper() {
    }

    public static CountdownHelper getInstance() {
        if (instance == null) {
            synchronized (CountdownHelper.class) {
                // Rechecked under the lock so two threads that both saw null do not each create an
                // instance.
                if (instance == null) {
                    instance = new CountdownHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 每秒发出剩余秒数，从 second 递减到 0
     */
    public Observable<Integer> countdown(int second) {
        // Negative input clamps to 0, so take(1) emits a single 0 and completes.
        if (second < 0) {
            second = 0;
        }
        // The parameter is reassigned above, so the anonymous mapper captures this final copy
        // instead.
        final int start = second;
        return Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new io.reactivex.functions.Function<Long, Integer>() {
                    @Override
                    public Integer apply(@NonNull Long aLong) {
                        // The interval starts with no delay, so with second = 3 it emits ticks
                        // 0..3 and the stream yields 3, 2, 1, 0, then take(4) completes it.
                        return start - aLong.intValue();
                    }
                })
                .take(second + 1);
    }
}

/*
 * Retries an RxJava stream on network errors, for use with retryWhen: each upstream error is
 * mapped either to a delayed signal that makes the stream resubscribe, or to an error that ends
 * it. Only IOException is retried, and only while the device reports a network and the retry count
 * is below the maximum. The counter lives on the instance and this class never resets it, so
 * retries add up over every error the instance handles.
 */
package net.tsz.afinal.observable;

import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NetworkUtil;

import com.core.android.CoreApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 功能:重试机制
 */
public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, Observable<?>> {

    /**
     * 最大重试次数
     */
    private int maxConnectCount = 3;
    /**
     * 当前已重试次数
     */
    private int currentRetryCount = 0;
    /**
     * 重试等待时间
     */
    private int waitRetryTime = 0;

    /**
     * The count replaces the default of 3; a count of zero or less means no IOException is
     * retried.
     */
    public RetryWhenNetworkException(int count) {
        this.maxConnectCount = count;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        // Emitting a value from the inner observable triggers a resubscription, while emitting an
        // error ends the whole sequence with that error.
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@NotNull Throwable throwable) throws Exception {
                LogUtil2.verbose("RetryWhenNetworkException 发生异常 = " + throwable.toString());
                if (throwable instanceof IOException) {
                    LogUtil2.verbose("RetryWhenNetworkException 属于网络异常，需重试");
                    if (currentRetryCount < maxConnectCount) {
                        // Connectivity is checked only once per error; when offline, the stream
                        // fails at once rather than waiting for the network.
                        boolean isConnected = NetworkUtil.isNetworkAvailable(CoreApplication.getInstance());

                        if (isConnected) {
                            LogUtil2.verbose("RetryWhenNetworkException 网络已连接 可立即重试");
                            currentRetryCount++;
                            LogUtil2.verbose("RetryWhenNetworkException 重试次数 = " + currentRetryCount);
                            // The delay grows with each retry: the first waits 1000 ms, the second
                            // 1500 ms and the third 2000 ms.
                            waitRetryTime = 500 + currentRetryCount * 500;
                            LogUtil2.verbose("RetryWhenNetworkException 等待时间 =" + waitRetryTime);
                            return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                        } else {
                            LogUtil2.verbose("RetryWhenNetworkException 网络未连接 不可立即重试");
                            return Observable.error(throwable);
                        }
                    } else {
                        // The original throwable survives only as text in the message, not as the
                        // cause.
                        return Observable.error(new Throwable("RetryWhenNetworkException 重试次数已超过设置次数 = " + currentRetryCount
                                + "，即 不再重试;" + throwable.toString()));
                    }
                } else {
                    // Any error that is not an IOException is logged and passed on unchanged, with
                    // no retry.
                    LogUtil2.debugWithThrowable("RetryWhenNetworkException", new Throwable("RetryWhenNetworkException 发生了非网络异常（非I/O异常）"));
                    return Observable.error(throwable);
                }
            }
        });
    }
}

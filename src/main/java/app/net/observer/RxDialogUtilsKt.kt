/*
 * Holds RxJava helpers: three move subscription onto the io scheduler and deliver on the Android
 * main thread (two as transformers, one as a plain function). Two, for Maybe and Observable, show
 * a loading dialog on subscribe and dismiss it when the stream ends, unless the activity is gone
 * or finishing.
 */
@file:JvmName("RxDialogUtilsKt")

package app.net.observer

import android.app.Activity

import cn.DorteMex.util.LoadingDialogUtil

import java.lang.ref.WeakReference

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.MaybeTransformer

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

fun <T> singleDismissTransformer(activity: Activity): MaybeTransformer<T, T> {
    // Only the activity is held weakly; the dialog is built here, once per call of this function,
    // so streams composed with the same returned transformer show and dismiss the same dialog.
    val weakActivity = WeakReference(activity)
    val dialog = LoadingDialogUtil.createLoadingDialog(weakActivity.get())
    return MaybeTransformer { upstream ->
        upstream.doOnSubscribe { dialog.show() }
            .doFinally {
                // doFinally runs after success, error or disposal; dismissal is skipped when the
                // reference is cleared or the activity is finishing.
                if (weakActivity.get() != null && !weakActivity.get()!!.isFinishing) {
                    dialog.dismiss()
                }
            }

    }
}

fun <T> singleIoToMainTransformer(): MaybeTransformer<T, T> {
    return MaybeTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * 通用的切换到io线程订阅，主线程观察
 */
fun <T> observableToMain(): ObservableTransformer<T, T> {
    return ObservableTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}



/**
 * 在io线程订阅，主线程观察：observableToMain 的转换写成上游的函数，供 compose 直接引用。
 */
fun <T> observableIoToMain(upstream: Observable<T>): Observable<T> {
    return upstream.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

/**
 * 适用于 Observable 的 Loading 转换器
 */
fun <T> observableDismissTransformer(activity: Activity): ObservableTransformer<T, T> {
    // Same pattern as singleDismissTransformer: the dialog is built when this function runs, not
    // on subscription.
    val weakActivity = WeakReference(activity)
    val dialog = LoadingDialogUtil.createLoadingDialog(weakActivity.get())
    return ObservableTransformer { upstream ->
        // 在发起请求前显示 Loading
        upstream.doOnSubscribe { dialog.show() }
            // 请求终止时（成功或失败）隐藏 Loading，并检查 Activity 状态
            .doFinally {
                // 检查 Activity 是否已经被销毁
                if (weakActivity.get() != null && !weakActivity.get()!!.isFinishing) {
                    // doFinally also fires on disposal, so a stream disposed before it
                    // completes still dismisses this dialog.
                    dialog.dismiss()
                }
            }
    }
}

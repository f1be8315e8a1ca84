package app.net.observer

import android.app.Activity

import cn.DorteMex.util.LoadingDialogUtil

import java.lang.ref.WeakReference

import m10.f0_2
import m10.x_2

import p10.a_2

import z10.b_2

fun <T> singleDismissTransformer(activity: Activity): x_2<T, T> {
    val weakActivity = WeakReference(activity)
    // The dialog is created at once, when the transformer is built, not when the stream is
    // subscribed, so one dialog is shared by every stream it is applied to.
    val dialog = LoadingDialogUtil.createLoadingDialog(weakActivity.get())
    return x_2 { upstream ->
        upstream.U { dialog.show() }
            .P {
                // Dismiss is skipped when the Activity has been collected or is finishing, so the
                // dialog is not touched on a window that is going away.
                if (weakActivity.get() != null && !weakActivity.get()!!.isFinishing) {
                    dialog.dismiss()
                }
            }

    }
}

fun <T> singleIoToMainTransformer(): x_2<T, T> {
    return x_2 { upstream ->
        upstream.o1(b_2.d())
            .Q0(a_2.c())
    }
}

/**
 * 通用的切换到io线程订阅，主线程观察
 */
fun <T> observableToMain(): f0_2<T, T> {
    // Subscribing on b_2.d() and observing on a_2.c() puts the work and the delivery of results on
    // different schedulers.
    return f0_2 { upstream ->
        upstream.subscribeOn(b_2.d())
            .observeOn(a_2.c())
    }
}



/**
 * 适用于 Observable 的 Loading 转换器
 */
fun <T> observableDismissTransformer(activity: Activity): f0_2<T, T> {
    val weakActivity = WeakReference(activity)
    val dialog = LoadingDialogUtil.createLoadingDialog(weakActivity.get())
    return f0_2 { upstream ->
        // 在发起请求前显示 Loading
        upstream.doOnSubscribe { dialog.show() }
            // 请求终止时（成功或失败）隐藏 Loading，并检查 Activity 状态
            .doOnTerminate {
                // 检查 Activity 是否已经被销毁
                if (weakActivity.get() != null && !weakActivity.get()!!.isFinishing) {
                    // doOnTerminate does not fire on disposal, so a stream disposed before it
                    // completes leaves this dialog showing.
                    dialog.dismiss()
                }
            }
    }
}

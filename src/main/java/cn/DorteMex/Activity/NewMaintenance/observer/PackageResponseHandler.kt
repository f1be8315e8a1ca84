package cn.DorteMex.Activity.NewMaintenance.observer

import android.app.Activity
import cn.DorteMex.Activity.Base.LifecycleBinder
import cn.DorteMex.Activity.Base.CommonViewEvent
import cn.DorteMex.util.ObservableTransformers
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Stream steps of the maintenance package requests (the retrieved-packages request): handleResponse
 * runs the request on IO and delivers on the main thread; bindActivity ends the stream with the
 * activity's lifecycle (the app's ObservableTransformers bindings, which also convert errors and
 * filter responses as every other request), or passes it through for an activity without one.
 */
object PackageResponseHandler {

    @JvmStatic
    fun <T> handleResponse(upstream: Maybe<T>): Maybe<T> =
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> bindActivity(activity: Activity): MaybeTransformer<T, T> = when (activity) {
        is LifecycleBinder<*> -> ObservableTransformers.bindActivityView<T>(activity as LifecycleBinder<CommonViewEvent>)
        is LifecycleProvider<*> -> ObservableTransformers.bindActivity<T>(activity as LifecycleProvider<ActivityEvent>)
        else -> MaybeTransformer { upstream -> upstream }
    }
}

/*
 * Dismisses the popup held in the shared reference on each emitted Long, but only once the page's
 * activity has finished; subscription, errors and completion are ignored.
 */
package cn.DorteMex.Activity.painting.modularization.page

import cn.DorteMex.weidget.popover.view.BasePopupView
import cn.dortemex.util.Util
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

class PopupDismissObserver internal constructor(
    private val page: SprayPaintingPage,
    private val popupRef: AtomicReference<BasePopupView?>,
) : Observer<Long> {

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(time: Long) {
        dismissPopupWhenInactive(time)
    }

    override fun onError(e: Throwable) {}

    override fun onComplete() {}

    /**
     * The time argument is unused, so the activity state is checked fresh at each emission.
     */
    fun dismissPopupWhenInactive(time: Long) {
        if (Util.isActivityFinished(page.activity)) {
            popupRef.get()!!.dismiss()
        }
    }
}

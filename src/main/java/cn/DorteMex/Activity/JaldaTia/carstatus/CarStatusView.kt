/*
 * Contract for one car status card. createView builds its View. The setters and lifecycle hooks
 * have empty default bodies, so each implementation overrides only what it uses, and the nested
 * single-method listeners carry callbacks back to whoever holds the card.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.view.View

interface CarStatusView {

    /**
     * The only member without a default body, so every implementation must provide it.
     */
    fun createView(): View

    fun setTripDistanceListener(listener: TripDistanceListener) {}

    fun setChildViewListener(listener: ChildViewListener) {}

    fun setNextMtTimeListener(listener: NextMtTimeListener) {}

    fun setAutoCheckUrl(url: String) {}

    fun setAutoCheckListener(listener: AutoCheckListener) {}

    fun setCompleteListener(listener: CompleteListener) {}

    fun onPermissionResult(requestCode: Int) {}

    fun onPermissionDenied(requestCode: Int) {}

    fun onActivityResult(requestCode: Int) {}

    fun release() {}

    interface ChildViewListener {
        fun onChildViewReady(childView: View)
    }

    interface NextMtTimeListener {
        fun onNextMtTimeChanged(nextMtTime: String)
    }

    interface TripDistanceListener {
        fun onTripDistanceChanged(tripDistance: String)
    }

    interface AutoCheckListener {
        fun onAutoCheck()
    }

    interface CompleteListener {
        fun onComplete()
    }
}

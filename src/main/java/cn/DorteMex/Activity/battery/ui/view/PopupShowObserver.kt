/*
 * Decides, when the view's 500 ms timer fires, whether to show the delivery-address popup under
 * the location row. It goes on only on a cold start with a real district. It builds the
 * PopupWindow once, stores it on the view and shows it, then clears the cold-start flag so the
 * popup appears once. Whenever the window is showing, it schedules a PopupDismissObserver five
 * seconds later.
 */
package cn.DorteMex.Activity.battery.ui.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity
import cn.DorteMex.Activity.battery.BatteryTrackHelper
import cn.DorteMex.android.R
import cn.DorteMex.util.SpUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import observer.SimpleObserver

/**
 * On a cold start shows the delivery-address popup, then schedules its dismissal.
 */
class PopupShowObserver(
    private val activity: FragmentActivity?,
    private val changeCarView: ChangeCarAndLocationV3View
) : SimpleObserver<Long>() {

    override fun onNext(time: Long) {
        if (activity == null) {
            return
        }
        // Only StorageBatteryNewActivity is checked for finishing; any other non-null activity
        // goes on.
        if (activity is StorageBatteryNewActivity) {
            val mActivity = activity
            if (mActivity.isFinishing) {
                return
            }
        }
        var isCoolStart = false
        if (SpUtil.getBoolean(
                changeCarView.context,
                "isCoolStart"
            )
        ) {
            isCoolStart = true
        }
        // The district must be non-empty and must differ from both fixed status strings, so a
        // status text is never shown as the address.
        if (isCoolStart && !TextUtils.equals(
                changeCarView.mDistrict,
                "未获取到地址"
            ) && !TextUtils.equals(
                changeCarView.mDistrict,
                "定位中..."
            ) && !TextUtils.isEmpty(changeCarView.mDistrict)
        ) {
            // The window is built only once per view, and its address text is set here, so a
            // reused window keeps the district it was first built with.
            if (changeCarView.mPopWindow == null) {
                @SuppressLint("InflateParams") val popView = LayoutInflater.from(changeCarView.context)
                    .inflate(R.layout.battery_pop_layout, null)
                // Focusable, with a transparent background and outside touches enabled, so a tap
                // outside closes it as well as the confirm button.
                changeCarView.mPopWindow = PopupWindow(
                    popView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                changeCarView.mPopWindow?.contentView = popView
                changeCarView.mPopWindow?.isFocusable = true
                changeCarView.mPopWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                changeCarView.mPopWindow?.isOutsideTouchable = true
                val tvConfirmPop = popView.findViewById<View>(R.id.tv_confirm_pop)
                tvConfirmPop.setOnClickListener { v: View? ->
                    changeCarView.mPopWindow?.dismiss()
                    BatteryTrackHelper.trackLocationPopConfirmClick()
                }
                val tv = popView.findViewById<TextView>(R.id.tv_ad_des)
                tv.text = "送至：" + changeCarView.mDistrict
            }
            // The show and its tracking event happen only when the window is not already up, so
            // repeated calls do not count the show twice.
            if (changeCarView.mPopWindow != null && !changeCarView.mPopWindow!!.isShowing) {

                changeCarView.mPopWindow
                    ?.showAsDropDown(changeCarView.layoutCellChangeLocation, 0, 0)
                changeCarView.mPopWindow?.update()
                BatteryTrackHelper.trackLocationPopShow()

            }
            SpUtil.putBoolean(changeCarView.context, "isCoolStart", false)
        }
        // This check sits outside the cold-start branch, so any call that finds the window open
        // schedules another five-second dismissal.
        if (changeCarView.mPopWindow != null && changeCarView.mPopWindow?.isShowing == true) {
            Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PopupDismissObserver(activity, changeCarView))
        }
    }


}

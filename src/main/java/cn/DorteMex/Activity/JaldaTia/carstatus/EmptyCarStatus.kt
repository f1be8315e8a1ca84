/*
 * Shows the empty car status by inflating a fixed layout. Only createView is overridden, so every
 * other hook stays a no-op.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.DorteMex.android.R

/**
 * 车辆状态 空态
 */
class EmptyCarStatus(private val context: Context) : CarStatusView {
    override fun createView(): View {
        val containerView =
            LayoutInflater.from(context).inflate(R.layout.love_car_empty_status, null)
        return containerView
    }
}

/*
 * A RecyclerView view holder that uses its item view as the layout container and, once
 * bindClickListener has been called, reports each item click to the SensorsDataAutoTrackHelper.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.android.extensions.LayoutContainer

class ClickableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView


    fun bindClickListener() {
        itemView.setOnClickListener { trackItemClick(it) }
    }

    @SensorsDataInstrumented
    private fun trackItemClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}

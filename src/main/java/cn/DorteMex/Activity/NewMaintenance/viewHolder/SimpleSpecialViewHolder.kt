/*
 * Binds a row that asks the user to choose a property for a maintenance item. Tapping the choose
 * button posts a PROPERTY_COMMAND event over EventBus with the bean's category item and
 * maintenance item, and subscribers handle it from there. A second label shows the category title
 * whenever the bean's hit type is anything other than None. Because holders are recycled, each
 * bind sets the text, the listener and that label's visibility again.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.original.CurrentHitType
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.PropertyCommandParam
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

import org.greenrobot.eventbus.EventBus

class SimpleSpecialViewHolder(override val containerView: View, private val context: Context)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Both fields are copied straight from the bean and may be null; after posting, the click is
     * reported to the analytics SDK.
     */
    @SensorsDataInstrumented
    private fun onChooseClick(simpleSpecialItemBean: SimpleSpecialItemBean, view: View) {
        EventBus.getDefault().post(
            SimpleVersionCommandEvent(
                Command.PROPERTY_COMMAND, PropertyCommandParam().also {
                    it.categoryItem = simpleSpecialItemBean.newCategoryItem
                    it.maintenanceItem = simpleSpecialItemBean.newMaintenanceItem
                }
            )
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun bindSpecialItem(simpleSpecialItemBean: SimpleSpecialItemBean) {

        // The prompt is built in this order: the maintenance item's name, the fixed connecting
        // text, then the property name.
        containerView.findViewById<TextView>(R.id.tv_property_name).text =
            StringBuilder()
                .append(simpleSpecialItemBean.newMaintenanceItem?.zhName)
                .append("需选择")
                .append(simpleSpecialItemBean.property?.name)
                .toString()

        // Set on each bind so that a recycled row posts the bean it currently shows.
        containerView.findViewById<TextView>(R.id.tv_choose_property).setOnClickListener {
            onChooseClick(simpleSpecialItemBean, it)
        }

        // Any hit type except None shows the change-category label with the bean's categoryTitle.
        // The else branch hides it again, which a recycled row needs.
        if (simpleSpecialItemBean.currentHitType != CurrentHitType.None) {
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.VISIBLE
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).text = simpleSpecialItemBean.categoryTitle
        } else {
            containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).visibility = View.GONE
        }

    }
}

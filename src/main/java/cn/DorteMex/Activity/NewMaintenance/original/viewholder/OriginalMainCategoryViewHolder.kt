/*
 * Draws one row of main-category chips inside a flow layout and reports chip taps to the rest of
 * the screen. bind first empties the flow layout, then inflates one chip per entry of
 * mainCategoryList, showing the name with an optional count and red or grey styling taken from the
 * entry's checked flag. Tapping a chip does not change any selection here: it posts a
 * CLICK_MAIN_CATEGORY_COMMAND event on the default EventBus and records the click for Sensors
 * tracking. After the chips, hasOriginalManualBean decides both the top padding of the
 * other-service section and whether its tag is shown.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendMainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.Command
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleVersionCommandEvent
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer
import org.greenrobot.eventbus.EventBus

class OriginalMainCategoryViewHolder(
    itemView: View,
    private val context: Context
) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    @SensorsDataInstrumented
    private fun onCategoryClick(mainCategoryBean: MainCategoryBean, view: View) {
        // The chosen category travels wrapped in a new MainCategoryHolder, and the checked styling
        // changes only after a subscriber updates the data and the row is bound again.
        EventBus.getDefault()
            .post(SimpleVersionCommandEvent(Command.CLICK_MAIN_CATEGORY_COMMAND, MainCategoryHolder().apply {
                this.mainCategory = mainCategoryBean
            }))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bind(originalRecommendMainCategoryBean: OriginalRecommendMainCategoryBean) {

        // A recycled holder keeps the chips from its last bind, so without this clear every rebind
        // would append another full set of chips.
        containerView.findViewById<FlowLayout>(R.id.fl_category).removeAllViews()
        for (mainCategoryBean in originalRecommendMainCategoryBean.mainCategoryList) {
            // The flow layout is passed only so the chip gets matching layout params; attachToRoot
            // is false because the chip is added explicitly at the end of the loop.
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.item_original_recommend_main_category_item,
                containerView.findViewById<FlowLayout>(R.id.fl_category), false
            )
            val categoryName = inflate.findViewById<TextView>(R.id.tv_category_name)
            // For example, a category named Oil with count 3 shows "Oil(3)", while a count of 0 or
            // below shows just "Oil".
            categoryName.text =
                mainCategoryBean.categoryName + if (mainCategoryBean.count > 0) "(" + mainCategoryBean.count + ")" else ""
            if (mainCategoryBean.checked) {
                categoryName.setTextColor(context.resources.getColor(R.color.colorFF270A))
                categoryName.setBackgroundResource(R.drawable.tire_type_red_bg_new)
            } else {
                categoryName.setTextColor(context.resources.getColor(R.color.color4B5466))
                categoryName.setBackgroundResource(R.drawable.bg_shape_eeeeee_radius_18)
            }

            inflate.setOnClickListener {
                onCategoryClick(mainCategoryBean, it)
            }
            containerView.findViewById<FlowLayout>(R.id.fl_category).addView(inflate)
        }
        // With no manual bean the section has no top padding; with one it gets 32dp of top
        // padding, converted to pixels, and the tag below is shown in the same case.
        if (!originalRecommendMainCategoryBean.hasOriginalManualBean) {
            containerView.findViewById<LinearLayout>(R.id.ll_other_service).setPadding(0, 0, 0, 0)
        } else {
            containerView.findViewById<LinearLayout>(R.id.ll_other_service)
                .setPadding(0, DensityUtil2.dp2px(context, 32f), 0, 0)
        }
        containerView.findViewById<TuhuBoldTextView>(R.id.tv_other_service_tag).visibility =
            if (originalRecommendMainCategoryBean.hasOriginalManualBean) View.VISIBLE else View.GONE
    }
}

package cn.DorteMex.Activity.NewMaintenance.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigInfoBean
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.THFlowListView
import com.dortemex.android.maintenance.R

/**
 * The product categories of the maintenance record dialog (MaintenanceRecordDialogV2), one tag per
 * config. A tap toggles the config's checked flag, which the dialog reads when it saves; a checked
 * tag has a red frame and text, an unchecked one grey.
 */
class MaintenanceConfigAdapter : THFlowListView.Adapter<MaintenanceRecordConfigInfoBean>() {

    override fun getView(parent: ViewGroup, position: Int, item: MaintenanceRecordConfigInfoBean): View {
        val context = parent.context
        return TextView(context).apply {
            text = item.configName
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            setPadding(DensityUtil2.dp2px(context, 12f), DensityUtil2.dp2px(context, 6f),
                DensityUtil2.dp2px(context, 12f), DensityUtil2.dp2px(context, 6f))
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { setMargins(0, 0, DensityUtil2.dp2px(context, 8f), DensityUtil2.dp2px(context, 8f)) }
            setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5)
            showChecked(this, item.isChecked)
            setOnClickListener {
                item.isChecked = !item.isChecked
                showChecked(this, item.isChecked)
            }
        }
    }

    private fun showChecked(view: TextView, checked: Boolean) {
        val color = view.resources.getColor(if (checked) R.color.colorFF270A else R.color.ued_blackblue6)
        view.setTextColor(color)
        (view.background?.mutate() as? GradientDrawable)?.setStroke(2, color)
    }
}

package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageInAdaptionBean
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer

class OriginalInAdaptionViewHolder(
    itemView: View,
    private val context: Context
) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bind(categoryItemBean: OriginalRecommendVirtualPackageInAdaptionBean) {
        val newCategoryItem = categoryItemBean.newCategoryItem
        if (null == newCategoryItem) {
            // A null item hides the row and returns early; a valid item makes it visible again.
            containerView.visibility = View.GONE
            return
        }
        containerView.visibility = View.VISIBLE
        // The reason line is shown only when the text is non-blank and its model is present, and
        // is hidden otherwise.
        containerView.findViewById<TextView>(R.id.tv_category_name).text = newCategoryItem.zhName
        //不适配的原因
        if (!categoryItemBean.newCategoryItem?.inAdapteReason.isNullOrBlank()
            && categoryItemBean.newCategoryItem?.inAdapteReasonModel != null
        ) {
            containerView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.VISIBLE
            // Builds prefix, tag and suffix in that order, each falling back to an empty string
            // when null.
            containerView.findViewById<TextView>(R.id.tv_no_adapter_reason).text =
                (categoryItemBean.newCategoryItem?.inAdapteReasonModel?.prefix ?: "") +
                    (categoryItemBean.newCategoryItem?.inAdapteReasonModel?.tag?.tag ?: "") +
                    (categoryItemBean.newCategoryItem?.inAdapteReasonModel?.suffix ?: "")
            // Disables the row when a not-adapted reason is shown; it is enabled otherwise.
            containerView.isEnabled = false
        } else {
            containerView.findViewById<TextView>(R.id.tv_no_adapter_reason).visibility = View.GONE
            containerView.isEnabled = true
        }
    }
}

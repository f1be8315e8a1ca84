/*
 * Binds a deleted virtual-package entry by copying the bean's categoryTitle into
 * tv_change_category. It changes no visibility and sets no listeners.
 */
package cn.DorteMex.Activity.NewMaintenance.original.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageDeletedItemBean
import cn.DorteMex.widget.textview.TuhuBoldTextView
import com.dortemex.android.maintenance.R
import kotlinx.android.extensions.LayoutContainer

class VirtualPackageDeletedViewHolder(
    itemView: View, private val context: Context
) :
    RecyclerView.ViewHolder(itemView), LayoutContainer {

    override val containerView: View
        get() = itemView

    @SuppressLint("SetTextI18n")
    fun bindDeletedItem(deletedItemBean: OriginalRecommendVirtualPackageDeletedItemBean) {
        // The title is assigned as is; a null categoryTitle simply clears the text.
        containerView.findViewById<TuhuBoldTextView>(R.id.tv_change_category).text = deletedItemBean.categoryTitle
    }
}

/*
 * Holder for a category header row in the simplified maintenance list; binding only copies the
 * bean's category name into its text view, with no listeners or state.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMainCategoryBean

import com.dortemex.android.maintenance.R

import kotlinx.android.extensions.LayoutContainer

class SimpleMainCategoryViewHolder(override val containerView: View, private val context: Context)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindCategory(simpleMainCategoryBean: SimpleMainCategoryBean) {
        containerView.findViewById<TextView>(R.id.tv_category_name).text = simpleMainCategoryBean.categoryName
    }
}

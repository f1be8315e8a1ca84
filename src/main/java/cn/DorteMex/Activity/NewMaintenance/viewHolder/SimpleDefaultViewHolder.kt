/*
 * Row holder for a row with no data to bind; its bindPlaceholder leaves the inflated layout
 * exactly as it is.
 */
package cn.DorteMex.Activity.NewMaintenance.viewHolder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

class SimpleDefaultViewHolder(itemView: View, private val context: Context) : RecyclerView.ViewHolder(itemView),
    LayoutContainer {
    override val containerView: View
        get() = itemView

    /**
     * An empty body, so binding changes nothing in the row.
     */
    fun bindPlaceholder() = with(itemView) {

    }
}

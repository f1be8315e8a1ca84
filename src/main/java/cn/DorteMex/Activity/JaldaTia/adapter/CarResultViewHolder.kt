/*
 * Renders one selectable result row with the vehicle display name and a select icon whose glyph
 * and colour follow the bean's checked flag. Tapping the row posts the bean to the LiveData that
 * the adapter shares, and the holder never changes checked itself.
 */
package cn.DorteMex.Activity.JaldaTia.adapter

import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.bean.FourLevelCarBean
import cn.DorteMex.android.R
import com.core.android.widget.iconfont.IconFontTextView
import kotlinx.android.extensions.LayoutContainer

class CarResultViewHolder(itemView: View, private val itemClickObservable: MutableLiveData<FourLevelCarBean>) : RecyclerView.ViewHolder(itemView), LayoutContainer {
    override val containerView: View
        get() = itemView

    fun bind(fourLevelCarBean: FourLevelCarBean) {
        // Both branches set glyph and colour, so a recycled holder never keeps the previous row's
        // look.
        if (fourLevelCarBean.checked) {
            itemView.findViewById<IconFontTextView>(R.id.tv_select).text = itemView.context.resources.getString(R.string.address_list_select_action)
            itemView.findViewById<IconFontTextView>(R.id.tv_select).setTextColor(itemView.context.resources.getColor(R.color.color00CC66))
        } else {
            itemView.findViewById<IconFontTextView>(R.id.tv_select).text = itemView.context.resources.getString(R.string.address_list_select_no)
            itemView.findViewById<IconFontTextView>(R.id.tv_select).setTextColor(itemView.context.resources.getColor(R.color.colorD9D9D9))
        }
        // Rebinding replaces the listener, so a recycled row reports its current bean, and
        // postValue keeps only the last bean if several taps arrive before delivery.
        itemView.setOnClickListener {
            itemClickObservable.postValue(fourLevelCarBean)
        }
        itemView.findViewById<TextView>(R.id.tv_sales_name).text = fourLevelCarBean.vehiclesBean.vehicleDisplayName
    }
}

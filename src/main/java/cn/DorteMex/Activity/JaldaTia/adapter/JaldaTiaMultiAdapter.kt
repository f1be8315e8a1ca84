/*
 * Backs a RecyclerView with a list of FourLevelCarBean in which each bean's viewType picks a
 * header or a result layout. Every result holder created here gets the adapter's one
 * itemClickObservable, so callers observe it to learn which bean was tapped.
 */
package cn.DorteMex.Activity.JaldaTia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.JaldaTia.bean.FourLevelCarBean
import cn.DorteMex.android.R

class JaldaTiaMultiAdapter(private val context: Context, private val fourLevelCarBeans: List<FourLevelCarBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header rows never post to this LiveData, and only result rows report taps.
     */
    val itemClickObservable = MutableLiveData<FourLevelCarBean>()

    override fun getItemCount(): Int {
        return fourLevelCarBeans.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type comes from the bean, not from the position, so a header bean shows as a header
        // wherever it sits in the list.
        return fourLevelCarBeans[position].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder from onCreateViewHolder is one of these two classes, so each row gets
        // bound.
        if (holder is CarHeaderViewHolder) {
            holder.bind(fourLevelCarBeans[position])
        } else if (holder is CarResultViewHolder) {
            holder.bind(fourLevelCarBeans[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type other than the header is a selectable result row
        return if (viewType == CarItemViewType.TYPE_HEADER) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_car_multi_header, parent, false)
            CarHeaderViewHolder(inflate)
        } else {
            val inflate = LayoutInflater.from(context).inflate(R.layout.item_car_multi_result, parent, false)
            CarResultViewHolder(inflate, itemClickObservable)
        }
    }

}

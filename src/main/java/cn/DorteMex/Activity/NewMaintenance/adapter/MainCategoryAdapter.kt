/*
 * Shows a list of MainCategoryBean items in a RecyclerView with one row per bean. Each row is
 * inflated from item_main_category with attachToRoot false, and every view holder receives the
 * same click callback. Binding passes the holder the bean at the position along with that
 * position.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.simplever.MainCategoryBean
import com.dortemex.android.maintenance.R

class MainCategoryAdapter(
    private val context: Context, private val mainCategoryList: List<MainCategoryBean>,
    private val itemClickListener: (MainCategoryBean) -> Unit
) : RecyclerView.Adapter<MainCategoryViewHolder>() {

    override fun getItemCount(): Int {
        return mainCategoryList.size
    }

    override fun onBindViewHolder(holder: MainCategoryViewHolder, position: Int) {
        holder.bind(mainCategoryList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainCategoryViewHolder {
        return MainCategoryViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_main_category, parent, false),
            itemClickListener
        )
    }


}

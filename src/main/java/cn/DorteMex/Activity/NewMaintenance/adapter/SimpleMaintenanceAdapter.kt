/*
 * Renders a BaseSimpleVersionBean list with four row kinds (category, product, fold and main
 * category) plus a default, using the numbers in ViewTypes. getItemViewType maps a bean's class to
 * a number, and onCreateViewHolder builds the holder for that number from the viewHolder package.
 * onBindViewHolder casts the bean at the position to the class its holder expects.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleFoldItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceCategoryViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MinimalProductViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleDefaultViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleFoldViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleMainCategoryViewHolder
import com.dortemex.android.maintenance.R

class SimpleMaintenanceAdapter(
    private val context: AppCompatActivity,
    private val list: List<BaseSimpleVersionBean>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Worked numbers: a SimpleCategoryItemBean gives 1, a SimpleMaintenanceItemBean 2, a
     * SimpleFoldItemBean 4 and a SimpleMainCategoryBean 5. Any other bean gives 0, which
     * onCreateViewHolder sends to its else branch. If a bean fits several classes, the first
     * matching check wins.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is SimpleCategoryItemBean -> ViewTypes.CATEGORY_TYPE
            is SimpleMaintenanceItemBean -> ViewTypes.PRODUCT_TYPE
            is SimpleFoldItemBean -> ViewTypes.getFoldType()
            is SimpleMainCategoryBean -> ViewTypes.MAIN_CATEGORY_TYPE
            else -> ViewTypes.getDefaultType()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is chosen by holder class, and each cast throws ClassCastException if the bean
        // at the position is no longer of the class that picked this holder.
        // SimpleDefaultViewHolder has no branch, so default rows are not bound.
        when (holder) {
            is MaintenanceCategoryViewHolder -> {
                holder.bindCategoryItem(list[position] as SimpleCategoryItemBean)
            }
            is MinimalProductViewHolder -> {
                holder.bindItem(list[position] as SimpleMaintenanceItemBean)
            }
            is SimpleFoldViewHolder -> holder.bindFoldItem(list[position] as SimpleFoldItemBean)
            is SimpleMainCategoryViewHolder -> holder.bindCategory(list[position] as SimpleMainCategoryBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Mixes constants and getters from ViewTypes; the values 1, 2, 4 and 5 never collide.
        // Every row is inflated with attachToRoot false so that RecyclerView adds it itself.
        return when (viewType) {
            ViewTypes.CATEGORY_TYPE -> {
                MaintenanceCategoryViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_simple_category, parent, false),
                    context
                )
            }
            ViewTypes.PRODUCT_TYPE -> {
                MinimalProductViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_simple_product, parent, false),
                    context
                )
            }
            ViewTypes.getFoldType() -> SimpleFoldViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_simple_fold, parent, false),
                context
            )
            ViewTypes.MAIN_CATEGORY_TYPE ->SimpleMainCategoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_simple_main_category, parent, false),
                context
            )
            else -> SimpleDefaultViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_simple_default, parent, false),
                context
            )
        }
    }

}

/*
 * Renders a mixed BaseSimpleVersionBean list as RecyclerView rows, choosing the row kind by the
 * bean's class. getItemViewType turns the class into a RecommendViewType number, and
 * onCreateViewHolder turns that number into a holder from the original.viewholder package with its
 * own layout. onBindViewHolder picks the bind call by holder class and casts the bean at the
 * position to that holder's bean type. Each of the eight bean classes listed in getItemViewType
 * has both a create branch and a bind branch. The activity is handed to every holder as its
 * context.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendGiftItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendMainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageDeletedItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageInAdaptionBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.RecommendViewType
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.CategoryItemViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.GiftViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.OriginalInAdaptionViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.OriginalMainCategoryViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.OriginalVirtualPackageViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.SimpleProductViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.VirtualPackageDeletedViewHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleDefaultViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleSpecialViewHolder
import com.dortemex.android.maintenance.R

/**
 * Keeps the caller's list reference and reads it on each count, type and bind call, so contents
 * changed later show only after the adapter is notified.
 */
class OriginalRecommendAdapter(
    private val context: AppCompatActivity,
    private val list: List<BaseSimpleVersionBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Branches are tried in order and the first matching class check wins. A bean of any class
        // not listed here gets the default type.
        return when (list[position]) {
            is OriginalRecommendVirtualPackageItemBean -> RecommendViewType.getVirtualPackageType()
            is SimpleCategoryItemBean -> RecommendViewType.getCategoryType()
            is SimpleMaintenanceItemBean -> RecommendViewType.getProductType()
            is OriginalRecommendGiftItemBean -> RecommendViewType.getGiftType()
            is OriginalRecommendMainCategoryBean -> RecommendViewType.getMainCategoryType()
            is OriginalRecommendVirtualPackageDeletedItemBean -> RecommendViewType.getPackageDeletedType()
            is SimpleSpecialItemBean -> RecommendViewType.getSpecialType()
            is OriginalRecommendVirtualPackageInAdaptionBean -> RecommendViewType.getInAdaptionType()
            else -> RecommendViewType.getDefaultType()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by the holder's class. Each cast assumes the bean at this position is
        // still of the class that produced this holder's view type, and it throws
        // ClassCastException otherwise, for instance when the list is changed without a
        // notification. A SimpleDefaultViewHolder matches no branch and is left unbound.
        when (holder) {
            is OriginalVirtualPackageViewHolder -> {
                holder.bind(
                    list[position] as OriginalRecommendVirtualPackageItemBean
                )
            }
            is SimpleProductViewHolder -> {
                holder.bind(
                    list[position] as SimpleMaintenanceItemBean
                )
            }
            is CategoryItemViewHolder -> {
                holder.bind(list[position] as SimpleCategoryItemBean)
            }
            is GiftViewHolder -> holder.bind(
                list[position] as OriginalRecommendGiftItemBean
            )
            is OriginalMainCategoryViewHolder -> holder.bind(
                list[position] as OriginalRecommendMainCategoryBean
            )
            is VirtualPackageDeletedViewHolder -> holder.bindDeletedItem(
                list[position]
                        as
                        OriginalRecommendVirtualPackageDeletedItemBean
            )
            is SimpleSpecialViewHolder -> holder.bindSpecialItem(
                list[position] as SimpleSpecialItemBean
            )
            is OriginalInAdaptionViewHolder -> holder.bind(
                list[position] as OriginalRecommendVirtualPackageInAdaptionBean
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The branch values are function results, not constants, so when checks them one by one
        // and takes the first getter equal to viewType. Each branch inflates with attachToRoot
        // false because RecyclerView attaches rows itself, while parent still supplies the layout
        // params.
        return when (viewType) {
            RecommendViewType.getVirtualPackageType() -> {
                // Virtual package rows use item_original_package_category, a different layout from
                // item_original_coupon_package_category, which OriginalCouponAdapter uses for the
                // same bean class.
                OriginalVirtualPackageViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.item_original_package_category,
                        parent, false
                    ),
                    context
                )
            }
            RecommendViewType.getCategoryType() -> {
                CategoryItemViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_original_recommend_category, parent, false),
                    context
                )
            }
            RecommendViewType.getProductType() -> {
                SimpleProductViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_original_recommend_product, parent, false),
                    context
                )
            }
            RecommendViewType.getGiftType() -> {
                GiftViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_original_recommend_gift, parent, false), context
                )
            }
            RecommendViewType.getMainCategoryType() -> {
                OriginalMainCategoryViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_original_recommend_main_category, parent, false), context
                )
            }
            RecommendViewType.getPackageDeletedType() -> {
                VirtualPackageDeletedViewHolder(
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_original_recommend_package_deleted, parent, false), context
                )
            }
            // Special rows use item_simple_property and in-adaption rows use
            // item_original_recommend_in_adaption. Any number not matched by a branch gets a
            // SimpleDefaultViewHolder from item_simple_default.
            RecommendViewType.getSpecialType() -> SimpleSpecialViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_simple_property, parent, false), context
            )
            RecommendViewType.getInAdaptionType() -> OriginalInAdaptionViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_original_recommend_in_adaption, parent, false), context
            )
            else -> SimpleDefaultViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_simple_default, parent, false), context
            )
        }
    }

}

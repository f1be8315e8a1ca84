/*
 * Turns a mixed list of BaseSimpleVersionBean items into RecyclerView rows, choosing the row kind
 * by the bean's class. getItemViewType maps each bean's class to a RecommendViewType number.
 * onCreateViewHolder turns that number into a view holder with its own layout. onBindViewHolder
 * picks the bind call by the holder's class and casts the bean at that position to the matching
 * type. The three methods must agree on these pairings, because the cast during binding relies on
 * the holder having been created for that bean's class.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendGiftItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendMainCategoryBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageDeletedItemBean
import cn.DorteMex.Activity.NewMaintenance.original.OriginalRecommendVirtualPackageItemBean
import cn.DorteMex.Activity.NewMaintenance.original.RecommendViewType
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.GiftViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.OriginalMainCategoryViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.VirtualPackageDeletedViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.holder.CategoryItemViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.holder.MinimalProductViewHolder
import cn.DorteMex.Activity.NewMaintenance.original.holder.VirtualPackageViewHolder
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCategoryItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponFooterBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleCouponHeaderBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleSpecialItemBean
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleCouponFooterViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleCouponHeaderViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleDefaultViewHolder
import cn.DorteMex.Activity.NewMaintenance.viewHolder.SimpleSpecialViewHolder
import com.dortemex.android.maintenance.R

/**
 * The adapter keeps the list reference it was given and reads it on every count, type and bind
 * call, so any later change to the contents must be followed by a change notification.
 */
class OriginalCouponAdapter(private val context: FragmentActivity, private val list: List<BaseSimpleVersionBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Branches are tried in order and the first matching class check wins, so a bean that is
        // an instance of more than one listed class gets the earlier type. A bean of any unlisted
        // class falls to the default type.
        return when (list[position]) {
            is OriginalRecommendVirtualPackageItemBean -> RecommendViewType.getVirtualPackageType()
            is SimpleCategoryItemBean -> RecommendViewType.getCategoryType()
            is SimpleMaintenanceItemBean -> RecommendViewType.getProductType()
            is OriginalRecommendGiftItemBean -> RecommendViewType.getGiftType()
            is OriginalRecommendVirtualPackageDeletedItemBean -> RecommendViewType.getPackageDeletedType()
            is OriginalRecommendGiftItemBean -> RecommendViewType.getGiftType()
            is SimpleCouponFooterBean -> RecommendViewType.getCouponFooterType()
            is SimpleCouponHeaderBean -> RecommendViewType.getCouponHeaderType()
            else -> RecommendViewType.getDefaultType()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch goes by holder class, not by view type. Each cast throws ClassCastException if
        // the position now holds a bean of another class than the one that produced this holder. A
        // SimpleDefaultViewHolder matches no branch, so default rows stay as inflated.
        when (holder) {
            is VirtualPackageViewHolder -> {
                holder.bindVirtualPackage(list[position] as OriginalRecommendVirtualPackageItemBean)
            }
            is MinimalProductViewHolder -> {
                holder.bind(list[position] as SimpleMaintenanceItemBean)
            }
            is CategoryItemViewHolder -> {
                holder.bindCategoryItem(list[position] as SimpleCategoryItemBean)
            }
            is GiftViewHolder -> holder.bind(list[position] as OriginalRecommendGiftItemBean)
            is OriginalMainCategoryViewHolder -> holder.bind(list[position] as OriginalRecommendMainCategoryBean)
            is VirtualPackageDeletedViewHolder -> holder.bindDeletedItem(list[position] as OriginalRecommendVirtualPackageDeletedItemBean)
            is SimpleCouponFooterViewHolder -> holder.bindFooter(list[position] as SimpleCouponFooterBean)
            is SimpleSpecialViewHolder -> holder.bindSpecialItem(list[position] as SimpleSpecialItemBean)
            is SimpleCouponHeaderViewHolder -> holder.bindHeader(list[position] as SimpleCouponHeaderBean)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every branch inflates with attachToRoot false, because RecyclerView attaches rows itself
        // while parent still supplies the layout params. The activity is handed to each holder as
        // its context.
        return when (viewType) {
            // The branch values are function results rather than constants, so when compares them
            // in order and takes the first getter whose number equals viewType.
            RecommendViewType.getVirtualPackageType() -> {
                VirtualPackageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_original_coupon_package_category, parent, false), context)
            }
            RecommendViewType.getCategoryType() -> {
                // Category rows share item_original_coupon_package_category with virtual package
                // rows but get a different holder class, so the bean class decides how the same
                // views are filled.
                CategoryItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_original_coupon_package_category, parent, false), context)
            }
            RecommendViewType.getProductType() -> {
                MinimalProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_original_recommend_coupon_product, parent, false), context)
            }
            RecommendViewType.getGiftType() -> {
                GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_original_recommend_coupon_gift, parent, false), context)
            }
            RecommendViewType.getCouponFooterType() -> {
                SimpleCouponFooterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_coupon_footer, parent, false), context)
            }
            RecommendViewType.getPackageDeletedType() -> {
                VirtualPackageDeletedViewHolder(LayoutInflater.from(context).inflate(R.layout.item_original_recommend_package_deleted, parent, false), context)
            }
            // Header is the last typed branch; any number not matched up to here gets a
            // SimpleDefaultViewHolder built from item_simple_default.
            RecommendViewType.getCouponHeaderType() -> {
                SimpleCouponHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_coupon_header, parent, false), context)
            }
            else -> SimpleDefaultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_simple_default, parent, false), context)
        }
    }

}

package cn.DorteMex.Activity.Coupon.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.Activity.Coupon.bean.CouponStatusEntity
import cn.DorteMex.Activity.Coupon.bean.MaintBestFriendBean
import com.core.android.R

/**
 * Rows of the structured coupon dialog (CouponDialogConstructFragment): coupons (CouponBean),
 * section titles and the empty message (CouponStatusEntity), and the activity block on top
 * (MaintBestFriendBean). Rows of any other type are not drawn.
 */
class CouponAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val data: MutableList<Any> = ArrayList()
    private var couponGetListener: CouponItemViewHolder.OnCouponClickListener? = null
    private var activityType: String? = null

    fun setData(list: MutableList<Any>?) {
        data.clear()
        if (list != null) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnCouponGetListener(listener: CouponItemViewHolder.OnCouponClickListener?) {
        couponGetListener = listener
    }

    /**
     * The page's activity type; passed to the rows as their source/scene.
     */
    fun setActivityType(activityType: String?) {
        this.activityType = activityType
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is CouponBean -> TYPE_COUPON
        is CouponStatusEntity -> TYPE_STATUS
        is MaintBestFriendBean -> TYPE_ACTIVITY
        else -> TYPE_NONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_COUPON -> CouponItemViewHolder(inflater.inflate(R.layout.item_coupon_structed, parent, false))
            TYPE_STATUS -> CouponStatusViewHolder(inflater.inflate(R.layout.item_coupon_status, parent, false))
            TYPE_ACTIVITY -> CouponGiftNewViewHolder(inflater.inflate(R.layout.item_coupon_gift_new, parent, false), context)
            else -> object : RecyclerView.ViewHolder(android.view.View(context)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        when (holder) {
            is CouponItemViewHolder -> holder.bindData(item as CouponBean, couponGetListener, position, activityType)
            is CouponStatusViewHolder -> holder.bindStatus(item as CouponStatusEntity, activityType)
            is CouponGiftNewViewHolder -> holder.bindData(listOf(item as MaintBestFriendBean), activityType)
        }
    }

    companion object {
        private const val TYPE_NONE = 0
        private const val TYPE_COUPON = 1
        private const val TYPE_STATUS = 2
        private const val TYPE_ACTIVITY = 3
    }
}

/*
 * Shows payment-authority entries in a RecyclerView, one row per entity, with a status button
 * styled by whether the entry is signed. setData replaces the backing list and refreshes it.
 * onCreateViewHolder inflates the row layout with the adapter's context. onBindViewHolder hands
 * the entity and the current listener to the holder, which fills the texts and wires the button.
 * Because the listener is read at bind time, a listener set after rows are bound only reaches rows
 * bound later.
 */
package cn.DorteMex.Activity.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.setting.model.SettingPayAuthorityEntity
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import java.util.ArrayList

class SettingPayAuthorityAdapter(
    var context: Context,
) : RecyclerView.Adapter<SettingPayAuthorityAdapter.SettingPayAuthorityViewHolder>() {

    /**
     * Nullable; while it is null, taps on a row's status button do nothing.
     */
    var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Owned by the adapter: setData copies entries into it, so the caller's list can change
     * afterwards without affecting the rows.
     */
    private var mList: MutableList<SettingPayAuthorityEntity> = ArrayList()

    override fun getItemCount() = mList.size


    /**
     * A null or empty list is ignored and the old rows stay, so this cannot clear the list; for
     * example, with 3 rows shown, setData(emptyList()) still leaves 3 rows.
     */
    fun setData(list: List<SettingPayAuthorityEntity>?) {
        if (!list.isNullOrEmpty()) {
            mList.clear()
            mList.addAll(list!!)
            // Full refresh, with no per-item change animations.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SettingPayAuthorityViewHolder, position: Int) {
        holder.bindData(mList[position], mOnItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingPayAuthorityViewHolder {
        return SettingPayAuthorityViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_setting_pay_authority_layout, parent, false)
        )
    }

    /**
     * Views are looked up once per holder and kept nullable, so a missing id skips that view's
     * update instead of throwing.
     */
    class SettingPayAuthorityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_pay_method: THDesignTextView? = itemView.findViewById(R.id.tv_pay_method)
        var tv_pay_method_desc: THDesignTextView? = itemView.findViewById(R.id.tv_pay_method_desc)
        var tv_open_status: THDesignTextView? = itemView.findViewById(R.id.tv_open_status)
        var icon_open_status: THDesignIconFontTextView? = itemView.findViewById(R.id.icon_open_status)
        var ll_open_pay_method: LinearLayout? = itemView.findViewById(R.id.ll_open_pay_method)

        /**
         * Both branches set the background and both text colors, and the click listener is always
         * reset, so a recycled holder never keeps the previous row's style or entity. Null fields
         * show as empty text.
         */
        fun bindData(entity: SettingPayAuthorityEntity?, listener: OnItemClickListener?) {
            tv_pay_method?.text = entity?.channelProductName ?: ""
            tv_pay_method_desc?.text = entity?.channelProductDesc ?: ""
            tv_open_status?.text = entity?.agreementStatusShow ?: ""
            // 已签约
            if (entity?.agreementStatus == "SIGNED") {
                // Only the exact string SIGNED takes this branch; a null entity, a null status or
                // any other value uses the else branch.
                ll_open_pay_method?.setBackgroundResource(R.drawable.btn_rect_stroke_blackblue5_radius_4)
                tv_open_status?.setTextColor(itemView.context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue8))
                icon_open_status?.setTextColor(itemView.context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue8))
            } else {
                // Unsigned style: gradient background with white text and icon.
                ll_open_pay_method?.setBackgroundResource(R.drawable.btn_gradient_ff270a_ff5500_radius_4)
                tv_open_status?.setTextColor(itemView.context.resources.getColor(cn.dortemex.kf.R.color.ued_white))
                icon_open_status?.setTextColor(itemView.context.resources.getColor(cn.dortemex.kf.R.color.ued_white))
            }
            // The click target is the status container, not the whole row, and the lambda passes
            // the entity bound here, which may be null.
            ll_open_pay_method?.setOnClickListener {
                listener?.onItemClick(entity)
            }
        }
    }

    /**
     * Called for every entry whatever its status, so the receiver decides what a tap on a signed
     * or unsigned row does.
     */
    interface OnItemClickListener {
        fun onItemClick(entity: SettingPayAuthorityEntity?)
    }
}

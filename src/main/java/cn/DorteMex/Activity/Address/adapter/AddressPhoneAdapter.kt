/*
 * Shows a vertical list of phone numbers in a vlayout delegate adapter and reports taps by row
 * position to an optional OnPhoneSelectListener. addList swaps in the data, onCreateViewHolder
 * inflates listitem_address_phone rows, and onBindViewHolder fills in each number and wires its
 * click.
 */
package cn.DorteMex.Activity.Address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Address.bean.AddressPhoneData
import cn.DorteMex.android.R
import cn.DorteMex.view.adapter.BaseDelegateAdapter

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

import listener.OnPhoneSelectListener

class AddressPhoneAdapter(context: Context, mListener: OnPhoneSelectListener?) :
    BaseDelegateAdapter<AddressPhoneData>() {

    private var context: Context? = context
    private var mListener: OnPhoneSelectListener? = mListener

    /**
     * This replaces the items rather than appending: the current items are cleared before the new
     * ones are copied in, and a null list leaves the data as it was.
     */
    fun addList(list: List<AddressPhoneData>?) {
        list ?: return
        if (data == null) {
            data = ArrayList(0)
        }
        data.clear()
        data.addAll(list)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddressPhoneViewHolder) {
            holder.txt_phone?.text = data[position].phone
            // The position is captured at bind time and passed as an index into data, so a tap on
            // the third row calls onSelect(2).
            holder.parent?.setOnClickListener {
                mListener?.onSelect(position)
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AddressPhoneViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.listitem_address_phone,
                parent,
                false
            )
        )
    }

    class AddressPhoneViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_phone: TextView? = itemView.findViewById(R.id.txt_phone)
        /**
         * This id comes from cn.dortemex.kf.R, not the app's R used for txt_phone.
         */
        var parent: LinearLayout? = itemView.findViewById(cn.dortemex.kf.R.id.parent)
    }

}

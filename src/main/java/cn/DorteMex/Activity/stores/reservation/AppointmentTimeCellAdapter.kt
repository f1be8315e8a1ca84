/*
 * Binds a list of reservation time slots into cells, each drawn in one of three styles: the
 * already reserved time, a selected slot, or a plain slot. The data, the reserved time and the
 * listener are set through setters, and none of them refreshes the list, so the caller must notify
 * the adapter afterwards. Only plain slots take clicks. A click hands the slot and the page
 * position given at construction to the listener, and the adapter never changes an item's
 * isSelected flag itself.
 */
package cn.DorteMex.Activity.stores.reservation

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.domain.store.appointment.ReserveTimeInfo
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.DorteMex.Activity.stores.reservation.ReserveTimeAdapter.OnTimeSelectListener as OnTimeSelectedListener

/**
 * mPagePosition plays no part in layout; it is only passed back in onTimeSelected so one listener
 * can tell which page a click came from.
 */
class AppointmentTimeCellAdapter constructor(
    context: Context,
    private val mPagePosition: Int
) : RecyclerView.Adapter<AppointmentTimeCellAdapter.ViewHolder>() {

    private var mContext: Context
    private var mTimeList: List<ReserveTimeInfo>? = null
    private var mOnTimeSelectedListener: OnTimeSelectedListener? = null
    private var selectedTime: String? = null
    /**
     * Compared with each item's getDisplayTime(); when null or empty, no cell gets the reserved
     * style.
     */
    private var mReserveTime: String? = null

    init {
        mContext = context
    }

    fun getData() = mTimeList

    override fun getItemCount() = mTimeList?.size ?: 0

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; a
     * null argument throws at the !! instead of clearing the data.
     */
    fun setData(hourList: List<ReserveTimeInfo>?) {
        mTimeList = mutableListOf<ReserveTimeInfo>().apply {
            addAll(hourList!!)
        }
    }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        mOnTimeSelectedListener = listener
    }

    fun setReserveTime(reserveTime: String?) {
        mReserveTime = reserveTime
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // getItemCount is 0 when the list is null or empty, so this only guards a stray bind.
        if (mTimeList.isNullOrEmpty()) {
            return
        }

        val time = mTimeList!![position]
        viewHolder.tvTime.text = time.showTime

        val timeDisplay = time.getDisplayTime()
        // Example: with mReserveTime "10:00", the item whose display time is "10:00" shows the
        // description and red outline whatever its isSelected value.
        if (!TextUtils.isEmpty(mReserveTime) && TextUtils.equals(timeDisplay, mReserveTime)) {
            viewHolder.tvAppointmentDes.visibility = View.VISIBLE
            viewHolder.tvTime.setTextColor(mContext.resources.getColor(R.color.ued_red4))
            viewHolder.timeContainer.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_stroke_red4_radius_12)
            // Holders are recycled, so a click listener left from an earlier plain binding must be
            // cleared here and in the selected branch.
            viewHolder.timeContainer.setOnClickListener(null)
        } else {
            viewHolder.tvAppointmentDes.visibility = View.GONE

            if (time.isSelected) {
                viewHolder.tvTime.setTextColor(mContext.resources.getColor(R.color.ued_red6))
                viewHolder.timeContainer.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_solid_red2_stroke_red6_radius12)
                viewHolder.timeContainer.setOnClickListener(null)
            } else {
                viewHolder.tvTime.setTextColor(mContext.resources.getColor(R.color.ued_blackblue9))
                viewHolder.timeContainer.setBackgroundResource(cn.DorteMex.android.R.drawable.shape_solid_white_stroke_blackblue5_radius12)
                viewHolder.timeContainer.setOnClickListener(View.OnClickListener { v: View? ->
                    if (mOnTimeSelectedListener != null) {
                        // Checked again at click time because mReserveTime can change after
                        // binding without a rebind.
                        if (TextUtils.equals(timeDisplay, mReserveTime)) {
                            return@OnClickListener
                        }
                        selectedTime = time.displayTime
                        mOnTimeSelectedListener!!.onTimeSelected(time, mPagePosition)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(mContext)
                .inflate(cn.DorteMex.android.R.layout.item_appointment_time_detail, viewGroup, false)
        )

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are looked up once per holder and reused for every later binding.
        var timeContainer: LinearLayout = itemView.findViewById(cn.DorteMex.android.R.id.ll_time_container)
        var tvTime: THDesignTextView = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_time)
        var tvAppointmentDes: THDesignTextView = itemView.findViewById(cn.DorteMex.android.R.id.tv_appointment_des)
    }
}

/*
 * Lists a day's time periods, each as a title block over a four-column grid of time cells, or
 * shows a single empty-state row when there are no periods. setData and setReserveTime feed it
 * before binding. At bind time every period row builds its own AppointmentTimeCellAdapter from
 * that period's cells and the current reserve time. Cell taps travel from the cell adapter,
 * through this adapter's forwarding listener, to the listener set here.
 */
package cn.DorteMex.Activity.stores.reservation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.appointment.ReserveTimeInfo
import cn.DorteMex.domain.store.appointment.ReserveTimePeriodInfoBean
import cn.DorteMex.weidget.THDesignTextView

import cn.DorteMex.Activity.stores.reservation.ReserveTimeAdapter.OnTimeSelectListener as OnTimeSelectedListener

class AppointmentPeriodAdapter(context: Context, private val mPagePosition: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    private var mContext: Context
    private var mReserveTime: String? = null
    private var mPeriodInfoList: List<ReserveTimePeriodInfoBean>? = null
    private var mOnTimeSelectedListener: OnTimeSelectedListener? = null

    val data: List<ReserveTimePeriodInfoBean>?
        get() = mPeriodInfoList

    init {
        mContext = context
    }

    /**
     * The view type depends only on whether any periods exist: 0 selects the empty layout and 1
     * the period layout, the same for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return if (mPeriodInfoList.isNullOrEmpty()) {
            0
        } else 1
    }

    override fun getItemCount(): Int {
        // A null or empty list still yields one row, so the empty layout has a position to bind
        // to; three periods give three rows.
        return if (mPeriodInfoList.isNullOrEmpty()) 1 else mPeriodInfoList!!.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Type 1 rows exist only when the list is non-empty, and the type check gives access to
        // the period views.
        if (!mPeriodInfoList.isNullOrEmpty() && viewHolder is PeriodViewHolder) {
            viewHolder.timeOptionContainer.visibility = View.VISIBLE
            viewHolder.periodView.visibility = View.VISIBLE
            val infoBean = mPeriodInfoList!![position]
            val reserveTimeInfos = infoBean.receiveTimeBoardCellInfos
            viewHolder.tvPeriodDes.text = infoBean.timePeriodDes
            viewHolder.tvPeriod.text = infoBean.timePeriod
            // A period with no time cells shows its texts with an empty grid.
            if (!reserveTimeInfos.isNullOrEmpty()) {

                // A fresh layout manager and cell adapter are made on every bind, so a recycled
                // row never keeps the previous period's cells or listener.
                val layoutManager = GridLayoutManager(mContext, 4)
                layoutManager.orientation = RecyclerView.VERTICAL
                viewHolder.timeOptionContainer.layoutManager = layoutManager
                val cellAdapter = AppointmentTimeCellAdapter(mContext, mPagePosition)
                cellAdapter.setData(infoBean.receiveTimeBoardCellInfos)
                cellAdapter.setReserveTime(mReserveTime)
                cellAdapter.notifyDataSetChanged()
                cellAdapter.setOnTimeSelectedListener(object : OnTimeSelectedListener {
                    override fun onTimeSelected(hour: ReserveTimeInfo, pos: Int) {
                        // The outer listener is read on each tap, so a listener set after binding
                        // still receives the tap; with none set the tap is dropped.
                        mOnTimeSelectedListener?.onTimeSelected(hour, pos)
                    }
                })
                viewHolder.timeOptionContainer.adapter = cellAdapter
            } else {
                // Clearing the adapter stops a recycled row from showing another period's cells.
                viewHolder.timeOptionContainer.adapter = null
            }
        } else if (viewHolder is EmptyViewHolder) {
            viewHolder.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == 1) {
            PeriodViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_appointment_period_time, viewGroup,
                    false))
        } else {
            EmptyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_appointment_empty, viewGroup, false))
        }
    }

    /**
     * Copies the periods into a new list. A null argument throws on !!, and rows change only after
     * the caller notifies the adapter.
     */
    fun setData(hourList: List<ReserveTimePeriodInfoBean>?) {
        val list = ArrayList<ReserveTimePeriodInfoBean>()
        list.addAll(hourList!!)
        mPeriodInfoList = list
    }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        mOnTimeSelectedListener = listener
    }

    fun setReserveTime(reserveTime: String?) {
        mReserveTime = reserveTime
    }

    class PeriodViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvPeriodDes: THDesignTextView = itemView.findViewById(R.id.tv_time_period_des)
        var tvPeriod: THDesignTextView = itemView.findViewById(R.id.tv_time_period)
        var periodView: LinearLayout = itemView.findViewById(R.id.period_view)
        var timeOptionContainer: RecyclerView = itemView.findViewById(R.id.time_option_container)
    }

    class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var emptyView: LinearLayout = itemView.findViewById(cn.dortemex.kf.R.id.empty_view)
    }
}

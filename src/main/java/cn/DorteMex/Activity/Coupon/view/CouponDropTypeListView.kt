/*
 * Shows coupon type strings in a vertical RecyclerView inside a FrameLayout. All setup runs once
 * from init: the caller's list is added to an internal list, the constructor's position goes to
 * the adapter, and item clicks are passed on to the given CouponTypeListener.
 */
package cn.DorteMex.Activity.Coupon.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Coupon.adapter.CouponTypeAdapter
import cn.DorteMex.Activity.Coupon.CouponTypeListener
import cn.DorteMex.android.R

/**
 * describe：优惠券——下拉— —类型列表
 */
class CouponDropTypeListView
@JvmOverloads
constructor(
        context: Context,
        list: ArrayList<String>,
        listener: CouponTypeListener,
        private val position: Int
) : FrameLayout(context) {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    private var mRecyclerView: RecyclerView? = null
    // Starts empty and gets mList's items in initView, so the adapter works on this list, not on
    // the caller's list object.
    var mData: ArrayList<String>? = ArrayList()
    var mList: ArrayList<String>? = list
    private var mListener: CouponTypeListener? = listener
    private var mCouponTypeAdapter: CouponTypeAdapter? = null

    init {
        initView()
    }

    fun initView() {
        mRecyclerView = mLayoutInflater.inflate(R.layout.layout_coupon_list_type_view, this, true)
                .findViewById(R.id.rv_coupon_list_type)
        // Each call to initView appends mList again, so calling it a second time repeats every
        // row.
        mList?.let { mData?.addAll(it) }
        mCouponTypeAdapter = CouponTypeAdapter(context, mData)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView?.layoutManager = linearLayoutManager
        mCouponTypeAdapter?.setSelectedPosition(position)
        mCouponTypeAdapter?.notifyDataSetChanged()
        mCouponTypeAdapter?.setOnItemClickListener(object : CouponTypeAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, type: String) {
                // The adapter's position and type go to the listener unchanged; this position
                // parameter hides the constructor's position.
                mListener?.onItemClick(position, type)
            }
        })
        // Attached last, after the selection and click handler are set on the adapter.
        mRecyclerView?.adapter = mCouponTypeAdapter
    }
}

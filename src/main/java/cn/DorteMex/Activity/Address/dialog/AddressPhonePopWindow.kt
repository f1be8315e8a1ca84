/*
 * Provides a popup window that lists AddressPhoneData items in a vertical RecyclerView through an
 * AddressPhoneAdapter. The view, adapter and window settings are all built in the constructor, so
 * setData can be called right after creating the popup. setData copies the given items into a list
 * owned by the popup, passes that list to the adapter, and refreshes every row. The select
 * listener passed in is handed to the adapter.
 */
package cn.DorteMex.Activity.Address.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Address.adapter.AddressPhoneAdapter
import cn.DorteMex.Activity.Address.bean.AddressPhoneData
import cn.DorteMex.android.R

import listener.OnPhoneSelectListener

class AddressPhonePopWindow(private val context: Context, private val mSelectListener: OnPhoneSelectListener?) :
    PopupWindow(context) {

    private lateinit var recycler: RecyclerView
    private lateinit var mAdapter: AddressPhoneAdapter
    private val invoiceTitleData: ArrayList<AddressPhoneData> = ArrayList()

    init {
        initView()
    }

    fun initView() {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.layout_address_phone, null)
        recycler = view.findViewById(R.id.recyclerView)
        mAdapter = AddressPhoneAdapter(context, mSelectListener)
        val layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        recycler.adapter = mAdapter
        contentView = view
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = cn.dortemex.kf.R.style.AnimList

        // Not focusable, so showing the popup does not take input focus from the window beneath
        // it.
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setData(data: List<AddressPhoneData>) {
        // Clearing before adding replaces the previous items, and copying means later changes to
        // the caller's list do not reach this list.
        invoiceTitleData.clear()
        invoiceTitleData.addAll(data)
        mAdapter.addList(invoiceTitleData)
        mAdapter.notifyDataSetChanged()
    }

}

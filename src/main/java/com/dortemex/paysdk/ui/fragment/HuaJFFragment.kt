/*
 * Shows a list of supported banks, each with an icon and a name. newInstance stores the Exts model
 * in the arguments under "data". onViewCreated then finds the recycler view, reads that model back
 * and feeds its supportBank list to an HJFAdapter. The other lifecycle overrides only call through
 * and report to Sensors analytics.
 */
package com.dortemex.paysdk.ui.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.paysdk.R
import com.dortemex.paysdk.images.loader.ImageLoader
import com.dortemex.paysdk.model.Exts
import com.dortemex.paysdk.model.SupportBank
import welleto.wang.uilibrary.recyclerview.WLRecyclerView
import com.dortemex.paysdk.ui.recyclerview.adapter.BaseRecyclerViewAdapter
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder

class HuaJFFragment : Fragment() {
    private lateinit var rvList: WLRecyclerView

    /**
     * Must run before setUpData, which uses rvList; reading the lateinit field before this
     * assignment throws.
     */
    private fun setUpView(view: View) {
       rvList = view.findViewById<WLRecyclerView>(R.id.rv_hjflist)
    }


    private fun setUpData() {
        // With no arguments or no "data" entry, this casts null to the non-null Exts type and
        // throws; newInstance is the path that sets the entry.
        val model  = arguments?.getSerializable("data") as Exts
        val layoutManager = LinearLayoutManager(activity)
        val adapter = HJFAdapter(activity,layoutManager)
        rvList.setLayoutManager(layoutManager)
        // The layout manager is set before the adapter is attached, and the adapter was given this
        // same manager instance.
        rvList.attachAdapter(adapter)
        adapter.setData(model.supportBank)
    }


    class HJFAdapter(act: Activity?,manager:RecyclerView.LayoutManager) : BaseRecyclerViewAdapter<SupportBank>(act,manager) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with attachToRoot false because the RecyclerView adds the row itself.
            return HJFViewHolder(act,inflater.inflate(R.layout.item_hjf_banklist,parent,false))
        }

        override fun bindDataToView(
            holder: ViewHolder?,
            position: Int,
            item: SupportBank?,
            type: Int
        ) {
            super.bindDataToView(holder, position, item, type)
            // The cast holds because onCreateViewHolder only ever creates HJFViewHolder rows.
            val hjf = holder as HJFViewHolder
            // A null item passes a null URL to the loader and a null name to the text setter.
            ImageLoader.with(act).url(item?.bankIcon).override(16,16).into(hjf.getImageView(R.id.iv_icon))
            hjf.setText(R.id.tv_show_name, item?.bankName)
        }
    }

    class HJFViewHolder(context: Context, itemView: View) : ViewHolder(context, itemView) {
      lateinit var  iv: ImageView
      lateinit var label: TextView
    }

    companion object{
        /**
         * Use this instead of the constructor, so that setUpData finds its "data" argument.
         */
        fun newInstance(banksModel : Exts): HuaJFFragment {
            val b = Bundle()
            val fragment = HuaJFFragment()
            b.putSerializable("data",banksModel)
            fragment.arguments = b
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the returned view to the container.
        return inflater.inflate(R.layout.layout_fragment_hjf_banks,container,false)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpView(view)
        // Views are looked up first because setUpData uses rvList.
        setUpData()
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }


    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        SensorsDataAutoTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

/*
 * Shows a list of PromiseInfo entries in a bottom-anchored dialog, with a tab indicator above a
 * ViewPager2 of descriptions. newInstance stores the list and a start position in the arguments.
 * onCreateView styles the dialog window, and onViewCreated binds the views before initData reads
 * the arguments back. initData builds the tabs, forwards pager scroll events to the indicator and
 * takes the page adapter from TireDialogService. onResume sizes the window to the full screen
 * width and 80% of the screen height.
 */
package cn.DorteMex.Activity.tireinfo.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.PromiseTabAdapter
import cn.DorteMex.Activity.tireinfo.common.AskRiderItemListeners
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PromiseInfo
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.ServiceLocator
import cn.DorteMex.util.tabIndicator.content.CommonNavigator
import cn.DorteMex.util.tabIndicator.view.PageTabIndicator

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import tireservice.TireDialogService

class TirePromiseFragment : BaseRxV4DialogFragment() {
    private lateinit var tabPromiseTab: PageTabIndicator
    private lateinit var vpDescription: ViewPager2
    /**
     * Clicks routed here are only reported to analytics.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // Allowing state loss lets the dialog close even after the host has saved its state,
        // instead of throwing.
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Needs initView to have run first, since it uses both lateinit views. When the arguments
     * carry no list it returns before building tabs or an adapter, which leaves the dialog empty.
     */
    @SuppressLint("AutoDispose")
    private fun initData() {
        val promiseInfos =
            arguments?.getSerializable("promise") as ArrayList<PromiseInfo>?
        val initPosition = arguments?.getInt("position",0)
        if(promiseInfos==null){
            return
        }
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setAdapter(
            PromiseTabAdapter(
                promiseInfos,
                vpDescription
            )
        )
        commonNavigator.setAdjustMode(true)
        tabPromiseTab.setNavigator(commonNavigator)
        // Forwarding every pager callback keeps the indicator's selected tab in step with swipes
        // on the pager.
        vpDescription.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                tabPromiseTab.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                tabPromiseTab.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                tabPromiseTab.onPageSelected(position)
            }
        })

        // The description adapter comes from a loaded service. If the service is absent, or its
        // adapter does not implement AskRiderItemListeners, the pager gets no adapter and shows
        // nothing.
        val tireDialogService = ServiceLocator.loadService(TireDialogService::class.java)
        tireDialogService?.let {
            val delegate = it.createPromiseDescAdapter(mContext, this);
            if (delegate is AskRiderItemListeners) {
                vpDescription.adapter = delegate as RecyclerView.Adapter<*>
                delegate.setData(promiseInfos);
            }
        }
        // The current item is set after the adapter because ViewPager2 ignores it while it has no
        // adapter or items.
        vpDescription.currentItem = initPosition?:0
    }

    private fun initView(view: View) {
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { onCloseClick(it) }
        tabPromiseTab = view.findViewById(R.id.tab_promise)
        vpDescription = view.findViewById(R.id.vp_description)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features are set here, before the dialog receives its content view, because
        // requestFeature throws once content has been added.
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = attributes
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                params.windowAnimations = R.style.ActionSheetDialogAnimation;
                attributes = params
            }
        }
        return inflater.inflate(R.layout.widget_tire_promise_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.let {
            val window = it.window
            window?.run {
                // For example, a 2400px-tall screen gives a 1920px-tall dialog.
                setLayout(ScreenUtil.screenWidth, (ScreenUtil.screenHeight * 0.8).toInt())// 使用 setLayout 来设置宽度和高度（以像素为单位）
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first so the lateinit views exist when initData reads them.
        initView(view)
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(promiseInfos: java.util.ArrayList<PromiseInfo>,position: Int): TirePromiseFragment {
            val fragment = TirePromiseFragment()
            val args = Bundle().apply {
                // These keys must match the ones initData reads back.
                putSerializable("promise", promiseInfos)
                putInt("position",position)
            }
            fragment.arguments = args
            return fragment
        }
    }

}

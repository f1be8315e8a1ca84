/*
 * Shows a tire's specification properties in a dialog that is anchored to the bottom of the
 * screen. newInstance stores the pid in the arguments. onCreateView styles the dialog window
 * before inflating the layout, and onResume sizes it. onViewCreated binds the list before it
 * starts the fetch, so the list exists when the response arrives.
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

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.SpecificationAdapter
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.tireInfo.TireSpecificationData
import cn.DorteMex.domain.tireInfo.TireSpecificationReq
import cn.DorteMex.util.AppConfig
import cn.dortemex.util.Util

import com.core.android.CoreApplication

import net.tsz.afinal.common.observable.CommonMaybeObserver

/**
 * 轮胎详情 轮胎规格说明
 */
class TireSpecificationFragment : BaseRxV4DialogFragment() {
    private lateinit var rvSpecification: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Window features have to be requested before any content is added, so this runs here,
        // ahead of the inflate call below.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = attributes
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layoutParams.windowAnimations = R.style.ActionSheetDialogAnimation
                window?.attributes = layoutParams
            }
        }
        return inflater.inflate(R.layout.widget_tire_specification, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.run {
            // Sets full screen width and 80% of screen height, truncated to an int. For example, a
            // height of 2001 px gives 1600 px.
            setLayout(AppConfig.screenWidth, (AppConfig.screenHeight * 0.8).toInt())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because the response callback in initData reads the lateinit
        // rvSpecification.
        initView(view)
        initData()
    }

    override fun onClick(v: View?) {

    }

    @SuppressLint("AutoDispose")
    private fun initData() {
        // If the fragment was created without a pid argument, the request is built with a null
        // pid.
        TireSpecificationReq(arguments?.getString(KEY_PID)).run {
            TireInfoViewModel(CoreApplication.getInstance()).fetchTireSpecification(this)
                .subscribe(object : CommonMaybeObserver<Response<TireSpecificationData>>() {
                    override fun onResponse(response: Response<TireSpecificationData>?) {
                        // The response can arrive after the dialog is gone, so views are touched
                        // only while Util reports the context as usable.
                        if (Util.isContextUnusable(mContext)) return
                        // If the response, its data or its properties are null, the list stays
                        // empty.
                        response?.data?.properties?.let { properties ->
                            val adapter = SpecificationAdapter(mContext)
                            rvSpecification.adapter = adapter
                            adapter.setData(properties)
                        }
                    }
                })
        }
    }


    private fun initView(view: View) {
        rvSpecification = view.findViewById(R.id.rv_specification)
        rvSpecification.layoutManager = LinearLayoutManager(mContext)
        // dismissAllowingStateLoss lets the close tap work even after the host's state has been
        // saved.
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        private const val KEY_PID = "pid"

        fun newInstance(pid: String): TireSpecificationFragment {
            val fragment = TireSpecificationFragment()
            val args = Bundle()
            args.putString(KEY_PID, pid)
            fragment.arguments = args
            return fragment
        }
    }

}

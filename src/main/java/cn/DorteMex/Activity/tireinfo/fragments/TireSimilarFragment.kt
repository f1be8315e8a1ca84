/*
 * Presents a list of recommended tires as a bottom sheet dialog. newInstance packs the list into
 * the arguments and onCreateView styles the window. initView reads the list back, binds it to the
 * adapter and wires the item and close clicks, and onResume sizes the window. Tapping an item
 * opens its router target and closes the dialog.
 */
package cn.DorteMex.Activity.tireinfo.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.tireinfo.adapter.TireForceRecommendNewAdapter
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.widget.ScrollListView
import cn.dortemex.router.api.newapi.RouterNavigator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TireSimilarFragment : BaseRxV4DialogFragment() {

    companion object {
        fun newInstance(tires: List<ForceRecommendTireBean>): TireSimilarFragment {
            val args = Bundle()
            // The cast needs the passed list to be an ArrayList at runtime, since the bundle
            // stores it as a Serializable.
            args.putSerializable("tires", tires as ArrayList<ForceRecommendTireBean>)
            val fragment = TireSimilarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.let {
            it.setCanceledOnTouchOutside(true)
            it.window?.also { window ->
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The attributes object is changed and then assigned back to the window, so the
                // gravity and animation take effect.
                window.attributes.apply {
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    windowAnimations = R.style.ActionSheetDialogAnimation
                }.also { param -> window.attributes = param }
            }
        }
        return inflater.inflate(R.layout.widget_tire_similar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        //title
        val tvTitle = view.findViewById<TextView>(R.id.tire_similar_title)
        //列表
        val listView = view.findViewById<ScrollListView>(R.id.widget_tire_similar)

        tvTitle.paint.isFakeBoldText = true
        //关闭按钮
        val close = view.findViewById<TextView>(R.id.widget_tire_similar_close)
        //取数据
        val data = arguments?.getSerializable("tires") as ArrayList<ForceRecommendTireBean>?
        data?.let {
            val tireForceRecommendAdapter = TireForceRecommendNewAdapter(context)
            listView.adapter = tireForceRecommendAdapter
            tireForceRecommendAdapter.setData(it)
            //列表条目点击事件
            tireForceRecommendAdapter.setForceRecommendModuleItemClickListener { _, tireList ->
                RouterNavigator.build(tireList.router).navigate(context)
                // dismissAllowingStateLoss does not throw when the fragment's state has already
                // been saved.
                dismissAllowingStateLoss()
            }
        }
        close.setOnClickListener { this.onCloseClick(it) }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onResume() {
        super.onResume()
        val win = dialog?.window
        //可以调节宽高
        win?.let {
            // Runs on every resume, so the size is reapplied each time: full screen width and 72%
            // of screen height. For example, a 2000-pixel-tall screen gives (2000 × 0.72).toInt()
            // = 1440.
            it.setLayout(ScreenUtil.screenWidth,
                    (ScreenUtil.screenHeight * 0.72).toInt())
        }

    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}

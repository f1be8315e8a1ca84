/*
 * Shows a full-window guide dialog that puts a guide image at a vertical offset given by the
 * caller and closes when the acknowledge text is tapped. The offset goes from newInstance into the
 * arguments bundle and is applied in onActivityCreated. That step runs after onViewCreated has
 * looked up both views, so it can rely on the two lateinit fields being set.
 */
package cn.DorteMex.Activity.tireinfo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.android.tire.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class PriceSelectorGuideFragment : BaseRxV4DialogFragment() {

    private lateinit var imgPriceSelectorGuide: ImageView

    private lateinit var tvSelectorKnow: TextView

    companion object {

        /**
         * 创建实例
         *
         * @param selectorTop selector 距离顶部高度
         */
        fun newInstance(selectorTop: Int): PriceSelectorGuideFragment {
            // The offset is kept in the arguments so it survives the fragment being recreated; a
            // missing key reads back as 0.
            val fragment = PriceSelectorGuideFragment()
            val bundle = Bundle()
            bundle.putInt("selectorTop", selectorTop)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TireGuideDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        dialog?.window?.let {
            dialog?.apply {
                setCanceledOnTouchOutside(false)
                // requestFeature must run before the window gets content, so it happens here,
                // before the layout is inflated and returned.
                it.requestFeature(Window.FEATURE_NO_TITLE)
                val wlp = it.attributes
                wlp.windowAnimations = R.style.tireGuideDialogAnimation
                it.attributes = wlp
            }
        }

        return inflater.inflate(R.layout.include_price_selector_guide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        imgPriceSelectorGuide = view.findViewById(R.id.img_price_selector_guide)
        tvSelectorKnow = view.findViewById(R.id.tv_selector_know)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments the method returns early, so neither the offset nor the close listener
        // is applied.
        val arguments = arguments ?: return
        val top = arguments.getInt("selectorTop")

        // The cast needs the image's parent in the layout to be a RelativeLayout; the margin is
        // written into the existing params object.
        val layoutParams = imgPriceSelectorGuide.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = top

        tvSelectorKnow.setOnClickListener { onCloseClick(it) }
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}

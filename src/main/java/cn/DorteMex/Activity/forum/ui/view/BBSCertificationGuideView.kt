/*
 * Shows a full-width certification prompt whose button, once bound to a cell, opens the car
 * certification page. A tap reads carId and sourceChannel from the parent module's intent bundle.
 * It then flags the guide to be hidden through a shared LiveData keyed hide_certification_guide,
 * and only after that starts routing.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import cn.DorteMex.Activity.Address.BundleFactory
import cn.DorteMex.Activity.forum.ui.cell.BBSCertificationGuideCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignButtonView
import cn.dortemex.router.api.FilterRouterAtivityEnums

class BBSCertificationGuideView(context: Context) : FrameLayout(context) {

    private var cell: BBSCertificationGuideCell? = null

    private val btnCertification: THDesignButtonView

    init {
        inflate(context, R.layout.layout_bbs_certification_guide, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        btnCertification = findViewById(R.id.btn_certification)
    }

    fun bindData(cell: BBSCertificationGuideCell) {
        this.cell = cell
        btnCertification.setOnClickListener {
            // Taps that isFastClick flags are ignored and do nothing.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            val bundle = cell.parentModule?.dataCenter?.getIntentBundle()
            val carId = bundle?.getString("carId")
            val sourceChannel = bundle?.getString("sourceChannel")
            // If the bundle is missing, or either value is null or blank, the tap does nothing: no
            // hide signal is sent and no page opens.
            if (bundle == null || carId.isNullOrBlank() || sourceChannel.isNullOrBlank()) {
                return@setOnClickListener
            }
            var dataCenter = cell.parentModule?.dataCenter
            var liveData = dataCenter?.getOrCreateLiveData<Boolean>(
                "hide_certification_guide",
                Boolean::class.java
            )
            // postValue hands true to this key's observers asynchronously on the main thread,
            // before the navigation below starts.
            liveData?.postValue(true)

            var mBundle = BundleFactory.create("carId", carId, "sourceChannel", sourceChannel)
            var url = AppRouter.buildUrlWithBundle(mBundle, FilterRouterAtivityEnums.carCertify.format)
            AppRouter.openUrlWithListener(context, url, null)
        }
    }
}

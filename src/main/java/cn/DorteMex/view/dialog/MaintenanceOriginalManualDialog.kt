/*
 * Shows a bottom-anchored sheet with a vehicle's brand icon, its name and a fixed content image,
 * plus close and see buttons. newInstance puts the vehicle into the arguments bundle and keeps the
 * two callbacks in fields; onViewCreated reads the vehicle back and wires the views. The close
 * button and the see button both end in dismiss, and the shared seeClicked flag tells the dismiss
 * listener which path was taken. Only a dismiss without a prior see click logs the close action
 * and runs the scene marketing callback.
 */
package cn.DorteMex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.ImageView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.NewMaintenance.original.showAlertByAction
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R

import java.io.Serializable

class MaintenanceOriginalManualDialog : BaseRxV4DialogFragment() {

    internal var clickSeeCallback: (() -> Unit)? = null
    internal var sceneMarketingCallback: (() -> Unit)? = null
    private var car: PriviRaDetailModel? = null
    /**
     * Set only by the see button, before it dismisses, so the dismiss listener can skip the close
     * logging and the marketing callback.
     */
    private var seeClicked: Boolean = false

    companion object {
        fun newInstance(
            car: PriviRaDetailModel?,
            clickSee: () -> Unit,
            requestSceneMarketing: () -> Unit
        ): MaintenanceOriginalManualDialog {
            return MaintenanceOriginalManualDialog().apply {
                arguments = Bundle().apply {
                    // A vehicle that does not implement Serializable is stored as null, so
                    // loadCarFromArguments later reads null and the views fall back to their
                    // defaults.
                    putSerializable("car", car as? Serializable)
                }
            }.apply {
                this.clickSeeCallback = clickSee
                this.sceneMarketingCallback = requestSceneMarketing
            }
        }
    }

    /**
     * Prefers the normalized brand; when that is null or empty it falls back to modelDisplayName,
     * and to an empty string if the vehicle or that name is null.
     */
    private fun getCarName(car: PriviRaDetailModel?): String {
        return StringUtil.normalize(car?.brand).takeUnless { it.isNullOrEmpty() } ?: car?.modelDisplayName.orEmpty()
    }

    private fun loadCarFromArguments() {
        car = arguments?.get("car") as? PriviRaDetailModel
    }

    /**
     * Runs with the nullable vehicle as receiver, so each field read goes through this?, and a
     * null vehicle takes the default drawable path.
     */
    private fun initView() = car.run {
        // A logo value counts only when StringUtil does not treat it as empty; otherwise the
        // bundled carmodel drawable fills the same ImageView.
        if (!StringUtil.isEmpty(this?.vehicleLogin)) {
            ImageLoader.with(mContext)
                .load(this?.vehicleLogin, requireView().findViewById<ImageView>(R.id.iv_car_brand_icon))
        } else {
            ImageLoader.with(mContext)
                .loadResource(R.drawable.carmodel, requireView().findViewById<ImageView>(R.id.iv_car_brand_icon))
        }

        ImageLoader.with(mContext).load(
            "https://img.cdn.example/orgrimmar/4604/E1c5pUPja3REqy-_HoOJqA_w1029_h672.png",
            requireView().findViewById<ImageView>(R.id.iv_original_manual_content)
        )
        requireView().findViewById<THDesignTextView>(R.id.tv_car_name).text = getCarName(car)

        requireView().findViewById<IconFontTextView>(R.id.tv_original_manual_close)
            .setOnClickListener(this@MaintenanceOriginalManualDialog)
        requireView().findViewById<THDesignTextView>(R.id.tv_original_manual_see_button)
            .setOnClickListener(this@MaintenanceOriginalManualDialog)

        // Closing by the close button, by a touch outside or by back all reach this listener; only
        // those dismisses log the close action and request scene marketing.
        setOnDismissListener {
            if (!seeClicked) {
                showAlertByAction("关闭", "a1.b9.c1505.alert")
                sceneMarketingCallback?.invoke()
            }
        }
    }

    override fun onClick(view: View?) {
        when {
            view?.id == R.id.tv_original_manual_close -> {
                dismiss()
            }
            view?.id == R.id.tv_original_manual_see_button -> {
                // The flag is set before dismiss runs so the dismiss listener, which fires during
                // dismiss, sees it and skips its close handling.
                seeClicked = true
                clickSeeCallback?.invoke()
                showAlertByAction("点击", "a1.b9.c1505.alert")
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requestFeature has to run before the dialog's content view is set, which is why the
        // window is configured here, before the inflated view is returned.
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                requestFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val params = attributes.also {
                    it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                     it.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
                }

                attributes = params
            }
        }
        return inflater.inflate(R.layout.dialog_maintenance_original_manual, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window is sized after super.onStart; its width spans the screen and its
        // height follows the content.
        dialog?.window?.run {
            setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadCarFromArguments()
        initView()
    }
}

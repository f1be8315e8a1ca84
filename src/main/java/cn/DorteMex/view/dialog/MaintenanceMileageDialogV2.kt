/*
 * Shows a bottom-sheet dialog where the user picks a vehicle mileage on two wheel pickers, one for
 * whole ten-thousands (0 to 20) and one for thousands (0 to 9), and sends the combined value
 * through the view model. Once the view exists, it reads the car and current distance from the
 * arguments, wires the listeners, fills both pickers and preselects positions worked out from the
 * current distance. The picker listeners keep tenThousandIndex and thousandIndex in step, and
 * onClick and saveMileage both turn those two indexes into a mileage. After a successful update it
 * writes the new distance onto the car, calls the save callback and dismisses a moment later. The
 * dismiss listener calls showMaintenanceAlertWithClick when save was not pressed and calls the
 * marketing callback on every dismiss.
 */
package cn.DorteMex.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.lifecycle.ViewModelProviders

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.Activity.NewMaintenance.original.showMaintenanceAlertWithClick
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOriginalCache
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel
import cn.DorteMex.Activity.NewMaintenance.widget.PickerView
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.widget.CommonAlertDialog

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.maintenance.R

import java.io.Serializable

class MaintenanceMileageDialogV2 : BaseRxV4DialogFragment(), View.OnClickListener {
    /**
     * Gets the saved distance only after a successful update. It is set only by newInstance and
     * not stored in the Bundle, so a fragment recreated by the system has it null.
     */
    private var clickSaveListener: ((Int) -> Unit)? = null
    /**
     * Called from the dismiss listener on every dismiss, whether or not the save succeeded.
     */
    private var sceneMarketingCallback: (() -> Unit)? = null
    private var car: PriviRaDetailModel? = null
    /**
     * Raw text from the arguments, parsed by StringUtil.parseInt in restorePickerPositions.
     */
    private var currentDistance: String? = null
    /**
     * Holds picker positions, not mileage values. They are set by restorePickerPositions and then
     * kept up to date by the onIndexChanged listeners.
     */
    private var tenThousandIndex: Int = 0
    private var thousandIndex: Int = 0
    /**
     * Set before the update request is sent, so it stays true even when the update fails.
     */
    private var saveClicked: Boolean = false
    private var viewModel: MaintenanceViewModel? = null
    /**
     * Parallel lists: the label at index i shows the value at the same index of the matching
     * values list.
     */
    private val tenThousandLabels = mutableListOf<String>()
    private val thousandLabels = mutableListOf<String>()
    private val tenThousandValues = mutableListOf<Int>()
    private val thousandValues = mutableListOf<Int>()
    /**
     * Only used to delay the dismiss after a save. Pending messages are removed in onDestroy and
     * onSaveInstanceState, so a queued dismiss cannot run after state is saved or the fragment is
     * gone.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each dialog instance gets its own view model.
        this.viewModel = ViewModelProviders.of(this, null).get(MaintenanceViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        val dialog = this.dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                // requestFeature must be called before the window content is added, which is why
                // it happens here before the layout is returned.
                window.requestFeature(1)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = window.attributes
                // Anchors the sheet to the bottom edge and gives it the action-sheet slide
                // animation.
                attributes.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                attributes.windowAnimations = com.core.android.R.style.ActionSheetDialogAnimation
                window.attributes = attributes
            }
        }
        return inflater.inflate(R.layout.dialog_maintenance_mileage_v2, container, false)
    }

    override fun onDestroy() {
        val handler = this.mainHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: android.os.Bundle) {
        val handler = this.mainHandler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Applied in onStart, once the dialog window is showing, so the sheet spans the
                // full width and is only as tall as its content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView needs the car that readArguments sets, and
        // restorePickerPositions needs the data and value lists that initPickerData fills.
        readArguments()
        initView()
        initPickerData()
        restorePickerPositions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun resetPickers() {
        if (this.dialog != null) {
            requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).release()
            requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).release()
        }
    }

    private fun readArguments() {
        // The safe casts give null for a missing argument or one of another type.
        this.currentDistance=getArguments()?.get("currentDistance") as? String
        this.car = getArguments()?.get("car") as? PriviRaDetailModel
    }

    private fun initView() {
        // Falls back to the bundled car drawable when the car has no vehicleLogin image.
        if (!StringUtil.isEmpty(this.car?.vehicleLogin)) {
            ImageLoader.with(this@MaintenanceMileageDialogV2.context).loadImage(this@MaintenanceMileageDialogV2.car?.vehicleLogin, requireView().findViewById<ImageView?>(R.id.iv_car_brand_icon))
        } else {
            ImageLoader.with(this@MaintenanceMileageDialogV2.context).loadResource(R.drawable.carmodel, requireView().findViewById<ImageView?>(R.id.iv_car_brand_icon))
        }
        requireView().findViewById<IconFontTextView>(R.id.tv_mileage_v2_close).setOnClickListener(this)
        requireView().findViewById<THDesignTextView>(R.id.tv_mileage_v2_save_button).setOnClickListener(this)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setOnItemSelectedListener(object : PickerView.OnItemSelectedListener {
            override fun onItemSelected(view: android.view.View, text: String) {
            }

            // Only index changes are tracked; the selected text is ignored, and the value lists
            // turn the index into a number.
            override fun onIndexChanged(index: Int) {
                tenThousandIndex = index
            }
        })
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setOnItemSelectedListener(object : PickerView.OnItemSelectedListener {
            override fun onItemSelected(view: android.view.View, text: String) {
            }

            override fun onIndexChanged(index: Int) {
                thousandIndex = index
            }
        })
        // Runs for the close button, a touch outside the sheet and the delayed dismiss after a
        // save.
        setOnDismissListener { this.resetPickers()
            if (!this.saveClicked) {
                showMaintenanceAlertWithClick("", "", "关闭", "里程周期", "")
            }
            this.sceneMarketingCallback?.invoke()}
    }

    private fun initPickerData() {
        // 21 entries, 0万 to 20万. With 0 to 9 thousands, the largest selectable mileage is 20×10000
        // + 9×1000 = 209000.
        for (i in 0 until 21) {
            this.tenThousandLabels.add("${i}万")
            this.tenThousandValues.add(i)
        }
        for (i2 in 0 until 10) {
            this.thousandLabels.add("${i2}千")
            this.thousandValues.add(i2)
        }
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setData(this.tenThousandLabels)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setCanScroll(true)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setCanShowAnim(true)
        // Looping is turned off, so the picker stays within 0 until the list size.
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setIsLoop(false)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setData(this.thousandLabels)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setCanScroll(true)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setCanShowAnim(true)
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setIsLoop(false)
    }

    /**
     * Worked example: 35200 selects ten-thousand index 3 and thousand index 5, which is 3万5千. 7400
     * selects index 0 and index 7.
     */
    private fun restorePickerPositions() {
        var targetTenThousandIndex: Int
        var targetThousandIndex = 0
        val currentMileage = StringUtil.parseInt(this.currentDistance)
        if (currentMileage == 0) {
            // No mileage recorded yet: preselect 3万
            targetTenThousandIndex = 3
        } else {
            // Counts whole ten-thousands, e.g. 35200 stops at index 3 (3万); the count also stops
            // once the step passes MaintenanceOriginalCache.maxDistance.
            var currentTenThousandIndex = 0
            var target = 10000
            while (currentMileage >= 10000 && target <= currentMileage && target <= MaintenanceOriginalCache.maxDistance) {
                target += 10000
                currentTenThousandIndex++
            }
            // Only the thousands digit is left for the second picker
            val tenThousand = if (currentMileage >= 10000) currentMileage / 1000 % 10 * 1000 else currentMileage
            var target2 = 1000
            var currentThousandIndex = 0
            // The 9000 bound caps the index at 9, the last thousand entry.
            while (target2 <= tenThousand && target2 <= 9000) {
                target2 += 1000
                currentThousandIndex++
            }
            // A count past the 21 entries, such as 25 for 250000 when maxDistance allows it,
            // resets to index 0 rather than the last entry.
            if (currentTenThousandIndex >= this.tenThousandValues.size || currentTenThousandIndex < 0) {
                targetTenThousandIndex = 0
            } else {
                targetTenThousandIndex = currentTenThousandIndex
            }
            if (currentThousandIndex < this.thousandValues.size && currentThousandIndex >= 0) {
                targetThousandIndex = currentThousandIndex
            }
        }
        // The fields are also set directly, so saving works even if the user never scrolls.
        requireView().findViewById<PickerView>(R.id.dpv_mileage_ten_thousand).setSelectedIndex(targetTenThousandIndex)
        this.tenThousandIndex = targetTenThousandIndex
        requireView().findViewById<PickerView>(R.id.dpv_mileage_thousand).setSelectedIndex(targetThousandIndex)
        this.thousandIndex = targetThousandIndex
    }

    override fun onClick(view: android.view.View?) {
        // Stays 0 when either index is outside its values list.
        var mileage = 0
        if (view != null && view.id == R.id.tv_mileage_v2_close) {
            dismiss()
        } else if (view != null && view.id == R.id.tv_mileage_v2_save_button) {
            this.saveClicked = true
            // The update is asynchronous. The click event below is sent with the selected mileage
            // whatever the update result turns out to be.
            saveMileage()
            if (this.tenThousandIndex >= 0  && this.tenThousandIndex < this.tenThousandValues.size && this.thousandIndex >= 0 && this.thousandIndex < this.thousandValues.size) {
                // Indexes 3 and 5 give 3×10000 + 5×1000 = 35000.
                mileage = (this.tenThousandValues[this.tenThousandIndex] * 10000) + (this.thousandValues[this.thousandIndex] * 1000)
            }
            showMaintenanceAlertWithClick("", mileage.toString(), "点击", "里程周期", "")
        }
    }

    private fun saveMileage() {
        // With no activity nothing is sent, although saveClicked is already true.
        if (getActivity() != null) {
            val selectedDistance = if (this.tenThousandIndex >= 0  && this.tenThousandIndex < this.tenThousandValues.size && this.thousandIndex >= 0 && this.thousandIndex < this.thousandValues.size) {
                (this.tenThousandValues[this.tenThousandIndex] * 10000) + (this.thousandValues[this.thousandIndex] * 1000)
            } else {
                0
            }
            viewModel?.updateMileage(getActivity()!!, selectedDistance.toString(), this.car, object : ResultCallback<UpdateMileageResultBean?> {
                override fun onSuccess(updateMileageResultBean: UpdateMileageResultBean?) {
                    // A status of 0 means the update failed
                    if (updateMileageResultBean != null && updateMileageResultBean.status == 0) {
                        val activity = this@MaintenanceMileageDialogV2.getActivity()
                        if (activity != null) {
                            CommonAlertDialog.Builder(activity).setType(7).setTitle("更新失败").setContent(updateMileageResultBean.desc).setConfirmListener { 
                                }.create().show()
                        }
                        return
                    }
                    // A null result shows no alert, calls no callback and leaves the dialog open.
                    if (updateMileageResultBean == null) {
                        return
                    }
                    if (this@MaintenanceMileageDialogV2.car != null) {
                        // Updates the car held by this fragment with the saved distance as text.
                        this@MaintenanceMileageDialogV2.car!!.setTripDistance(selectedDistance.toString())
                    }
                    this@MaintenanceMileageDialogV2.clickSaveListener?.invoke(selectedDistance)
                    // The dismiss waits 100 ms. If state is saved first, the pending dismiss is
                    // removed and the dialog stays open.
                    mainHandler?.postDelayed({ this@MaintenanceMileageDialogV2.dismiss() }, 100L)
                }

                // The failure alert leaves the sheet open, so the user can choose again and retry.
                override fun onFailure(errorMsg: String?) {
                    val activity = this@MaintenanceMileageDialogV2.getActivity()
                    if (activity != null) {
                        CommonAlertDialog.Builder(activity).setType(7).setTitle("更新失败").setContent(errorMsg).setConfirmListener { 
                            }.create().show()
                    }
                }
            })
        }
    }

    companion object {
        fun newInstance(
            car: PriviRaDetailModel?,
            currentDistance: String?,
            clickSave: ((Int) -> Unit),
            requestSceneMarketing: (() -> Unit)
        ): MaintenanceMileageDialogV2 {
            val dialog = MaintenanceMileageDialogV2()
            val bundle = android.os.Bundle()
            // A car that is not Serializable is stored as null, and readArguments then reads a
            // null car.
            bundle.putSerializable("currentDistance", currentDistance as? Serializable)
            bundle.putSerializable("car", car as? Serializable)
            // The callbacks are held in fields, not in the Bundle, so they survive only while this
            // same instance lives.
            dialog.clickSaveListener = clickSave
            dialog.sceneMarketingCallback = requestSceneMarketing
            dialog.setArguments(bundle)
            return dialog
        }
    }
}

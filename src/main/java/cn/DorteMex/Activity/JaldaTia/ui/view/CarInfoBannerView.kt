/*
 * Fills the car info banner cell from the cell's UserVehicleModel: the picture, the plate, the
 * certification badge, the sticker, the name, the sales name, the mileage and the check/complete
 * prompt. postBindView does nothing when the model equals the one bound last. Otherwise it stores
 * the model and redraws every view. Tapping the mileage row opens the mileage keyboard, and a
 * complete, changed, positive value is posted to the cell under
 * LOVE_CAR_BANNER_UPDATE_TRIP_DISTANCE. When the cell's "isPopupMilInputDialog" event has set the
 * flag by the end of a bind, the row is clicked automatically after one second, and the next
 * keyboard callback reports the parent's child-cell count once.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.android.R
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TimeUtil
import cn.DorteMex.weidget.THDesignTextView

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

import app.carstatus.showMileageKeyboard

import app.car.dialog.isValidCarId

/**
 * Car info banner cell. mJaldaTiaInfoBean is the key that tells a rebind with the same model from a
 * new one.
 */
class CarInfoBannerView(context: Context) : FrameLayout(context), CellView {

    private var isEstimateKeyBoard: Boolean = false

    /**
     * Written by the cell's "isPopupMilInputDialog" event, then read and cleared at the end of
     * postBindView to schedule the automatic mileage click.
     */
    private var isPopupMilInputDialog: Boolean = false

    /**
     * Passed to the mileage keyboard. It is refreshed only when the tapped car is ModelsManager's
     * current car, so otherwise it keeps the value from an earlier tap, which starts at 0.
     */
    private var estimateDistance = 0

    /**
     * Set by the automatic mileage click. The next keyboard callback publishes the parent's
     * child-cell count and clears it, so the count is sent once per auto-popup.
     */
    private var isGetCarListSize: Boolean = false

    init {
        View.inflate(context, R.layout.item_love_car_info_layout, this)
    }

    // item的数据key，用于判断item是否得到了变化，真正的数据由cell中生成
    private var mJaldaTiaInfoBean: UserVehicleModel? = null

    override fun postBindView(cell: BaseCell<*, *>) {
        // Compared by equality with the last bound model. On the first bind the field is null, so
        // any model passes. The cast throws if cell.t is not a UserVehicleModel.
        if (mJaldaTiaInfoBean == cell.t as UserVehicleModel) return
        cell.observeEventData<Boolean>(
            "isPopupMilInputDialog",
            Boolean::class.java
        ) { isPopup ->
            this.isPopupMilInputDialog = isPopup
        }
        cell.setOnClickListener(findViewById<LinearLayout>(R.id.layout_love_car_info_check), 0)
        val vehicleModel = cell.t as UserVehicleModel
        // Stored before the views are filled, so a later bind with an equal model returns early.
        // The mileage listener also reads this field for tracking.
        this.mJaldaTiaInfoBean = vehicleModel

        //车辆图片
        if (TextUtils.isEmpty(vehicleModel.modelPicture)) {
            vehicleModel.modelPicture
        }
        val smallLogo: ImageView? = findViewById(R.id.iv_love_car_logo_small)
        smallLogo?.visibility = View.VISIBLE
        GlideImageLoader.with(context)
            .loadWithPlaceholder(
                R.drawable.default_car_model,
                "${vehicleModel.modelPicture}@140w100h",
                findViewById(R.id.iv_love_car_logo_small)
            )

        val isPlateNumberEmpty = vehicleModel.carNumber.isNullOrBlank()

        // An empty plate is cleared as well as hidden, so a reused view does not show the previous
        // car's number.
        if (isPlateNumberEmpty) {
            val num: TextView? = findViewById(R.id.tv_love_car_num)
            num?.text = ""
            num?.visibility = View.GONE
        } else {
            val num: TextView? = findViewById(R.id.tv_love_car_num)
            num?.text = vehicleModel.carNumber
            num?.visibility = View.VISIBLE
        }

        cell.setOnClickListener(findViewById<LinearLayout>(R.id.ll_certify_label), 0)
        // The label is first reset to the gray style with the icon hidden, and only status 1
        // switches it to the gradient style, so a reused view drops an earlier car's certified
        // look.
        val layoutCertifyLabel: LinearLayout = findViewById(R.id.ll_certify_label)
        layoutCertifyLabel.background = context.resources
            .getDrawable(cn.dortemex.kf.R.drawable.shape_solid_gray3_radius_2)
        val tvCertifyLabel: THDesignTextView = findViewById(R.id.tv_certify_label)
        tvCertifyLabel.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.ued_blackblue7))
        val iconCertifyLabel: ImageView = findViewById(R.id.iv_certify_label)
        iconCertifyLabel.visibility = View.GONE
        // 0 shows "certifying", 1 shows "certified" with the icon and gradient, 2 shows
        // "certification failed", and any other code shows "not certified".
        when (vehicleModel.status) {
            0 -> {
                tvCertifyLabel.text = "认证中"
            }
            1 -> {
                tvCertifyLabel.text = "已认证"
                tvCertifyLabel.setTextColor(context.resources.getColor(cn.dortemex.kf.R.color.color855812))
                iconCertifyLabel.visibility = View.VISIBLE
                layoutCertifyLabel.background = context.resources
                    .getDrawable(cn.dortemex.kf.R.drawable.shape_gradient_f5ce66_to_fdeba9_radius_2)
            }
            2 -> {
                tvCertifyLabel.text = "认证失败"
            }
            else -> {
                tvCertifyLabel.text = "未认证"
            }
        }
        // The sticker is shown and made clickable through the cell only when the right package has
        // been received. Otherwise it is hidden.
        if (vehicleModel.isHasReceiveRightPackage) {
            val sticker: ImageView = findViewById(R.id.icon_car_stickers)
            sticker.visibility = View.VISIBLE
            GlideImageLoader.with(context)
                .loadImage(
                    "https://img1.example/orgrimmar/1697/1rer4zYfsD7cuCKmhMo4rw_w211_h54.png",
                    sticker
                )
            cell.setOnClickListener(sticker, 0)
        } else {
            findViewById<ImageView>(R.id.icon_car_stickers).visibility = View.GONE
        }

        findViewById<TextView?>(R.id.tv_love_car_info_name)?.text = ModelsManager.getInstance().getDisplayName(JaldaTiaUtil.toPriviRa(vehicleModel))

        // A blank sales name is replaced by a gray hint string asking the user to complete the
        // info.
        if (vehicleModel.salesName.isNullOrBlank()) {
            findViewById<TextView?>(R.id.tv_love_car_info_other)?.text =
                context.resources.getString(cn.dortemex.kf.R.string.tips_love_car_perfect_info)
            findViewById<TextView?>(R.id.tv_love_car_info_other)?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.text_default_gray_color))
        } else {
           findViewById<TextView?>(R.id.tv_love_car_info_other)?.text = vehicleModel.salesName
            findViewById<TextView?>(R.id.tv_love_car_info_other)?.setTextColor(
                context.resources.getColor(cn.dortemex.kf.R.color.text_default_black_light_color))
        }

        // Zero or negative mileage becomes an empty string and shows the hint instead. For
        // example, 0 gives "" with the hint visible, and 12000 gives "12000" with the hint gone.
        // The keyboard callback below compares against this value and restores it.
        val distance = if (vehicleModel.totalMileage <= 0) "" else vehicleModel.totalMileage.toString()
        if (TextUtils.isEmpty(distance)) {
            findViewById<TextView?>(R.id.tv_love_car_info_mileage)?.text = ""
            findViewById<TextView?>(R.id.tv_love_car_info_mileage_hint)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView?>(R.id.tv_love_car_info_mileage)?.text = distance
            findViewById<TextView?>(R.id.tv_love_car_info_mileage_hint)?.visibility = View.GONE
        }
        // "View file" appears only with a non-blank plate that isValidCarId accepts. Otherwise the
        // text reads "complete info", and the extra prompt is hidden when the time stored under
        // "fast_to_perfect_info" falls on today.
        if (!vehicleModel.carNumber.isNullOrBlank() && isValidCarId(JaldaTiaUtil.toPriviRa(vehicleModel))) {
            findViewById<TextView?>(R.id.tv_love_car_info_check)?.text = "查看档案"
            findViewById<TextView?>(R.id.tv_love_car_info_perfect)?.visibility = View.GONE
        } else {
            findViewById<TextView?>(R.id.tv_love_car_info_check)?.text = "完善信息"
            val spParam = SpUtil.getLong(TuHuApplication.getInstance(), "fast_to_perfect_info")
            findViewById<TextView?>(R.id.tv_love_car_info_perfect)?.visibility = if (TimeUtil.isToday(spParam)) View.GONE else View.VISIBLE
        }
        // A new listener is installed on each rebind with a new model, capturing that bind's
        // vehicleModel, distance and cell.
        findViewById<LinearLayout?>(R.id.layout_love_car_info_mileage)?.setOnClickListener {
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            if (ModelsManager.getInstance().currentCar != null
                && ModelsManager.getInstance().currentCar.pkid == vehicleModel.carId
            ) {
                val currentCar = ModelsManager.getInstance().currentCar
               estimateDistance = currentCar.estimateDistance
            }

            JaldaTiaUtil.trackCarBasicInfoClick(JaldaTiaUtil.toPriviRa(mJaldaTiaInfoBean), "编辑里程")
            // Throws ClassCastException unless the view's context is a FragmentActivity.
            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
            showMileageKeyboard(
                supportFragmentManager,
                vehicleModel.totalMileage,
                estimateDistance
            ) { totalMileageText, isFull ->
                if (isFull) {
                    val mileage = TextUtil.parseIntegerSafe(totalMileageText)
                    // Posts only a changed, positive value. If the bound value is "12000",
                    // entering "12500" posts 12500, while entering "12000" or "0" restores "12000"
                    // and the matching hint state.
                    if (!TextUtils.equals(totalMileageText, distance) && mileage > 0) {
                        cell.postLiveData(LOVE_CAR_BANNER_UPDATE_TRIP_DISTANCE, Int::class.java, mileage)
                    } else {
                        findViewById<TextView?>(R.id.tv_love_car_info_mileage)?.text = distance
                        findViewById<TextView?>(R.id.tv_love_car_info_mileage_hint)?.visibility = if (TextUtils.isEmpty(distance)) View.VISIBLE else View.GONE
                    }
                } else {
                    // Before isFull, the row mirrors the text typed so far, and empty input brings
                    // the hint back.
                    findViewById<TextView?>(R.id.tv_love_car_info_mileage)?.text =
                        if (TextUtils.isEmpty(totalMileageText)) "" else totalMileageText
                    findViewById<TextView?>(R.id.tv_love_car_info_mileage_hint)?.visibility =
                        if (TextUtils.isEmpty(totalMileageText)) View.VISIBLE else View.GONE
                }
                if (isGetCarListSize) {
                    cell.setLiveData("_love_car_list_size", Int::class.java, cell.parentCell.childCellList.size)
                    isGetCarListSize = false
                }
            }
        }
        // The flag is cleared first so that one request opens the dialog once. isGetCarListSize is
        // set after performClick returns, so it is in place for keyboard callbacks that arrive
        // later.
        if (isPopupMilInputDialog) {
            isPopupMilInputDialog = false
            findViewById<LinearLayout?>(R.id.layout_love_car_info_mileage)?.postDelayed({
                findViewById<LinearLayout?>(R.id.layout_love_car_info_mileage)?.performClick()
                isGetCarListSize = true
            }, 1000)
        }
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) = Unit

    /**
     * Nothing is reset on unbind, so mJaldaTiaInfoBean survives, and an equal model bound later is
     * skipped.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) = Unit


    companion object {

        /**
         * Live-data key under which the entered mileage is posted to the cell.
         */
        const val LOVE_CAR_BANNER_UPDATE_TRIP_DISTANCE = "love_car_banner_update_trip_distance"
        const val LOVE_CAR_BANNER_SET_DEFAULT = "love_car_banner_set_default"
    }

}

/*
 * Inflates a header row that shows the selected car (name, tag and logo) and the current district,
 * and hosts the delivery-address popup. setData starts a 500 ms timer whose PopupShowObserver
 * reads mDistrict, then creates, shows and stores mPopWindow on this view. That observer later
 * passes the same fields to PopupDismissObserver. setLocationInfo must have stored a district
 * before the timer fires, or the popup does not appear. Detaching the view dismisses any open
 * popup.
 */
package cn.DorteMex.Activity.battery.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.DensityUtil
import com.dortemex.android.models.ModelsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Desc : 换车和定位组件
 */
class ChangeCarAndLocationV3View @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var ivCellLocation: TextView
    private lateinit var tvCellLocationArrow: TextView
    private lateinit var ivCellChangeCar: ImageView
    private lateinit var tvCellChangeCarName: TextView
    private var mCarModel: PriviRaDetailModel? = null
    private lateinit var tvCellChangeCar: TextView
    private lateinit var tvCellChangeCarNameTag: TextView
    private var imgLoader: ImageLoader? = null
    private lateinit var tvCellChangeLocation: TextView
    lateinit var layoutCellChangeLocation: LinearLayout
    lateinit var layoutCellChangeCarName: LinearLayout
    var mPopWindow: PopupWindow? = null
    var mDistrict: String? = null


    init {
        init()
    }

    private fun init() {
        val view: View = inflate(context, R.layout.item_cell_change_car_and_location, this)
        ivCellLocation = view.findViewById(R.id.iv_cell_change_location)
        tvCellLocationArrow = view.findViewById(R.id.tv_cell_change_location_arrow)
        ivCellChangeCar = view.findViewById(R.id.iv_cell_change_car)
        tvCellChangeCarName = view.findViewById(R.id.tv_cell_change_car_name)
        tvCellChangeCar = view.findViewById(R.id.tv_cell_change_car)
        tvCellChangeCarNameTag = view.findViewById(R.id.tv_cell_change_car_name_tag)
        tvCellChangeLocation = view.findViewById(R.id.tv_cell_change_location)
        layoutCellChangeLocation = view.findViewById(R.id.layout_cell_change_location)
        layoutCellChangeCarName = view.findViewById(R.id.layout_cell_change_car_name)
        // The name is capped at a third of the screen width less 16 dp on each side; for a width
        // of 1080 where 16 dp converts to 48, that gives (1080 - 96) / 3 = 328.
        val screenWidth: Int = ScreenUtil.screenWidth - DensityUtil.dp2px(
            context, 16f
        ) * 2
        tvCellChangeCarName.maxWidth = (screenWidth.toFloat() / 3).toInt()
        imgLoader = ImageLoader.getInstance(context?.applicationContext)
    }

    /**
     * Applies the given visibility constant to the name row, logo and name text; the tag text and
     * mCarModel are left unchanged.
     */
    fun clearCarInfo(gone: Int) {
        layoutCellChangeCarName.visibility = gone
        ivCellChangeCar.visibility = gone
        tvCellChangeCarName.visibility = gone
    }

    /**
     * The logo background is cleared on every call, but the image is reloaded only when the model
     * has a non-empty logo URL, so a null model leaves the previous image in place.
     */
    fun setCarInfoView(priviRaDetailModel: PriviRaDetailModel?) {
        mCarModel = priviRaDetailModel
        ivCellChangeCar.background = null
        val url = priviRaDetailModel?.vehicleLogin
        layoutCellChangeCarName.visibility = VISIBLE
        val exclusiveCarNameByHistoryModel =
            ModelsManager.getInstance().getDisplayName(mCarModel)

        // With no display name, the name text is emptied and the tag switches to a prompt to pick
        // a car; the bold paint is not reset in that case.
        if (!TextUtils.isEmpty(exclusiveCarNameByHistoryModel)) {
            tvCellChangeCarNameTag.text = "专用蓄电池"
            val paint = tvCellChangeCarName.paint
            val paint1 = tvCellChangeCarNameTag.paint
            paint?.isFakeBoldText = true
            paint1?.isFakeBoldText = true
            tvCellChangeCarName.text =
                exclusiveCarNameByHistoryModel
            tvCellChangeCarName.requestLayout()
        } else {
            tvCellChangeCarName.text = ""
            tvCellChangeCarNameTag.text = "请选择爱车"
        }
        if (!TextUtils.isEmpty(url)) {
            imgLoader?.displayImage(cn.dortemex.kf.R.drawable.lable_zhanwei, url, ivCellChangeCar)
        }
    }

    /**
     * The timer result is delivered on the main thread because the observer builds and shows
     * views; the subscription is not kept, so nothing here cancels it.
     */
    fun setData(activity: FragmentActivity?) {
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PopupShowObserver(activity, this))
    }

    /**
     * Null or empty names are ignored, which keeps the previous mDistrict and label that the popup
     * check reads.
     */
    fun setLocationInfo(districtName: String?) {
        if (!TextUtils.isEmpty(districtName)) {
            mDistrict = districtName
            tvCellChangeLocation.maxEms = 5
            tvCellChangeLocation.text = districtName
        }
    }

    /**
     * Only a status of exactly 0 shows the arrow; null or any other value hides it.
     */
    fun setVisibleArrow(status: Int?) {
        tvCellLocationArrow.visibility =
            if (status != null && status == 0) VISIBLE else GONE
    }

    override fun onDetachedFromWindow() {
        // The address popup is closed with the view, so leaving the page before its timed
        // dismissal does not leave the window open.
        mPopWindow?.dismiss()
        super.onDetachedFromWindow()
    }
}

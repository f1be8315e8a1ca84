/*
 * Fills the car helper's smart-UI card. Theme colours and the background come from CarHelperPage,
 * the texts and atmosphere image from a CarHelperDataCell, and the logo and model picture from the
 * current car in ModelsManager. The theming runs on every bind and before the cell type check, so
 * even a non-matching cell or one with no data still gets restyled. Texts from an earlier bind
 * stay unchanged in that case.
 */
package cn.DorteMex.Activity.home.carhelper.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.JaldaTia.PriviRaUtil
import cn.DorteMex.Activity.home.carhelper.CarHelperPage
import cn.DorteMex.Activity.home.carhelper.cell.CarHelperDataCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.view.RatioImageView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class CarHelperSmartUICellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), CellView {

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.layout_car_helper_smart_ui, this)
    }

    init {
        init()
    }

    /**
     * Theme values are read again on each bind, so a change in CarHelperPage's colours shows up
     * the next time the cell binds.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        val accentColor = ContextCompat.getColor(context, CarHelperPage.accentColor)
        findViewById<IconFontTextView>(R.id.tv_mind1).setTextColor(accentColor)
        findViewById<TextView>(R.id.tv_mind2).setTextColor(accentColor)
        findViewById<IconFontTextView>(R.id.tv_mind3).setTextColor(accentColor)
        findViewById<TextView>(R.id.tv_mind4).setTextColor(accentColor)
        findViewById<TuhuBoldTextView>(R.id.tv_title).setTextColor(ContextCompat.getColor(context, CarHelperPage.textColor))
        findViewById<TextView>(R.id.tv_subtitle).setTextColor(ContextCompat.getColor(context, CarHelperPage.subtitleColor))
        findViewById<RatioImageView>(R.id.img_bg).setImageResource(CarHelperPage.smartUiBackground)

        if (cell !is CarHelperDataCell){
            return
        }
        // Stops here when t is null, after the theming but before any text or image is set.
        val uiData = cell.t ?: return
        findViewById<TuhuBoldTextView>(R.id.tv_title).text = uiData.title
        findViewById<TextView>(R.id.tv_subtitle).text = uiData.subtitle
        findViewById<TextView>(R.id.tv_circle_label).text = uiData.cornerContent
        ImageLoader.with(context).loadImage(uiData.atmosphereContent, findViewById<ImageView>(R.id.img_car_atmosphere))
        // The logo and model picture follow the currently selected car rather than the cell data.
        // getCurrentCar is handled as nullable, so each image load goes through safe calls.
        val priviRaDetailModel = ModelsManager.getInstance().getCurrentCar()
        val compareCondition = PriviRaUtil.toUserVehicleModel(priviRaDetailModel)
        ImageLoader.from(context).loadImage(priviRaDetailModel?.vehicleLogin, findViewById<ImageView>(R.id.img_car_logo))
        // The carmodel drawable is passed as the placeholder for the model picture load.
        ImageLoader.from(context).loadImageWithPlaceholder(cn.dortemex.kf.R.drawable.carmodel, compareCondition?.modelPicture + "", findViewById<ImageView>(R.id.img_car_detail))
    }

    /**
     * No-op lifecycle hooks; this view holds nothing to release or prepare.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
    override fun cellInitialized(cell: BaseCell<*, *>?) {}
}

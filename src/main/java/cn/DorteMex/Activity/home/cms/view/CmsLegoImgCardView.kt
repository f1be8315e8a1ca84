/*
 * Shows an image card with a title, an optional subtitle and arrow, two rounded pictures and a
 * background image, all filled from a CmsItemsInfo. The cell framework first calls
 * cellInitialized, which takes the item info from a HomeLegoImgCell. It then calls postBindView,
 * which stores the cell, wires the click and fills the views; postUnBindView drops the cell again.
 * The click handler reads the stored cell when tapped, so it uses whichever cell is bound at that
 * moment.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.CmsItemsInfo
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.DorteMex.util.DensityUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import navigation.HomeNavigator

/**
 * 图片卡片
 */
class CmsLegoImgCardView(private val mContext: Context) : FrameLayout(mContext),
    CellLifecycleListener {

    /**
     * Set only when a HomeLegoImgCell is initialized, otherwise left as it was; postBindView fills
     * nothing while it is null.
     */
    var cmsItemsInfo: CmsItemsInfo? = null

    init {
        initView()
    }

    /**
     * A null view does nothing. A null or empty url shows the placeholder drawable; any other url
     * loads through the cache-enabled loader with corner radius 4 on all corners.
     */
    private fun setImgByUrl(imgView: ImageView?, url: String?) {
        imgView ?: return
        if (url == null || url.isEmpty()) {
            imgView.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei)
        } else {
            ImageLoader.with(context).setCacheEnabled(true).loadRoundImage(
                url,
                imgView, 4, GlideRoundTransform.CornerType.ALL
            )
        }
    }

    private fun setPic1View(url: String?) {
        setImgByUrl(findViewById<ImageView>(R.id.iv_pit_1), url)
    }

    private fun setPic2View(url: String?) {
        setImgByUrl(findViewById<ImageView>(R.id.iv_pit_2), url)
    }

    private fun setTextAndColor(
        textTitle: String?,
        titleColor: String?,
        textSubtitle: String?,
        subTitleColor: String?,
    ) {
        findViewById<TuhuBoldTextView>(R.id.tv_title).run {
            text = textTitle
            // #333333 is passed as the fallback for the title color and #666666 for the subtitle.
            setTextColor(ColorUtil.parseColor(titleColor, Color.parseColor("#333333")))
        }

        findViewById<TextView>(R.id.tv_subtitle).run {
            text = textSubtitle
            setTextColor(ColorUtil.parseColor(subTitleColor, Color.parseColor("#666666")))
        }

        // The arrow takes the subtitle color, with the same #666666 fallback.
        findViewById<IconFontTextView>(R.id.iftv_arrow_right).run {
            setTextColor(
                ColorUtil.parseColor(
                    subTitleColor,
                    Color.parseColor("#666666")
                )
            )
        }
    }

    fun initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_cms_lego, this)
    }

    /**
     * Bound cell; the click listener reads it at tap time and postUnBindView clears it.
     */
    private var cell: BaseCell<*, *>? = null

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is HomeLegoImgCell) {
            cmsItemsInfo = cell.getCmsItemsInfo()
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        this.cell = cell
        // Without item info nothing is filled, but the cell above is still stored.
        cmsItemsInfo ?: return
        setOnClick(cell?.getUri(), cell?.getClickUrl())
        setTextAndColor(
            cmsItemsInfo?.getMainTitle(),
            cmsItemsInfo?.getMainTitleColor(),
            cmsItemsInfo?.getSubTitle(), cmsItemsInfo?.getSubTitleColor()
        )
        setPic1View(cmsItemsInfo?.getItemMaterials()?.getLocalProspect1())
        setPic2View(cmsItemsInfo?.getItemMaterials()?.getLocalProspect2())
        // The background goes through plain load, without the placeholder or rounding used for the
        // two pictures.
        ImageLoader.with(context).setCacheEnabled(true)
            .load(
                cmsItemsInfo?.getItemMaterials()?.getLocalBackground(),
                findViewById<ImageView>(R.id.iv_title_bg)
            )

        // 设置 第一个卡片无样式
        if (cell?.getPositionInContainer() == 0) {
            // The first card in its container hides the divider and gets 4dp right padding; every
            // other position shows the divider and gets 8dp.
            findViewById<View>(R.id.v_parting_line).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_root).setPadding(
                0, 0, DensityUtil.dp2px(context, 4f), 0
            )
        } else {
            findViewById<View>(R.id.v_parting_line).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_root).setPadding(
                0, 0, DensityUtil.dp2px(context, 8f), 0
            )
        }
        // 如果没有副标题,则副标题和箭头消失
        if (cmsItemsInfo?.getSubTitle() == null) {
            // Only a null subtitle hides these views; an empty string keeps them visible.
            findViewById<TextView>(R.id.tv_subtitle).setVisibility(View.GONE)
            findViewById<IconFontTextView>(R.id.iftv_arrow_right).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_subtitle).visibility = View.VISIBLE
            findViewById<IconFontTextView>(R.id.iftv_arrow_right).visibility = View.VISIBLE
        }
    }

    /**
     * Only the cell is dropped; cmsItemsInfo and the click listener stay until the next bind.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
        this.cell = null
    }

    /**
     * Same divider rule as in postBindView, for callers that pass the position themselves.
     */
    fun setDividerLine(position: Int) {
        if (position == 0) {
            findViewById<View>(R.id.v_parting_line).visibility = View.GONE
        } else {
            findViewById<View>(R.id.v_parting_line).visibility = View.VISIBLE
        }
    }

    /**
     * 设置点击事件
     *
     * @param uri 后台自定义uri
     * @param url 后台链接
     */
    fun setOnClick(uri: String?, url: String?) {
        // mContext must be an Activity for the cast at tap time. The link opens with the bound
        // cell's expose uri and the given url, and the click is then reported to Sensors tracking.
        setOnClickListener { view ->
            HomeNavigator.getInstance().openLink(mContext as Activity, cell?.getExposeUri(), url)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}

/*
 * One holder class serves two modes chosen by pageId. TYPE_BANNER shows a single banner image.
 * TYPE_MANUAL shows a card with a foreground image, a rounded background, a title and a subtitle,
 * each with a configurable colour. bindData first hides every optional view and then shows only
 * those of the active mode, so a reused view keeps nothing from the other mode. A click that has a
 * link is tracked and forwarded to the owning cell through postLiveData.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TrackingHelper
import cn.talbelix.leftbanner.holder.BannerHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.ui.component.cell.BaseCell

/**
 * cell may be null; then clicks are still tracked but nothing is posted. A pageId matching neither
 * constant shows no optional view, yet it still handles clicks and takes the non-banner tracking
 * key.
 */
class CmsBannerViewHolder(var cell: BaseCell<*, *>?, var pageId: Int) : BannerHolder<CMSItemsEntity> {
    var rootView: View? = null
    var bannerLayout: RelativeLayout? = null
    var iconLayout: RelativeLayout? = null
    var titleView: TextView? = null
    var contentView: TextView? = null
    var manualImage: ImageView? = null
    var bannerImage: ImageView? = null
    var backgroundImage: ImageView? = null

    override fun createView(context: Context?): View? {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_love_car_content_area_manual, null, false)
        // bannerLayout is cached, but bindData never changes its visibility.
        bannerLayout = rootView?.findViewById(R.id.layout_content_cms_banner)


        iconLayout = rootView?.findViewById(R.id.icon_content_manual_title)
        titleView = rootView?.findViewById(R.id.tv_content_manual_title)
        contentView = rootView?.findViewById(R.id.tv_content_manual_content)
        manualImage = rootView?.findViewById(R.id.iv_content_manual)


        bannerImage = rootView?.findViewById(R.id.iv_content_cms_banner)
        backgroundImage = rootView?.findViewById(R.id.iv_content_manual_bg)

        return rootView
    }

    override fun bindData(context: Context?, position: Int, model: CMSItemsEntity?) {
        if(model == null){
            return
        }
        titleView?.visibility = View.GONE
        contentView?.visibility = View.GONE
        manualImage?.visibility = View.GONE
        bannerImage?.visibility = View.GONE
        backgroundImage?.visibility = View.GONE
        iconLayout?.visibility = View.GONE
        if (pageId == TYPE_BANNER) {
            // Banner mode uses only bannerImage, loaded from prospectImgUrl.
            bannerImage?.visibility = View.VISIBLE
            GlideImageLoader.fromContext(context)
                .loadImage(model?.itemMaterials?.prospectImgUrl, bannerImage)
        } else if (pageId == TYPE_MANUAL) {
            // In manual mode prospectImgUrl goes to manualImage instead, and the background comes
            // from backgroundImgUrl.
            GlideImageLoader.fromContext(context)
                .loadImage(model?.itemMaterials?.prospectImgUrl, manualImage)

            GlideImageLoader.fromContext(context)
                .loadWithRadius(model?.itemMaterials?.backgroundImgUrl, backgroundImage, 4)
            backgroundImage?.visibility = View.VISIBLE
            iconLayout?.visibility = View.VISIBLE
            titleView?.visibility = View.VISIBLE
            contentView?.visibility = View.VISIBLE
            manualImage?.visibility = View.VISIBLE
            titleView?.text =if(model?.mainTitle.isNullOrBlank())"" else model?.mainTitle
            // Blank colours fall back to fixed defaults. A non-blank value goes straight to
            // Color.parseColor, which throws IllegalArgumentException for an unparseable value
            // such as "8C733E" without its leading #.
            titleView?.setTextColor(Color.parseColor(if(model?.mainTitleColor.isNullOrBlank()) "#8C733E" else model?.mainTitleColor))
            contentView?.text =  if(model?.subTitle.isNullOrBlank())"" else model?.subTitle
            contentView?.setTextColor(Color.parseColor(if(model?.subTitleColor.isNullOrBlank()) "#CBB179" else model?.subTitleColor))

        }
        // The lambda captures this bind's model and position, so a reused view reports the item it
        // currently shows.
        rootView?.setOnClickListener { v: View -> onItemClick(model, this, position, v) }
    }


    /**
     * 轮播图点击事件
     */
    @SensorsDataInstrumented
    private fun onItemClick(d: CMSItemsEntity?, holder: CmsBannerViewHolder, position: Int, view: View) {
        val positionImgUrl: String? = d?.itemMaterials?.link
        // A null entity or a null or blank link ends after the SensorsData record, with no content
        // tracking and no post.
        if (d==null || positionImgUrl.isNullOrBlank()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        // Content tracking runs before the post and does not depend on cell.
        holder.trackClick(position, d)
        val cell: BaseCell<*, *>? = holder.cell
        if (cell != null) {
            // Manual cards post the whole entity under CLICK_MANUAL_URL. Every other pageId posts
            // only the link string under CLICK_IMG_URL.
            if (holder.pageId == TYPE_MANUAL) {
                cell.postLiveData("CLICK_MANUAL_URL", CMSItemsEntity::class.java, d)
            } else {
                val url = d?.itemMaterials?.link
                cell.postLiveData("CLICK_IMG_URL", String::class.java, url)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun trackClick(pos: Int, d: CMSItemsEntity?) {
        val prospectImgUrl: String? = d?.itemMaterials?.prospectImgUrl
        val link: String? = d?.itemMaterials?.link
        // Only banner mode uses carProfile_content_banner. Manual mode and any other pageId report
        // under carProfile_content_archives. Both send the image URL, the link and the position.
        if (pageId == TYPE_BANNER) {
            TrackingHelper.trackBannerClickContent(
                "",
                "carProfile_content_banner",
                prospectImgUrl,
                link,
                pos
            )
        } else {
            TrackingHelper.trackBannerClickContent(
                "",
                "carProfile_content_archives",
                prospectImgUrl,
                link,
                pos
            )
        }
    }

    /**
     * These are the values that pageId is compared against to pick the display mode and the
     * tracking key.
     */
    companion object Defaults{
        const val TYPE_BANNER = 1// 轮播图
        const val TYPE_MANUAL = 2// 保养手册
    }
}

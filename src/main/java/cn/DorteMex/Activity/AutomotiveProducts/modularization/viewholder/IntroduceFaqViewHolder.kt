/*
 * Binds the product introduction section of a detail list, which has a header with a title, a
 * detail block built from text, image and video entries, and an FAQ block. Two entry points share
 * the same views: bindView fills everything from one IntroduceFAQModule, while bindFaq shows one
 * flattened entry per cell. Both rebuild the detail block through fillDetailViews and the FAQ
 * block through addFaqViews, and each of these removes old children first, so rebinding a recycled
 * holder never stacks views. Video players created in the detail block are released only through
 * releaseDetailVideos.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoMobileDescribeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.IntroduceFAQModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PictureTextIntroduceModuleList
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.widget.TireFaqLayout
import cn.DorteMex.android.R
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.util.AppConfig
// Aliased: BaseViewHolder's nested ImageLoader2 would shadow the plain import here.
import cn.DorteMex.util.ImageLoader2 as UtilImageLoader2
import cn.DorteMex.util.VideoPlayerUtil

import com.dortemex.ui.component.cell.BaseCell

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class IntroduceFaqViewHolder(itemView: View) :
    BaseViewHolder(itemView) {
    private val llIntroduceTitle: LinearLayout
    private val tvContent: TextView
    private val llIntroduceDetail: LinearLayout
    private val llIntroduceFaq: LinearLayout
    private val llAutoQuestion: LinearLayout

    init {
        llIntroduceTitle = getView(R.id.ll_introduce_title)
        tvContent = getView(R.id.tv_content)
        llIntroduceDetail = getView(R.id.ll_introduce_detail)
        llIntroduceFaq = getView(R.id.ll_introduce_faq)
        llAutoQuestion = getView(R.id.ll_auto_question)
    }


    /**
     * 填充FAQ View
     */
    private fun addFaqViews(llTireFaq: LinearLayout, data: List<TireFaqData?>?) {
        // Cleared before adding so a rebind replaces the rows rather than appending to them; a
        // null list leaves the block empty.
        llTireFaq.removeAllViews()
        if (data != null) {
            data.forEachIndexed { j, faqData ->
                val fq = TireFaqLayout(context)
                // Each row receives its zero-based index along with the entry, which may itself be
                // null.
                fq.setData(j, faqData)
                llTireFaq.addView(fq)
            }
        }
    }

    /**
     * 释放视频资源
     */
    private fun releaseVideoPlayers(ll: LinearLayout) {
        // The child count is read once and the loop visits indices 0 to size-1; only video players
        // are released, and other children are left as they are.
        val size = ll.childCount
        if (size > 0) {
            var i = 0
            while (true) {
                val j = i++
                val child = ll.getChildAt(j)
                if (child is JCVideoPlayerStandard) {
                    child.release()
                }
                if (i >= size) {
                    break
                }
            }
        }
    }

    /**
     * 填充商品详情 View
     */
    fun fillDetailViews(ll: LinearLayout, data: List<AutoMobileDescribeData>?) {
        // Removing children here does not call release on video players among them; that only
        // happens in releaseDetailVideos.
        ll.removeAllViews()
        if (null != data) {
            for (datum in data) {  //多类型适配
                // Entries of any type other than 0, 1 or 2, such as a type 3 title row, add
                // nothing.
                if (datum.type == 0) {
                    //介绍文本
                    val tvText = TextView(context)
                    tvText.text = datum.content
                    ll.addView(tvText)
                } else if (datum.type == 1) {
                    //图片
                    val ivImg = ImageView(context)
                    ivImg.scaleType = ImageView.ScaleType.FIT_XY
                    ivImg.adjustViewBounds = true
                    // An image entry without content is skipped, and the ImageView built above is
                    // never added.
                    val content = datum.content ?: continue
                    // The loader reports the image size as [width, height], and both values are
                    // passed back when loading into the view.
                    val picSizes = UtilImageLoader2.getInstance(context).getImageSize(content)
                    val picWidth = picSizes[0]
                    val picHeight = picSizes[1]
                    UtilImageLoader2.getInstance(context).setLowQuality(true)
                        .loadImageWithSize(content, ivImg, picWidth, picHeight)
                    ll.addView(ivImg)
                } else if (datum.type == 2) {
                    val content = datum.content ?: continue
                    val jp = JCVideoPlayerStandard(context)
                    // The height keeps a 16:9 ratio to the screen width using integer division;
                    // for example, a width of 1080 gives 1080*9/16 = 607.
                    jp.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            AppConfig.screenWidth * 9 / 16
                        )
                    jp.setUp(content, JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, "")
                    // A thumbnail is loaded only when the poster is non-blank; otherwise none is
                    // loaded.
                    if (!datum.poster.isNullOrBlank()) {
                        UtilImageLoader2.getInstance(context).setLowQuality(true)
                            .loadImage(datum.poster, jp.thumbImageView)
                    }
                    VideoPlayerUtil.bindPlayerStateListener(jp)
                    ll.addView(jp)
                }
            }
        }
    }

    fun bindView(data: IntroduceFAQModule?, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        // With null data only the expose tags are cleared, and the views keep their current
        // content.
        if (data != null ) {
            cell.addExposeUri("商品详情")
            //商品详情
            val commodityDetailsList = data.pictureTextIntroduceModuleList
            // Only the first picture-text module is used; a null or empty list gives null, so the
            // title falls back to the tire_detail string and the detail block is emptied.
            val commodityDetails: PictureTextIntroduceModuleList? =
                commodityDetailsList?.getOrNull(0)
            tvContent.text = commodityDetails?.titleName ?: context.getString(R.string.tire_detail)
            fillDetailViews(
                llIntroduceDetail,
                commodityDetails?.pictureTextIntroduceVoList
            )
            // The header shows only when the first module has at least one detail entry.
            llIntroduceTitle.visibility =
                if (commodityDetails?.pictureTextIntroduceVoList.isNullOrEmpty()) View.GONE else View.VISIBLE

            //Q&A问答
            addFaqViews(llIntroduceFaq, data.faqVoList)
            // The Q&A section shows only when faqVoList has entries; its rows were rebuilt just
            // above in either case.
            llAutoQuestion.visibility =
                if (data.faqVoList.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Binds one entry of the flattened introduce list (one cell each): a title row (type 3) shows
     * its text in the header, any other entry (0 text, 1 image, 2 video) fills the detail block.
     * The FAQ rows have their own cells, so the FAQ section stays hidden here.
     */
    fun bindFaq(data: AutoMobileDescribeData, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        cell.addExposeUri("商品详情")
        val isTitle = data.type == 3
        tvContent.text = if (isTitle) data.content ?: context.getString(R.string.tire_detail) else ""
        tvContent.visibility = if (isTitle) View.VISIBLE else View.GONE
        llIntroduceTitle.visibility = if (isTitle) View.VISIBLE else View.GONE
        // A title row empties the detail block, while any other entry is wrapped in a one-element
        // list so fillDetailViews handles it by its type.
        fillDetailViews(llIntroduceDetail, if (isTitle) null else listOf(data))
        // FAQ rows are cleared so rows left by an earlier bindView on this holder do not remain.
        addFaqViews(llIntroduceFaq, null)
        llAutoQuestion.visibility = View.GONE
    }

    /**
     * Releases every video player currently in the detail block; no other method in this class
     * releases them.
     */
    fun releaseDetailVideos() {
        releaseVideoPlayers(llIntroduceDetail)
    }
}

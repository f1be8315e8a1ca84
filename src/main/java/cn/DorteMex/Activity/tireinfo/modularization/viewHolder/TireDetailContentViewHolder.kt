/*
 * Renders the body under the tire detail tabs as three containers (product details, service
 * details, FAQ), and shows only one of them after a tab event. bind fills all three containers at
 * once and subscribes to the tab-click event on the cell. After that, onTabChanged only swaps
 * title text and visibility and never rebuilds views. bindDescribeList turns each describe entry
 * into a text view, an image view or a JCVideoPlayerStandard. releaseVideos walks the two describe
 * containers and releases any players that method added.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.widget.TireFaqLayout
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.DetailTabContentData
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.VideoPlayerUtil

import com.dortemex.ui.component.cell.BaseCell

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard

class TireDetailContentViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val tvContentIcon: TextView = getView(R.id.tv_content_icon)
    private val tvContent: TextView = getView(R.id.tv_content)
    /**
     * These three containers are filled in code, and bind clears their children each time before
     * refilling them.
     */
    private val llTireDetail: LinearLayout = getView(R.id.ll_tire_detail)
    private val llServiceDetail: LinearLayout = getView(R.id.ll_service_detail)
    private val llTireFaq: LinearLayout = getView(R.id.ll_tire_faq)

    /**
     * A null data leaves the previous children and visibility in place. The observed key is the
     * same one TireDetailTabSelectViewHolder posts 0, 1 or 2 under when a tab is clicked, so a
     * click there lands in onTabChanged here.
     */
    fun bind(data: DetailTabContentData?, cell: BaseCell<*, *>) {
        data?.let {
            cell.observeEventData("EVENT_TIRE_DETAIL_TAB_CLICK", Int::class.java) {
                onTabChanged(it)
            }
            bindDescribeList(llTireDetail, data.tireDetail)
            bindDescribeList(llServiceDetail, data.serviceDetail)
            bindFaqList(llTireFaq, data.faqDetail)
        }
    }

    /**
     * Maps a tab index to the title, the icon text and the one visible container: 0 shows
     * llTireDetail, 1 shows llServiceDetail and 2 shows llTireFaq. A null or any other value
     * leaves the current texts and visibility untouched, so before the first event the layout's
     * own visibility applies.
     */
    private fun onTabChanged(integer: Int?) {
        when (integer) {
            0 -> {
                tvContent.text = context.getString(R.string.tire_detail)
                tvContentIcon.text = context.getString(R.string.tire_tab_detail)
                llTireDetail.visibility = View.VISIBLE
                llServiceDetail.visibility = View.GONE
                llTireFaq.visibility = View.GONE
            }
            1 -> {
                tvContent.text = context.getString(R.string.service_detail)
                tvContentIcon.text = context.getString(R.string.tire_tab_service)

                llTireDetail.visibility = View.GONE
                llServiceDetail.visibility = View.VISIBLE
                llTireFaq.visibility = View.GONE
            }
            2 -> {
                tvContent.text = context.getString(R.string.tire_question)
                tvContentIcon.text = context.getString(R.string.tire_tab_faq)

                llTireDetail.visibility = View.GONE
                llServiceDetail.visibility = View.GONE
                llTireFaq.visibility = View.VISIBLE
            }
            else -> {

            }
        }
    }

    /**
     * Clears the container and then appends one TireFaqLayout per entry, passing its zero-based
     * index. Clearing first stops a rebind from stacking duplicates, and a null list leaves the
     * container empty.
     */
    private fun bindFaqList(llTireFaq: LinearLayout, data: List<TireFaqData>?) {
        llTireFaq.removeAllViews()
        data?.forEachIndexed { index, faqData ->
            val faqLayout = TireFaqLayout(context)
            faqLayout.setData(index, faqData)
            llTireFaq.addView(faqLayout)
        }
    }

    /**
     * Rebuilds ll from scratch with one child per entry in list order, picked by type: 0 adds
     * text, 1 adds an image and 2 adds a video. Any other type adds nothing. Image and video
     * entries with null content are skipped, but a type 0 entry with null content still adds an
     * empty TextView.
     */
    fun bindDescribeList(ll: LinearLayout, data: List<MobileDescribeData>?) {
        ll.removeAllViews()
        data?.forEach { mobileDescribeData ->
            when (mobileDescribeData.type) {
                0 -> {
                    val textView = TextView(context)
                    textView.text = mobileDescribeData.content
                    ll.addView(textView)
                }
                1 -> {
                    val imgView = ImageView(context)
                    imgView.scaleType = ImageView.ScaleType.FIT_XY
                    imgView.adjustViewBounds = true
                    mobileDescribeData.content?.let {
                        GlideImageLoader.with(context)
                                .setLowQuality(true)
                                .loadImage(it, imgView)
                        // The view is added as soon as the load starts, so it can sit empty until
                        // the loader delivers the image.
                        ll.addView(imgView)
                    }
                }
                2 -> {
                    val videoUrl = mobileDescribeData.content
                    videoUrl?.let {
                        val jcVideoPlayerStandard = JCVideoPlayerStandard(context)
                        // The height is 9/16 of the screen width, for a 16:9 frame. In integer
                        // math a 1080 px width gives 1080 * 9 / 16 = 607 px, with 607.5 truncated.
                        jcVideoPlayerStandard.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppConfig.screenWidth * 9 / 16)

                        jcVideoPlayerStandard.setUp(it, 1, "")
                        // A poster that is null or blank starts no thumbnail load.
                        mobileDescribeData.poster?.let { poster ->
                            if (poster.isNotBlank()) {
                                GlideImageLoader.with(context)
                                        .setLowQuality(true)
                                        .loadImage(poster, jcVideoPlayerStandard.thumbImageView)
                            }
                        }
                        VideoPlayerUtil.bindPlayerStateListener(jcVideoPlayerStandard)
                        ll.addView(jcVideoPlayerStandard)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * The FAQ container is not walked, because bindFaqList adds only TireFaqLayout children there.
     */
    fun releaseVideos() {
        releaseVideosIn(llTireDetail)
        releaseVideosIn(llServiceDetail)
    }

    /**
     * Checks direct children only and releases each player without removing it, so the views stay
     * in the container after this call.
     */
    fun releaseVideosIn(ll: LinearLayout) {
        val childCount = ll.childCount
        if (childCount > 0) {
            for (index in 0 until childCount) {
                val childView = ll.getChildAt(index)
                if (childView is JCVideoPlayerStandard) {
                    childView.release()
                }
            }
        }
    }
}

/*
 * Builds a content area with three paged carousels from one inflated layout: two on the left fed
 * by CMS lists and one on the right fed by article beans. The cell framework calls cellInitialized
 * first to hand over a BottomConstantInfoBean, then postBindView, which fills all three areas only
 * when that bean has been set. Each area either shows its pager and indicator with the data, or
 * hides them and reveals an empty-state image. The first page of each filled area, and each page
 * later selected through an indicator, is reported through TrackUtil with a fixed category string
 * and its position.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import cn.DorteMex.Activity.JaldaTia.bean.BetterArticlesBean
import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.ContentAreaCell
import cn.DorteMex.Activity.JaldaTia.viewholder.CmsBannerViewHolder
import cn.DorteMex.Activity.JaldaTia.viewholder.BetterArticlesViewHolder
import cn.DorteMex.Activity.JaldaTia.widget.ViewPagerIndicatorView
import cn.DorteMex.android.R
import cn.DorteMex.domain.cms.CMSItemsEntity
import cn.DorteMex.domain.cms.CMSListData
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.DensityUtil
import cn.talbelix.leftbanner.Banner

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * 爱车的内容区入口
 */
class ContentAreaView(context: Context) : FrameLayout(context), CellLifecycleListener {
    /**
     * Data for all three areas: banner, archives and betterArticles are read by the show methods,
     * which dereference it with !! and so need it set before they run.
     */
    var mBottomConstantInfoBean: BottomConstantInfoBean? = null
    /**
     * Sizes the left column from half the screen width minus 34dp, scaled by width over 170. For
     * example, if screenWidth is 1080 and dp2px gives 102, itemWidth is 489 and ratio is about
     * 2.876, so the group gets 802 and the top, line and bottom get 250, 28 and 523. The factors
     * 87 + 10 + 182 add up to 279, but each height is truncated on its own, so the parts can sum a
     * pixel or two below the group.
     */
    private fun calculationSize() {
        val itemWidth = (ScreenUtil.screenWidth - DensityUtil.dp2px(context, 34f)) / 2
        val ratio = itemWidth / 170f
        val groupHeight = (ratio * 279).toInt()
        val topH = (ratio * 87).toInt()
        val lineH = (ratio * 10).toInt()
        val bottomH = (ratio * 182).toInt()
        // Each cast must match the parent type of that view in the inflated layout, or it throws
        // ClassCastException.
        val layoutContentGroup = findViewById<LinearLayout>(R.id.layout_content_group).layoutParams as FrameLayout.LayoutParams
        layoutContentGroup.height = groupHeight
        val layoutTop = findViewById<CardView>(R.id.layout_content_left_Top).layoutParams as LinearLayout.LayoutParams
        layoutTop.height = topH
        val layoutLine = findViewById<View>(R.id.layout_content_left_line).layoutParams as LinearLayout.LayoutParams
        layoutLine.height = lineH
        val layoutBottom = findViewById<CardView>(R.id.layout_content_left_bottom).layoutParams as LinearLayout.LayoutParams
        layoutBottom.height = bottomH
    }

    /**
     * A null bean reports nothing; otherwise the article's image and topic URL go out under the
     * articles category with the given position.
     */
    private fun contentArticlesBannerShow(pos: Int, betterArticlesBean: BetterArticlesBean?) {
        if (betterArticlesBean == null) return
        //Banner埋点
        TrackUtil.reportBannerContentShow("",
            "carProfile_content_betterArticles",
            betterArticlesBean.stickyImage,
            betterArticlesBean.topicDetailUrl,
            pos)
    }

    /**
     * isBanner only picks the category string: showCMSBanner passes true and showCMSManualContent
     * passes false. A null entity, or missing itemMaterials fields, means nothing is reported or
     * nulls are passed.
     */
    private fun contentOtherBannerShow(
        isBanner: Boolean, pos: Int, entity: CMSItemsEntity?
    ) {
        if (entity == null) return
        //Banner埋点
        if (isBanner) {
            TrackUtil.reportBannerContentShow("",
                "carProfile_content_banner",
                entity.itemMaterials?.prospectImgUrl,
                entity.itemMaterials?.link,
                pos)
        } else {
            TrackUtil.reportBannerContentShow("",
                "carProfile_content_archives",
                entity.itemMaterials?.prospectImgUrl,
                entity.itemMaterials?.link,
                pos)
        }
    }

    private fun initView(context: Context) {
        inflate(
            context, R.layout.layout_love_car_content_area, this
        )
    }

    /**
     * Keeps the cell's data only for a ContentAreaCell whose getT is non-null; a null leaves the
     * earlier bean in place, and any other type fails the cast.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is ContentAreaCell) {
            if (cell.getT() != null) mBottomConstantInfoBean = cell.getT() as BottomConstantInfoBean
        }
    }

    /**
     * The null check here is what makes the !! reads in the three show methods hold on this path.
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        if (mBottomConstantInfoBean != null) {
            //显示左上角的Banner区，CMS的结果
            showCMSBanner(cell)
            //显示左下角的内和档案，CMS的结果
            showCMSManualContent(cell)
            //显示右侧新闻列表
            showNewsContent()
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

    /**
     * 显示左上角的Banner区，CMS的结果
     */
    fun showCMSBanner(cell: BaseCell<*, *>?) {
        val bannerView = findViewById<Banner>(R.id.banner_content_left_Top)
        val indicatorView = findViewById<ViewPagerIndicatorView>(R.id.layout_indicator_left_top)
        val ivEmpty = findViewById<ImageView>(R.id.layout_content_left_Top_empty)
        val mItems = ArrayList<CMSItemsEntity>()
        ivEmpty.visibility = GONE
        // Only the first CMS list is used, and it needs at least one item; a null or empty banner,
        // cmsList or items takes the else branch.
        val bannerCMS: CMSListData? = mBottomConstantInfoBean!!.banner
        if (bannerCMS != null && bannerCMS.cmsList != null && bannerCMS.cmsList?.size!! > 0
            && bannerCMS.cmsList!![0].items != null && bannerCMS.cmsList!![0].items.isNotEmpty()
        ) {
            bannerView.visibility = VISIBLE
            indicatorView.visibility = VISIBLE
            mItems.clear()
            // mItems is a new local list on each call, and the indicator callback below keeps a
            // reference to it, so the indexes that callback gets are looked up in this copy.
            mItems.addAll(bannerCMS.cmsList!![0].items)
            //数据
            bannerView.setAutoPlay(false).setBannerStyle(0)
                .setOffscreenPageLimit(mItems.size).setLayoutParams(0, 0).setOneLayoutParamsStyle(0, 0)
                .setViewPagerIsScroll(true).setPages(mItems) { CmsBannerViewHolder(cell, 1) }.start()
            // Links the indicator to the pager and sizes it to the item count; the range check
            // inside the callback keeps mItems[index] from going out of bounds.
            indicatorView.setSelectorColor(Color.parseColor("#FF5D47"))
                .setUnSelectorColor(Color.parseColor("#66ABAFB8")).attachBanner(bannerView)
                .initIndicatorCount(mItems.size).setOnIndicatorSelect { index ->
                    if (mItems.size > 0 && index >= 0 && index < mItems.size) {
                        contentOtherBannerShow(true, index, mItems[index])
                    }
                }
            // The first page gets its show report here directly; later pages are reported only
            // from the indicator callback.
            contentOtherBannerShow(true, 0, mItems[0])
        } else {
            mItems.clear()
            // With no data the pager and indicator are hidden and the empty image, hidden at the
            // top of the method, is shown again.
            bannerView.visibility = GONE
            indicatorView.visibility = GONE
            ivEmpty.visibility = VISIBLE
        }
    }

    /**
     * 显示左下角的内和档案，CMS的结果
     */
    fun showCMSManualContent(cell: BaseCell<*, *>?) {
        val bannerView = findViewById<Banner>(R.id.viewpager_content_left_bottom)
        val indicatorView = findViewById<ViewPagerIndicatorView>(R.id.indicator_content_left_bottom)
        val ivEmpty = findViewById<ImageView>(R.id.layout_content_left_bottom_empty)
        val mItems = ArrayList<CMSItemsEntity>()
        ivEmpty.visibility = GONE
        // Same flow as showCMSBanner but reads archives, builds holders with 2 instead of 1, uses
        // another selector colour and reports with isBanner false.
        val manualCMS: CMSListData? = mBottomConstantInfoBean!!.archives
        if (manualCMS != null && manualCMS.cmsList != null
            && manualCMS.cmsList?.size!! > 0
            && manualCMS.cmsList!![0].items != null
            && manualCMS.cmsList!![0].items.isNotEmpty()
        ) {
            bannerView.visibility = VISIBLE
            indicatorView.visibility = VISIBLE
            mItems.clear()
            mItems.addAll(manualCMS.cmsList!![0].items)
            //数据
            bannerView.setAutoPlay(false).setBannerStyle(0)
                .setOffscreenPageLimit(mItems.size).setLayoutParams(0, 0).setOneLayoutParamsStyle(0, 0)
                .setViewPagerIsScroll(true).setPages(mItems) { CmsBannerViewHolder(cell, 2) }.start()
            indicatorView.setSelectorColor(Color.parseColor("#CBB179"))
                .setUnSelectorColor(Color.parseColor("#66ABAFB8")).attachBanner(bannerView)
                .initIndicatorCount(mItems.size).setOnIndicatorSelect { index ->
                    if (mItems.size > 0 && index >= 0 && index < mItems.size) {
                        contentOtherBannerShow(false, index, mItems[index])
                    }
                }
            contentOtherBannerShow(false, 0, mItems[0])
        } else {
            mItems.clear()
            bannerView.visibility = GONE
            indicatorView.visibility = GONE
            ivEmpty.visibility = VISIBLE
        }
    }

    /**
     * 显示右侧新闻列表
     */
    fun showNewsContent() {
        val bannerView = findViewById<Banner>(R.id.viewpager_content_right)
        val indicatorView = findViewById<ViewPagerIndicatorView>(R.id.indicator_content_right)
        val ivEmpty = findViewById<ImageView>(R.id.layout_content_right_empty)
        ivEmpty?.visibility = GONE
        findViewById<TextView>(R.id.layout_content_right_title)?.text = "驰风精选"
        val mItems = ArrayList<BetterArticlesBean>()
        // The right area works from the betterArticles list directly rather than from a CMS list,
        // and a null or empty list shows the empty image.
        val betterArticles = mBottomConstantInfoBean!!.betterArticles
        if (betterArticles != null && betterArticles.isNotEmpty()) {
            // Unlike the two left areas, this pager plays by itself, with a delay of 5000 passed
            // to setDelayTime.
            bannerView.visibility = VISIBLE
            indicatorView.visibility = VISIBLE
            mItems.clear()
            mItems.addAll(betterArticles)
            //数据
            bannerView.setAutoPlay(true).setBannerStyle(0)
                .setOffscreenPageLimit(mItems.size).setDelayTime(5000).setLayoutParams(0, 0)
                .setOneLayoutParamsStyle(0, 0).setViewPagerIsScroll(true)
                .setPages(mItems) { BetterArticlesViewHolder() }.start()
            indicatorView.setSelectorColor(Color.parseColor("#FF5D47"))
                .setUnSelectorColor(Color.parseColor("#66ABAFB8")).attachBanner(bannerView)
                .initIndicatorCount(mItems.size).setOnIndicatorSelect { index ->
                    if (mItems.size > 0 && index >= 0 && index < mItems.size) {
                        contentArticlesBannerShow(index, mItems[index])
                    }
                }
            // Reports the first article right away, as the left areas do for their first item.
            contentArticlesBannerShow(0, mItems[0])
        } else {
            mItems.clear()
            bannerView.visibility = GONE
            indicatorView.visibility = GONE
            ivEmpty?.visibility = VISIBLE
        }
    }

    /**
     * Inflation must come first: calculationSize looks up views from the inflated layout, and
     * without them findViewById returns null and reading layoutParams throws.
     */
    init {
        initView(context)
        calculationSize()
    }
}

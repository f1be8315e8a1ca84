/*
 * Banner holder that shows an article cover image and a title prefixed by a drawn "TOPn" badge.
 * createView inflates the layout and caches the image and title views. bindData, called afterwards
 * for each bean, loads the image, builds the title and sets a click listener. The badge is an
 * off-screen TextView in a FrameLayout, rendered to a bitmap and laid as an image span over the
 * badge characters of the title. A click opens the bean's topic detail URL and records tracking
 * events.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.View.CenteredImageSpan
import cn.DorteMex.Activity.JaldaTia.bean.BetterArticlesBean
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TrackingHelper
import cn.dortemex.router.api.newapi.RouterNavigator
import cn.talbelix.leftbanner.holder.BannerHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 行车有方管理
 */
class BetterArticlesViewHolder : BannerHolder<BetterArticlesBean> {

    var rootView: View? = null
    var newsImage: ImageView? = null
    var labelView: TextView? = null
    var titleView: TextView? = null

    /**
     * Inflates without a parent and caches the views that bindData writes to. bindData relies on
     * this having run first; otherwise its safe calls on the null fields skip the work.
     */
    override fun createView(context: Context?): View {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_love_car_content_area_news, null, false)
        newsImage = rootView?.findViewById(R.id.iv_news)
        titleView = rootView?.findViewById(R.id.tv_news_title)

        return rootView!!
    }

    /**
     * UNSPECIFIED specs let the view take its natural content size. It is laid out at that size
     * and its drawing cache is returned, which needs the cache enabled on the view beforehand, as
     * drawTopLabel does.
     */
    protected fun viewToBitmap(view: View): Bitmap? {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view.getDrawingCache(false)
    }

    override fun bindData(context: Context, pos: Int, bean: BetterArticlesBean?) {
        val mContext = context
        // A null bean leaves the earlier content and click listener in place.
        if (bean == null) {
            return
        }
        val image = bean?.stickyImage
        GlideImageLoader.fromContext(mContext).loadWithError(R.drawable.lable_zhanwei, image, newsImage)
        // drawTopLabel also writes the title text, so the title is not set anywhere else.
        drawTopLabel(mContext, pos, bean);
        // The listener captures this bean and position; each later bind replaces it.
        rootView?.setOnClickListener { v: View ->
            onItemClick(bean, mContext, this, pos, v)
        }
    }

    /**
     * Gives the badge a gradient background, a fixed 13dp height, a 4dp right margin, 2dp side
     * padding, 1dp bottom padding and centred 10sp text. The dp values are converted through
     * DensityUtil2 and truncated to whole pixels by toInt.
     */
    fun styleLabel(context: Context, tvLabel: TextView) {

        //背景
        tvLabel.setBackgroundResource(R.drawable.shape_gradient_f6ce91_radius2)
        //设置位置
        val labelParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DensityUtil2.dpToPxSystem(13f).toInt()
        )
        labelParams.setMargins(0, 0, DensityUtil2.dpToPxSystem(4f).toInt(), 0)
        tvLabel.layoutParams = labelParams
        //设置标签内边距
        tvLabel.setPadding(
            DensityUtil2.dpToPxSystem(2f).toInt(), 0,
            DensityUtil2.dpToPxSystem(2f).toInt(), DensityUtil2.dpToPxSystem(1f)
                .toInt()
        )
        tvLabel.gravity = Gravity.CENTER;
        tvLabel.includeFontPadding=true

        //设置字体
        tvLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        tvLabel.setTextColor(ColorUtil.parseColor(context, "#8C733E"))
    }



    /**
     * Example: pos 0 with the title "Tyre care" gives the text "TOP1Tyre care". The span covers
     * indices 0 to 4, so "TOP1" is drawn as the badge image instead of as text. pos 9 gives
     * "TOP10" and a span of 0 to 5.
     */
    protected fun drawTopLabel(context: Context, pos: Int, d: BetterArticlesBean?) {
        val topRedTagRoot = FrameLayout(context)
        // 顶部标签文字
        val tvLabel = TextView(context)
        // The container's drawing cache must be on before viewToBitmap reads it.
        topRedTagRoot.isDrawingCacheEnabled = true
        //样式
        styleLabel(context, tvLabel)
        tvLabel.text = "TOP${pos + 1}"
        topRedTagRoot.addView(tvLabel)

        if(titleView != null) {
            // A null or blank title becomes an empty string, which leaves only the badge.
            titleView?.text = if (d?.title.isNullOrBlank())"" else d?.title
        }


        // The badge text comes first, so that the span range can start at 0.
        val originalText:String = "${tvLabel.text}${titleView?.text}"


        //绘制标签根布局---》转换成bitmap-->drawable
        var bitmap = viewToBitmap(topRedTagRoot);
        var bitmapDrawable: BitmapDrawable ;
        bitmapDrawable = BitmapDrawable(
            context.resources,
            bitmap
        );
        // The bounds use the container's measured size, so the span draws the badge at its
        // laid-out size.
        bitmapDrawable.setBounds(
            0,
            0,
            topRedTagRoot.measuredWidth,
            topRedTagRoot.measuredHeight
        );
        //使用样式
        var span : CenteredImageSpan = CenteredImageSpan(bitmapDrawable);

        var builder:SpannableStringBuilder = SpannableStringBuilder(originalText);
        //根据文字内容 获取到 hot-tag的占位
        var begin = 0;
        // The end index is the badge length, 4 for TOP1 and 5 for TOP10. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge outside the span.
        var end = tvLabel.text.length;
        builder.setSpan(span ,begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView?.text = builder
    }

    /**
     * 行车有方点击事件
     */
    @SensorsDataInstrumented
    private fun onItemClick(
        bean: BetterArticlesBean,
        mContext: Context,
        holder: BetterArticlesViewHolder,
        pos: Int,
        view: View,
    ) {
        val positionImg = bean.topicDetailUrl

        // Navigation and content tracking run only when topicDetailUrl is non-null. The
        // SensorsData click record below runs in every case.
        if(positionImg != null) {
            val router = RouterNavigator.of(positionImg)
            router.navigate(mContext)
            holder.reportClick(pos, bean)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    /**
     * Reports under the fixed key carProfile_content_betterArticles, together with the bean's
     * image, its URL and the same position that drawTopLabel shows as pos + 1.
     */
    private fun reportClick(pos: Int, d: BetterArticlesBean?) {
        TrackingHelper.trackBannerClickContent(
            "",
            "carProfile_content_betterArticles",
            d?.stickyImage,
            d?.topicDetailUrl,
            pos
        )
    }

}

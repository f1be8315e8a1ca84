/*
 * Tint-film CMS cell that sets titles with fallback colors and sizes the view to screen width,
 * keeping the background image's aspect ratio. It loads that image as the view background and
 * plays an optional foreground Lottie animation. The animation loads from a URL asynchronously.
 * Its listeners apply the result only if the view still holds the same URL, so a rebind with a
 * different URL ignores stale results.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View
import android.widget.TextView
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.cms.view.CmsModularTintFilmView
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.RenderMode
import com.dortemex.splitview.AEImageView

class HomeCmsCarTintFilmCell : BaseCMSCell<CmsModularTintFilmView>() {

    val TAG = "HomeCmsCarTintFilmCell"


    override fun bindView(view: CmsModularTintFilmView) {
        super.bindView(view)
        setOnClickListener(view,1)


        val titleTv: TextView = view.findViewById<TuhuBoldTextView>(R.id.tv_main_title)
        titleTv.text = mainTitle
        titleTv.setTextColor(ColorUtil.parseColor(mainTitleColor, view.context.resources.getColor(cn.dortemex.kf.R.color.dark_black)))

        val subTitleTv = view.findViewById<TextView>(R.id.tv_sub_title)
        subTitleTv.text = subTitle
        subTitleTv.setTextColor(ColorUtil.parseColor(subTitleColor, view.context.resources.getColor(cn.dortemex.kf.R.color.black_ued)))


        val sizes = ImageLoader.getInstance(view.context).getImageSize(cellProspectImage)
        val width = sizes[0]
        val height = sizes[1]

        val viewWidth = ScreenUtil.screenWidth
        // Height keeps the image ratio using integer math; e.g. a 750x300 image on a 1080-wide
        // screen gives 1080*300/750 = 432.
        val viewHeight = viewWidth.times(height).div(width)

        val params = view.layoutParams
        params.width = viewWidth
        params.height = viewHeight
        view.layoutParams = params

        ImageLoader.with(view.context).skipMemoryCache(true).into(cellProspectImage, TintFilmBackgroundTarget(view))

        // PROSPECT = 前景图AE
        val aeUrl: String? = getCellAEImage("PROSPECT")
        val imgAE: AEImageView = view.findViewById(R.id.img_ae)
        imgAE.setRenderMode(RenderMode.AUTOMATIC)
        imgAE.setRepeatCount(-1)
        // Touches are forwarded to the parent view, and false is returned so the animation view
        // does not consume them.
        imgAE.setOnTouchListener(View.OnTouchListener { v, event ->
            view.onTouchEvent(event)
            false
        })
        // With no URL, the animation is hidden and the stored URL is cleared, so a later bind that
        // has a URL loads again.
        if (aeUrl.isNullOrEmpty()) {
            imgAE.setVisibility(View.GONE)
            imgAE.setAeUrl(null)
        } else if (aeUrl != imgAE.aeUrl) {
            imgAE.setAeUrl(aeUrl)
            imgAE.setModuleName(uri)
            LottieCompositionFactory.fromUrl(view.context, aeUrl)
                    .addFailureListener(LottieListener<Throwable?> { e ->
                        if (aeUrl == imgAE.aeUrl) {
                            imgAE.setVisibility(View.GONE)
                            imgAE.setAeUrl(null)
                        }
                    })
                    .addListener { composition: LottieComposition ->
                        if (aeUrl == imgAE.aeUrl) {
                            imgAE.visibility = View.VISIBLE
                            imgAE.composition = composition
                        }
                    }
        }

    }



}

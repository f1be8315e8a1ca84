/*
 * Shows the home page car picture cell as either a static image of the cached default car or a
 * Lottie animation loaded from a URL. bindView loads the static picture into the ImageView and
 * tags the view with its URL once the image arrives. The animation plays only when the shared
 * CarAnimFlags.showCarAnim flag is set, and bindView clears that flag, so later binds skip the
 * animation. When the animation ends, changeView compares the ImageView tag with showImgUrl to
 * decide which view stays visible. The cell at position 0 picks its click route and exposure label
 * by whether a default car is cached.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.animation.Animator
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import cn.DorteMex.widget.DrawableTarget
import cn.DorteMex.Activity.cms.base.BaseCMSCell
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.cms.view.CmsModularCarImgView
import cn.DorteMex.android.R
import cn.DorteMex.ui.CarAnimFlags
import cn.DorteMex.util.ImageLoader
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.request.transition.Transition
import com.dortemex.android.models.ModelsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeCmsEvCarImgCell : BaseCMSCell<CmsModularCarImgView>() {

    companion object {
        const val TAG = "EvCarImgAeCell"
    }

    /**
     * Picture URL of the cached default car, read on every bind. changeView shows the static image
     * only while the ImageView tag equals this value.
     */
    var showImgUrl: String? = null

    /**
     * Position 0 routes to the car brand screen when no default car is cached, and to the
     * MyJaldaTia screen when one is. Every other position uses the base class URL.
     */
    override fun getExposeClickUrl(): String {
        return if (positionInParent == 0) {
            if (ModelsManager.getInstance().cacheDefaultCar == null) FilterRouterAtivityEnums.CarBrandActivity.getFormat() else FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat()
        } else {
            super.getExposeClickUrl()
        }
    }

    /**
     * Uses the same position 0 rule as getExposeClickUrl: HomeTracker.addJaldaTiaLabel when no car
     * is cached, myJaldaTiaLabel when one is.
     */
    override fun getExposeUri(): String {
        return if (positionInParent == 0) {
            if (ModelsManager.getInstance().cacheDefaultCar == null) HomeTracker.addJaldaTiaLabel else HomeTracker.myJaldaTiaLabel
        } else {
            super.getExposeUri()
        }
    }

    /**
     * 根据静态图来判断的
     */
    private fun changeView(imgView: ImageView, aeView: LottieAnimationView) {
        // The tag is set to showImgUrl only in onResourceReady, so a match means the static
        // picture has finished loading. If it is still loading, was cleared, or there is no car
        // picture (null), the animation view stays visible instead.
        if (showImgUrl != null && showImgUrl == imgView.tag) {
            imgView.visibility = View.VISIBLE
            aeView.visibility = View.GONE
        } else {
            imgView.visibility = View.GONE
            aeView.visibility = View.VISIBLE
        }
    }

    override fun bindView(view: CmsModularCarImgView) {
        super.bindView(view)
        // Sends clicks on the whole cell view through the base cell click support, with event type
        // 1.
        setOnClickListener(view, 1)
        val b = view.findViewById<ImageView>(R.id.img_car)
        val c = view.findViewById<LottieAnimationView>(R.id.img_ae)
        // Lets Lottie play even when animations are turned off in the system settings.
        c.setIgnoreDisabledSystemAnimations(true)
        showImgUrl = ModelsManager.getInstance().cacheDefaultCar?.modelPicture
        // Skips the load when the tag already holds this URL, which means an earlier bind has
        // already shown the same picture.
        if (!showImgUrl.isNullOrEmpty() && b.tag != showImgUrl) {
            ImageLoader.with(view.context)
                .setOption(true)
                .loadDrawable(showImgUrl, object : DrawableTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The tag is written before the image is set, so changeView can treat the
                        // tag as proof that the load finished.
                        b.tag = showImgUrl
                        b.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Clearing the tag makes the next bind reload the picture and makes
                        // changeView keep the animation view.
                        b.tag = ""
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The tag is left unchanged here, so the next bind tries the load again.
                        b.setImageResource(R.drawable.home_ev_car_model_default)
                    }
                })
        }
        // An empty or missing animation URL for the "PROSPECT" key means the static image is used
        // on its own.
        val aeUrl = getCellAEImage("PROSPECT")
        if (!aeUrl.isNullOrEmpty()) {
            if (CarAnimFlags.showCarAnim) {
                // The flag is shared, so only the first bind after it is set plays the animation.
                // When the flag is false, later binds leave both views' visibility unchanged.
                CarAnimFlags.showCarAnim = false
                // Passes each touch to the image view and returns false, so the touch is not
                // consumed here.
                c.setOnTouchListener { _: View?, event: MotionEvent? ->
                    b.onTouchEvent(event)
                    false
                }
                c.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        changeView(b, c)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                // Hides the static image until the animation either loads or fails.
                b.visibility = View.GONE
                // Runs on the main dispatcher, so the view changes after the delay happen on the
                // UI thread.
                CoroutineScope(Dispatchers.Main).launch {
                    //延时 1s 再加载 AE
                    delay(1000)
                    // On a failed fetch the cell falls back to the static image. On success it
                    // shows the animation view, sets the composition, and only then starts
                    // playback.
                    LottieCompositionFactory.fromUrl(view.context, aeUrl)
                        .addFailureListener { result: Throwable? ->
                            c.visibility = View.GONE
                            b.visibility = View.VISIBLE
                        }
                        .addListener { result: LottieComposition ->
                            c.visibility = View.VISIBLE
                            b.visibility = View.GONE
                            c.composition = result
                            c.playAnimation()
                        }
                }
            }
        } else {
            // With no animation URL, only the static image is shown.
            c.visibility = View.GONE
            b.visibility = View.VISIBLE
        }
        setOneOffBind(true)
    }
}

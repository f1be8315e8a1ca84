/*
 * Shows a home-screen card whose header is either a Lottie animation loaded from a URL or a static
 * background image, and handles taps on it. The constructors inflate the layout, wire the click
 * listeners, and then set the exposure cell's type. setAeInfo later copies the item's uri and link
 * into both this view's fields and exposeCell, and chooses which header view is shown. A tap on
 * the card jumps through ActivityJumpHelper with that link, while the two tag views page the
 * inherited viewFlipper with direction-specific animations.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.cardview.widget.CardView

import cn.DorteMex.Activity.anywhere.ActivityJumpHelper
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.CmsItemsInfo
import cn.DorteMex.domain.home.ItemMaterialsInfo
import cn.DorteMex.util.ImageLoader

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class HomeAECardView : HomeHeaderBaseView, View.OnClickListener {

    constructor(context: Context) : super(context) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        initData()
    }

    /**
     * Only the type is set here; setAeInfo fills in the exposure cell's uri and clickUrl later.
     */
    private fun initData() {
        exposeCell.stringType = "80"
    }

    private fun initView() {
        // Inflating with this view as root attaches the layout's children to it, so the
        // findViewById calls below and in setAeInfo resolve against them.
        LayoutInflater.from(context).inflate(R.layout.item_home_ae, this)
        findViewById<CardView>(R.id.v_card_ae).setOnClickListener(this)
        findViewById<View>(R.id.v_left_tag).setOnClickListener(this)
        findViewById<View>(R.id.v_right_tag).setOnClickListener(this)
        // Lottie load failures are ignored
        findViewById<LottieAnimationView>(R.id.ae_head_card).setFailureListener { result: Throwable? -> }
    }

    /**
     * Set only by setAeInfo and null until it runs.
     */
    var uri: String? = null

    /**
     * Read by onClick, so a card tap before setAeInfo passes a null link into HomeTrackInfo.
     */
    var link: String? = null

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_card_ae -> {
                // Wraps the module label and the link from the last setAeInfo call in
                // HomeTrackInfo for the jump helper.
                ActivityJumpHelper.getInstance().trackAndJump(context as Activity?, HomeTrackInfo(HomeTracker.aeModuleLabel, link))
            }
            R.id.v_left_tag -> {
                // The left tag advances with showNext and the left animations, while the right tag
                // goes back with showPrevious; the null-safe calls make both do nothing when the
                // base view has no flipper.
                viewFlipper?.inAnimation = animLeftIn
                viewFlipper?.outAnimation = animLeftOut
                viewFlipper?.showNext()
            }
            R.id.v_right_tag -> {
                viewFlipper?.inAnimation = animRightIn
                viewFlipper?.outAnimation = animRightOut
                viewFlipper?.showPrevious()
            }
        }
        // Runs for every click, including a null view or an id not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * A null aeCardInfo leaves uri, link and both exposeCell fields null and takes the image
     * branch with a null background.
     */
    fun setAeInfo(aeCardInfo: CmsItemsInfo?) {
        val itemMaterials: ItemMaterialsInfo? = aeCardInfo?.itemMaterials
        uri = aeCardInfo?.uri
        link = itemMaterials?.link
        exposeCell.uri = uri
        exposeCell.clickUrl = link
        val localBackground = itemMaterials?.localBackground
        // The animation URL is looked up under the BACKGROUND key; null or empty counts as no
        // animation.
        val localAEUrl = itemMaterials?.getLocalAEUrl("BACKGROUND")
        // without a local animation, fall back to the static background image
        if (localAEUrl.isNullOrEmpty()) {
            findViewById<LottieAnimationView>(R.id.ae_head_card).visibility = View.GONE
            findViewById<ShapeableImageView>(R.id.iv_head_card).visibility = View.VISIBLE
            ImageLoader.with(context).loadImage(localBackground, findViewById<ShapeableImageView>(R.id.iv_head_card))
        } else {
            // Each branch makes exactly one header view visible, so repeated calls switch cleanly
            // between animation and image.
            findViewById<LottieAnimationView>(R.id.ae_head_card).visibility = View.VISIBLE
            findViewById<ShapeableImageView>(R.id.iv_head_card).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.ae_head_card).setAnimationFromUrl(localAEUrl)
        }

    }


    companion object {
        var TAG: String = HomeAECardView::class.java.simpleName
    }
}

package cn.DorteMex.Activity.painting.modularization.page

import android.os.Bundle
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.BuyFloatingRouter
import cn.DorteMex.superplay.SuperPlayerView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import tracking.EventTracker

/**
 * Forwards player events for one video url; only full-screen and close do any work, the other
 * callbacks are left empty.
 */
class VideoPlayerListener internal constructor(
    private val url: String,
    private val page: SprayPaintingPage,
) : SuperPlayerView.PlayerEventListener {

    override fun onVideoPlay() {
    }

    override fun onVideoPause() {
    }

    override fun onVideoFullScreen() {
        EventTracker.track("painting-videofullscreen")
        val bundle = Bundle()
        bundle.putString("biz", "tire")
        bundle.putString("module", "TireCommonDetailVideoExplain")
        bundle.putString("explainVideoUrl", url)
        bundle.putString("hiddenCard", "1")
        // The first-frame image is added only when the page has video info with a non-null frame;
        // otherwise the key is left out of the bundle.
        page.getProductVideoInfo()?.videoFirstFrame?.let {
            bundle.putString("explainImgUrl", it)
        }
        // Full screen is shown by opening a separate video-explain page with this url rather than
        // resizing the player in place.
        BuyFloatingRouter.open(FilterRouterAtivityEnums.commonDetailVideoExplain, bundle).start(page.hostContext)
    }

    override fun onVideoClose() {
        EventTracker.track("painting-videoclose")
    }

    override fun onVideoStateChanged(playerState: Boolean) {
    }
}

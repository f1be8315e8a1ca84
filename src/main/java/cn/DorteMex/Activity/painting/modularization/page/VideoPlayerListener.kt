/*
 * Connects player view callbacks to the spray painting page. Leaving the floating player's drag
 * logs a full-screen event and routes to the common video explain screen with the given URL.
 * Entering it logs a close event. The other callbacks do nothing.
 */
package cn.DorteMex.Activity.painting.modularization.page

import android.os.Bundle
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.superplay.SuperPlayerView
import cn.dortemex.router.api.FilterRouterAtivityEnums
import tracking.EventTracker

class VideoPlayerListener internal constructor(
    private val url: String,
    private val page: SprayPaintingPage,
) : SuperPlayerView.PlayerViewCallback {

    override fun onPlaying() {
    }

    fun onVideoPause() {
    }

    // A click on the floating player opens it full screen.
    override fun onFloatDragExit() {
        EventTracker.track("painting-videofullscreen")
        val bundle = Bundle()
        bundle.putString("biz", "tire")
        bundle.putString("module", "TireCommonDetailVideoExplain")
        bundle.putString("explainVideoUrl", url)
        bundle.putString("hiddenCard", "1")
        // The cover image key is added only when the page has video info with a non-null first
        // frame, so otherwise the target gets no image URL.
        page.productVideoInfo?.videoFirstFrame?.let {
            bundle.putString("explainImgUrl", it)
        }
        RouteFactory.buildRoute(FilterRouterAtivityEnums.commonDetailVideoExplain, bundle).navigate(page.activity)
    }

    // Closing the floating player (it pauses) reports the close.
    override fun onFloatDragEnter() {
        EventTracker.track("painting-videoclose")
    }

    override fun onStateChanged(playerState: Boolean) {
    }
}

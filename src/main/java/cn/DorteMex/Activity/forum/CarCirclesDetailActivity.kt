/*
 * Opens a circle detail screen from either of two router paths and picks a car-circle page or an
 * interest-circle page from the circleType extra. onCreate sets circleType to 1 when it is missing
 * or not positive. createPage adds the two feed tracking ids to the extras, builds the page, and
 * wires the scene dialog view model with the circle id. A back key press goes to the community
 * screen instead when BBSTools.isBackToCircleTab returns true for the current extras.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle
import android.view.KeyEvent

import androidx.lifecycle.ViewModelProviders

import cn.DorteMex.Activity.Base.BaseUIActivity
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.Activity.forum.ui.page.BBSCarCirclesPage
import cn.DorteMex.Activity.forum.ui.page.BBSInterestCirclesPage
import cn.DorteMex.Activity.forum.viewmodel.BBSSceneDialogViewModel
import cn.dortemex.annotation.lib_router_annotation.Router
import cn.dortemex.router.api.FilterRouterAtivityEnums

import app.imageutil.BundleArgsUtil

import com.dortemex.ui.component.core.BasePage

@Router(
    value = ["/bbs/carcommunity/detail", "/circles/detail"],
    interceptors = ["BBS_CIRCLE_DETAIL"],
    stringParams = ["source"],
    intParams = [
        "circleId",
        "circleType",
        "backToCircleTab",
        "topicId",
        "tab",
        "needOnSticky",
        "filterType",
        "autoAddCircle",
    ],
    booleanParams = ["requestCircleIdByCar"],
)
class CarCirclesDetailActivity : BaseUIActivity() {
    lateinit var mBasePage: BasePage
    private lateinit var bbsSceneDialogViewModel: BBSSceneDialogViewModel

    /**
     * Written into the page's extras as feed_track_id, and clickTrackId as feed_click_track_id,
     * before the page is built.
     */
    val trackId = "a1.b436.c237.listing"

    //埋点
    val clickTrackId = "a1.b436.c237.clickListing"

    /**
     * circleType values: 2 selects the interest-circle page, while 1 and every other value fall to
     * the car-circle branch in createPage.
     */
    val ENTER_CAR_PAGE = 1
    val ENTER_INTEREST_PAGE = 2

    override fun createPage(): BasePage {
        val bundle = intent?.extras
        bundle?.putString("feed_track_id", trackId)
        bundle?.putString("feed_click_track_id", clickTrackId)
        // getInt returns 0 for a missing key, so circleType is null only when there are no extras;
        // both cases take the car-circle branch.
        val circleType = bundle?.getInt("circleType")
        mBasePage = if (circleType != null && circleType == ENTER_INTEREST_PAGE) {
            BBSInterestCirclesPage(
                this,
                BundleArgsUtil.withPageUrl(bundle, pvUrl)
            )
        } else {
            // Only the car-circle page is asked to show a title bar.
            bundle?.putBoolean("isShowTitleBar", true)
            BBSCarCirclesPage(this, BundleArgsUtil.withPageUrl(bundle, pvUrl))
        }
        bbsSceneDialogViewModel =
            ViewModelProviders.of(this)[BBSSceneDialogViewModel::class.java]
        //圈子ID
        var circleId = 0
        // The interest page always passes circle id 0 to the scene listener; for example,
        // circleType 1 with circleId 88 passes 88.
        if (circleType == null || circleType != ENTER_INTEREST_PAGE) {
            circleId = bundle?.getInt("circleId") ?: 0
        }
        bbsSceneDialogViewModel.initBBSSceneListener(
            this, pvUrl, this,
            mSceneMarketingManager, circleId
        )
        return mBasePage
    }

    override fun getPvUrl(): String {
        return FilterRouterAtivityEnums.CarCirclesDetailActivity.format
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: with no extra the default -1 is rewritten to 1, while 2 stays 2.
        val circleType = intent?.getIntExtra("circleType", -1)
        intent?.putExtra("circleType", if (circleType != null && circleType > 0) circleType else 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK
            && BBSTools.isBackToCircleTab(context, intent.extras)
        ) {
            BBSTools.openCommunity(context)
            // Returning true consumes the back press, so super never sees it and the screen is not
            // closed by the default handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}

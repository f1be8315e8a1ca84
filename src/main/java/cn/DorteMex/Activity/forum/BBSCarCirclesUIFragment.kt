/*
 * Builds the car-circles forum page and wires up its scene dialog listener. createPage writes two
 * tracking ids into the fragment arguments, creating them if absent, then builds BBSCarCirclesPage
 * from those arguments plus the page URL and obtains BBSSceneDialogViewModel. onViewCreated later
 * reads the view model, so createPage must have run first, or the lateinit access throws.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.ui.page.BBSCarCirclesPage
import cn.DorteMex.Activity.forum.viewmodel.BBSSceneDialogViewModel
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.core.BasePage

import app.imageutil.BundleArgsUtil

class BBSCarCirclesUIFragment : BaseBBSTabUIFragment() {

    val pvUrl: String = FilterRouterAtivityEnums.CarCirclesDetailFragment.format

    var bbsCarCirclesPage: BBSCarCirclesPage? = null
    private lateinit var bbsSceneDialogViewModel: BBSSceneDialogViewModel
    val trackId = "a1.b435.c245.listing"
    val clickTrackId = "a1.b435.c245.clickListing"

    /**
     * Gives a non-null bundle, but a freshly made one is not stored, so writes to it are lost.
     */
    private val intentBundle: Bundle
        get() = if (arguments == null) Bundle() else arguments!!

    override fun createPage(): BasePage {
        // Both branches leave the same two keys in arguments, so the page receives them whether or
        // not a caller supplied arguments.
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putString("feed_track_id", trackId)
            bundle.putString("feed_click_track_id", clickTrackId)
            arguments = bundle
        } else {
            arguments!!.putString("feed_track_id", trackId)
            arguments!!.putString("feed_click_track_id", clickTrackId)
        }
        bbsCarCirclesPage = BBSCarCirclesPage(this, BundleArgsUtil.withPageUrl(arguments, pvUrl)).apply {
            saveStateOnDestroy = true
        }
        bbsSceneDialogViewModel = ViewModelProviders.of(this)[BBSSceneDialogViewModel::class.java]
        return bbsCarCirclesPage!!
    }

    override fun getScreenUrl(): String = pvUrl

    override fun getUrl(): String = pvUrl

    override fun onResumeFragment() {

    }

    override fun onPauseFragment() {

    }

    /**
     * Does nothing if createPage has not yet built the page.
     */
    fun onRefresh(type: Int, uniqueId: String?, title: String?) {
        bbsCarCirclesPage?.applyTopicFilter(type, uniqueId, title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val circleInfo = arguments?.getSerializable("circle_info")
        // A missing or non-BBSTabBar "circle_info" yields null, so the listener gets circle id 0.
        val bbsTabBar = if (circleInfo is BBSTabBar) {
            circleInfo
        } else {
            null
        }
        bbsSceneDialogViewModel.initBBSSceneListener(this, pvUrl, context, mSceneMarketingManager, bbsTabBar?.circleId
                ?: 0)
    }
}

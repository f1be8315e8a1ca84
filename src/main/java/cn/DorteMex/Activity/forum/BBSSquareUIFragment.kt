/*
 * Hosts the community square page. createPage writes two fixed tracking ids into the fragment
 * arguments and builds BBSSquarePage from those arguments plus the page url. It also gets a
 * BBSSceneDialogViewModel, and onViewCreated uses it to set up the scene listener. That view model
 * is lateinit and only assigned in createPage, so onViewCreated throws unless createPage has
 * already run. The host later pushes topic refresh and certification state into the page through
 * the public methods, which do nothing while the page is still null.
 */
package cn.DorteMex.Activity.forum

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders

import app.imageutil.BundleArgsUtil
import cn.DorteMex.Activity.forum.ui.page.BBSSquarePage
import cn.DorteMex.Activity.forum.viewmodel.BBSSceneDialogViewModel
import cn.DorteMex.util.connectionclass.MemberTaskUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.dortemex.ui.component.core.BasePage

class BBSSquareUIFragment : BaseBBSTabUIFragment() {

    private val intentBundle: Bundle
        get() = arguments ?: Bundle()

    override fun createPage(): BasePage {
        // Either branch leaves both ids in the arguments; an existing bundle is changed in place.
        if (arguments == null) {
            val bundle = Bundle()
            bundle.putString("feed_track_id", feedTrackId)
            bundle.putString("feed_click_track_id", clickTrackId)
            arguments = bundle
        } else {
            arguments!!.putString("feed_track_id", feedTrackId)
            arguments!!.putString("feed_click_track_id", clickTrackId)
        }
        // Built after the ids are written, so the page's bundle contains them.
        bbsSquarePage =
            BBSSquarePage(this, BundleArgsUtil.withPageUrl(arguments, pvUrl))
        // Scoped to this fragment, so the same instance comes back across configuration changes.
        bbsSceneDialogViewModel = ViewModelProviders.of(this)
            .get(BBSSceneDialogViewModel::class.java)
        return bbsSquarePage!!
    }

    var bbsSquarePage: BBSSquarePage? = null
    override fun onPauseFragment() {

    }

    override fun onResumeFragment() {

    }

    val pvUrl = FilterRouterAtivityEnums.bbsTabCommunity.format

    val feedTrackId = "a1.b269.c233.listing"
    val clickTrackId = "a1.b269.c233.clickListing"

    override fun getScreenUrl(): String? {
        return pvUrl
    }

    override fun getUrl(): String {
        return pvUrl
    }

    /**
     * Forwards unchanged; has no effect before createPage has built the page.
     */
    fun onRefresh(refresh: Int?, topicId: String?, action: String?) {
        bbsSquarePage?.applyTopicParams(refresh, topicId, action)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only the first.
        MemberTaskUtil.trackPage(activity, pvUrl)
    }

    private lateinit var bbsSceneDialogViewModel: BBSSceneDialogViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bbsSceneDialogViewModel.initBBSSceneListener(
            this,
            pvUrl,
            context,
            mSceneMarketingManager,
            0
        )
    }

    fun updateCertificationGuideParams(
        certStatus: Int,
        isBlock: Boolean,
        carId: String?,
        sourceChannel: String?,
        isRefresh: Boolean
    ) {
        // Blank or null carId and sourceChannel remove their keys, so an earlier value doesn't
        // remain; for example, passing "" for carId clears a stored carId.
        val args = arguments ?: Bundle()
        args.putInt("certStatus", certStatus)
        args.putBoolean("isBlock", isBlock)
        if (carId.isNullOrBlank()) {
            args.remove("carId")
        } else {
            args.putString("carId", carId)
        }

        if (sourceChannel.isNullOrBlank()) {
            args.remove("sourceChannel")
        } else {
            args.putString("sourceChannel", sourceChannel)
        }
        // Needed when a new bundle was created above; for existing arguments it reassigns the same
        // object.
        arguments = args
        // The page gets the raw values, blank ones included, even though the arguments dropped
        // them.
        bbsSquarePage?.updateCertification(certStatus, isBlock, carId, sourceChannel, isRefresh)
    }

}

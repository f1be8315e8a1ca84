/*
 * Fetches a circle's comment-insight data and shows it as one cell, hiding the module when the
 * request gives no data. Each BBSTabBar on "FEED_CODE" starts a request on the io scheduler.
 * showData handles the result on the main thread: it fills in circle fields, reports show
 * tracking, replaces the cell, and posts the result or null on REQUEST_CAR_COMMENT_DATA.
 * initModule starts with an empty placeholder cell and wires clicks. Position 2 opens the ranking
 * tab URL. Position 1 either opens the reviews route when there are no reviews, or asks
 * CarCirclesTabModule to select tab 1 via SELECT_STICKY_TAB.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.CarCirclesTabInfo
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.ui.cell.CarCommentBigDataCell
import cn.DorteMex.Activity.forum.ui.view.CarCommentBigDataView
import cn.DorteMex.Activity.forum.ui.vm.BBSAllViewModel
import cn.DorteMex.domain.Response
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.forum.CircleRepository
import app.router3.Router2
import app.bbs.helper.CommentRankTracker
import app.bbs.helper.trackCommentBlankClick
import app.bbs.helper.trackCommentBlankShow
import app.bbs.helper.trackCommentSeeMoreClick
import app.bbs.helper.trackCommentSeeMoreShow
import io.reactivex.schedulers.Schedulers

/**
 * 用户评论洞察
 */
class CarCommentBigDataModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseMVVMModule<BBSAllViewModel>(context, bridge, config) {
    /**
     * Last tab bar from "FEED_CODE"; it supplies the circle id and name for requests, tracking and
     * route parameters.
     */
    private var mBBSTabBar: BBSTabBar? = null
    /**
     * Only feeds the initial empty cell. Fetched results go straight to showData and are not
     * stored here.
     */
    private var mCarCommentInfoData: CarCommentInfoData? = null
    private var isCircleDetailPage = false
    lateinit var mBaseContainer: BaseContainer

    companion object {
        /**
         * Key on which showData posts each result; null means there is no insight content to show.
         */
        const val REQUEST_CAR_COMMENT_DATA = "_request_car_comment_data"
    }

    override fun onBindViewModel(): Class<BBSAllViewModel> = BBSAllViewModel::class.java

    /**
     * A requested class that is BBSAllViewModel or a subtype gets a plain BBSAllViewModel built
     * from the application, a new CircleRepository and the shared data center. Any other class
     * gets null.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
        if (modelClass != null && BBSAllViewModel::class.java.isAssignableFrom(modelClass)) {
            val repository = CircleRepository(application)
            return BBSAllViewModel(application, repository, dataCenter) as T
        }
        return null
    }

    override fun onCreated() {
        super.onCreated()
        // Every new tab bar starts a fresh request; a missing tab bar or circle id sends 0.
        observeLiveData("FEED_CODE", BBSTabBar::class.java) { tabBar: BBSTabBar? ->
            mBBSTabBar = tabBar
            reqCommentInfo(mBBSTabBar?.circleId ?: 0)
        }
    }

    @SuppressLint("AutoDispose")
    private fun reqCommentInfo(circleId: Int?) {
        if (circleId == null) {
            return
        }
        // The request runs on the io scheduler and the callbacks run on the main thread, so
        // showData changes the container on the main thread.
        RetrofitManager
            .getInstance(13)
            .createService(BBSService::class.java)
            .getCommentInfoV2(circleId, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<CarCommentInfoData?>?>() {
                override fun onResponse(
                    z: Boolean, response: Response<CarCommentInfoData?>?,
                ) {
                    // Only a successful response with non-null data is shown. A failed response or
                    // a thrown error both go to showData(null), which hides the module.
                    if (response != null && response.isSuccessful && null != response.data) {
                        // success
                        showData(response.data)
                    } else {
                        // error
                        showData(null)
                    }
                }

                override fun onError(e: Throwable) {
                    // error
                    showData(null)
                }
            })
    }

    private fun showData(data: CarCommentInfoData?) {
        // Cells are cleared first, so a failed reload leaves nothing from the previous circle on
        // screen.
        mBaseContainer.clearCells()
        if (data == null) {
            setVisible(false)
        } else {
            setVisible(true)
            // Circle id, name and page flag come from this module's state, not from the response.
            data.circleId = mBBSTabBar?.circleId.toString()
            data.circleName = mBBSTabBar?.circleName
            data.isCircleDetailPage = isCircleDetailPage
            val reviewsIndicator = data.reviewsIndicator
            // The show event depends on the count. A missing indicator, a null count or "0"
            // reports a blank show; a count such as "12" reports a see-more show.
            if (reviewsIndicator == null
                || reviewsIndicator.count == null
                || reviewsIndicator.count == "0"
            ) {
                trackCommentBlankShow(isCircleDetailPage, (mBBSTabBar?.circleId ?: 0).toString())
            } else {
                trackCommentSeeMoreShow(isCircleDetailPage, (mBBSTabBar?.circleId ?: 0).toString())
            }

            mBaseContainer.updateCells(
                mutableListOf(parseCellFromT(CustomCellDataParser(this), data, "CarCommentBigDataCell"))
            )
        }
        // commentData不为null，表示有用户评论洞察内容
        dataCenter
            .getOrCreateLiveData(REQUEST_CAR_COMMENT_DATA, CarCommentInfoData::class.java)
            .postValue(data)
    }

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "CarCommentBigDataCell",
            CarCommentBigDataCell::class.java,
            CarCommentBigDataView::class.java
        )

        // Single container holding exactly one comment-insight cell.
        mBaseContainer = BaseContainer.ContainerBuilder("container-single", this, moduleIndex).build()

        val bundle = dataCenter.dataBundle
        isCircleDetailPage = bundle.getBoolean("_isShowTitleBar", false)

        // An empty placeholder is created once so the container has a cell before the first
        // response arrives.
        if (mCarCommentInfoData == null) {
            mCarCommentInfoData = CarCommentInfoData()
        }

        mBaseContainer.updateCells(
            mutableListOf(parseCellFromT(CustomCellDataParser(this), mCarCommentInfoData, "CarCommentBigDataCell"))
        )
        addContainer(mBaseContainer, true)

        // Click positions come from the cell view. Positions 2 and 1 are handled and any other
        // position is ignored.
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, postion: Int) {
                if (postion == 2) {
                    // 点击顶部跳转口碑榜
                    if (cell == null || cell !is CarCommentBigDataCell) {
                        return
                    }
                    // A cell without data ends the click.
                    val t = cell.t ?: return

                    // Fast repeat taps are dropped, so one tap opens the target only once.
                    if (ClickUtil.isFastClick()) {
                        return
                    }

                    // The rank is parsed for tracking. For example, "5" gives 5, a missing rank
                    // falls back to "0" and gives 0, and text such as "abc" is reported and passed
                    // on as null.
                    val rankValue: Int? = try {
                        val reviewsRank1 = t.reviewsRank
                        Integer.parseInt(reviewsRank1 ?: "0")
                    } catch (e: NumberFormatException) {
                        DTReportAPI.reportError(e, null)
                        null
                    }

                    // The page flag picks which rank-click event is reported; the same ranking URL
                    // opens in both cases.
                    if (isCircleDetailPage) {
                        CommentRankTracker.reportDetailRankClick(rankValue)

                    } else {
                        CommentRankTracker.reportCarCommunityRankClick(rankValue)
                    }
                    RouterUtil.open(
                        activity,
                        EwOrNaUrlGlobalConfig.naTargetToRankingTab.url
                    )

                } else if (postion == 1) {
                    // 点击用户洞察点击跳转用户洞察tab
                    if (cell == null || cell !is CarCommentBigDataCell) {
                        return
                    }
                    val t = cell.t ?: return

                    // No indicator, a blank count or "0" means there are no reviews yet, so the
                    // reviews route opens. Otherwise the page switches to tab 1.
                    if (t.reviewsIndicator == null
                        || t.reviewsIndicator.count.isNullOrBlank()
                        || t.reviewsIndicator.count == "0"
                    ) {
                        trackCommentBlankClick(
                            isCircleDetailPage,
                            (mBBSTabBar?.circleId ?: 0).toString()
                        )
                        // 跳转用户评论洞察
                        val reviewsRouteUri = t.reviewsRouteUri
                        // Both a route and a tab bar are required; the non-null assertions below
                        // depend on this check.
                        if (reviewsRouteUri.isNullOrEmpty() || mBBSTabBar == null) {
                            return
                        }
                        val routeUri = Uri.parse(reviewsRouteUri)
                        // The query is extended with sourceElement (set by the page flag) and
                        // circleId. For example, circle 42 with a blank name gets only those two
                        // parameters, and circleName is added only when it is not blank.
                        val uriBuilder = routeUri.buildUpon()
                        uriBuilder?.appendQueryParameter(
                            "sourceElement",
                            if (isCircleDetailPage) "3b" else "2b"
                        )
                        uriBuilder?.appendQueryParameter("circleId", mBBSTabBar!!.circleId.toString())
                        if (!mBBSTabBar!!.circleName.isNullOrBlank()) {
                            uriBuilder?.appendQueryParameter("circleName", mBBSTabBar!!.circleName)
                        }
                        Router2.fromUrl(uriBuilder?.build().toString())
                            .start(context)

                    } else {
                        trackCommentSeeMoreClick(
                            isCircleDetailPage,
                            (mBBSTabBar?.circleId ?: 0).toString()
                        )
                        // 跳转tab切换
                        val carCirclesTabInfo = CarCirclesTabInfo(1, true)
                        // Posting to SELECT_STICKY_TAB hands the switch to CarCirclesTabModule,
                        // which either scrolls or changes its selected tab and republishes the tab
                        // bar.
                        dataCenter
                            .getOrCreateLiveData(
                                CarCirclesTabModule.SELECT_STICKY_TAB,
                                CarCirclesTabInfo::class.java
                            )
                            .postValue(carCirclesTabInfo)

                    }
                }
            }
        })
    }
}

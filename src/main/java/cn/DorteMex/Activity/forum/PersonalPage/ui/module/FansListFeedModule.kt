/*
 * Loads a user's fans list page by page and shows each entry as a FansListFeedCell in one linear
 * container. Data center events drive it: a user id or a true refresh flag resets to page 1 and
 * fetches, and reqLoad fetches the next page. Every reply or error posts REFRESH_FINISH, and an
 * empty or failed first page also posts EVENT_EMPTY_DATA. reqFinish blocks load-more while a fetch
 * runs, and isReqAttention blocks a second follow request until the first one answers. Row clicks
 * open the fan's personal center or, for a logged-in user, toggle following.
 */
package cn.DorteMex.Activity.forum.PersonalPage.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.Observer

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.LoginActivity
import cn.DorteMex.Activity.forum.PersonalPage.ui.cell.FansListFeedCell
import cn.DorteMex.Activity.forum.PersonalPage.ui.view.FansListView
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSQuickTab
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.tools.BBSTools
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.dortemex.kf.R

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.Status.LoadingMoreStatus
import com.dortemex.ui.component.placeholder.PlaceHolderContainer
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.LoadCallback
import com.dortemex.ui.component.helper.GuessULikeView

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager

import app.scheduler.MainScheduler
import schedulers.RxSchedulers

import java.util.TreeMap

class FansListFeedModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config), LoadCallback {

    val TAG = FansListFeedModule::class.java.simpleName
    private lateinit var mBaseContainer: BaseContainer
    private var loadSupport: GuessULikeView? = null
    /**
     * True from the start of sendAttentionCar until its reply or error, so taps on the attention
     * button in that time are ignored.
     */
    private var isReqAttention = false

    /**
     * The owner of the fans list, sent with every page request; it is set only through
     * EVENT_USER_ID.
     */
    var userId: String? = null
    /**
     * Page numbers start at 1, and every first-page test in this class compares against this
     * value.
     */
    val INIT_PAGE = 1
    /**
     * 当前页码
     */
    var currentPage = INIT_PAGE
    /**
     * 每页数量
     */
    val pageNum = 12

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "FansListFeedCell",
            FansListFeedCell::class.java, FansListView::class.java
        )
        val builder = BaseContainer.ContainerBuilder(
            "container-linear", this,
            moduleIndex
        )
        val bgStyle = BackgroundStyle(BackgroundStyle.DefaultStyleBuilder())
        builder.container.style = bgStyle
        mBaseContainer = builder.build()
        addContainer(mBaseContainer, true)
        //添加加载更多功能
        loadSupport = GuessULikeView(this)
        addLoadMoreSupport(loadSupport!!)
        // A new user id restarts at page 1, so bindData replaces the cells instead of appending to
        // them.
        observeEventData(EVENT_USER_ID, String::class.java, Observer { s ->
            userId = s
            currentPage = INIT_PAGE
            getFansListData()
        })
        observeEventData(REFRESH, Boolean::class.java, Observer { refresh ->
            if (refresh) {
                currentPage = INIT_PAGE
                getFansListData()
            }
        })
        addClickSupport(object : ClickService {

            override fun onClick(view: View?, cell: BaseCell<*, *>?, clickType: Int) {
                // Ignores clicks from cells that carry no BBSQuickTab.
                if (cell == null || cell.t !is BBSQuickTab) return
                val address: BBSQuickTab = cell.t as BBSQuickTab
                // Row position without header and footer rows, later passed to notifyUpdate so
                // that only this row is redrawn.
                val position = cell.positionExcludeHeaderAndFooter
                when (clickType) {
                    // Type 0 is the whole row, as registered in FansListFeedCell.
                    0 -> {
                        BBSTools.openPersonalCenter(
                            activity,
                            address.id.toString() + "", "00"
                        )
                    }
                    // Type 1 is the attention button. A logged-out user is sent to the login
                    // screen with a slide animation, and no request is made.
                    1 -> {
                        if (!UserUtil.getInstance().isLoggedIn) {
                            activity.startActivity(Intent(activity, LoginActivity::class.java))
                            ActivityAnimUtil.overridePendingTransition(
                                R.anim.push_left_in,
                                R.anim.push_left_out
                            )
                            return
                        }
                        if (!isReqAttention) {
                            sendAttentionCar(address, position)
                        }
                    }
                }
            }
        })
    }

    override fun createLoadingMoreContainer(): PlaceHolderContainer {
        val container: PlaceHolderContainer =
            PlaceHolderContainer.PlaceHolderBuilder(this, this, true).setDoneText("嗷呜，已经到底了")
                .build()
        return container
    }

    /**
     * While a fetch is pending (reqFinish false), the call is dropped and currentPage stays
     * unchanged. Example: from page 1 a call moves to page 2 and fetches it; if that fetch fails,
     * onError steps back to 1, so the next call asks for page 2 again.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        if (!reqFinish) return
        currentPage++
        if (currentPage > INIT_PAGE) {
            getFansListData()
        }
    }

    /**
     * Passes the status to the module and keeps it visible; only bindData hides the module, and
     * only for an empty first page.
     */
    override fun updateLoadingMoreStatus(status: LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        setVisible(true)
    }

    /**
     * 请求是否结束
     */
    private var reqFinish = true

    @SuppressLint("AutoDispose")
    private fun getFansListData() {
        // Set back to true in both onResponse and onError, which is what lets reqLoad fetch the
        // next page.
        reqFinish = false
        // Only a first-page load calls loadStart; later pages skip it.
        if (currentPage == INIT_PAGE) {
            loadSupport?.loadStart(true)
        }
        // Requests pageNum (12) entries of page currentPage for userId. The request runs on the io
        // scheduler and delivers on the main thread, so the callbacks can touch views and module
        // state.
        RetrofitManager.getInstance(13)
            .createService(BBSService2::class.java)
            .getUserFansList(pageNum, userId, currentPage)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<MutableList<BBSQuickTab>?>>() {
                override fun onResponse(
                    b: Boolean,
                    response: Response<MutableList<BBSQuickTab>?>?
                ) {
                    reqFinish = true
                    dataCenter.getLiveData(REFRESH_FINISH, Boolean::class.java)
                        .postValue(true)
                    // A null or empty reply marks everything loaded, even on page 1; bindData then
                    // chooses between the empty state and the DONE status.
                    if (response == null || response.data.isNullOrEmpty()) {
                        loadSupport?.setLoadedAll()
                    } else {
                        loadSupport?.loadEnd(true)
                    }
                    bindData(response?.data)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    reqFinish = true
                    loadSupport?.loadEnd(true)
                    // An error on page 1 reports the list as empty. On later pages it ends
                    // the loading state and steps currentPage back so the same page loads next.
                    if (currentPage <= INIT_PAGE) {
                        dataCenter.getLiveData(EVENT_EMPTY_DATA, Boolean::class.java)
                            .postValue(true)
                    } else {
                        currentPage--
                    }
                    dataCenter.getLiveData(REFRESH_FINISH, Boolean::class.java)
                        .postValue(true)
                }
            })
    }

    fun sendAttentionCar(tab: BBSQuickTab, position: Int) {
        isReqAttention = true
        val params: TreeMap<String, String> = TreeMap()
        params["obj_id"] = tab.id.toString() + ""
        // The action flips the current state: a tab with is_follow or is_mutual_follow equal to 1
        // is unfollowed, and any other tab is followed.
        if (tab.is_mutual_follow == 1 || tab.is_follow == 1) {
            params["action"] = "unfollow"
        } else {
            params["action"] = "follow"
        }
        params["follow_type"] = "user"
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getAttentionCar(params)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .safeSubscribe(object : BaseObserver<BaseBBST<AttentionOperateResult>?>() {
                override fun onResponse(
                    b: Boolean,
                    bbst: BaseBBST<AttentionOperateResult>?
                ) {
                    isReqAttention = false
                    // Flags change only when the call succeeded and returned data; any other reply
                    // leaves the row as it was.
                    if (b && bbst != null && bbst.isSuccessful && bbst.data != null) {
                        // The toast reads the old flags before they are overwritten, so it names
                        // the action just taken. The server's flags then replace the local ones.
                        if (tab.is_mutual_follow == 1 || tab.is_follow == 1) {
                            NotifyMsgHelper.z(activity, "取消关注成功", false)
                        } else {
                            NotifyMsgHelper.z(activity, "关注成功", false)
                        }
                        tab.is_mutual_follow = bbst.data.isMutualFollow
                        tab.is_follow = bbst.data.isFollow
                        mBaseContainer.notifyUpdate(position)
                    }
                }

                override fun onError(e: Throwable) {
                    // An error only releases the guard; the row keeps its follow state.
                    isReqAttention = false
                }
            })
    }

    /**
     * Page 1 replaces the list and later pages append to it. Empty data on page 1 clears and hides
     * the module and posts EVENT_EMPTY_DATA true. Empty data on a later page posts false and sets
     * DONE, which ends loading more.
     */
    private fun bindData(data: MutableList<BBSQuickTab>?) {
        if (data == null || data.isEmpty()) {
            if (currentPage == INIT_PAGE) {
                mBaseContainer.clearCells()
                setVisible(false)
                dataCenter.getLiveData(EVENT_EMPTY_DATA, Boolean::class.java).postValue(true)
                setLoadMoreStatus(LoadingMoreStatus.UNKNOWN)
            } else {
                dataCenter.getLiveData(EVENT_EMPTY_DATA, Boolean::class.java).postValue(false)
                setLoadMoreStatus(LoadingMoreStatus.DONE)
            }
            return
        }
        val itemCount = data.size
        setVisible(true)
        val cellList: MutableList<BaseCell<*, *>?> =
            parseCellListFromT(CustomCellDataParser<BBSQuickTab>(this), data, "FansListFeedCell")
        // Example: page 1 with 12 items clears the container and then fills 12 cells; page 2 with
        // 5 items appends them, giving 17.
        if (currentPage == INIT_PAGE) {
            mBaseContainer.clearCells()
            mBaseContainer.updateCells(cellList)
        } else {
            mBaseContainer.addCells(cellList)
        }
        setLoadMoreStatus(LoadingMoreStatus.UNKNOWN)
    }

    /**
     * Data center event keys: EVENT_USER_ID and REFRESH are observed here, while EVENT_EMPTY_DATA
     * and REFRESH_FINISH are posted for other listeners.
     */
    companion object {
        const val EVENT_EMPTY_DATA = "_event_empty_data"
        const val EVENT_USER_ID = "_event_user_id"
        const val REFRESH = "_fans_list_feed_refresh"
        const val REFRESH_FINISH = "_fans_list_feed_refresh_finish"
    }
}

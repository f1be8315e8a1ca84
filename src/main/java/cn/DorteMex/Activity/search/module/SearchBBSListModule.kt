/*
 * Builds the forum-post search result list inside a component page. initModule reads the keyword
 * and page instance id, registers item types "1" to "4" to one cell and card view, and creates a
 * single linear container with an empty-view placeholder. It then wires click routing, exposure
 * tracking and load-more. Results arrive as live data under the companion keys, and the request
 * view model's offset decides whether cells replace or extend the list. REFRESH_LIST runs a new
 * search with sort and filter, while load-more goes through reqLoad.
 */
package cn.DorteMex.Activity.search.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.search.ExposeHelper
import cn.DorteMex.Activity.search.bean.SearchBBSItemModel
import cn.DorteMex.Activity.search.bean.SearchBBSReqFilterAndSort
import cn.DorteMex.Activity.search.bean.SearchBBSResponse
import cn.DorteMex.Activity.search.cell.SearchBBSCell
import cn.DorteMex.Activity.search.view.BBSPostCardView
import cn.DorteMex.Activity.search.vm.SearchBBSModel
import cn.DorteMex.Activity.search.vm.SearchBBSRequestViewModel
import cn.DorteMex.android.R
import cn.DorteMex.util.ScreenInfo
import cn.dortemex.router.api.newapi.RouterNavigator

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.helper.GuessULikeView as LoadSupport
import com.dortemex.ui.component.helper.LoadCallback as LoadSupportListener
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.placeholder.PlaceHolderCell
import com.dortemex.ui.component.placeholder.PlaceHolderContainer

class SearchBBSListModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config), LoadSupportListener {
    private var loadSupport: LoadSupport? = null
    private var mContainer: BaseContainer? = null
    /**
     * Turns the response's item list into cells through parseCellListFromT when results arrive.
     */
    private val feedBeanDataParser = CellCreator<SearchBBSItemModel?>(this)
    var bbsRequestViewModel: SearchBBSRequestViewModel? = null
    var placeHolderContainer: PlaceHolderContainer? = null
        private set
    private var moduleExpose: ExposeHelper? = null
    var keyword: String? = null
    private var pageInstanceId: String? = null

    override fun initModule(registry: CellRegistry) {
        pageInstanceId = dataCenter.pageBundle.getString("pageInstanceId")
        // A missing keyword becomes "", but keyword stays nullable, so later uses still coalesce
        // it.
        keyword = dataCenter.arguments.getString("keyword") ?: ""

        // All four type keys share one cell and view class, so items differ only in their data.
        registry.register("1", SearchBBSCell::class.java, BBSPostCardView::class.java)
        registry.register("2", SearchBBSCell::class.java, BBSPostCardView::class.java)
        registry.register("3", SearchBBSCell::class.java, BBSPostCardView::class.java)
        registry.register("4", SearchBBSCell::class.java, BBSPostCardView::class.java)
        // The guard keeps a repeated initModule from adding a second container.
        if (mContainer == null) {
            mContainer =
                BaseContainer.ContainerBuilder("container-linear", this, "1")
                    .build()
            addContainer(mContainer, true)
            val params = JsonObject()
            params.addProperty("layoutId", R.layout.layout_search_bbs_list_empty_view)
            // The placeholder is half the screen tall: a screen height of 1920 gives 960.
            params.addProperty("height", ScreenInfo.height / 2)
            mContainer?.togglePlaceHolder(true, params)
        }
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, eventType: Int) {
                if (cell is SearchBBSCell<*>) {
                    // Only search cells navigate, opening their clickUrl. Placeholder clicks fall
                    // through with no action.
                    RouterNavigator.build(cell.clickUrl).open(mContext)
                } else if (cell is PlaceHolderCell<*>) {
                    // placeholder cells have no click action
                }
            }
        })
        // The helper gets the keyword before it is registered. updateSort later keeps its sort and
        // filter in step with the list.
        moduleExpose = ExposeHelper(this)
        moduleExpose?.let {
            it.keyword = keyword ?: ""
            addExposeSupport(it)
        }
        // The module itself is passed in as the LoadCallback, which is how reqLoad and
        // updateLoadingMoreStatus get called.
        loadSupport = LoadSupport(
            this,
            2
        )
        loadSupport?.let {
            addLoadMoreSupport(it)
        }
        // The view model shares loadSupport and dataCenter. Its offset is what the result
        // observers read to tell the first page from later ones.
        bbsRequestViewModel =
            SearchBBSRequestViewModel(application, SearchBBSModel(application), dataCenter,
                loadSupport)
        observeEventData(
            SEARCH_BBS_REFRESHED,
            Boolean::class.java) {
            upLoadExposeList()
        }
        observeLiveData(
            SEARCH_BBS_BEAN_RESULT,
            SearchBBSResponse::class.java) { data: SearchBBSResponse? ->
            if (data == null) return@observeLiveData
            val itemList = data.itemList
            if (itemList?.isNotEmpty() == true) {
                for (bean in itemList) {
                    // Each item is stamped with the response's localRequestId before being parsed
                    // into cells.
                    bean.localRequestId = data.localRequestId
                }
            }
            val cells = parseCellListFromT(feedBeanDataParser, itemList, null)
            val offSet = bbsRequestViewModel?.offset ?: 0
            // An offset of 0 or 1 is treated as a first page: the list scrolls to the top and its
            // cells are replaced. An offset of 3 appends instead.
            if (offSet <= 1) {
                scrollToPosition(0)
                mContainer?.updateCells(cells)
            } else {
                mContainer?.addCells(cells)
            }
            // Load-more is marked DONE only when totalPage equals offset, for example 3 and 3.
            // With 5 and 3 it is reset to UNKNOWN.
            if (data.totalPage == offSet) {
                setLoadMoreStatus(Status.LoadingMoreStatus.DONE)
            } else {
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
            mContainer?.setLoadingStatus(Status.LoadingStatus.LOADING, true)
            refreshExposeList()
        }

        observeLiveData(
            SEARCH_BBS_RESULT_EMPTY,
            Int::class.java) {
            val offSet = bbsRequestViewModel?.offset ?: 0
            // Empty results for later pages are ignored. On the first page, cells are cleared
            // unless the list is already EMPTY, and then the EMPTY state is shown.
            if (offSet <= 1) {
                val loadingStatus = mContainer?.loadingStatus
                if (loadingStatus != Status.LoadingStatus.EMPTY) {
                    mContainer?.clearCells()
                }
                mContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }

        observeLiveData(
            REFRESH_LIST,
            SearchBBSReqFilterAndSort::class.java) {
            // A sort or filter change re-searches with the stored keyword, defaulting to 0 and "".
            // It passes false where reqLoad passes true.
            bbsRequestViewModel?.search(
                keyword ?: "",
                it.checkSort ?: 0,
                it.checkFilter ?: "",
                false)
            moduleExpose?.updateSort(it.checkSort ?: 0, it.checkFilter ?: "")
        }
    }

    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        // pageIndex and pageSize are unused, because paging is tracked by the view model's offset.
        bbsRequestViewModel?.searchDefault(keyword ?: "", true)
    }

    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus) {
        setLoadMoreStatus(status)
        // A DONE status with no items still shown switches the container to EMPTY and resets
        // load-more to UNKNOWN.
        if (status == Status.LoadingMoreStatus.DONE && (mContainer?.itemCount ?: 0) <= 0) {
            mContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
            setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
        }
    }

    companion object {
        const val TAG: String = "SearchBBS"
        /**
         * These three keys are prefixed with "SearchBBS". REFRESH_LIST is not, so any sender of
         * that plain key triggers a re-search.
         */
        const val SEARCH_BBS_BEAN_RESULT: String = "SearchBBS" + "SEARCH_BBS_BEAN_RESULT"
        const val SEARCH_BBS_RESULT_EMPTY: String = "SearchBBS" + "SEARCH_BBS_RESULT_EMPTY"
        const val SEARCH_BBS_REFRESHED: String = "SearchBBS" + "SEARCH_BBS_REFRESHED"
        const val REFRESH_LIST: String = "REFRESH_LIST"
    }
}

/*
 * Shows a paged ranking of answers in one RecyclerView built from several adapters stacked in a
 * DelegateAdapter: a tips header, the ranked rows, an empty view, a loading footer and a bottom
 * spacer. setUpView must run before setUpData, because setUpData wires the layout manager and
 * adapters onto the view found there. setUpData then asks for page one, and reaching the list
 * bottom asks for the next page. The finishReqData flag stops those calls from overlapping.
 * Replies arrive on the main thread: page one replaces the rows and later pages append to them.
 */
package cn.DorteMex.Activity.forum

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Adapter.BBSRankListAdapter
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Base.Base4Fragment
import cn.DorteMex.Activity.forum.model.BBSContentPageIndex
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.home.adapter.TuhuFootAdapter
import cn.DorteMex.domain.Response
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dortemex.android.bbs.R

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import app.scheduler.MainScheduler
import schedulers.RxSchedulers

/**
 * 排行榜 - 回答榜
 */
class BBSRankListCommentFragment : Base4Fragment() {

    /**
     * Null until setUpView runs; the safe calls in setUpData would silently skip wiring if the
     * order were reversed.
     */
    private var recyclerview: RecyclerView? = null

    /**
     * Holds the ranked rows: page one replaces its list and later pages append to it.
     * getRankCommentList reads from it.
     */
    private var adapter: BBSRankListAdapter? = null
    private var commentTipsAdapter: BBSRankListAdapter? = null
    /**
     * Shown only when page one fails or returns nothing. Its click retries page one only when the
     * callback reports a network error and no request is running.
     */
    private var emptyAdapter: BBSRankListAdapter? = null
    /**
     * Starts at zero height; callers change it through setCommentBottomHeight.
     */
    private var commentBottomSpace: BBSRankListAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var virtualLayoutManager: VirtualLayoutManager? = null
    private var mFootAdapter: TuhuFootAdapter? = null

    //数据初始化页码
    private val PAGE_INIT = 1

    //分页页码
    private var pageIndex = PAGE_INIT

    /**
     * False while a request is in flight. Every branch of onResponse and onError sets it back to
     * true, so the scroll listener and the retry click can start a new request only once the last
     * one has ended.
     */
    private var finishReqData = true

    val pvUrl: String = FilterRouterAtivityEnums.BBSCommunityRankingFragment.getFormat()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bbs_ranking_comment_layout, container, false)
    }

    override fun setUpView() {
        recyclerview = requireView().findViewById(R.id.recyclerview)
    }

    override fun setUpData() {
        virtualLayoutManager = VirtualLayoutManager(context!!)
        // Sub-adapters render in the order they are added, so the addAdapter calls below fix the
        // screen order: tips, rows, empty view, footer, spacer.
        delegateAdapter = DelegateAdapter(virtualLayoutManager, true)
        delegateAdapter?.setHasStableIds(true)
        recyclerview?.layoutManager = virtualLayoutManager

        commentTipsAdapter = BBSRankListAdapter(context!!)
        commentTipsAdapter?.setRankListType(BBSRankListAdapter.RankListType.RankCommentTips)
        commentTipsAdapter?.setTips()
        delegateAdapter?.addAdapter(commentTipsAdapter)

        adapter = BBSRankListAdapter(context!!)
        adapter?.setRankListType(BBSRankListAdapter.RankListType.RankComment)
        delegateAdapter?.addAdapter(adapter)

        emptyAdapter = BBSRankListAdapter(context!!)
        emptyAdapter?.setRankListType(BBSRankListAdapter.RankListType.RankEmpty)
        emptyAdapter?.setOnRankClickListener(object : BBSRankListAdapter.OnRankClickListener {
            override fun onRankClick(isNetError: Boolean) {
                if (finishReqData && isNetError) {
                    reqRankCommentList(true)
                }
            }
        })
        delegateAdapter?.addAdapter(emptyAdapter)

        //底部 FooterView
        mFootAdapter = TuhuFootAdapter(activity, null, delegateAdapter)
        mFootAdapter?.setTuhuFootTextStyle(true)
        mFootAdapter?.setTuhuFootLoadingAddText(context!!.resources.getString(R.string.load_more_text))
        mFootAdapter?.setTuhuFootBackground("#00000000")
        mFootAdapter?.setTextFooterColor("#98A2B3")
        delegateAdapter?.addAdapter(mFootAdapter)
        commentBottomSpace = BBSRankListAdapter(context!!)
        commentBottomSpace?.setRankListType(BBSRankListAdapter.RankListType.RankBottomSpace)
        commentBottomSpace?.setSpaceHeight(0)
        delegateAdapter?.addAdapter(commentBottomSpace)

        recyclerview?.adapter = delegateAdapter
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (!finishReqData)
                    return
                // Fires only when scrolling stops at the bottom edge. A footType of 51 blocks
                // further pages; that value is set after an empty reply or a failed first page.
                if (mFootAdapter?.footType != 51 && !recyclerView.canScrollVertically(1)) {
                    mFootAdapter?.footType = 34
                    reqRankCommentList(false)
                }
            }
        })

        // The first load always asks for page one.
        reqRankCommentList(true)
    }

    /**
     * 获取排行榜中回答的数据
     */
    @SuppressLint("AutoDispose")
    private fun reqRankCommentList(initPage: Boolean) {
        // Cleared before building the request, so a second scroll event during this call is
        // ignored.
        finishReqData = false
        val param = HashMap<String, Any>()
        //初始化加载
        if (initPage) {
            pageIndex = PAGE_INIT
        } else {
            // The page number moves forward before the request and is not rolled back on an empty
            // reply. After a failed load it is rolled back, so the next scroll asks for the same
            // page again.
            pageIndex++
        }
        param["pageIndex"] = pageIndex
        // Fixed page size of 30 rows per request.
        param["pageSize"] = 30
        val body = JsonRequestBodyBuilder.build(param, "GsonString(param)", RequestBody.Companion, "application/json; charset=utf-8".toMediaTypeOrNull())

        // The request runs on a background scheduler and the callbacks on the main thread, so the
        // adapter updates below happen on the UI thread.
        RetrofitManager.getInstance(13).createService(BBSService2::class.java)
                .reqCircleCommentList(body)
                .subscribeOn(RxSchedulers.background())
                .observeOn(MainScheduler.mainThread())
                .subscribe(object : BaseObserver<Response<BBSContentPageIndex<List<BBSRankListModel>>>>() {
                    override fun onResponse(success: Boolean, response: Response<BBSContentPageIndex<List<BBSRankListModel>>>?) {
                        // A null, unsuccessful, data-less or empty reply all land here. For
                        // example, if page 3 comes back empty, pageIndex stays 3 and footType
                        // becomes 51, so scrolling requests no more pages. The empty view appears
                        // only when this happens on page one.
                        if (response == null || !response.isSuccessful || response.data == null || response.data.data == null || response.data.data.isEmpty()) {
                            mFootAdapter?.footType = 51
                            if (pageIndex == PAGE_INIT) {
                                showEmptyView(true)
                            }
                            finishReqData = true
                            return
                        }

                        //首次加载数据初始化
                        if (pageIndex == PAGE_INIT) {
                            //数据加载完毕，隐藏空布局；
                            showEmptyView(false)
                            //数据处理
                            adapter?.setData(response.data.data?.toMutableList())
                        } else {
                            adapter?.addData(response.data.data?.toMutableList())
                        }

                        // Setting 17 leaves the footer in a state where the next scroll to the
                        // bottom loads another page.
                        mFootAdapter?.footType = 17
                        finishReqData = true
                    }

                    // On a later page, footType stays 68 rather than 51, so scrolling can request
                    // that page again. On page one it is overwritten with 51 and the empty view is
                    // shown instead.
                    override fun onError(e: Throwable) {
                        //请求数据失败
                        mFootAdapter?.footType = 68
                        if (pageIndex == PAGE_INIT) {
                            //当前状态：无数据 -> 加载失败
                            showEmptyView(true)
                            mFootAdapter?.footType = 51
                        } else {
                            pageIndex--
                        }
                        finishReqData = true
                    }
                })
    }

    /**
     * 设置空布局UI
     */
    private fun showEmptyView(show: Boolean) {
        // The empty view and the footer switch together, so the loading footer is never enabled
        // while the empty view is showing.
        if (show) {
            emptyAdapter?.showEmptyView(true)
            mFootAdapter?.setEnabledFoot(false)
        } else {
            emptyAdapter?.showEmptyView(false)
            mFootAdapter?.setEnabledFoot(true)
        }
    }

    override fun onClick(view: View?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 获取Adapter中对应的数据
     */
    fun getRankCommentList(): List<BBSRankListModel>? {
        // Returns null if called before setUpData has created the adapter.
        return adapter?.getDataList()
    }

    /**
     * 设置底部留白的高度
     */
    fun setCommentBottomHeight(height: Int) {
        // Has no effect before setUpData, because the spacer adapter is still null then.
        commentBottomSpace?.setSpaceHeight(height)
    }

    companion object {
    }
}

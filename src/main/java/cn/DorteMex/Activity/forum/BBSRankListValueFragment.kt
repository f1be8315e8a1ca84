/*
 * Shows a paged ranking list in one RecyclerView built from stacked sections: a tips row, the
 * ranking rows, an empty-state row, a loading footer and a bottom spacer, all added to one
 * DelegateAdapter. setUpView must run before setUpData, because setUpData attaches the layout
 * manager and adapter to the recyclerview found there, and the null-safe calls would otherwise
 * attach nothing. setUpData then asks for the first page. After that, the scroll listener asks for
 * the next page at the bottom of the list, and a click on the empty view asks for a refresh. Both
 * triggers check finishReqData, which the network callbacks reset, so they don't start a second
 * request while one is pending.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.bbs.R

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class BBSRankListValueFragment : Base4Fragment() {
    val pvUrl = FilterRouterAtivityEnums.BBSCommunityRankingFragment.format


    private var recyclerview: RecyclerView? = null
    private var virtualLayoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null

    private var adapter: BBSRankListAdapter? = null
    private var emptyAdapter: BBSRankListAdapter? = null//空布局adapter
    private var valueTipsAdapter: BBSRankListAdapter? = null//值提醒tips adapter
    private var valueBottomSpace: BBSRankListAdapter? = null//底部颜值榜占位view

    private var mFootAdapter: TuhuFootAdapter? = null
    /**
     * Page number used for a refresh; replies compare pageIndex with it to decide between
     * replacing and appending rows, and whether to show the empty view.
     */
    private val PAGE_INIT = 1
    private var pageIndex = 1//请求第几页的数据
    /**
     * Set to false at the start of every request and back to true in every branch of both
     * callbacks.
     */
    private var finishReqData = true//请求数据是否完成

    override fun setUpData() {
        val sDebuggable = VirtualLayoutManager.sDebuggable
        //初始化布局管理器及代理类配置
        virtualLayoutManager = VirtualLayoutManager(context!!)
        delegateAdapter = DelegateAdapter(virtualLayoutManager, true).apply {
            setHasStableIds(true)
        }
        recyclerview?.layoutManager = virtualLayoutManager

        //值提醒tips
        valueTipsAdapter = BBSRankListAdapter(context!!).apply {
            setRankListType(BBSRankListAdapter.RankListType.RankValueTips)
            setTips()
        }
        // The order of the addAdapter calls fixes the vertical order of the sections, so the tips
        // come first and the spacer comes last.
        delegateAdapter!!.addAdapter(valueTipsAdapter)
        //各榜adapter
        adapter = BBSRankListAdapter(context!!).apply {
            setRankListType(BBSRankListAdapter.RankListType.RankValue)
        }
        delegateAdapter!!.addAdapter(adapter)
        //空view布局
        emptyAdapter = BBSRankListAdapter(context!!).apply {
            setRankListType(BBSRankListAdapter.RankListType.RankEmpty)
            setOnRankClickListener(object : BBSRankListAdapter.OnRankClickListener {
                override fun onRankClick(value: Boolean) {
                    // Refreshes only when the click passes true and no request is pending.
                    if (finishReqData && value) {
                        reqRankValueList(true)
                    }
                }
            })
        }
        delegateAdapter!!.addAdapter(emptyAdapter)
        //foot布局
        mFootAdapter = TuhuFootAdapter(activity, null, delegateAdapter).apply {
            setTuhuFootTextStyle(true)
            setTuhuFootLoadingAddText(context!!.resources.getString(R.string.load_more_text))//设置提示文字
            setTuhuFootBackground("#00000000")//设置背景色
            setTextFooterColor("#98A2B3")//设置字体颜色
        }
        delegateAdapter!!.addAdapter(mFootAdapter)

        //其他榜占位底部adapter
        valueBottomSpace = BBSRankListAdapter(context!!).apply {
            setRankListType(BBSRankListAdapter.RankListType.RankBottomSpace)
            // The spacer starts at zero height; setValueBottomHeight changes it later.
            setSpaceHeight(0)
        }
        delegateAdapter!!.addAdapter(valueBottomSpace)

        //绑定适配器
        recyclerview?.adapter = delegateAdapter


        //监听列表滚动状态
        recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (finishReqData) {//防止重复请求
                    //已无更多数据时不再加载
                    val footerLoading =
                        mFootAdapter?.footType == 51
                    if (footerLoading) {
                        return
                    }

                    //到达底部并且接口请求成功
                    if (!recyclerView.canScrollVertically(1)) {//到底
                        // Set before the request is sent; the reply overwrites it.
                        mFootAdapter?.footType = 34
                        reqRankValueList(false)
                    }
                }

            }
        })
        reqRankValueList(true)
    }


    /**
     * 请求榜单数据
     * @param refresh 为true时从第一页开始请求
     */
    @SuppressLint("AutoDispose")
    private fun reqRankValueList(refresh: Boolean) {
        // Cleared first, so scroll events and empty-view clicks during the wait are ignored.
        finishReqData = false
        val paramMap = HashMap<String, Any>()
        if (refresh) {
            pageIndex = PAGE_INIT
        } else {
            // Incremented before the reply arrives and rolled back on error, so the next scroll
            // asks for the same page again. Example: page 3 fails, and the next scroll requests
            // page 3.
            pageIndex++
        }
        paramMap["pageIndex"] = pageIndex
        paramMap["pageSize"] = 30
        val body = JsonRequestBodyBuilder.build(
            paramMap,
            "GsonString(param)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        // The request runs on the io scheduler and the callbacks run on the main thread, so the
        // adapters can be changed directly inside them.
        RetrofitManager.getInstance(13).createService(BBSService2::class.java).getCircleValueList(body)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
            object :
                BaseObserver<Response<BBSContentPageIndex<List<BBSRankListModel?>?>?>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    t: Response<BBSContentPageIndex<List<BBSRankListModel?>?>?>?
                ) {
                    // A reply counts as data only if every layer is non-null and the list is
                    // non-empty; an empty page takes the no-data branch. Null entries are dropped
                    // by filterNotNull before display.
                    if (t != null && t.isSuccessful && t.data != null && t.data!!.data != null && t.data!!.data!!.isNotEmpty()) {
                        if (pageIndex == PAGE_INIT) { //刷新
                            // Hides the empty row and re-enables the footer on a refresh.
                            showEmptyView(false)
                            adapter?.setData(t.data!!.data!!.filterNotNull().toMutableList())
                        } else {
                            adapter?.addData(t.data!!.data!!.filterNotNull().toMutableList())
                        }

                        if (mFootAdapter != null) {
                            mFootAdapter?.footType = 17
                            finishReqData = true
                        } else {
                            finishReqData = true
                        }
                    } else {//暂无数据
                        // No data: footer 51 stops further scroll loads; only the first page also
                        // shows the empty view and disables the footer.
                        if (mFootAdapter != null) {
                            mFootAdapter?.footType = 51
                        }
                        if (pageIndex == PAGE_INIT) {
                            showEmptyView(true)
                        }
                        finishReqData = true
                    }
                }

                override fun onError(e: Throwable) {
                    if (mFootAdapter != null) {
                        mFootAdapter?.footType = 68
                    }
                    // On the first page, the 68 set above is replaced by 51 and the empty view is
                    // shown, so only the empty view's click retries. On later pages the footer
                    // keeps 68, and the next bottom scroll asks for the rolled-back page again.
                    if (pageIndex == PAGE_INIT) {
                        showEmptyView(true)
                        mFootAdapter?.footType = 51
                    } else {
                        pageIndex--
                    }
                    finishReqData = true
                }
            })
    }

    override fun setUpView() {
        // requireView throws if called before onCreateView has returned a view.
        recyclerview = requireView().findViewById(R.id.recyclerview)
    }

    /**
     * 是否展示空数据view boolean
     */
    private fun showEmptyView(boolean: Boolean) {
        // Shows the empty row and disables the footer, or the reverse, so the two never show
        // together.
        if (boolean) {
            emptyAdapter?.showEmptyView(true)
            mFootAdapter?.setEnabledFoot(false)
        } else {
            emptyAdapter?.showEmptyView(false)
            mFootAdapter?.setEnabledFoot(true)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // The click is only reported to the analytics tracker; no other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout params; attachToRoot is false because the
        // fragment manager adds the view itself.
        return inflater.inflate(R.layout.bbs_ranking_vaule_layout, container, false)
    }

    companion object {
    }

    /**
     * Does nothing before setUpData, while valueBottomSpace is still null.
     */
    fun setValueBottomHeight(height: Int) {
        valueBottomSpace?.setSpaceHeight(height)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package cn.DorteMex.Activity.search.vm

import android.app.Application

import cn.DorteMex.Activity.search.bean.SearchBBSReq

import com.android.tuhukefu.utils.JsonUtils
import com.dortemex.ui.component.viewmodel.BaseViewModel2

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.service.SearchResultService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.ResponseBody

/**
 * The forum search request of SearchBBSRequestViewModel: SearchResultService's bbsSearch on the
 * mkt gateway (host 13, the host MainApiDataCheckEnum.searchBBS names), answered as the raw
 * response BaseObserverWithRequestId reads together with its request id.
 */
class SearchBBSModel(application: Application?) : BaseViewModel2(application) {

    fun searchBBS(request: SearchBBSReq?): Observable<retrofit2.Response<ResponseBody>> {
        return RetrofitManager.getInstance(13)
            .createService(SearchResultService::class.java)
            .getSearchBBSResult(JsonUtils.toRequestBody(request))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

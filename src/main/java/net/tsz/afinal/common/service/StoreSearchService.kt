/*
 * Declares a Retrofit interface for two shop-search POST endpoints, each sending a caller-built
 * request body and returning an RxJava Observable of the wrapped response.
 */
package net.tsz.afinal.common.service

import cn.DorteMex.Activity.stores.search.bean.KeyStoreSearchBean
import cn.DorteMex.Activity.stores.searchresult.bean.SearchStoreBean
import cn.DorteMex.domain.Response
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Callers build each RequestBody themselves, and each request runs only once the returned
 * Observable is subscribed.
 */
interface StoreSearchService {
    //获取输入、清空关键字后的列表
    @POST("/cl-shop-api/shopList/searchShopSuggestion")
    fun getStoreSearchKey(@Body body: RequestBody): Observable<Response<KeyStoreSearchBean>>

    //获取搜索结果列表
    @POST("/cl-shop-api/search/searchResultShopList")
    fun getStoreSearchResult(@Body body: RequestBody): Observable<Response<SearchStoreBean>>
}

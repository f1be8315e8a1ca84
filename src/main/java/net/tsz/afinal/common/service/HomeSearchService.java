/*
 * Declares the Retrofit endpoints behind the search page: hot-top lists and their click counts,
 * reading, inserting and deleting search history, default and hot words, typed suggestions, and
 * the middle-page split call. Two backends sit side by side. Calls under the suggest and
 * product-search services send JSON or query parameters with the authType: oauth header. Calls
 * under /Search/ are form-encoded or query-based and send no extra header. Each call returns an
 * RxJava Maybe that emits the reply once; methods typed retrofit2.Response<ResponseBody> leave the
 * body unparsed, so the caller reads the status and JSON itself and must close the body.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.search.bean.HistorySearchBean;
import cn.DorteMex.Activity.search.bean.HistorySearchOperateRes;
import cn.DorteMex.Activity.search.bean.HotAndDefaultSearchBean;
import cn.DorteMex.Activity.search.bean.SearchHotTopListResponse;
import cn.DorteMex.Activity.search.bean.SuggestSearchBean;
import cn.DorteMex.domain.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Maybe;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeSearchService {

    /**
     * The path has no leading slash, so Retrofit resolves it under the base URL's path, while the
     * slash-led paths below resolve from the host root.
     */
    @Headers({"authType: oauth"})
    @POST("mkt-search-suggest/searchHotTopList/clickCount")
    Maybe<Response<Boolean>> clickHotTopList(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("mkt-search-suggest/searchHotTopList/getHotTopListNew")
    Maybe<retrofit2.Response<ResponseBody>> getHotTopList(@Body RequestBody body);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("mkt-search-suggest/searchHotTopList/getHotTopListNew")
    Maybe<Response<List<SearchHotTopListResponse>>> getHotTopList();

    @GET("/mkt-search-suggest/searchHistory/selectSearchHistoryByUserId")
    @Headers("authType: oauth")
    Maybe<retrofit2.Response<ResponseBody>> getHistorySearchList();

    @Headers({"authType: oauth"})
    @GET("/mkt-search-suggest/searchHistory/deleteSearchHistory")
    Maybe<Response> deleteHistorySearch(@Query("word") String text);

    /**
     * Same endpoint as deleteHistorySearch; isAll "true" deletes the whole history.
     */
    @Headers({"authType: oauth"})
    @GET("/mkt-search-suggest/searchHistory/deleteSearchHistory")
    Maybe<Response> clearHistorySearch(@Query("isAll") String isAll);

    /** params: isAll ("true" clears the whole history) and, for a single entry, word */
    @Headers({"authType: oauth"})
    @GET("/mkt-search-suggest/searchHistory/deleteSearchHistory")
    Maybe<HistorySearchOperateRes> deleteHistorySearch(@QueryMap Map<String, String> params);

    /**
     * Writes one history entry with a GET; for example, word phone gives ?word=phone, URL-encoded
     * by Retrofit.
     */
    @GET("/mkt-search-suggest/searchHistory/insertSearchHistory")
    @Headers({"authType: oauth"})
    Maybe<Response> insertHistorySearch(@Query("word") String text);

    /**
     * 首页静态热搜词 静态默认搜索词
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth",
    })
    @POST("/mlp-product-search-api/search/helper/defaultAndHotWord")
    Maybe<retrofit2.Response<ResponseBody>> getHotAndDefaultSearch(@Body RequestBody body);


    /**
     * 小联想
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("mkt-search-suggest/search/suggestNew")
    Maybe<retrofit2.Response<ResponseBody>> getSuggestSearchListNew(@Body RequestBody jsonObject);

    /**
     * 小联想 of the old search API (same endpoint and form field as SearchDao.selectSearchSuggest).
     */
    @FormUrlEncoded
    @POST("/Search/GetSearchSuggest")
    Maybe<SuggestSearchBean> getSuggestSearchList(@Field("word") String word);

    /*
     * Old search API: paths and methods as in SearchDao (SelectDefaultAndHotSearchKeyWord and
     * InsertSearchHistory posted, SelectSearchHistoryV2 read with GET). The int the callers pass (3)
     * has no parameter name anywhere in the tree: it is sent as "type", named after the parameter.
     */
    @FormUrlEncoded
    @POST("/Search/SelectDefaultAndHotSearchKeyWord")
    Maybe<HotAndDefaultSearchBean> getHotAndDefaultSearch(@Field("type") int type);

    /**
     * The int is written as decimal text, so word phone with type 3 posts the form body
     * word=phone&type=3.
     */
    @FormUrlEncoded
    @POST("/Search/InsertSearchHistory")
    Maybe<HistorySearchOperateRes> insertHistorySearch(@Field("word") String word, @Field("type") int type);

    /**
     * Overloads the no-argument getHistorySearchList but targets the /Search/ backend and parses
     * the reply straight into HistorySearchBean.
     */
    @GET("/Search/SelectSearchHistoryV2")
    Maybe<HistorySearchBean> getHistorySearchList(@Query("type") int type);


    /**
     * Returns the raw reply, so reading the split decision out of the JSON is left to the caller.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth",})
    @POST("/mlp-product-search-api/search/helper/middlePageDivise")
    Maybe<retrofit2.Response<ResponseBody>> getHomeSearchABTestApi(@Body RequestBody jsonObject);


}

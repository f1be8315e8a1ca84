package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.MyPersonCenter.domain.ProductCollectionBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 收藏
 *
 */
public interface CollectionListService {

    /**
     * 收藏
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth", "needSign: 1"})
    @POST("/cl-common-api/api/myCollection/getCollectionList")
    Flowable<Response<ProductCollectionBean>> getCollectionList(@Body RequestBody requestBody);

    /**
     * 删除收藏（收藏列表左滑取消）
     */
    // Path not in the tree: the same operation's path from CollectionCommonService.cancelCollection.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth", "needSign: 1"})
    @POST("/cl-common-api/api/myCollection/cancelCollection")
    Maybe<BaseBean> deleteCollectionList(@Body RequestBody requestBody);

}

/*
 * Retrofit interface for the region-query endpoints, each returning an RxJava Observable of a
 * Response wrapper. The two POST calls take a prebuilt RequestBody and carry the "black_box: sync"
 * header. The GET call sends no body or header and returns the full region list.
 */
package cn.DorteMex.location.request;

import cn.DorteMex.domain.Response;

import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AddressTransformService {

    /**
     * 逆地址解析
     */
    @Headers({"black_box: sync"})
    @POST("/cl-base-region-query/address/reverseGeocoding")
    Observable<Response<AddressResInfo>> reverseGeocoding(@Body RequestBody requestBody);

    /**
     * 行政区域转换接口
     */
    @Headers({"black_box: sync"})
    @POST("/cl-base-region-query/address/transformAdCode")
    Observable<Response<AddressTransformInfo>> transformAddress(@Body RequestBody requestBody);

    /**
     * 获取所有区域的信息
     */
    @GET("/cl-base-region-query/region/selectAllRegion")
    Observable<Response<List<SelectAllRegionData>>> getSelectAllRegion();
}

/*
 * Declares the Retrofit call that posts a JSON body to the plate-number recognition endpoint with
 * fixed JSON and auth headers. It emits the reply as an RxJava Observable of Response wrapping
 * ConfirmCarModelBean.
 */
package cn.DorteMex.Activity.JaldaTia.service;

import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CarChooseService {

    /**
     * 加车 车牌识别
     */
    @Headers({
            "black_box: sync",
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("/cl-user-info-site/vehicle/plateNoRecognition")
    Observable<Response<ConfirmCarModelBean>> getPlateNoRecognition(@Body RequestBody body);


}

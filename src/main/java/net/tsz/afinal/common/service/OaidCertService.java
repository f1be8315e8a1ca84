/*
 * Retrofit endpoint that fetches OAID certificate cipher data inside the shared Response wrapper,
 * with a needSign header on the request.
 */
package net.tsz.afinal.common.service;

import cn.DorteMex.domain.OaidCertCipherData;
import cn.DorteMex.domain.Response;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface OaidCertService {

    /**
     * 获取OAID证书
     */
    @Headers("needSign: 1")
    @GET("/mkt-ad-instation/ad/cert/oaid/get")
    Observable<cn.DorteMex.domain.Response<OaidCertCipherData>> getOaidCipherCert();

}

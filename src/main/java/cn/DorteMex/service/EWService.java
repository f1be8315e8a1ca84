package cn.DorteMex.service;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * EW 线上配置接口：按完整地址请求配置，返回原始 json
 */
public interface EWService {

    /**
     * 请求线上配置
     *
     * @param url 配置地址（host + path）
     */
    @POST
    Observable<ResponseBody> post(@Url String url);

    /**
     * 带请求体请求线上配置
     *
     * @param url  配置地址（host + path）
     * @param body json 请求体
     */
    @POST
    Observable<ResponseBody> post(@Url String url, @Body RequestBody body);
}

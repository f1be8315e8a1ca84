package net.tsz.afinal.common.service;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 下载
 *
 */
public interface FileDownService {
    /**
     * 下载
     */
    @GET
    Observable<ResponseBody> downloadFile(@Url String Url);

}

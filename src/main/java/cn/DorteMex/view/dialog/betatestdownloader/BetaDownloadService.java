/*
 * Retrofit service that downloads from a full URL passed per call; @Streaming leaves the body
 * unbuffered so large files can be read as they arrive.
 */
package cn.DorteMex.view.dialog.betatestdownloader;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BetaDownloadService {

    @Streaming
    @Headers(value = {"CONNECT_TIMEOUT:" + 30000,
            "READ_TIMEOUT:" + 1000 * 120,
            "WRITE_TIMEOUT:" + 20000})
    @GET
    Observable<ResponseBody> download(@Url String url);


}

package net.tsz.afinal.common.service;

import java.util.Map;

import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 文件上传：申请上传授权、把文件传到授权给出的地址、上报上传结果
 */
public interface FileUploadService {

    /**
     * 申请上传授权
     */
    // Path not in the tree: derived from the method name.
    @POST("/FileUpload/UploadAuthorization")
    Observable<AuthorizationBean> onUploadAuthorization(@Body RequestBody body);

    /**
     * 上报上传结果
     */
    // Path not in the tree: derived from the method name.
    @POST("/FileUpload/SelectReportUploadResult")
    Observable<AuthorSelectReport> onSelectReportUploadResult(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @POST("/FileUpload/SelectReportUploadResult")
    Observable<AuthorSelectReport> onSelectReportUploadResult(@Body Map<String, Object> body);

    /**
     * 上传文件到授权返回的地址
     */
    @POST
    Observable<ResponseBody> onAuthorizationUrl(@Url String url, @Body RequestBody body);

    @POST
    Observable<Response<ResponseBody>> onAuthorizationUrl(@HeaderMap Map<String, String> headers,
                                                          @Url String url,
                                                          @Body RequestBody body);
}

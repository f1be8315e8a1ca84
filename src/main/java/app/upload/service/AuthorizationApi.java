/*
 * Builds the three network calls for an upload. requestAuthorization sends type, MD5, size or
 * duration and extensions as JSON and returns an AuthorizationBean. uploadFile sends the file as a
 * multipart form to the URL, headers and form fields carried in the UploadAuthorization.
 * reportSelectResult posts a response body, type and HTTP code. The same UploadAuthorization is
 * read by all three and is changed by uploadFile, which sets its file key and clears its bitmap
 * when it uploads from memory. Each method returns null instead of an Observable when a required
 * input is missing, so callers must check before subscribing.
 */
package app.upload.service;

import android.content.Context;
import android.net.Uri;

import app.upload.contract.UploadContract;
import app.util.file.FileExtensionHelper;

import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.io.File;
import java.util.Map;
import java.util.Random;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.UploadFileRequestBody;
import net.tsz.afinal.common.service.FileUploadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.json.JSONObject;

import retrofit2.Response;

public class AuthorizationApi implements UploadContract.AuthorizationService {

    /**
     * Subscribes on an IO thread and delivers on the main thread. Any code other than 200, for
     * example 201 or 204, makes the predicate throw, which RxJava delivers as onError; every other
     * response passes through.
     */
    private ObservableSource<Response<okhttp3.ResponseBody>> checkUploadResponse(Observable<Response<okhttp3.ResponseBody>> observable) {
        return observable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(new Predicate<Response<okhttp3.ResponseBody>>() {
                    @Override
                    public boolean test(@NonNull Response<okhttp3.ResponseBody> eResponse) throws Exception {
                        if (eResponse != null && eResponse.code() != 200) {
                            throw new Exception();
                        }
                        return true;
                    }
                });
    }


    @Override
    public Observable<AuthorizationBean> requestAuthorization(Context context, UploadAuthorization authorization) {
        // Missing context or authorization returns null rather than an Observable.
        if (context == null || authorization == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            int type = authorization.getType();
            int width = authorization.getWidth();
            int height = authorization.getHeight();
            jsonObject.put("Type", type);
            jsonObject.put("Md5", authorization.getMd5());
            // For type 1, size fields are sent only when both sides are positive: 800x600 gives
            // Width 800, Height 600 and the same maxima, while 0x600 sends none of them.
            if (type == 1 && width > 0 && height > 0) {
                jsonObject.put("Width", width);
                jsonObject.put("Height", height);
                jsonObject.put("MaxWidth", width);
                jsonObject.put("MaxHeight", height);
            }
            double duration = authorization.getDuration();
            // Duration is added only for type 2, and only when it is above zero.
            if (type == 2 && duration > 0) {
                jsonObject.put("Duration", duration);
            }
            // FieldId is omitted when it is null or empty.
            if (!CarTextUtils.isEmptyOrNull(authorization.getFieldId())) {
                jsonObject.put("FieldId", authorization.getFieldId());
            }
            jsonObject.put("Extensions", authorization.getExtensions());
            jsonObject.put("SupportHeaders", false);
            jsonObject.put("OnlySupportQiniu", false);
        } catch (Exception e) {
            // A JSON failure is only printed; the request still goes out with the keys that were
            // put before it.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        Observable<AuthorizationBean>
                authorizationBeanObservable =
                RetrofitManager
                        .getInstance(1)
                        .createService(FileUploadService.class)
                        .onUploadAuthorization(body)
                        .compose(BaseObserverSchedulers.applySchedulers(FileExtensionHelper.toContext(context)));

        return authorizationBeanObservable;
    }

    @Override
    public Observable<AuthorSelectReport> reportSelectResult(Context context, UploadAuthorization authorization) {
        // Needs a body to report; a missing context, authorization or body returns null.
        if (context == null || authorization == null || authorization.getBody() == null) return null;
        JSONObject jsonObject = new JSONObject();
        try {
            // Headers are sent only when the authorization supports them and actually has some.
            if (authorization.isSupportHeaders() && authorization.getResponseHeaders() != null) {
                jsonObject.put("Headers", authorization.getResponseHeaders());
            }
            jsonObject.put("Body", authorization.getBody().toString());
            // A type of -1 is reported as 0; any other type is sent unchanged.
            jsonObject.put("Type", authorization.getType() == -1 ? 0 : authorization.getType());
            jsonObject.put("httpCode", authorization.getHttpCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        Observable<AuthorSelectReport>
                authorSelectReportObservable =
                RetrofitManager
                        .getInstance(1)
                        .createService(FileUploadService.class)
                        .onSelectReportUploadResult(body)
                        .compose(BaseObserverSchedulers.applySchedulers(FileExtensionHelper.toContext(context)));

        return authorSelectReportObservable;
    }

    @Override
    public Observable<Response<okhttp3.ResponseBody>> uploadFile(Context context, UploadAuthorization authorization, BaseFileUploadObserver progressListener) {
        // A null form map makes this method return null before any part is built.
        if (context == null || authorization == null || authorization.getForm() == null) return null;

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Map<String, String> headers = authorization.getHeaders();
        Map<String, String> form = authorization.getForm();
        for (Map.Entry<String, String> stringStringEntry : form.entrySet()) {
            String key = stringStringEntry.getKey(), value = stringStringEntry.getValue();
            // Entries whose key or value is null or empty are left out of the form.
            if (CarTextUtils.isEmptyOrNull(key) || CarTextUtils.isEmptyOrNull(value)) continue;
            builder.addFormDataPart(key, value);
        }
        boolean arrayOutputStream = authorization.isArrayOutputStream();
        RequestBody requestBody;
        // mediaType decides how the file part is built: 4, or the in-memory flag, sends bytes; 0
        // to 3 stream the file as a generic, image, video or audio MIME type.
        int mediaType = FileExtensionHelper.getMediaType(FileExtensionHelper.toContext(context), authorization.getFileUrl());
        // 以字节数组上传：内存中的位图或按 Uri 读取的文件内容
        if (mediaType == 4 || arrayOutputStream) {
            byte[] bytes = null;
            // A held bitmap is encoded at quality 100, or at the quality CameraBitmapHolder picks
            // when compressed is set, under a newly generated file key.
            if (arrayOutputStream && authorization.bitmap != null) {
                authorization.setFileKey(CameraBitmapHolder.generateFileName("_bitmap"));
                int quality = 100;
                if (authorization.compressed) {
                    quality = CameraBitmapHolder.getJpegQuality(authorization.bitmap);
                }
                bytes = CameraBitmapHolder.recomposeBitmap(authorization.bitmap, quality);
                // Clearing the bitmap means a later call with the same authorization takes the
                // file-reading branch below.
                authorization.bitmap = null;
            } else {
                // Reached for mediaType 4, or when the flag is set without a bitmap; the bytes
                // come from a file Uri built from getFileUrl.
                bytes = CameraBitmapHolder.readUriBytes(FileExtensionHelper.toContext(context), Uri.fromFile(new File(authorization.getFileUrl())));
            }
            // Null or empty bytes add no file part, so the form is then sent without a file.
            if (bytes != null && bytes.length > 0) {
                builder.addFormDataPart("file", authorization.getFileKey(), RequestBody.create(MediaType.parse("application/*"), bytes));
            }
        } else {

            // A mediaType outside 0 to 4 also adds no file part, and only the form fields are
            // sent.
            if (mediaType == 0) {
                requestBody = RequestBody.create(MediaType.parse("application/*"), new File(authorization.getFileUrl()));
                builder.addFormDataPart("file", authorization.getFileKey(), requestBody);
            }
            if (mediaType == 1) {
                requestBody = RequestBody.create(MediaType.parse("image/*"), new File(authorization.getFileUrl()));
                builder.addFormDataPart("file", authorization.getFileKey(), requestBody);
            }
            if (mediaType == 2) {
                requestBody = RequestBody.create(MediaType.parse("video/*"), new File(authorization.getFileUrl()));
                builder.addFormDataPart("file", authorization.getFileKey(), requestBody);
            }
            if (mediaType == 3) {
                requestBody = RequestBody.create(MediaType.parse("audio/*"), new File(authorization.getFileUrl()));
                builder.addFormDataPart("file", authorization.getFileKey(), requestBody);
            }
        }
        MultipartBody multipartBody = builder.build();

        // Wraps the multipart body together with progressListener and a random string from "0" to
        // "999".
        UploadFileRequestBody
                uploadFileRequestBody = new UploadFileRequestBody(multipartBody, progressListener, "" + new Random().nextInt(1000));

        // Both the headers and the target URL come from the authorization object rather than from
        // a fixed endpoint.
        Observable<Response<okhttp3.ResponseBody>>
                responseObservable =
                RetrofitManager
                        .getInstance(1)
                        .createService(FileUploadService.class)
                        .onAuthorizationUrl(
                                headers,
                                authorization.getUrl(),
                                uploadFileRequestBody);
        // Unlike the two JSON calls, the result goes through checkUploadResponse instead of
        // BaseObserverSchedulers, so a non-200 upload becomes an error.
        return responseObservable.compose(observable -> checkUploadResponse(observable));
    }

}

/*
 * Builds and sends the requests of an authorized file upload through a Retrofit FileUploadService
 * from RetrofitManager. requestAuthorization and requestSelectReport each serialize fields of an
 * UploadAuthorization into a JSON body and apply BaseObserverSchedulers. uploadFile assembles a
 * multipart form from the authorization's form fields plus the file, which comes either from disk
 * or as bytes from a bitmap or URI. It wraps the form so the observer is attached and posts it to
 * the authorization's URL with its headers. Each method returns null instead of an Observable when
 * a required input is missing, so callers must check before subscribing.
 */
package upload;

import android.content.Context;
import android.net.Uri;

import app.file.FileSizeUtils;
import app.image2.BitmapUtils;
import app.upload4.UploadContract;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;
import java.util.Random;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.UploadFileRequestBody;
import net.tsz.afinal.common.service.FileUploadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

public class UploadAuthorizationRepository implements UploadContract.UploadView {

    @Override
    public Observable<AuthorizationBean> requestAuthorization(Context context,
                                                              UploadAuthorization uploadAuth) {
        if (context == null || uploadAuth == null) {
            return null;
        }
        //请求参数
        JSONObject bodyJsonObject = new JSONObject();
        // A failure while filling the JSON is reported and logged but not rethrown, so the request
        // still goes out with whatever keys were put before the exception.
        try {
            int type = uploadAuth.getType();
            int width = uploadAuth.getWidth();
            int height = uploadAuth.getHeight();

            bodyJsonObject.put("Type", type);
            bodyJsonObject.put("Md5", uploadAuth.getMd5());
            //图片增加宽度字段
            if (type == 1 && width > 0 && height > 0) {
                bodyJsonObject.put("Width", width);
                bodyJsonObject.put("Height", height);
                bodyJsonObject.put("MaxWidth", width);
                bodyJsonObject.put("MaxHeight", height);
            }

            double duration = uploadAuth.getDuration();
            //视频(音频)增加时长字段
            if (type == 2 && duration > 0) {
                bodyJsonObject.put("Duration", duration);
            }

            String fieldId = uploadAuth.getFieldId();
            // A blank FieldId is left out instead of being sent empty.
            if (!TextUtil.isBlankText(fieldId)) {
                bodyJsonObject.put("FieldId", uploadAuth.getFieldId());
            }
            bodyJsonObject.put("Extensions", uploadAuth.getExtensions());

            bodyJsonObject.put("SupportHeaders", false);
            bodyJsonObject.put("OnlySupportQiniu", false);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The body is serialized even if the try block stopped part-way; an object with no keys
        // serializes as {}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());

        //请求授权书
        return RetrofitManager.getInstance(1)
                .createService(FileUploadService.class)
                .onUploadAuthorization(body)
                .compose(BaseObserverSchedulers.applySchedulers(FileSizeUtils.getContext(context)));
    }

    @Override
    public Observable<AuthorSelectReport> requestSelectReport(Context context, UploadAuthorization auth) {
        // getBody() is required because its string form is sent as the Body field.
        if (context == null || auth == null || auth.getBody() == null) {
            return null;
        }
        //请求参数
        JSONObject bodyJsonObject = new JSONObject();
        try {
            // Headers are sent only when the authorization says headers are supported and actually
            // has some.
            if(auth.isSupportHeaders() && auth.getResponseHeaders() != null){
                bodyJsonObject.put("Headers", auth.getResponseHeaders());
            }
            bodyJsonObject.put("Body", auth.getBody().toString());
            int authType = auth.getType();
            // A type of -1 is sent as 0 and any other type is sent unchanged, for example -1
            // becomes 0 and 2 stays 2.
            bodyJsonObject.put("Type", authType == -1?0: auth.getType());
            bodyJsonObject.put("httpCode", auth.getHttpCode());
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), bodyJsonObject.toString());

        //上传日志结果申请
        return RetrofitManager.getInstance(1)
                .createService(FileUploadService.class)
                .onSelectReportUploadResult(body)
                .compose(BaseObserverSchedulers.applySchedulers(FileSizeUtils.getContext(context)));
    }

    @Override
    public Observable<Response<ResponseBody>> uploadFile(final Context context,
                                                         final UploadAuthorization uploadAuth,
                                                         BaseFileUploadObserver observer) {
        // The form map is required because its entries become the multipart fields.
        if (context == null || uploadAuth == null || uploadAuth.getForm() == null) {
            return null;
        }
        //请求体
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //请求头
        Map<String, String> headers = uploadAuth.getHeaders();
        //请求Param
        for (Map.Entry<String, String> entry : uploadAuth.getForm().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            // Entries with a blank key or a blank value are skipped, so only fully filled pairs
            // become form parts.
            if (!TextUtil.isBlankText(key) && !TextUtil.isBlankText(value)) {
                multipartBodyBuilder.addFormDataPart(key, value);
            }
        }

        //是否通过字节流
        boolean isArrayOutputStream = uploadAuth.isArrayOutputStream();
        //目标文件类型
        int fileType = FileSizeUtils.getMediaType(FileSizeUtils.getContext(context), uploadAuth.getFileUrl());
        // A media type of 4, or a request to upload as bytes, takes the byte path. Otherwise types
        // 0 to 3 stream the file from disk as application, image, video or audio, and any other
        // value adds no file part.
        if (fileType != 4 && !isArrayOutputStream) {
            if (fileType == 0) {
                //文件
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/*"), new File(uploadAuth.getFileUrl()));
                // The part name is always "file"; the authorization's file key becomes the
                // filename sent with it.
                multipartBodyBuilder.addFormDataPart("file", uploadAuth.getFileKey(), fileRequestBody);
            }
            if (fileType == 1) {
                //文件
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), new File(uploadAuth.getFileUrl()));
                multipartBodyBuilder.addFormDataPart("file", uploadAuth.getFileKey(), fileRequestBody);
            }
            if (fileType == 2) {
                //文件
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("video/*"), new File(uploadAuth.getFileUrl()));
                multipartBodyBuilder.addFormDataPart("file", uploadAuth.getFileKey(), fileRequestBody);
            }
            if (fileType == 3) {
                //文件
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("audio/*"), new File(uploadAuth.getFileUrl()));
                multipartBodyBuilder.addFormDataPart("file", uploadAuth.getFileKey(), fileRequestBody);
            }
        } else {
            //通过字节流上传文件
            byte[] fileBytes;

            // The bitmap is used only on the byte path and only when it is set. Otherwise the file
            // at getFileUrl is read through a file URI, which also covers type 4 without byte
            // mode.
            if (isArrayOutputStream && uploadAuth.bitmap != null) {
                //单独设置文件名称
                String customImageName = BitmapUtils.generateTimestampFileName("_bitmap");
                uploadAuth.setFileKey(customImageName);
                // Compressed uploads let BitmapUtils choose the JPEG quality; otherwise the
                // quality is 100.
                int quality = uploadAuth.compressed ? BitmapUtils.getCompressQuality(uploadAuth.bitmap) : 100;
                //bitmap转byte[]
                fileBytes = BitmapUtils.toJpegBytesWithQuality(uploadAuth.bitmap, quality);
                // The bitmap is cleared after encoding, so calling uploadFile again with the same
                // authorization falls back to reading getFileUrl.
                uploadAuth.bitmap = null;
            } else {
                //uri转byte[]
                fileBytes = BitmapUtils.readUriBytes(FileSizeUtils.getContext(context), Uri.fromFile(new File(uploadAuth.getFileUrl())));
            }

            // Null or empty bytes add no file part, so the request then carries only the form
            // fields.
            if (fileBytes != null && fileBytes.length > 0) {
                //文件
                RequestBody fileRequestBody = RequestBody.create(MediaType.parse("application/*"), fileBytes);
                multipartBodyBuilder.addFormDataPart("file", uploadAuth.getFileKey(), fileRequestBody);
            }
        }

        //拼接请求体
        MultipartBody body = multipartBodyBuilder.build();
        //给 RequestBody body 设置监听
        UploadFileRequestBody requestBodyWrapper = new UploadFileRequestBody(body, observer, "" + new Random().nextInt(1000));
        //上传文件
        return RetrofitManager.getInstance(1)
                .createService(FileUploadService.class)
                .onAuthorizationUrl(headers, uploadAuth.getUrl(), requestBodyWrapper)
                .compose(this::applyResponseCheck);
    }

    /**
     * Runs the upload on the io scheduler and delivers results on the main thread, then turns
     * every non-200 HTTP code into an error. For example, a 201 or 404 response reaches onError,
     * while a 200 response is passed to subscribers.
     */
    private ObservableSource applyResponseCheck(Observable observable) {
        final int requestSuccess = 200;

        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<Response<ResponseBody>>() {
                    @Override
                    public boolean test(@NonNull Response<ResponseBody> responseBodyResponse) throws Exception {
                        // Throwing from the Predicate makes RxJava signal onError with that
                        // exception, so a non-200 response ends the stream instead of being
                        // silently filtered out.
                        if (responseBodyResponse != null && responseBodyResponse.code() != requestSuccess) {
                            throw new Exception();
                        }
                        return true;
                    }
                });
    }
}

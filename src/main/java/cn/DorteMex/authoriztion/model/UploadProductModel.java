/*
 * Builds the three upload-flow requests with Retrofit and OkHttp and returns each as an Observable
 * composed through BaseObserverSchedulers with the context from AuthorizationUtil.
 * requestAuthorization posts a JSON description of the file. reportSelectResult posts a map of
 * body, type and HTTP code. uploadFile posts a multipart form to the URL carried in the
 * parameters. Each method returns null and builds no request when the context or parameters are
 * null, and all three use the service from RetrofitManager.getInstance(1).
 */
package cn.DorteMex.authoriztion.model;

import android.content.Context;
import android.net.Uri;

import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.contract.UploadContract;
import cn.DorteMex.authoriztion.definition.AuthorDefinitionValue;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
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

public class UploadProductModel implements UploadContract.Model {


    @Override
    public Observable<AuthorizationBean> requestAuthorization(Context context, UploadAuthorization parameters) {
        // A null return means no request is made; AuthorizationPresenter checks for null and then
        // does nothing, so the view gets no callback.
        if (context == null || parameters == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Type", parameters.getType());
            jsonObject.put("Md5", parameters.getMd5());
            jsonObject.put("Width", parameters.getWidth());
            jsonObject.put("Height", parameters.getHeight());
            // FieldId is sent only when it is non-blank; otherwise the key is absent from the JSON
            // rather than empty.
            if (!StringUtil.isBlank(parameters.getFieldId())) {
                jsonObject.put("FieldId", parameters.getFieldId());
            }
            jsonObject.put("Extensions", parameters.getExtensions());
        } catch (Exception e) {
            // A failing put is only printed, and the object built so far is still sent, so keys
            // after the failing one can be missing.
            e.printStackTrace();
        }

        // The JSON text is the raw request body, typed as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse(AuthorDefinitionValue.MIME_JSON),
                jsonObject.toString());
        return RetrofitManager.getInstance(1).createService(FileUploadService.class).
                onUploadAuthorization(body)
                .compose(
                        upstream -> BaseObserverSchedulers.a(AuthorizationUtil.getContext(context),
                                upstream));
    }

    @Override
    public Observable<AuthorSelectReport> reportSelectResult(Context context, UploadAuthorization parameters) {
        if (context == null || parameters == null) {
            return null;
        }
        Map<String, Object> map = new HashMap<>(0);
        try {
            map.put("Body", parameters.getBody());
            // A Type of -1 is reported as 0; any other value, including other negatives, is sent
            // unchanged.
            map.put("Type", parameters.getType() != -1 ? parameters.getType() : 0);
            map.put("httpCode", parameters.getHttpCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return RetrofitManager.getInstance(1).createService(FileUploadService.class).
                onSelectReportUploadResult(map)
                .compose(
                        upstream -> BaseObserverSchedulers.a(AuthorizationUtil.getContext(context),
                                upstream));
    }

    @Override
    public Observable<ResponseBody> uploadFile(Context context,
                                               UploadAuthorization parameters,
                                               BaseFileUploadObserver fileUploadObserver) {
        if (context == null || parameters == null) {
            return null;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM);
        // When this flag is set, the in-memory byte path below is taken even if the detected media
        // type is not 4.
        boolean isNewHD = parameters.isArrayOutputStream();
        // 0: application, 1: image, 2: video, 3: audio, 4: stream
        int type = AuthorizationUtil.getMediaType(AuthorizationUtil.getContext(context),
                parameters.getFileUrl());
        // Type 4 or the flag reads the content into a byte array; types 0 to 3 send the File
        // directly with a MIME type matching the detected category.
        if (type == 4
                || isNewHD) {
            byte[] needSendByte = null;
            // The bitmap is used only when the flag is set; with the flag set and no bitmap, the
            // bytes come from the file at getFileUrl instead.
            if (isNewHD && parameters.bitmap != null) {
                // The part's filename becomes a fresh timestamped name, replacing any file key the
                // caller set.
                parameters.setFileKey(CameraBitmapUtil.buildTimestampedName("_bitmap"));
                // Quality defaults to 100; when compressed is set, it is taken from
                // getJpegQualityForWidth for this bitmap instead.
                int tryCount = 100;
                if (parameters.compressed) {
                    tryCount = CameraBitmapUtil.getJpegQualityForWidth(parameters.bitmap);
                }
                needSendByte = CameraBitmapUtil.compressToBytes(parameters.bitmap, tryCount);
                // The bitmap reference is cleared after encoding, so another call with the same
                // parameters falls through to reading getFileUrl.
                parameters.bitmap = null;
            } else {
                Uri uri = Uri.fromFile(new File(parameters.getFileUrl()));
                needSendByte = CameraBitmapUtil.readUriBytes(AuthorizationUtil.getContext(context),
                        uri);
            }
            // With null or empty bytes no file part is added, but the request is still sent with
            // only the token field.
            if (needSendByte != null && needSendByte.length > 0) {
                builder.addFormDataPart("file"
                        , parameters.getFileKey()
                        , RequestBody
                                .create(MediaType.parse(AuthorDefinitionValue.MIME_APPLICATION_ANY)
                                        , needSendByte
                                        , 0
                                        , needSendByte.length));
            }

        } else {
            //二进制文件
            if (type == 0) {
                // Types 0 to 3 differ only in MIME type; each sends the file from disk under the
                // field name file, with the file key as filename.
                builder.addFormDataPart("file"
                        , parameters.getFileKey()
                        , RequestBody.create(MediaType.parse(AuthorDefinitionValue.MIME_APPLICATION_ANY),
                                new File(parameters.getFileUrl())));
            }
            //图片
            if (type == 1) {
                builder.addFormDataPart("file"
                        , parameters.getFileKey()
                        , RequestBody.create(MediaType.parse(AuthorDefinitionValue.MIME_IMAGE_ANY),
                                new File(parameters.getFileUrl())));
            }
            // 视频
            if (type == 2) {
                builder.addFormDataPart("file"
                        , parameters.getFileKey()
                        , RequestBody.create(MediaType.parse(AuthorDefinitionValue.MIME_VIDEO_ANY),
                                new File(parameters.getFileUrl())));
            }
            //音频
            if (type == 3) {
                builder.addFormDataPart("file"
                        , parameters.getFileKey()
                        , RequestBody.create(MediaType.parse(AuthorDefinitionValue.MIME_AUDIO_ANY),
                                new File(parameters.getFileUrl())));
            }
        }
        // The token is always added after any file part, so a type outside 0 to 4 yields a form
        // that holds only the token.
        builder.addFormDataPart("token", parameters.getToken());
        MultipartBody multipartBody = builder.build();
        // The form is wrapped with the caller's observer and a random string from "0" to "999";
        // the presenter later subscribes that same observer to the returned Observable.
        UploadFileRequestBody body = new UploadFileRequestBody(multipartBody,
                fileUploadObserver,
                "" + new Random().nextInt(1000));

        // The upload goes to parameters.getUrl() rather than a fixed endpoint, so that URL must be
        // set before this call.
        return RetrofitManager.getInstance(1).createService(FileUploadService.class)
                .onAuthorizationUrl(parameters.getUrl(), body)
                .compose(upstream -> BaseObserverSchedulers.a(AuthorizationUtil.getContext(context),
                        upstream));
    }

}

/*
 * Wraps the three upload steps of UploadContracts.UploadService around one JavaUploadRequest.
 * authorize asks the backend for third-party upload credentials. uploadFile builds a multipart
 * request from the request's headers, params and file, or from an in-memory bitmap, and runs it
 * synchronously through OkHttp. uploadReport posts a JSON summary of the outcome. Each step
 * returns null instead of an Observable when a required argument is missing. uploadFile reads the
 * URL, headers, params, method and file key from the request, so the caller must set them before
 * calling it.
 */
package upload3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.upload.service.JavaFileUploadService;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.MediaUriUtils;

import app.image2.BitmapUtils;

import app.upload.JavaUploadRequest;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import logging.AppLogger;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseFileUploadObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.UploadFileRequestBody;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Predicate;

import retrofit2.Response;

import contract.UploadContracts;

import io.reactivex.schedulers.Schedulers;

/**
 * 上传Repository，封装获取上传凭证、三方上传、结果上报三个步骤的接口。
 */
public class UploadRepository implements UploadContracts.UploadService {
  /**
   * MIME_JSON types the step-three report body; the wildcard types are fallbacks that
   * getMediaTypeForType picks when no explicit Content-Type entry is given.
   */
  public static final String MIME_JSON = "application/json; charset=utf-8";
  public static final String MIME_APPLICATION_ANY = "application/*";
  public static final String MIME_IMAGE = "image/*";
  public static final String MIME_VIDEO = "video/*";
  public static final String MIME_AUDIO = "audio/*";
  /**
   * Codes returned by getUploadType, which also returns 4 for a system media Uri and -1 for a null
   * context; neither of those has a constant here.
   */
  public static final int TYPE_OTHER = 0;
  public static final int TYPE_IMAGE = 1;
  public static final int TYPE_VIDEO = 2;
  public static final int TYPE_AUDIO = 3;

  /**
   * getUploadType compares these extensions case-insensitively, and EXT_JPG is also the fallback
   * file-name extension for byte uploads.
   */
  public static final String EXT_JPG = ".jpg";
  public static final String EXT_PNG = ".png";
  public static final String EXT_MP3 = ".mp3";
  public static final String EXT_MP4 = ".mp4";

  /**
   * 封装步骤一： 调用上传凭证接口获取三方上传相关信息
   */
  @Override
  public Observable<AuthorizationBean> authorize(Context context,
                                              JavaUploadRequest request) {
    // On missing input the method returns null, not an empty Observable, so callers must check
    // before subscribing.
    if (context == null || request == null) {
      return null;
    }
    // Booleans go out as the strings "true" and "false", and both flags are fixed whatever the
    // request contains.
    Map<String, String> params = new HashMap<>();
    params.put("Type", String.valueOf(request.getType()));
    params.put("SupportHeaders", String.valueOf(true));
    params.put("OnlySupportQiniu", String.valueOf(false));
    params.put("Md5", request.getMd5());
    params.put("Extensions", request.getExtensions());

    AppLogger.info(
        "[JavaUpload] step1 请求参数: type=%d, supportHeaders=true, onlySupportQiniu=false, ext=%s, file=%s",
        request.getType(), request.getExtensions(),
        request.getFileUrl());

    // logStep1Error logs the exception's class and message, and the error still reaches the
    // subscriber; scheduling comes from applySchedulers with the given context.
    return RetrofitManager.getInstance(24)
        .createService(JavaFileUploadService.class)
        .onGetUploadAuthorization(request.getAppKey(), params)
        .doOnError(error -> logStep1Error(error))
        .compose(BaseObserverSchedulers.applySchedulers(context));
  }

  /**
   * 封装步骤二：调用三方上传接口开始上传
   */
  @Override
  public Observable<Response<ResponseBody>> uploadFile(Context context,
                                              JavaUploadRequest request,
                                              BaseFileUploadObserver observer) {
    // Headers are required, while a null params map is allowed and replaced by an empty one below.
    if (context == null || request == null || request.getHeaders() == null) {
      return null;
    }
    MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.j);
    Map<String, String> params = request.getParams();
    if (params == null) {
      params = new HashMap<>();
    }
    String targetMediaType = null;
    // Each header entry with a non-blank key and value becomes a multipart form field. An entry
    // named Content-Type, in any letter case, also sets the media type of the file part.
    for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (!TextUtil.isBlankText(key) && !TextUtil.isBlankText(value)) {
        builder.addFormDataPart(key, value);
        if ("Content-Type".equalsIgnoreCase(key)) {
          targetMediaType = value;
        }
      }
    }
    // 处理上传多媒体类型
    boolean useBitmap = request.isArrayOutputStream();
    int fileType = getUploadType(context, request.getFileUrl());
    String mediaType = targetMediaType != null ? targetMediaType : getMediaTypeForType(fileType);
    // System media Uris and bitmaps are read fully into a byte array; every other path is streamed
    // from the File.
    if (fileType == 4 || useBitmap) { // 处理系统Uri或Bitmap
      byte[] bytes = null;
      if (useBitmap && request.getExtra() != null) {
        Bitmap bitmap = (Bitmap) request.getExtra();
        int quanlity = 100;
        // Quality stays 100 unless caching is enabled, in which case BitmapUtils derives it from
        // the bitmap.
        if (request.isUseCache()) {
          quanlity = BitmapUtils.getCompressQuality(bitmap);
        }
        bytes = BitmapUtils.compressToBytes(bitmap, quanlity);
        // Clearing the extra drops the bitmap reference. If the same request is uploaded again,
        // useBitmap is still true but the extra is null, so the else branch reads the bytes from
        // the file path instead.
        request.setExtra(null);
      } else {
        Uri fileUri = Uri.fromFile(new File(request.getFileUrl()));
        bytes = BitmapUtils.readUriBytes(context, fileUri);
      }
      // If no bytes could be read, no file part is added and the request is still sent without
      // one.
      if (bytes != null && bytes.length > 0) {
        // Bitmap bytes are always named with .jpg. For a Uri the path's extension is used, falling
        // back to .jpg when that extension is empty.
        String extension = ".jpg";
        if (!useBitmap) {
          extension = getFileExtension(request.getFileUrl());
        }
        String fileName = BitmapUtils.createFileName(!TextUtil.isBlankText(extension) ? extension : EXT_JPG);
        builder.addFormDataPart(request.getFileKey(), fileName, RequestBody.create(MediaType.parse(mediaType), bytes));
      }
    } else {
      // 普通文件路径类型
      File file = new File(request.getFileUrl());
      // 上传文件
      builder.addFormDataPart(request.getFileKey(), file.getName(),
          RequestBody.create(MediaType.parse(mediaType), file));
    }
    MultipartBody requestBody = builder.build();
    // The wrapping body receives the observer and a tag string between "0" and "999".
    UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(requestBody, observer,
        "" + new Random().nextInt(1000));
    // 处理请求方法
    String method = request.getMethod();
    // A blank method becomes POST and every method is upper-cased, so "put" is sent as "PUT".
    if (TextUtil.isBlankText(method)) {
      method = "POST";
    }
    method = method.toUpperCase();
    Request.Builder requestBuilder = new Request.Builder()
        .method(method, uploadFileRequestBody)
        .B(request.getUrl());
    // Each params entry with a non-blank key and a non-null value is passed to the request
    // builder; unlike header entries, an empty value is accepted.
    for (Map.Entry<String, String> entry : params.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (!TextUtil.isBlankText(key) && value != null) {
        requestBuilder.n(key, value);
      }
    }
    Request okRequest = requestBuilder.b();
    AppLogger.info(
        "[JavaUpload] step2 开始上传: method=%s, url=%s, fileKey=%s, mediaType=%s, file=%s",
        method, request.getUrl(), request.getFileKey(), mediaType, request.getFileUrl());

    final OkHttpClient okHttpClient = OkHttpWrapper.getInstance();
    // fromCallable delays the blocking call until subscription; filterSuccessful runs it on the io
    // scheduler and delivers the result on the main thread.
    return Observable.fromCallable(() -> executeRequest(okHttpClient, okRequest))
        .doOnError(error -> logStep2Error(error))
        .compose(observable -> filterSuccessful(observable));
  }

  // 同步执行请求，复制响应体后转换为Retrofit的Response
  public static Response<ResponseBody> executeRequest(OkHttpClient client, Request okRequest) throws Exception {
    // execute blocks the calling thread. The body is read fully into memory, so the returned
    // Response holds a buffered copy instead of the network stream.
    okhttp3.Response okResponse = client.newCall(okRequest).execute();
    okhttp3.ResponseBody raw = okResponse.h;
    okhttp3.ResponseBody copy = raw != null ? okhttp3.ResponseBody.create(raw.contentType(), raw.bytes()) : null;
    // When the response has no body, an empty one is built for the error case because Retrofit's
    // Response.error requires a body; the success case may carry null.
    return okResponse.a3() ? Response.success(copy, okResponse) : Response.error(copy == null ? okhttp3.ResponseBody.create(null, "") : copy, okResponse);
  }

  private static void logStep2Error(Throwable error) {
    AppLogger.error(error,
        "[JavaUpload] step2 真实异常: %s: %s", error.getClass().getName(), error.getMessage());
  }

  /**
   * Only codes 200 to 299 pass. Any other code is logged and then throws, turning the emission
   * into onError; a 403, for example, is logged with success=false and then fails the stream. A
   * null response is let through.
   */
  private ObservableSource<Response<okhttp3.ResponseBody>> filterSuccessful(Observable<Response<okhttp3.ResponseBody>> up) {
    return up.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .filter(new Predicate<Response<okhttp3.ResponseBody>>() {
          @Override
          public boolean test(@NonNull Response<okhttp3.ResponseBody> response) throws Exception {
            if (response != null) {
              int code = response.code();
              boolean success = code >= 200 && code < 300;
              AppLogger.info("[JavaUpload] step2 响应: code=%d, success=%b", code, success);
              if (success) return true;
              throw new Exception();
            }
            return true;
          }
        });
  }

  /**
   * Returns the text after the last dot, with a leading dot: "a/b.tar.gz" gives ".gz". A null or
   * empty path, a path with no dot, or a trailing dot as in "name." gives the empty string.
   */
  public static String getFileExtension(String fileUri) {
    if (fileUri != null && !fileUri.isEmpty()) {
      int dotPos = fileUri.lastIndexOf('.');
      if (dotPos > -1 && dotPos < fileUri.length() - 1) {
        return "." + fileUri.substring(dotPos + 1);
      }
    }
    return "";
  }

  /**
   * The system media check runs before the extension check, so such a path reports 4 even when it
   * ends in .jpg.
   */
  public static int getUploadType(Context context, String fileUri) {
    if (context == null) {
      return -1;
    } else {
      Uri uri = Uri.fromFile(new File(fileUri));
      if (MediaUriUtils.isSystemMediaUri(context, uri)) {
        // 系统多媒体Uri
        return 4;
      } else {
        String extension = getFileExtension(fileUri);
        // The match is a whole, case-insensitive comparison, so ".JPG" counts as an image, while an
        // empty or partial extension such as ".jp" falls through to 0.
        if (EXT_JPG.equalsIgnoreCase(extension) || EXT_PNG.equalsIgnoreCase(extension)) {
          return TYPE_IMAGE;
        } else if (EXT_MP3.equalsIgnoreCase(extension)) {
          return TYPE_AUDIO;
        } else if (EXT_MP4.equalsIgnoreCase(extension)) {
          return TYPE_VIDEO;
        } else {
          return 0;
        }
      }
    }
  }

  public static String getMediaTypeForType(int fileType) {
    switch (fileType) {
      case TYPE_IMAGE:
        return MIME_IMAGE;
      case TYPE_VIDEO:
        return MIME_VIDEO;
      case TYPE_AUDIO:
        return MIME_AUDIO;
      default:
        return MIME_APPLICATION_ANY;
    }
  }

  /**
   * 封装步骤三：调用上报接口完成文件上传
   */
  @Override
  public Observable<AuthorSelectReport> uploadReport(Context context,
                                                JavaUploadRequest request) {
    if (context == null || request == null) {
      return null;
    }
    final JSONObject json = new JSONObject();
    try {
      int requestType = request.getType();
      // A request type of -1, as getUploadType gives for a null context, is reported as 0.
      if (requestType == -1) {
        requestType = 0;
      }
      json.put("type", requestType);
      json.put("fileSize", request.getFileSize());
      json.put("statusCode", request.getStatusCode());
      json.put("supportHeaders", true);
      json.put("enableImageProcessing", false);
      // The upload path string is parsed as a JSON object and sent under "headers". If it is not
      // valid JSON, the exception skips the remaining puts, so "body" and "appKey" are missing
      // from the report.
      if (request.getUploadPath() != null && !request.getUploadPath().isEmpty()) {
        json.put("headers", new JSONObject(request.getUploadPath()));
      }
      json.put("body", request.getUploadToken());
      json.put("appKey", request.getAppKey());
    } catch (Exception e) {
      // The exception is reported and printed but not rethrown, so the report is still sent with
      // whatever fields were set before the failure.
      DTReportAPI.reportError(e, null);
      e.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse(MIME_JSON),json.toString());
    // bodyLen logs the length of the upload token, or 0 when the token is null, not the size of
    // the JSON.
    AppLogger.info("[JavaUpload] step3 上报: type=%d, fileSize=%d, statusCode=%d, bodyLen=%d",
        request.getType(), request.getFileSize(), request.getStatusCode(),
        request.getUploadToken() != null ? request.getUploadToken().length() : 0);
    // The report uses the same RetrofitManager instance and service as step one; logStep3Error
    // logs failures, which still propagate to the subscriber.
    return RetrofitManager.getInstance(24)
        .createService(JavaFileUploadService.class)
        .onReportUploadResult(request.getAppKey(), body)
        .doOnError(error -> logStep3Error(error))
        .compose(BaseObserverSchedulers.applySchedulers(context));
  }

  /**
   * Shared by the three steps' doOnError hooks: each helper logs the exception class and message
   * for its step and leaves the error to continue downstream.
   */
  private static void logStep1Error(Throwable error) {
    AppLogger.error(error,
        "[JavaUpload] step1 真实异常: %s: %s",
        error.getClass().getName(),
        error.getMessage());
  }

  private static void logStep3Error(Throwable error) {
    AppLogger.error(error,
        "[JavaUpload] step3 真实异常: %s: %s", error.getClass().getName(), error.getMessage());
  }
}

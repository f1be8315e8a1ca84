/*
 * Uploads a local file in three chained requests and reports the outcome through the
 * UploadCallback. uploadFile sends the file type and extensions with the access token to get
 * upload instructions. postFile submits the file as a multipart form built from those
 * instructions. reportUploadDetail then sends that upload's status code and headers back and
 * receives the final path, cover path and duration. Each step starts only from the previous step's
 * response handler, failures go to onError with a user-facing message, and type 0 GIFs first pass
 * through uploadImage, which rotates and re-saves them before calling uploadFile again.
 */
package upload.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.android.lib.lanmevo.api.FileUploadGetAuthApi;
import com.dortemex.android.lib.lanmevo.api.FileUploadGetDetailApi;
import com.dortemex.android.lib.lanmevo.file.model.TTFileUpload;
import com.dortemex.android.lib.lanmevo.file.model.TTFileUploadResult;
import com.dortemex.android.lib.lanmevo.http.config.IRequestInterceptor;
import com.dortemex.android.lib.lanmevo.http.listener.OnHttpListener;
import com.dortemex.android.lib.lanmevo.http.model.ContentType;
import com.dortemex.android.lib.lanmevo.http.model.HttpHeaders;
import com.dortemex.android.lib.lanmevo.http.model.HttpParams;
import com.dortemex.android.lib.lanmevo.http.request.HttpRequest;
import com.dortemex.android.lib.lanmevo.http.request.PostRequest;
import com.dortemex.android.lib.lanmevo.sdk.TTClient;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import cn.DorteMex.BitmapTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.util6.ApiLogger;
import util.ImageFiles;
import cn.DorteMex.util.ImageLoader;

public class FileUploader {

    /**
     * Public and replaceable at any time; while it is null, every report method drops its result.
     */
    public UploadCallback callback;

    public FileUploader(UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps msg with a new exception that has no message, so onError always receives a non-null
     * exception.
     */
    public final void reportMessage(String msg) {
        reportError(msg, new Exception());
    }

    public final void reportError(String msg, Exception e) {
        if (null != callback) {
            callback.onError(msg, e);
        }
    }

    public final void reportSuccess(String path, String coverPath, float duration) {
        if (null != callback) {
            callback.onSuccess(path, coverPath, duration);
        }
    }

    /**
     * Entry point. The result arrives later through the callback, never as a return value.
     * uploadImage's worker thread also calls this method again with the re-saved image path.
     */
    public void uploadFile(final String path) {
        int fileType = ImageFiles.getFileType(path);
        // getFileType returns -1 for an unsupported type, which is reported at once before any
        // request is made.
        if (-1 == fileType) {
            reportMessage("不支持的文件类型");
            return;
        }
        // A type 0 GIF takes the bitmap path only when a client context exists; with no context it
        // falls through to a direct upload.
        if (fileType == 0 && ImageFiles.isGif(path) && null != TTClient.getInstance().getContext()) {
            uploadImage(TTClient.getInstance().getContext(), path);
            return;
        }
        // These parameters, together with the access token, request the instructions that postFile
        // later relies on.
        HashMap<String, Object> fileUploadParams = new HashMap<>();
        fileUploadParams.put("fileType", fileType);
        fileUploadParams.put("extensions", ImageFiles.getExtensions(path));
        PostRequest postRequest = new PostRequest(TTClient.getInstance());
        postRequest.f(new FileUploadGetAuthApi(TTClient.getInstance().getAccessToken()))
                .Q(fileUploadParams)
                .F(new OnHttpListener<TTApiRes<TTFileUpload>>() {
                    @Override
                    public void b(Call call) {
                    }

                    @Override
                    public void a(TTApiRes<TTFileUpload> response) {
                        ApiLogger.toJsonOrEmpty(response);
                        // A null response, an unsuccessful status or missing data all end the
                        // upload with the same retry message.
                        if (response == null
                                || !response.isSuccessful()
                                || response.getData() == null) {
                            reportMessage("文件上传失败，请重试");
                            return;
                        }
                        // fileType and path are carried forward so that the final report can
                        // include the type and the file name.
                        postFile(fileType, path, response.getData());
                    }

                    @Override
                    public void c(Call call) {
                    }

                    @Override
                    public void e(Exception e) {
                        // The exception given to this handler is passed to the callback unchanged.
                        reportError("文件上传失败，请重试", e);
                        Objects.toString(e);
                    }
                });
    }

    /**
     * The bitmap loads asynchronously, so nothing is reported until the load completes or fails.
     */
    public final void uploadImage(@NonNull Context context, @NonNull final String path) {
        ImageLoader.load(context, path, new BitmapTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Without a client context the ready bitmap is dropped and the callback is never
                // called.
                if (null != TTClient.getInstance().getContext()) {
                    // EXIF reading, rotation and saving run on a new thread, and the uploadFile
                    // call that follows also starts on that thread.
                    new Thread(() -> {
                        try {
                            File imageFile = new File(path);
                            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
                            // A missing orientation tag reads as ORIENTATION_NORMAL. The raw EXIF
                            // orientation constant, not a number of degrees, is passed to
                            // rotateBitmap.
                            int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            Bitmap freshBitmap = ImageFiles.rotateBitmap(resource, rotation);
                            // The path of the re-saved image replaces the original path for the
                            // upload.
                            String filePath = ImageFiles.saveBitmap(TTClient.getInstance().getContext(), freshBitmap, "/exampleco/kefu");
                            uploadFile(filePath);
                        } catch (IOException e) {
                            // An IOException is printed and reported through the callback.
                            e.printStackTrace();
                            // Only an IOException from reading EXIF or saving is caught and
                            // reported here.
                            reportError("文件上传失败，请重试", e);
                        }
                    }).start();
                }
            }

            // A failed load is reported through the callback.
            @Override
            public void onLoadFailed(@Nullable Drawable placeholder) {
                reportMessage("文件上传失败，请重试");
            }
        });
    }

    /**
     * 按服务端返回的上传信息以表单方式提交文件
     */
    public final void postFile(final int fileType, final String path, final TTFileUpload info) {
        // Only an exact, case-sensitive "POST" goes on; any other method, including null, ends the
        // upload without calling the callback.
        if (!TextUtils.equals(info.getMethod(), "POST")) {
            return;
        }
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.g(MultipartBody.j);
        // Each form field from the instructions becomes its own part, added before the file part.
        for (Map.Entry<String, String> entry : info.getForm().entrySet()) {
            multipartBodyBuilder.a(entry.getKey(), entry.getValue());
        }

        File uploadFile = new File(path);
        // The file part is labelled "file" together with info.getFileKey() and wraps the file at
        // path.
        multipartBodyBuilder.b("file", info.getFileKey(), RequestBody.create(ContentType.a(path), uploadFile));

        PostRequest postRequest = new PostRequest(TTClient.getInstance());
        // This request is built from info.getUri() and the interceptor below, not from a TTClient
        // API object.
        postRequest.I("")
                .h(info.getUri())
                .B(new IRequestInterceptor() {
                    @Override
                    public Request a(HttpRequest<?> httpRequest, Request request) {
                        // The request and response pass through unchanged; only the header hook
                        // adds anything.
                        return request;
                    }

                    @Override
                    public void c(@NonNull HttpRequest<?> httpRequest, @NonNull HttpParams params, @NonNull HttpHeaders headers) {
                        // Copies each key and value from the instruction headers into the outgoing
                        // headers; a null header map adds none.
                        if (info.getHeaders() != null) {
                            for (String key : info.getHeaders().keySet()) {
                                headers.f(key, info.getHeaders().get(key));
                            }
                        }
                    }

                    @Override
                    public Response b(HttpRequest<?> httpRequest, Response httpResponse) {
                        return httpResponse;
                    }
                })
                .M(multipartBodyBuilder.f())
                .F(new OnHttpListener<Response>() {
                    @Override
                    public void b(Call call) {
                    }

                    @Override
                    public void a(Response response) {
                        onUploadResponse(response);
                    }

                    @Override
                    public void c(Call call) {
                    }

                    void onUploadResponse(Response response) {
                        // A null response, or one that fails the a3() check, ends the upload with
                        // the retry message.
                        if (response == null || !response.a3()) {
                            reportMessage("文件上传失败，请重试");
                            return;
                        }
                        String fileName = ImageFiles.getFileName(path);
                        // response.e and response.g fill the statusCode and header parameters; the
                        // response body is not read, so an empty string is sent instead.
                        reportUploadDetail(fileType, fileName, response.e, response.g, "");
                    }

                    @Override
                    public void e(Exception e) {
                        Objects.toString(e);
                        reportError("文件上传失败，请重试", e);
                    }
                });
    }

    /**
     * 上报文件上传结果，并获取最终地址
     */
    public final void reportUploadDetail(int fileType, String fileName, int statusCode, Headers responseHeader, String responseBody) {

        // dispositionType is always "Auto", and body carries whatever string the caller passes,
        // which is empty when called from postFile.
        Map<String, Object> params = new HashMap<>();
        params.put("fileType", fileType);
        params.put("fileName", fileName);
        params.put("statusCode", statusCode);
        params.put("body", responseBody);
        params.put("dispositionType", "Auto");

        // Headers are sent as a list of one-entry maps, one for each name. For example, a header
        // Content-Type: image/png becomes {Content-Type=image/png}. Null or empty headers give an
        // empty list, and the empty list is still sent.
        List<Map<String, String>> headers = new ArrayList<>();
        if (responseHeader != null && !responseHeader.m().isEmpty()) {
            for (String name : responseHeader.m()) {
                Map<String, String> values = new HashMap<>();
                String value = responseHeader.i(name);
                values.put(name, value);
                headers.add(values);
            }
        }
        params.put("headers", headers);

        PostRequest postRequest = new PostRequest(TTClient.getInstance());
        postRequest.f(new FileUploadGetDetailApi(TTClient.getInstance().getAccessToken()))
                .Q(params)
                .F(new OnHttpListener<TTApiRes<TTFileUploadResult>>() {
                    @Override
                    public void b(Call call) {
                    }

                    @Override
                    public void a(TTApiRes<TTFileUploadResult> response) {
                        ApiLogger.toJsonOrEmpty(response);
                        // Success requires a non-empty path. Without one, the upload is reported
                        // as failed even if the response otherwise succeeded.
                        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getPath())) {
                            reportMessage("上传失败，服务器返回路径为空");
                            return;
                        }
                        // The frame value becomes coverPath; it and the duration are passed on
                        // without any checks.
                        reportSuccess(response.getData().getPath(), response.getData().getFrame(), response.getData().getDuration());
                    }

                    @Override
                    public void c(Call call) {
                    }

                    @Override
                    public void e(Exception e) {
                        reportError("文件上传失败，请重试", e);
                        Objects.toString(e);
                    }
                });
    }
}

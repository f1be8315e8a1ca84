/*
 * Uploads a local file in three server round trips and reports the outcome to one UploadListener.
 * uploadFile asks the API for an upload credential, giving the file type and extension;
 * uploadWithForm sends the file as a multipart POST to the URI in that credential.
 * reportUploadResult then posts the upload response back to the API, whose returned path, frame
 * and duration go to onUploadComplete, while a failed step ends in onUploadFailed. Type-0 HEIC
 * files are first loaded, rotated and saved as a new file by compressAndUpload, which then
 * re-enters uploadFile with that file.
 */
package app.upload3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.android.lib.tt.file.model.TTFileUpload;
import com.dortemex.android.lib.tt.file.model.TTFileUploadResult;
import com.dortemex.android.lib.tt.sdk.LanmeVo;
import com.dortemex.android.lib.lanmevo.sdk.model.TTApiRes;

import api.FileUploadApi;
import api.FileUploadResultApi;

import app.util3.FileUtils2;
import cn.DorteMex.util.ImageLoader2;
import app.util3.JsonUtils;

import client.BaseRequest;
import client.HttpRequest;

import cn.DorteMex.BitmapTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.call.RequestInterceptor;

import net.melsatia.ResponseCallback;

import net.jalvovia.MediaTypes;
import net.jalvovia.ObjectCache;
import net.jalvovia.StringCache;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploader {
    /**
     * May be null; every report method then drops the outcome silently.
     */
    public UploadListener listener;

    public FileUploader(UploadListener listener) {
        this.listener = listener;
    }

    public final void reportError(String message) {
        // Wraps a fresh Exception so the listener always receives a non-null exception even when
        // nothing was thrown.
        reportFailure(message, new Exception());
    }

    public final void reportFailure(String message, Exception e) {
        if (listener != null) {
            listener.onUploadFailed(message, e);
        }
    }

    public final void reportComplete(String rUrl, String rImageFrame, float rVideoDuration) {
        if (listener != null) {
            listener.onUploadComplete(rUrl, rImageFrame, rVideoDuration);
        }
    }

    /**
     * Loads the image, then rotates it by EXIF, saves it and uploads it on a new thread, so the
     * file I/O stays off the callback thread.
     */
    public final void compressAndUpload(@NonNull final Context context, @NonNull final String imagePath,String clientId) {
        // Only the application context is handed to the background save step.
        final Context appContext = context.getApplicationContext();
        ImageLoader2.loadImage(context, imagePath, new BitmapTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed image load ends the chain before any request is made.
                reportError("文件上传失败，请重试");
            }

            @Override
            public void onResourceReady(@NonNull final Bitmap bitmap,
                                        @Nullable Transition<? super Bitmap> transition) {
               // saveImage runs on this new thread, so a failure inside it reaches the listener on
               // this background thread.
               new Thread(()->saveImage(imagePath, bitmap, appContext,clientId)).start();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            private void saveImage(String imagePath, Bitmap bitmap, Context context,String clientId) {
                try {
                    File file = new File(imagePath);
                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                    // The orientation value is passed on as read, with ORIENTATION_NORMAL when the
                    // tag is absent.
                    int degree = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
                    bitmap = FileUtils2.rotateBitmap(bitmap, degree);
                    // The rotated bitmap is written to a new file through FileUtils2.saveBitmap,
                    // and that path, not imagePath, is what gets uploaded.
                    String path = FileUtils2.saveBitmap(context, bitmap, "/examplecorp/kefu");
                    uploadFile(path,clientId);
                } catch (IOException e) {
                    e.printStackTrace();
                    reportFailure("文件上传失败，请重试", e);
                }
            }
        });
    }

    // 第1步：获取文件Key
    public void uploadFile(String filePath,String clientId) {
        // 获取文件类型
        final int fileType = FileUtils2.getFileType(filePath);
        // A type of -1 from FileUtils2.getFileType means unsupported, and no request is sent.
        if (-1 == fileType) {
            reportError("不支持的文件类型");
            return;
        }
        // Type-0 HEIC files are rerouted through compressAndUpload only when the client has an
        // activity to load with; without one they are uploaded as they are.
        if (fileType == 0 && FileUtils2.isHeic(filePath) && LanmeVo.getInstance().getClient(clientId).getActivity() != null) {
            compressAndUpload(LanmeVo.getInstance().getClient(clientId).getActivity(), filePath,clientId);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("fileType", fileType);
        map.put("extensions", FileUtils2.getExtension(filePath));
        HttpRequest request = new HttpRequest(LanmeVo.getInstance().getClient(clientId));
        request.api(new FileUploadApi(LanmeVo.getInstance().getClient(clientId).getAccessToken()))
               .params(map)
               .execute(new ResponseCallback() {
           @Override
           public void onStart(Call call) {

           }

           @Override
           public void onSuccess(Object result) {
               // onResult forwards here too, so cached and fresh responses take the same path.
               handleResponse((TTApiRes<TTFileUpload>) result);
           }

           @Override
           public void onError(Exception e) {
               reportFailure("文件上传失败，请重试", e);
               Objects.toString(e);
           }

           @Override
           public void onResult(Object result, boolean isFromCache) {
               onSuccess(result);
           }

           @Override
           public void onFinish(Call call) {

           }

           public void handleResponse(TTApiRes<TTFileUpload> res) {
               JsonUtils.toJson(res);
               // The next step needs the credential's form, file key, URI, method and headers, so
               // a failed or empty response stops the chain here.
               if (res != null && res.isSuccessful() && res.getData() != null) {
                   uploadWithForm(fileType, filePath, res.getData(),clientId);
               } else {
                   reportError("文件上传失败，请重试");
               }
           }
       });
    }

    public final void uploadWithForm(final int fileType, final String filePath,
                                final TTFileUpload credential,String clientId) {
        // Only POST credentials are handled; for any other method nothing is sent and no listener
        // callback fires.
        if (TextUtils.equals(credential.getMethod(), "POST")) {
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.j);
            // Form fields from the credential go before the file part, in map iteration order, and
            // the file part uses the credential's file key as its filename.
            for (Map.Entry<String, String> entry : credential.getForm().entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            builder.addFormDataPart("file", credential.getFileKey(),
                    RequestBody.create(MediaTypes.getMediaType(filePath), new File(filePath)));
            HttpRequest request = new HttpRequest(LanmeVo.getInstance().getClient(clientId)).baseUrl("")
                    .url(credential.getUri());
            request.interceptor = new RequestInterceptor() {
                @Override
                public void onPrepare(@NonNull BaseRequest<?> request, @NonNull ObjectCache response, @NonNull StringCache fields) {
                    if (credential.getHeaders() != null) {
                        for (String key : credential.getHeaders().keySet()) {
                            fields.put(key, credential.getHeaders().get(key));
                        }
                    }
                }
                @Override
                public Request onRequest(BaseRequest request, Request body) {return body;}

                @Override
                public Response onResponse(BaseRequest request, Response body) {return body;}
            };
            request.body = builder.build();
            request.execute(new ResponseCallback() {

                @Override
                public void onStart(Call call) {

                }

                @Override
                public void onSuccess(Object result) {
                    handleResponse((Response) result);
                }

                @Override
                public void onError(Exception e) {
                    Objects.toString(e);
                    reportFailure("文件上传失败，请重试", e);
                }

                @Override
                public void onResult(Object result, boolean isFromCache) {
                    onSuccess(result);
                }

                @Override
                public void onFinish(Call call) {

                }

                public void handleResponse(Response res) {
                    if (res != null && res.a3()) {
                        String fileName = FileUtils2.getFileNameNoExtension(filePath);
                        // The file name sent on is the local path's name without extension, and
                        // the body argument is always empty.
                        reportUploadResult(fileType, fileName, res.e, res.g, "",clientId);
                    } else {
                        reportError("文件上传失败，请重试");
                    }
                }
            });
        }
    }

    public final void reportUploadResult(int fileType,
                                    String fileName,
                                    int statusCode,
                                    Headers headers,
                                    String body,
                                    String clientId) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileType", fileType);
        map.put("fileName", fileName);
        map.put("statusCode", statusCode);
        map.put("body", body);
        map.put("dispositionType", "Auto");

        List<Map<String, Object>> headerList = new ArrayList<>();
        // Each header name becomes its own one-key map, so a response with three header names
        // yields a list of three maps; null or empty headers send an empty list.
        if (headers != null && !headers.m().isEmpty()) {
            for (String name : headers.m()) {
                Map<String, Object> headerMap = new HashMap<>();
                headerMap.put(name, headers.i(name));
                headerList.add(headerMap);
            }
        }
        map.put("headers", headerList);
        HttpRequest request = new HttpRequest(LanmeVo.getInstance().getClient(clientId));
        request.api(new FileUploadResultApi(LanmeVo.getInstance().getClient(clientId).getAccessToken()))
                .params(map)
                .execute(new ResponseCallback() {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((TTApiRes<TTFileUploadResult>) result);
                    }

                    @Override
                    public void onError(Exception e) {
                        reportFailure("文件上传失败，请重试", e);
                        Objects.toString(e);
                    }

                    @Override
                    public void onResult(Object result, boolean isFromCache) {
                        onSuccess(result);
                    }

                    @Override
                    public void onFinish(Call call) {

                    }

                    public void handleResponse(TTApiRes<TTFileUploadResult> res) {
                        JsonUtils.toJson(res);
                        if (res != null) {
                            // Success needs a non-empty path; frame and duration are passed on as
                            // returned.
                            if (res.getData() != null && !TextUtils.isEmpty(res.getData().getPath())) {
                                reportComplete(res.getData().getPath(),
                                        res.getData().getFrame(),
                                        res.getData().getDuration());
                                return;
                            }
                        }
                        // Reached for a null response, null data or an empty path.
                        reportError("上传失败，服务器返回路径为空");
                    }
                });
    }
}

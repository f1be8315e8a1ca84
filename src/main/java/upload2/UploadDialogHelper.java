/*
 * Uploads a batch of file paths or in-memory bitmaps one item at a time and reports progress,
 * results and errors to an UploadCallback. start runs checkAndUpload, which checks the context,
 * the network and per-file size limits, then either shows a confirmation dialog or calls
 * uploadNext directly. uploadNext hands the item at currentIndex to an Uploader that was built
 * with this helper as its model, and uploadFile advances the index. The UploadContract.UploadModel
 * methods receive authorization, responses, progress and reports; onSelectReport stores each
 * returned link and calls uploadNext again until the items run out and onUploadSuccess gets the
 * collected links. A builder or setParams call must come before start, and cleanup or release
 * drops the context, the uploader and the results.
 */
package upload2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import upload2.callback.UploadCallback;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.bean.AuthorizationData;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;
import cn.DorteMex.util.NetworkUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.upload4.UploadContract;

import app.file.FileSizeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import app.image2.BitmapUtils;
import app.image2.MediaFileUtil;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;

import observer.SimpleObserver;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.DorteMex.ImageTarget;

import app.bbs.helper.BbsTrackReportKt;

import com.bumptech.glide.request.transition.Transition;

import uploader.Uploader;

/**
 * 文件上传管理器（仅支持批量上传统一授权 ）
 *
 * <pre>
 *     // 上传路径时
 *     var uploadHelper = new UploadDialogHelper()
 *                  .builderWithPaths(ctx,pathList,false, new UploadCallback() {
 *                           &#064;Override
 *                           public void  onUploadError(String message) {
 *                           }
 *
 *                           &#064;Override
 *                           public void  onCancel() {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onConfirm() {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onUploadSuccess(List<AuthorPathLinks> results) {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onUploadProcess(int progress) {
 *
 *                           }
 *                       });
 *              uploadHelper.start();
 *
 *    // 上传bitmap图片时
 *     var uploadHelper = new UploadDialogHelper()
 *                   .builderWithBitmaps(ctx,bitmaps,parameters,false, new UploadCallback() {
 *                           &#064;Override
 *                           public void  onUploadError(String message) {
 *                           }
 *
 *                           &#064;Override
 *                           public void  onCancel() {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onConfirm() {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onUploadSuccess(List<AuthorPathLinks> results) {
 *
 *                           }
 *
 *                           &#064;Override
 *                           public void  onUploadProcess(int progress) {
 *
 *                           }
 *                       });
 *              uploadHelper.start();
 *
 * </pre>
 */
public class UploadDialogHelper implements UploadContract.UploadModel {
    /**
     * Dialog mode for the warning shown before uploading. Cancel reports onCancel, confirm starts
     * uploadNext, and touching outside does not close the dialog.
     */
    public static final int TYPE_FIRST = 1;
    /**
     * Dialog mode shown mid-upload from onNetworkChanged. Confirm reports onConfirm only while
     * hasUploaded is still true, and touching outside closes the dialog without any callback.
     */
    public static final int TYPE_SECOND = 2;
    /**
     * uploadFile reports this progress when it hands an item to the uploader, and onProgress
     * forwards only values above it.
     */
    public static final int PROGRESS_START = 10;
    /**
     * onSelectReport reports this progress each time the link for a finished item arrives.
     */
    public static final int PROGRESS_LINKS = 20;
    /**
     * Sentinel file path for bitmap uploads. buildAuthorization compares against it to set
     * isArrayOutputStream.
     */
    public static final String BitmapFile = "BitmapFile";

    /**
     * Resolved by FileSizeUtils.getContext from the object given to the builder. release sets it
     * to null, and after that uploadNext returns at once.
     */
    public Context context;
    /**
     * Links collected in upload order. uploadNext creates the list lazily, and checkAndUpload and
     * release clear it and set it to null.
     */
    public ArrayList<AuthorPathLinks> pathLinks;
    /**
     * When paths is non-empty it takes precedence over bitmaps in both checkAndUpload and
     * uploadNext.
     */
    public ArrayList<String> paths;
    public ArrayList<Bitmap> bitmaps;
    public UploadParameters uploadParameters;
    public UploadCallback callback;
    public Dialog dialog;
    public Uploader uploader;
    /**
     * Passed to the Uploader constructor, so it matters only if set before getUploader first
     * creates the uploader. getUploader forces it false for a non-UI context.
     */
    public boolean arrayOutput;
    /**
     * Copied into every authorization that buildAuthorization fills.
     */
    public boolean compressed;
    /**
     * getUploader forces this false for a non-UI context. When it is false, showDataWarning
     * reports onCancel instead of showing a dialog.
     */
    public boolean enabled = true;
    /**
     * True while a batch is running. It is set when an item is handed over, or when checkAndUpload
     * starts without a dialog, and reset on success and in release. It gates the TYPE_SECOND
     * warning and onConfirm.
     */
    public boolean hasUploaded;
    /**
     * When false, checkAndUpload skips the data dialog and showDataWarning returns at once.
     */
    public boolean showConfirm = true;
    /**
     * 为 true 时 builder* 设置参数后立即开始上传，否则需调用 start()
     */
    public boolean autoStart = false;
    /**
     * Compared with FileSizeUtils sizes in unit 3. Videos are rejected at or above maxVideoSize
     * and path images at or above maxImageSize, but bitmaps only strictly above maxImageSize.
     */
    public double maxVideoSize = 20;
    public double maxImageSize = 10;
    /**
     * Index of the next item to upload. checkAndUpload and release reset it to 0, and uploadFile
     * increments it.
     */
    public int currentIndex = 0;

    /**
     * Wraps a response body in an UploadAuthorization and passes it to uploader.startUpload. A
     * blank body, invalid JSON or any exception before error is cleared ends in one onUploadError
     * with the generic message. An exception thrown by startUpload itself comes after error is
     * false, so it is reported to DTReportAPI but does not reach the callback.
     */
    @Override
    public void onResponse(int type, final Headers headers,
                           final String response) {
        boolean error = true;
        if (!TextUtil.isBlankText(response)) {
            try {
                JSONObject obj = new JSONObject(response);
                final UploadAuthorization authorization = new UploadAuthorization();
                authorization.setType(type);
                authorization.setHttpCode(200);
                authorization.setBody(obj);
                // When the parameters ask for headers, each header with a non-blank name and value
                // becomes a one-key JSON object, e.g. two headers give
                // [{name1:value1},{name2:value2}]. OkHttp's Headers.get returns the last value for
                // a name, so repeated names all carry that value.
                final boolean supportHeaders = uploadParameters != null && uploadParameters.isSupportHeaders();
                if (supportHeaders && headers != null) {
                    JSONArray headerArray = new JSONArray();
                    for (int i = 0, size = headers.size(); i < size; i++) {
                        String name = headers.name(i);
                        String value = headers.get(name);
                        JSONObject pair = new JSONObject();
                        if (TextUtil.isBlankText(name) || TextUtil.isBlankText(value)) {
                            continue;
                        }
                        pair.put(name, value);
                        headerArray.put(pair);
                    }
                    // Headers were requested but none were usable. The return right after the
                    // error keeps the check at the end from reporting it a second time.
                    if (headerArray.length() > 0) {
                        //noinspection SpellCheckingInspection
                        authorization.setResponseHeaders(headerArray);
                    } else {
                        callback.onUploadError("上传参数有误！");
                        return;
                    }
                }
                // From here on the check at the end of the method reports nothing, even if
                // startUpload throws.
                error = false;
                if (uploader != null) {
                    uploader.startUpload(context, authorization);
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }

        if(callback != null && error) {
            callback.onUploadError("上传参数有误！");
        }
    }

    /**
     * Handles the report for a finished item. A null report or null file info is ignored without a
     * callback, and an empty path URL stops the batch with an error. Otherwise a link is added and
     * uploadNext moves on to the item at currentIndex.
     */
    @Override
    public void onSelectReport(AuthorSelectReport selectReport) {
        if (selectReport == null || selectReport.getFileInfoData() == null) {
            return;
        }
        String PathUrl = selectReport.getFileInfoData().getPathUrl();
        if (MyCenterUtil.isEmptyString(PathUrl)) {
            if (callback != null) {
                callback.onUploadError("上传参数有误！");
            }
            return;
        }
        if (callback != null) {
            callback.onUploadProcess(PROGRESS_LINKS);
        }
        final AuthorPathLinks link = new AuthorPathLinks();
        if ("".equalsIgnoreCase(
                FileSizeUtils.getFileExtension(PathUrl))) {
            // 是视频  返回给前端视频的封面
            link.setVideoThumbnailUrl(MyCenterUtil.nullToEmpty(selectReport.getFileInfoData().getFrameUrl()));
            // The parsed double is truncated by the int cast, e.g. a duration of 12.9 becomes 12.
            link.setDuration((int) TextUtil.parseDoubleSafe(selectReport.getFileInfoData().getDuration()));
        }
        link.setImgVideoUrl(PathUrl);
        // The link is added before uploadNext runs, so links keep the order of the items.
        pathLinks.add(link);
        uploadNext();
    }



    /**
     * Turns an authorization result into an UploadAuthorization carrying the target URI, file key,
     * headers and form, then starts the typed upload. A null result, missing data, form or URI,
     * and an unsuccessful result each produce one onUploadError. An unsuccessful result uses the
     * server message when it is non-empty.
     */
    @Override
    public void onAuthorized(AuthorizationBean result, int type, String filePath,
                             Bitmap bitmap, boolean compressed) {
        if (result == null) {
            if (callback != null) {
                callback.onUploadError("上传参数有误！");
            }
            return;
        }

        if (result.isSuccessful()) {
            AuthorizationData data = result.getAuthorizationData();
            //权限校验
            if (data == null || data.getForm() == null
                    || MyCenterUtil.isEmptyString(data.getUri())) {
                if (callback != null) {
                    callback.onUploadError("上传参数有误！");
                }
                return;
            }
            if (data.getForm() == null) {
                return;
            }

            UploadAuthorization authorization = new UploadAuthorization();
            authorization.bitmap = bitmap;
            authorization.setType(type);
            authorization.setUrl(data.getUri());
            authorization.setFileUrl(filePath);
            authorization.setFileKey(data.getFileKey());
            // The compressed argument here sets the array-output flag of the authorization, not
            // its compressed field.
            authorization.setArrayOutputStream(compressed);
            authorization.setHeaders(data.getHeaders()); //头类型
            authorization.setForm(data.getForm());
            if (uploader != null) {
                uploader.startUploadWithType(context, type, authorization);
            }
        } else {
            if (!MyCenterUtil.isEmptyString(result.getMessage())) {
                if (callback != null) {
                    callback.onUploadError(result.getMessage());
                }
            } else if (callback != null) {
                callback.onUploadError("上传参数有误！");
            }
        }
    }

    /**
     * Reports the error with null turned into an empty string, then closes any dialog and releases
     * the context, uploader and links. The batch cannot continue until setParams or a builder runs
     * again.
     */
    @Override
    public void onLoadError(String message) {
        if (callback != null) {
            callback.onUploadError(TextUtil.nullToEmpty(message));
        }
        cleanup();
    }

    /**
     * Forwards uploader progress only in the range 11 to 80, e.g. 10 and 95 are dropped. The
     * values 10 and 20 come from uploadFile and onSelectReport instead.
     */
    @Override
    public void onProgress(int progress) {
        if (callback != null && progress > PROGRESS_START && progress <= 80) {
            callback.onUploadProcess(progress);
        }
    }

    /**
     * 开始上传（必须调用此方法）
     */
    public void start() {
        // onUploadStart fires even if checkAndUpload then fails at once.
        if (callback != null) {
            callback.onUploadStart();
        }
        checkAndUpload();
    }

    /**
     * 使用文件地址开始上传
     *
     * @param context   上下文（如果配置了随页面声明周期改变而取消，请传Activity）
     * @param paths     文件地址集合
     * @param parameter 上传参数:授权接口参数
     * @param compress  是否压缩图片
     * @param callback  回调
     */
    public UploadDialogHelper builderWithParams(Object context, ArrayList<String> paths, UploadParameters parameter,
                                                boolean compress, UploadCallback callback) {
        // compress fills the arrayOutput slot of setParams, and compressed is set to true for this
        // builder.
        this.setParams(context, paths, null, parameter, true, compress, callback);
        return this;
    }

    /**
     * 使用文件地址开始上传
     *
     * @param context  上下文（如果配置了随页面声明周期改变而取消，请传Activity）
     * @param paths    文件地址集合
     * @param callback 回调
     */
    public UploadDialogHelper builderWithPaths(Object context, ArrayList<String> paths, boolean compress, UploadCallback callback) {
        // Same as builderWithParams with no upload parameters, so buildAuthorization sets no field
        // id or header support. compress again becomes arrayOutput.
        this.setParams(context, paths, null, null, true, compress, callback);
        return this;
    }

    /**
     * 使用Bitmap地址开始上传
     *
     * @param context   上下文（如果配置了随页面声明周期改变而取消，请传Activity）
     * @param bitmaps   Bitmap集合
     * @param parameter 上传参数:授权接口参数
     * @param compress  是否压缩图片 true 压缩 false 不压缩
     * @param callback  回调
     */
    public UploadDialogHelper builderWithBitmaps(Object context, ArrayList<Bitmap> bitmaps, UploadParameters parameter,
                                                 boolean compress, UploadCallback callback) {
        // Bitmap variant. paths stays null, so checkAndUpload and uploadNext take the bitmap
        // branch, and compressed is set to true.
        this.setParams(context, null, bitmaps, parameter, true, compress, callback);
        return this;
    }

    /**
     * 使用Bitmap地址开始上传
     *
     * @param context   上下文（如果配置了随页面声明周期改变而取消，请传Activity）
     * @param bitmaps   Bitmap集合
     * @param parameter 上传参数:授权接口参数
     * @param compress  是否压缩图片
     * @param callback  回调
     */
    public UploadDialogHelper builderWithBitmapsAndSize(Object context, ArrayList<Bitmap> bitmaps, UploadParameters parameter,
                                                        boolean compress, boolean isCompressed, UploadCallback callback) {
        // The only builder that lets the caller choose compressed (isCompressed). compress again
        // becomes arrayOutput.
        this.setParams(context, null, bitmaps, parameter, isCompressed, compress, callback);
        return this;
    }

    /**
     * dialog是否已上传
     */
    public boolean isUploaded() {
        // Reflects hasUploaded, so it is true only while a batch is in progress and false after
        // success or release.
        return hasUploaded;
    }

    @SensorsDataInstrumented
    private void onCancelClick(int finalType, View v) {
        dismissDialog();
        if (finalType == TYPE_FIRST && callback != null) {
            callback.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(int finalType, View v) {
        dismissDialog();
        if (finalType == TYPE_FIRST) {
            uploadNext();
        }
        if (finalType == TYPE_SECOND && hasUploaded) {
            if (callback != null) {
                callback.onConfirm();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same effect as DismissListener, which is the listener showDataWarning attaches.
     */
    private void onDismissed(DialogInterface dialog) {
        dismissDialog();
    }

    //设置基本参数 基础配置
    public void setParams(Object context, ArrayList<String> paths, ArrayList<Bitmap> bitmaps,
                          UploadParameters parameter, boolean isCompressed, boolean arrayOutput, UploadCallback callback) {
        // The Object argument taken by the builders is turned into a Context here.
        this.context = FileSizeUtils.getContext(context);
        this.uploadParameters = parameter;
        this.arrayOutput = arrayOutput;
        this.callback = callback;
        this.bitmaps = bitmaps;
        this.compressed = isCompressed;
        this.paths = paths;
        // autoStart must be set before a builder is called, because start runs at the end of this
        // method.
        if (autoStart) {
            start();
        }
    }

    /**
     * 设置图片允许上传的最大大小(MB)
     */
    public void setMaxImageSize(double maxSize) {
        maxImageSize = maxSize;
    }

    /**
     * 设置确认标签书否显示
     */
    public void setShowConfirm(boolean show) {
        showConfirm = show;
    }

    /**
     * 设置视频允许上传的最大大小(MB)
     */
    public void setMaxVideoSize(double maxSize) {
        maxVideoSize = maxSize;
    }

    /**
     * 显示流量提示框
     *
     * @param type <p>TYPE_FIRST = 1;  TYPE_SECOND = 2;</p>
     */
    public void showDataWarning(final int type) {
        // Returns without any callback when there is no context, confirmation is turned off or the
        // context is no longer valid.
        if (context == null || !showConfirm || !isContextValid())
            return;
        dismissDialog();
        // && binds tighter than ||, so this reads as (a non-null non-UI context) or (enabled is
        // false). Either case reports onCancel and shows no dialog.
        if (context != null && !FileSizeUtils.isUiContext(context) || !enabled) {
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        long totalSize = 0;
        String size = "";
        if (paths != null && !paths.isEmpty()) {
            totalSize = (long) FileSizeUtils.getPathsSize(context, paths);
            if (totalSize > 0) {
                size = FileSizeUtils.formatSizeShort(totalSize);
            }
        }
        // When both lists are set, the bitmap total overwrites the path total.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            totalSize = (long) FileSizeUtils.getBitmapsSize(bitmaps);
            if (totalSize > 0) {
                size = FileSizeUtils.formatSizeShort(totalSize);
            }
        }
        // A TYPE_FIRST warning is skipped when the total in unit 3 is below 8, and the upload
        // starts at once. For example, with neither list set the total stays 0, so uploadNext runs
        // and reports its error.
        if (type == 1 && FileSizeUtils.convertSizeValue(totalSize, 3) < 8) {
            uploadNext();
            return;
        }
        int rate = R.layout.dialog_common_alert;

        // The earlier dialog was dismissed above, so the field holds only this new dialog.
        dialog = new LifecycleDialog(context, R.style.MyDialogStyleBottomtishi);

        final View layout = LayoutInflater.from(context).inflate(rate, null);
        dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv_cancel = layout.findViewById(R.id.tv_dialog_common_alert_title);
        tv_cancel.setVisibility(View.GONE);
        TextView tv_size = layout.findViewById(R.id.tv_dialog_common_alert_content_hint);
        tv_size.setVisibility(View.GONE);

        final TextView tvContent = layout.findViewById(R.id.tv_dialog_common_alert_content);
        // TYPE_FIRST shows only the formatted total size; TYPE_SECOND warns that leaving
        // interrupts the upload.
        tvContent.setText(type == TYPE_FIRST ? ("" + size) : "文件正在上传中，退出将会中断过程！");

        final Button tv_dialog_common_alert_cancel = layout.findViewById(R.id.btn_dialog_common_alert_cancel);
        final Button tv_dialog_common_alert_confirm = layout.findViewById(R.id.btn_dialog_common_alert_confirm);
        tv_dialog_common_alert_cancel.setText("");
        tv_dialog_common_alert_confirm.setText("");
        tv_dialog_common_alert_confirm.setTextColor(Color.parseColor(""));
        tv_dialog_common_alert_cancel.setTextColor(Color.parseColor(""));
        final int finalType = type;
        tv_dialog_common_alert_cancel.setOnClickListener(v -> onCancelClick(finalType,v));

        tv_dialog_common_alert_confirm.setOnClickListener(v -> onConfirmClick(finalType,v));
        dialog.setOnDismissListener(new DismissListener(this));
        // A back-press cancel acts like the cancel button for TYPE_FIRST, and the Android dialog
        // then dismisses and reaches DismissListener.
        dialog.setOnCancelListener(d -> {
            if (finalType == TYPE_FIRST && callback != null) {
                callback.onCancel();
            }
        });

        // TYPE_FIRST must be answered with a button or the back key. TYPE_SECOND can also be
        // closed by touching outside.
        dialog.setCanceledOnTouchOutside(finalType != TYPE_FIRST);
        dialog.show();
    }

    //加载图片
    public final void loadImage(@Nullable final String path) {
        GlideImageLoader.withContext(context).loadBitmapCallback(path, new ImageTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                uploadBitmap(resource, path);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                String toast = "";
                BbsTrackReportKt.showUploadToast(toast, "图片上传时转换失败,path:" + path, "");
                if (callback != null) {
                    callback.onUploadError(toast);
                }
            }
        });
    }

    /**
     * Hands one item to the uploader, then reports PROGRESS_START, marks the batch as running and
     * advances currentIndex, so the next uploadNext picks the following item. When context or
     * uploader is null nothing happens and the index does not move.
     */
    public final void uploadFile(Uploader uploader, Context context, String path, int type, String mimeType, Bitmap bitmap,
                                 int width, int height, double duration) {
        if (context == null || uploader == null) {
            return;
        }
        uploader.uploadFile(context, buildAuthorization(type, mimeType, path, bitmap, width, height, duration), type, path);
        if (callback != null) {
            callback.onUploadProcess(10);
        }
        hasUploaded = true;
        currentIndex++;
    }

    /**
     * Uploads a decoded bitmap under the BitmapFile sentinel as TYPE_FIRST with .jpg. The original
     * path appears only in the log messages.
     */
    public final void uploadBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) {
            BbsTrackReportKt.showUploadToast("", "图片上传时转换失败,无bitmap,path:" + TextUtil.nullToEmpty(path), "");
            if (callback != null) {
                callback.onUploadError("");
            }
            return;
        }
        BbsTrackReportKt.showUploadToast("", "图片上传时转换成功,path:" + TextUtil.nullToEmpty(path), "");
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        uploadFile(getUploader(), context, BitmapFile, TYPE_FIRST, ".jpg", bitmap, width, height, 0d);
    }

    /**
     * Estimates the video duration inside an Observable run through BaseObserverSchedulers, then
     * uploads the file with that duration. If the estimate fails, the file is still uploaded with
     * duration 0.
     */
    public final void uploadVideo(final Uploader uploader, Context context, final File file, final String path, final int type,
                                  final String mimeType, final int width, final int height) {
        Observable<Long> fromPolling = new Observable<Long>() {
            @Override
            public void subscribeActual(Observer<? super Long> observer) {
                MediaMetadataRetriever mediaMetadataRetriever = MediaFileUtil.createRetriever(path);
                if (file == null || mediaMetadataRetriever == null) {
                    observer.onError(new Throwable("Video files or metadataRetriever nul error paths"));
                    return;
                }
                long bitrate;
                try {
                    bitrate = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                } catch (NumberFormatException e) {
                    observer.onError(e);
                    return;
                } finally {
                    try {
                        // Released in finally, so the retriever is freed after both a parse error
                        // and a successful read.
                        mediaMetadataRetriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bitrate <= 0) {
                    observer.onError(new Throwable("Video bitrate is not positive"));
                    return;
                }
                // Uses integer division on size and bitrate. For example, 2,500,000 bytes at
                // 1,600,000 bit/s gives 20,000,000 / 1,600,000 = 12, so 12000 ms and the half
                // second is lost.
                long milliseconds = file.length() * 8 / bitrate * 1000L;
                observer.onNext(milliseconds);
            }
        };
        fromPolling.compose(BaseObserverSchedulers.<Long>applySchedulers(FileSizeUtils.getContext(context)))
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onSuccess(Long values) {
                        // Both outcomes upload only when the context passed to uploadVideo and the
                        // callback are non-null.
                        if (context != null && callback != null) {
                            uploadFile(uploader, context, path, type, mimeType, null, width, height, values);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (context != null && callback != null) {
                            uploadFile(uploader, context, path, type, mimeType, null, width, height, 0);
                        }
                    }
                });
    }

    //检查上传参数文件 并上传
    public final void checkAndUpload() {
        if (context == null) {
            onLoadError("file upload path not attached to a context null or won't support context");
            return;
        }
        final int type = FileSizeUtils.getNetworkType(context);
        // A network type of -1 aborts with a network error and cleanup. Type 0 together with
        // showConfirm leads to the confirmation dialog further down.
        if (type == -1) {
            NetworkUtil.notifyNetworkUnavailable(context);
            onLoadError("无法连接到服务器，检测到网络异常！");
            return;
        }

        boolean unVideo = false;
        boolean unImg = false;

        if (paths != null && !paths.isEmpty()) {
            for (int i = 0, sum = paths.size(); i < sum; i++) {
                final String path = paths.get(i);
                // Blank paths and paths without an extension skip the size check but stay in the
                // list for uploadNext.
                if (TextUtil.isBlankText(path)) {
                    continue;
                }
                final String mime = FileSizeUtils.getFileExtension(path);
                if (TextUtil.isBlankText(mime)) { // 不符拦截
                    continue;
                }
                if (MediaFileUtil.isVideo(mime)) {
                    // getPathSize with unit 3 is compared with the configured limits, and the
                    // first oversized file ends the scan.
                    if (FileSizeUtils.getPathSize(path, 3) >= maxVideoSize) {
                        unVideo = true;
                        break;
                    }
                } else {
                    final double size = FileSizeUtils.getPathSize(path, 3);
                    if (size >= maxImageSize) { // 不符拦截
                        unImg = true;
                        break;
                    }
                }
            }
        } else if (bitmaps != null && !bitmaps.isEmpty()) { //检查bitmap
            for (int i = 0, sum = bitmaps.size(); i < sum; i++) {
                final Bitmap bitmap = bitmaps.get(i);
                // Each bitmap is JPEG-encoded only to measure it. A zero-length result is not
                // checked against the limit.
                final byte[] imageBytes = BitmapUtils.toJpegBytes(bitmap);
                long imgSize = imageBytes.length;
                if (imgSize > 0) {
                    double size = FileSizeUtils.convertSizeValue(imgSize, 3);
                    if (size > maxImageSize) { // 不符拦截
                        unImg = true;
                        break;
                    }
                }
            }
        }
        if (unVideo || unImg) {
            onLoadError("您上传文件过大，请重新上传！");
            return;
        }
        // Reset for a fresh batch, so a confirm from the TYPE_FIRST dialog also starts at item 0.
        currentIndex = 0;
        if (pathLinks != null && !pathLinks.isEmpty()) {
            pathLinks.clear();
            pathLinks = null;
        }
        if (showConfirm && type == 0) { //网络弹框确认
            showDataWarning(TYPE_FIRST);
        } else {
            // Set before uploadNext, so onNetworkChanged can warn even before the first uploadFile
            // call.
            hasUploaded = true;
            uploadNext();
        }
    }

    /**
     * Activity extends ContextWrapper, so the first clause excludes Activities. The second clause
     * accepts an Activity only while it is neither finishing nor destroyed, and any other non-null
     * ContextWrapper counts as valid.
     */
    public final boolean isContextValid() {
        return context != null
                && (context instanceof ContextWrapper && !(context instanceof Activity)
                || (context instanceof Activity && (!((Activity) context).isFinishing()
                && !((Activity) context).isDestroyed()))
                || ((Object) context instanceof Fragment && ((Fragment) (Object) context).isAdded()));
    }

    //关闭网络弹框
    public final void dismissDialog() {
        // Only a dialog that is showing is dismissed and the field cleared. A dialog that is not
        // showing stays referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Runs on load errors: closes any dialog, then drops the context, uploader and links.
     */
    public void cleanup() {
        dismissDialog();
        release();
    }

    /**
     * Shows the TYPE_SECOND warning when type 2 is reported while a batch is running.
     */
    public void onNetworkChanged(int type) {
        if (hasUploaded && type == 2) {
            showDataWarning(TYPE_SECOND);
        }
    }

    //递归后处理
    public final void uploadNext() {
        // An invalid or released context ends the chain without any callback.
        if (!isContextValid() || getUploader() == null) {
            return;
        }
        if (pathLinks == null) {
            pathLinks = new ArrayList<>(0);
        }
        if (paths != null && !paths.isEmpty()) {
            // While items remain, the item at currentIndex is sent. Once the index reaches the
            // end, the collected links are reported and hasUploaded is cleared; an empty link list
            // reports nothing.
            if (currentIndex < paths.size()) {
                final String originPath = paths.get(currentIndex);
                String path = originPath;
                int width = -1, height = -1;
                if (originPath.contains("")) {
                    path = originPath.substring(0, originPath.indexOf(""));
                    // parseSizeTags must give at least two entries, read as width then height with
                    // parseIntegerSafe.
                    final String[] sizeTag = FileSizeUtils.parseSizeTags(originPath);
                    if (sizeTag != null && sizeTag.length > 1) {
                        width = TextUtil.parseIntegerSafe(sizeTag[0]);
                        height = TextUtil.parseIntegerSafe(sizeTag[1]);
                    }
                }
                final String ext = FileSizeUtils.getFileExtension(path);
                final int type = FileSizeUtils.getMediaType(context, ext);
                // An image of media type 1 without both sizes reads its real bounds from the file.
                if (type == 1 && (width == -1 || height == -1)) {
                    // 获取图片真实大小
                    final int[] bounds = BitmapUtils.getImageSize(path);
                    width = bounds[0];
                    height = bounds[1];
                }

                // Any size that is still not positive falls back to the screen size, e.g. a video
                // path with no tag still at -1 by -1.
                if (width <= 0 || height <= 0) {
                    // 默认拉取屏幕的宽高
                    width = DisplayUtil.getScreenWidth(context);
                    height = DisplayUtil.getScreenHeight(context);
                }
                // Video types go through duration estimation, decodable images through Glide, and
                // everything else goes straight to uploadFile with duration 0.
                if ((type == 2 || type == 3) && MediaFileUtil.isVideo(ext)) {
                    uploadVideo(getUploader(), context, new File(path), path, type, ext, width, height);
                } else if (MediaFileUtil.isValidImage(path, ext)) {
                    loadImage(path);
                } else {
                    uploadFile(getUploader(), context, path, type, ext, null, width, height, 0d);
                }
            } else if (callback != null && pathLinks != null && !pathLinks.isEmpty()) {
                hasUploaded = false;
                callback.onUploadSuccess(pathLinks);
            }
        } else if (bitmaps != null && !bitmaps.isEmpty()) {
            if (currentIndex < bitmaps.size()) {
                final Bitmap bitmap = bitmaps.get(currentIndex);
                int width = -1, height = -1;
                if (bitmap != null) {
                    width = bitmap.getWidth();
                    height = bitmap.getHeight();
                }
                // A null bitmap leaves width at -1 and stops the batch with onUploadError.
                if (width == -1 || height == -1) {
                    if (callback != null) {
                        callback.onUploadError("");
                    }
                    return;
                }
                uploadFile(getUploader(), context, BitmapFile, TYPE_FIRST, ".jpg", bitmap, width, height, 0d);
            } else if (callback != null && pathLinks != null && !pathLinks.isEmpty()) {
                hasUploaded = false;
                callback.onUploadSuccess(pathLinks);
            }
        } else if (callback != null) {
            callback.onUploadError("");
        }
    }

    //构造上传所需参数
    public final UploadAuthorization buildAuthorization(int type, String mimeType, String filePath, Bitmap bitmap,
                                                        int width, int height, double duration) {
        UploadAuthorization authorization = new UploadAuthorization();
        if (filePath != null && !filePath.isEmpty()) {
            if (uploadParameters != null) {
                authorization.setFieldId(uploadParameters.getFieldId());
                authorization.setSupportHeaders(uploadParameters.isSupportHeaders());
            }
            authorization.setType(type);
            authorization.setExtensions(mimeType);
            authorization.setFileUrl(filePath);
            authorization.setWidth(width);
            authorization.setHeight(height);
            authorization.setExtensions(mimeType);
            authorization.bitmap = bitmap;
            authorization.compressed = compressed;
            // Bitmap uploads are recognised by the sentinel path, not by bitmap being non-null.
            authorization.isArrayOutputStream = BitmapFile.equals(filePath);
            authorization.duration = duration;
            authorization.setMd5(FileSizeUtils.md5(filePath + new Random().nextInt(100)));
        }
        return authorization;
    }

    //获取上传实例
    public final Uploader getUploader() {
        if (context != null && !FileSizeUtils.isUiContext(context)) {
            arrayOutput = enabled = false;
        }
        if (uploader == null) {
            uploader = new Uploader(arrayOutput,this);
        }
        return uploader;
    }

    //释放缓存
    public final void release() {
        context = null;
        hasUploaded = false;
        currentIndex = 0;
        if (uploader != null) {
            uploader.detachView();
            uploader = null;
        }
        if (pathLinks != null && !pathLinks.isEmpty()) {
            pathLinks.clear();
            pathLinks = null;
        }
    }
}

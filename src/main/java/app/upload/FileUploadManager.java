/*
 * Uploads a batch of local files or in-memory bitmaps one item at a time through an
 * AuthorizationUploader and hands the collected links to an UploadCallback. A caller supplies the
 * inputs through one of the with builders or setParams, then calls startUpload, which checks the
 * context, the network and the size limits and may first ask the user before spending mobile data.
 * Each item passes from uploadNext to uploadItem (uploadVideo first estimates a video's duration)
 * and then to the uploader's credential request. The uploader answers through the contract
 * callbacks, which start the transfer, store the returned link and call uploadNext again. The
 * index and uploadedLinks fields carry the run's position and results between these asynchronous
 * steps, so items go strictly one after another, and release clears them and detaches the
 * uploader.
 */
package app.upload;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.auth.upload.AuthorizationUploader;
import app.camera.rx.ResultObserver;
import cn.DorteMex.util.StringUtils;
import app.upload.callback.UploadCallback;
import app.upload.contract.UploadContract;
import app.util.file.FileExtensionHelper;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.PhotoCamera.image.PhotoUtils;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.bean.AuthorizationData;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The uploader calls back into this view: onSuccess and onFailure carry the answers to a request,
 * onReportSelected carries the final link of one item, onProgress carries the transfer progress
 * and onLoadError carries any error.
 */
public class FileUploadManager implements UploadContract.AuthorizationView {

    /**
     * Used both as the media type in authorizations and as the prompt kind for showDataWarning,
     * where 1 is the mobile-data prompt before upload and 2 is the exit prompt during an upload.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    /**
     * The defaults are compared with getFileSizeIn(..., 3) for files and with
     * convertBytesUpToMb(..., 3) for bitmaps, and the setters override them on each instance.
     */
    private static final int DEFAULT_MAX_IMAGE_SIZE = 10;
    private static final int DEFAULT_MAX_VIDEO_SIZE = 20;

    /**
     * Set by setParams through toContext and nulled by release, after which checkAndUpload fails
     * at once and uploadNext stops.
     */
    private Context context;
    /**
     * Holds at most one prompt, because showDataWarning dismisses the earlier one before it builds
     * a new one.
     */
    private Dialog progressDialog;
    // 是否检测wifi
    private boolean wifiOnly;
    // 是否能够显示移动网络提示
    private boolean showMobileWarning = true;
    /**
     * Copied into every authorization that buildAuthorization builds, so it applies to every item
     * of a run.
     */
    private boolean compressed;
    //  是否开始上传
    private boolean uploadStarted;
    /**
     * getUploadManager switches this off when the context is neither an Activity nor a Fragment,
     * and no code turns it back on; while it is false, showDataWarning cancels the upload instead
     * of prompting.
     */
    private boolean canShowDialog = true;
    // 上传参数实体
    private UploadParameters uploadParameters;
    //  管理者
    private AuthorizationUploader uploadManager;
    // 已上传的地址集合
    private ArrayList<AuthorPathLinks> uploadedLinks;
    // 本地上传的路径
    private ArrayList<String> filePaths;
    // 本地上传的bitmap数据
    private ArrayList<Bitmap> bitmaps;
    // 结果监听
    private UploadCallback listener;
    // 默认上限视频 20
    private double maxVideoSize = DEFAULT_MAX_VIDEO_SIZE;
    // 默认上限图片 10
    private double maxImageSize = DEFAULT_MAX_IMAGE_SIZE;
    // 当前正在上传项的项
    private int index = 0;

    public FileUploadManager() {
    }

    public FileUploadManager withBitmapOptions(Object object,
                                               ArrayList<Bitmap> bitmaps,
                                               UploadParameters parameters,
                                               boolean wifiOnly,
                                               boolean compressImage,
                                               UploadCallback callback
    ) {
        // setParams takes compressImage before wifiOnly, the reverse of this method's parameter
        // order, so the arguments are reordered here to match.
        setParams(object, null, bitmaps, parameters, compressImage, wifiOnly, callback);
        return this;
    }

    public FileUploadManager withBitmapParams(Object object,
                                              ArrayList<Bitmap> bitmaps,
                                              UploadParameters parameters,
                                              boolean wifiOnly,
                                              UploadCallback callback
    ) {
        setParams(object, null, bitmaps, parameters, true, wifiOnly, callback);
        return this;
    }

    /**
     * No UploadParameters are given here, so buildAuthorization leaves the field id and header
     * support at their defaults and onFailure collects no headers.
     */
    public FileUploadManager withFiles(Object object,
                                       ArrayList<String> pathLists,
                                       boolean wifiOnly,
                                       UploadCallback callback
    ) {
        setParams(object, pathLists, null, null, true, wifiOnly, callback);
        return this;
    }

    public FileUploadManager withFileParams(Object object,
                                            ArrayList<String> pathLists,
                                            UploadParameters parameters,
                                            boolean wifiOnly,
                                            UploadCallback callback
    ) {
        setParams(object, pathLists, null, parameters, true, wifiOnly, callback);
        return this;
    }

    /**
     * Replaces every input at once, so supplying paths leaves bitmaps null and the reverse. If
     * both lists are non-empty, the path list wins in checkAndUpload and uploadNext. An uploader
     * that already exists is kept, so a new wifiOnly value only takes effect after release.
     */
    public void setParams(Object object,
                          ArrayList<String> pathLists,
                          ArrayList<Bitmap> bitmaps,
                          UploadParameters parameters,
                          boolean compressImage,
                          boolean wifiOnly,
                          UploadCallback callback
    ) {
        this.context = FileExtensionHelper.toContext(object);
        this.uploadParameters = parameters;
        this.wifiOnly = wifiOnly;
        this.listener = callback;
        this.bitmaps = bitmaps;
        this.compressed = compressImage;
        this.filePaths = pathLists;
    }

    public void setMaxImageSize(double maxImageSize) {
        this.maxImageSize = maxImageSize;
    }

    /**
     * 是否开启mobile提醒
     */
    public void setShowMobileWarning(boolean showMobileWarning) {
        this.showMobileWarning = showMobileWarning;
    }

    /**
     * 设置文件上传最大值 默认 20M
     */
    public void setMaxVideoSize(double mMaxVideoFileSize) {
        this.maxVideoSize = mMaxVideoFileSize;
    }

    /**
     * Becomes true when checkAndUpload starts the first item or when any item is handed to the
     * uploader, and becomes false once the links are delivered or reset runs.
     */
    public boolean isUploading() {
        return uploadStarted;
    }

    public void startUpload() {
        checkAndUpload();
    }

    /**
     * Prompts only for TYPE_VIDEO while an upload runs. Confirming then calls onUploadBackExit and
     * cancelling only closes the dialog. When no upload is running, nothing happens and the caller
     * gets no callback.
     */
    public void handleBackExit(int type) {
        if (isUploading() && type == TYPE_VIDEO) {
            showDataWarning(2);
        }
    }

    /**
     * 上传前检查网络与文件大小
     */
    private void checkAndUpload() {
        // Every check runs before anything is sent, and a missing context or a missing network
        // ends the run through onLoadError, which also releases this manager.
        if (context == null) {
            onLoadError("file upload path not attached to a context null or won't support context");
            return;
        }
        // 网络类型
        final int networkType = FileExtensionHelper.getNetworkType(context);
        // getNetworkType gives -1 when there is no connection, and the mobile-data prompt below
        // fires when it gives 0.
        if (networkType == -1) {
            NetworkUtil.notifyNoNetwork(context);
            onLoadError("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u68c0\u6d4b\u5230\u7f51\u7edc\u5f02\u5e38\uff01");
            return;
        }
        // Only one list is checked, paths before bitmaps, and the loop stops at the first item
        // that is too large.
        boolean fileSizeLimit = false;
        boolean imageSizeLimit = false;
        // 文件
        if (filePaths != null && !filePaths.isEmpty()) {
            final int size = filePaths.size();
            for (int i = 0; i < size; i++) {
                String value = filePaths.get(i);
                // Blank entries, and paths that have no extension, are skipped and get no size
                // check.
                if (CarTextUtils.isEmptyOrNull(value)) continue;
                // Everything from the "@wh_" marker on is cut off, so the extension and the size
                // come from the real file path.
                if (value.contains("@wh_")) value = value.substring(0, value.indexOf("@wh_"));
                final String extension = FileExtensionHelper.getFileExtension(value);
                if (CarTextUtils.isEmptyOrNull(extension)) continue;
                if (PhotoUtils.isVideoFile(extension)) {
                    // 视频大小限制
                    final double videoSize = FileExtensionHelper.getFileSizeIn(value, 3);
                    // The test is >=, so a file exactly at the limit is rejected, whereas the
                    // bitmap check below uses > and lets one exactly at the limit pass.
                    if (videoSize >= maxVideoSize) {
                        fileSizeLimit = true;
                        break;
                    }
                } else {
                    // 图片大小限制
                    final double fileSize = FileExtensionHelper.getFileSizeIn(value, 3);
                    if (fileSize >= maxImageSize) {
                        imageSizeLimit = true;
                        break;
                    }
                }
            }
        } else if (bitmaps != null && !bitmaps.isEmpty()) {
            final int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaps.get(i);
                // Each bitmap is compressed to JPEG only to measure its size, and an empty result
                // is not counted against the limit.
                long length = CameraBitmapHolder.compressToJpegBytes(bitmap).length;
                if (length > 0) {
                    // 图片大小限制
                    final double fileSize = FileExtensionHelper.convertBytesUpToMb(
                            length, 3);
                    // With the default limit of 10, a bitmap whose JPEG converts to 10.0 passes
                    // and one that converts to 10.001 is rejected.
                    if (fileSize > maxImageSize) {
                        imageSizeLimit = true;
                        break;
                    }
                }
            }
        }

        if (fileSizeLimit || imageSizeLimit) {
            onLoadError("\u60a8\u4e0a\u4f20\u6587\u4ef6\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20\uff01");
            return;
        }
        // A new run starts again at the first item and drops the links of any earlier run, so a
        // retry after an error does not deliver stale links.
        index = 0;
        if (uploadedLinks != null && !uploadedLinks.isEmpty()) {
            uploadedLinks.clear();
            uploadedLinks = null;
        }
        // With the warning turned off, mobile data uploads without a prompt. Otherwise
        // showDataWarning takes over the run and calls uploadNext itself, either for a small image
        // batch or after the user confirms.
        final boolean mobileNetwork = showMobileWarning && networkType == 0;
        if (mobileNetwork) {
            //  显示提醒
            showDataWarning(TYPE_IMAGE);
            return;
        }
        uploadStarted = true;
        uploadNext();
    }

    /**
     * Sends the item at index. The next call comes from onReportSelected once that item's link is
     * stored, so items upload one after another. When index is past the end of the list, control
     * falls through to the delivery at the bottom.
     */
    private void uploadNext() {
        // A dead context or a missing uploader ends the run silently, with no callback.
        if (!isContextAlive() || getUploadManager() == null) {
            return;
        }
        if (uploadedLinks == null) {
            uploadedLinks = new ArrayList<>(0);
        }

        if (filePaths != null && !filePaths.isEmpty()) {
            if (index < filePaths.size()) {
                String value = filePaths.get(index);
                String imagePath = value;
                int width = -1;
                int height = -1;

                // The width and height come from the suffix when it is there and has two parts,
                // and stay -1 otherwise.
                final boolean hasSize = value.contains("@wh_");
                if (hasSize) {
                    //  分割size
                    imagePath = value.substring(0, value.indexOf("@wh_"));
                    String[] imageSize = FileExtensionHelper.parseImageSizeSuffix(value);
                    if (imageSize != null && imageSize.length > 1) {
                        width = CarTextUtils.parseIntegerSafe(imageSize[0]);
                        height = CarTextUtils.parseIntegerSafe(imageSize[1]);
                    }
                }
                final String extension = FileExtensionHelper.getFileExtension(imagePath);
                int fileType = FileExtensionHelper.getMediaType(context, extension);
                // 容错如果是图片 获取宽高
                if (fileType == TYPE_IMAGE && (width == -1 || height == -1)) {
                    final int[] size = CameraBitmapHolder.getImageSize(imagePath);
                    width = size[0];
                    height = size[1];
                }
                // Any size still zero or below replaces both sides with the screen size, so an
                // authorization never carries -1 or 0.
                if (width <= 0 || height <= 0) {
                    width = DensityUtil2.getScreenWidth(context);
                    height = DensityUtil2.getScreenHeight(context);
                }
                // Media types 2 and 3 that also have a video extension go through uploadVideo to
                // get a duration first, and every other item is sent with a duration of 0.
                if (fileType == 2 || fileType == 3) {
                    if (PhotoUtils.isVideoFile(extension)) {
                        uploadVideo(getUploadManager(), context, new File(imagePath),
                                imagePath, fileType, extension, width, height);
                        return;
                    }
                }
                uploadItem(getUploadManager(), context, imagePath,
                        fileType, extension, null, width, height, 0);
                return;
            }
        } else if (bitmaps != null && !bitmaps.isEmpty()) {
            if (index < bitmaps.size()) {
                final Bitmap bitmap = bitmaps.get(index);
                // A null bitmap gives -1 and reports an error. The run stops without onLoadError,
                // so this manager is not released.
                final int width = bitmap != null ? bitmap.getWidth() : -1;
                final int height = bitmap != null ? bitmap.getHeight() : -1;
                if (width == -1 || height == -1) {
                    if (listener != null) {
                        listener.onUploadError("\u56fe\u7247\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u66f4\u6362\u56fe\u7247\uff01");
                    }
                    return;
                }
                // The fixed name "BitmapFile" is the value buildAuthorization checks to mark the
                // item as a stream upload.
                uploadItem(getUploadManager(), context, "BitmapFile",
                        TYPE_IMAGE, ".jpg", bitmap, width, height, 0);
                return;
            }
        } else {
            // Reached when both lists are null or empty.
            if (listener != null) {
                listener.onUploadError("\u8bf7\u4f20\u5165\u76f8\u5e94\u56fe\u7247\u8def\u5f84\uff01");
            }
            return;
        }
        // Reached only after index has passed the end of the active list. uploadStarted is cleared
        // only when there is at least one link to deliver.
        if (listener != null) {
            if (uploadedLinks != null && !uploadedLinks.isEmpty()) {
                uploadStarted = false;
                listener.onUploadPath(uploadedLinks);
            }
        }
    }

    /**
     * Estimates the duration on the schedulers chosen by applySchedulers, then calls uploadItem
     * whichever way the estimate ends, so a failed estimate only loses the duration.
     */
    private void uploadVideo(AuthorizationUploader uploader,
                             final Context context,
                             final File file,
                             final String path,
                             final int type,
                             final String extension,
                             final int width,
                             final int height
    ) {
//        获取视频时长
        new Observable<Long>() {
            @Override
            protected void subscribeActual(Observer<? super Long> observer) {
                final MediaMetadataRetriever retriever = PhotoUtils.createMetadataRetriever(path);
                if (null == file || retriever == null) {
                    observer.onError(new Throwable("Video files or metadataRetriever nul error paths"));
                    return;
                }
                // The duration in milliseconds is bits divided by bitrate times 1000. For example,
                // 2,500,000 bytes is 20,000,000 bits, and at 4,000,000 bits/s that gives 5, then
                // 5000.
                final long fileSize = file.length() * 8;
                final long speed;
                try {
                    // Long.parseLong throws NumberFormatException on a null or non-numeric
                    // bitrate, which reaches showError and still uploads the item with a duration
                    // of 0.
                    speed = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
                } catch (NumberFormatException e) {
                    observer.onError(e);
                    return;
                } finally {
                    // Sits in finally, so the retriever is released whether the parse succeeds or
                    // fails.
                    try {
                        retriever.release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
                // Keeps the division below from dividing by zero or giving a negative duration.
                if (speed <= 0) {
                    observer.onError(new Throwable("Video bitrate is not positive"));
                    return;
                }
                observer.onNext(fileSize / speed * 1000 );
            }
        }.compose(BaseObserverSchedulers.applySchedulers(
                context
        )).subscribe(new ResultObserver<Long>() {
            @Override
            protected void showError(String msg) {
                // The upload continues only while a listener is attached, otherwise the item is
                // dropped without a callback.
                if (context != null && listener != null) {
                    uploadItem(uploader, context,
                            path, type, extension, null,
                            width, height, 0);
                }
            }

            @Override
            protected void onResult(Long aLong) {
                // A zero duration still uploads, as after a failed lookup.
                if (context != null && listener != null) {
                    uploadItem(uploader, context,
                            path, type, extension, null,
                            width, height, aLong);
                }
            }
        });
    }

    /**
     * A ContextWrapper that is not an Activity, such as an Application or a Service, counts as
     * alive whenever it is set, and an Activity counts only while it is neither finishing nor
     * destroyed.
     */
    private boolean isContextAlive() {
        if (context != null) {
            if (context instanceof ContextWrapper && !(context instanceof Activity)) {
                return true;
            }
            if (context != null && context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    return true;
                }
            } else {
                if ((Object) context instanceof Fragment) {
                    return ((Fragment) (Object) context).isAdded();
                }
            }
        }
        return false;
    }

    /**
     * Requests credentials for one item, and the uploader answers through onSuccess or onFailure.
     * Progress 10 is reported and index advances right away, before any answer, so the next
     * uploadNext call picks the following item.
     */
    private void uploadItem(AuthorizationUploader uploader,
                            Context context,
                            String imagePath,
                            int fileType,
                            String extension,
                            Bitmap bitmap,
                            int width,
                            int height,
                            double duration
    ) {
        // Returns without advancing index and without any callback.
        if (null == context || uploader == null) return;
        //  获取上传凭证
        final UploadAuthorization authorization = buildAuthorization(fileType, extension,
                imagePath, bitmap, width, height, duration);
        uploader.loadAuthorization(context, authorization, fileType, imagePath);
        if (listener != null) {
            listener.onUploadProcess(10);
        }
        uploadStarted = true;
        // index returns to 0 in reset() and when checkAndUpload begins a new run.
        index++;
    }

    /**
     * 构建上传凭证
     */
    private UploadAuthorization buildAuthorization(
            int fileType,
            String extension,
            String imagePath,
            Bitmap bitmap,
            int width,
            int height,
            double duration
    ) {
        // An empty path returns an authorization left at its defaults, with no type, size or file.
        final UploadAuthorization authorization = new UploadAuthorization();
        if (imagePath == null || imagePath.isEmpty()) {
            return authorization;
        }
        // Without parameters, the field id and header support keep the defaults of
        // UploadAuthorization.
        if (uploadParameters != null) {
            authorization.setFieldId(uploadParameters.getFieldId());
            authorization.setSupportHeaders(uploadParameters.isSupportHeaders());
        }
        authorization.setType(fileType);
        authorization.setExtensions(extension);
        authorization.setFileUrl(imagePath);
        authorization.setWidth(width);
        authorization.setHeight(height);
        authorization.setExtensions(extension);
        authorization.bitmap = bitmap;
        authorization.compressed = compressed;
        // Only the exact name that uploadNext uses for bitmap items switches the item to a stream
        // upload.
        authorization.isArrayOutputStream = "BitmapFile".equals(imagePath);
        authorization.duration = duration;
        // Hashes the path with a random number from 0 to 99 appended, so the same path can give a
        // different value each time, with at most 100 possible values per path.
        authorization.setMd5(FileExtensionHelper.md5(StringUtils.newBuilderString(imagePath).append(new Random().nextInt(100)).toString()));
        return authorization;
    }

    /**
     * Creates the uploader lazily, once, and keeps it until reset, so wifiOnly is read only when
     * the uploader is created. A context that is neither an Activity nor a Fragment forces
     * wifiOnly off and disables prompts before that happens.
     */
    private AuthorizationUploader getUploadManager() {
        if (context != null && !FileExtensionHelper.isActivityOrFragment(context)) {
            wifiOnly = false;
            canShowDialog = false;
        }
        if (uploadManager == null) {
            uploadManager = new AuthorizationUploader(wifiOnly, this);
        }
        return uploadManager;
    }

    private void showDataWarning(int type) {
        // Returns silently when the warning is off or the context is dead. For the image prompt
        // this means the run never starts and the caller gets no callback.
        if (context == null || !showMobileWarning || !isContextAlive()) {
            return;
        }
        dismissDialog();
        /*
         * 无法显示提醒时取消上传
         */
        if (context != null && !FileExtensionHelper.isActivityOrFragment(context)
                || !canShowDialog) {
            if (listener != null) {
                listener.onUploadCancel();
            }
            return;
        }
        long datasize = 0;
        String formatUploadFileSize = "";
        if (filePaths != null && !filePaths.isEmpty()) {
            datasize = (long) FileExtensionHelper.getFilesSize(context, filePaths);
            if (datasize > 0) {
                formatUploadFileSize = FileExtensionHelper.formatFileSize(datasize);
            }
        }
        // This is computed after the path size, so when both lists are set the bitmap size is the
        // one shown and tested.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            datasize = (long) FileExtensionHelper.getBitmapsSize(bitmaps);
            if (datasize > 0) {
                formatUploadFileSize = FileExtensionHelper.formatFileSize(datasize);
            }
        }
        // 8m 一下小文件 默认自动上传.
        if (type == TYPE_IMAGE &&
                FileExtensionHelper.convertBytesUpToMb(datasize, 3) < 8) {
            uploadNext();
            return;
        }

        progressDialog = new LifecycleDialog(context, R.style.MyDialogStyleBottomtishi);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);
        progressDialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = (TextView) view.findViewById(R.id.tv_dialog_common_alert_title);
        TextView contentHintTv = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content_hint);
        TextView content = (TextView) view.findViewById(R.id.tv_dialog_common_alert_content);
        Button btnLeft = (Button) view.findViewById(R.id.btn_dialog_common_alert_cancel);
        Button btnRight = (Button) view.findViewById(R.id.btn_dialog_common_alert_confirm);

        title.setVisibility(View.GONE);
        contentHintTv.setVisibility(View.GONE);
        content.setText(type == TYPE_IMAGE ?
                StringUtils.concatPlain("\u6b63\u5728\u4f7f\u7528\u975eWiFi\u7f51\u7edc\uff0c\u4e0a\u4f20\u5c06\u4ea7\u751f\u8d77\u90e8\u5206\u6d41\u91cf ", formatUploadFileSize) :
                "\u6587\u4ef6\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u9000\u51fa\u5c06\u4f1a\u4e2d\u65ad\u8fc7\u7a0b\uff01");
        btnLeft.setText("\u53d6\u6d88");
        btnRight.setText("\u786e\u5b9a");
        btnRight.setTextColor(Color.parseColor("#999999"));
        btnLeft.setTextColor(Color.parseColor("#0076ff"));
        // Both handlers take the prompt type, so one layout serves both the mobile-data prompt and
        // the exit prompt.
        btnLeft.setOnClickListener((v) -> onCancelClick(type, v));
        btnRight.setOnClickListener((v) -> onConfirmClick(type, v));
        progressDialog.setOnDismissListener(this::onDialogDismiss);
        // Outside touches cancel only the video exit warning. The back key on the image warning
        // cancels the upload, as the cancel button does.
        progressDialog.setOnCancelListener((d) -> {
            if (type == TYPE_IMAGE && listener != null) {
                listener.onUploadCancel();
            }
        });
        boolean avoidDismiss = true;
        if (type == TYPE_IMAGE) {
            avoidDismiss = false;
        }
        progressDialog.setCanceledOnTouchOutside(avoidDismiss);
        progressDialog.show();
    }

    @SensorsDataInstrumented
    private void onCancelClick(int type, View view) {
        dismissDialog();
        if (type == TYPE_IMAGE && listener != null) {
            listener.onUploadCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(int type, View view) {
        dismissDialog();
        if (type == TYPE_IMAGE) {
            uploadNext();
        }
        if (type == TYPE_VIDEO && uploadStarted) {
            if (listener != null) {
                listener.onUploadBackExit();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        dismissDialog();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Closes the prompt and detaches the uploader. The input lists and the listener stay, but the
     * context is cleared, so setParams must run again before another startUpload.
     */
    public void release() {
        dismissDialog();
        reset();
    }

    private void reset() {
        context = null;
        uploadStarted = false;
        index = 0;
        // detachView runs before the reference is dropped, and the next getUploadManager call then
        // builds a fresh uploader with the current wifiOnly.
        if (uploadManager != null) {
            uploadManager.detachView();
            this.uploadManager = null;
        }
        if (uploadedLinks != null && !uploadedLinks.isEmpty()) {
            uploadedLinks.clear();
            uploadedLinks = null;
        }
    }

    @Override
    public void onFailure(int type, Headers headers, String response) {
        boolean uploadAuthFail = true;
        if (!CarTextUtils.isEmptyOrNull(response)) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                final UploadAuthorization authorization = new UploadAuthorization();
                authorization.setType(type);
                authorization.setHttpCode(200);
                authorization.setBody(jsonObject);
                // Headers are collected only when the parameters turn them on. Each non-blank pair
                // becomes a one-key object, such as {"ETag":"abc"}, and OkHttp's get returns the
                // last value of a repeated name.
                if (uploadParameters != null
                        ? uploadParameters.isSupportHeaders() : false) {
                    if (headers != null) {
                        final JSONArray jsonArray = new JSONArray();
                        final int size = headers.size();
                        for (int i = 0; i < size; i++) {
                            String key = headers.name(i);
                            String value = headers.get(key);
                            JSONObject object = new JSONObject();
                            if (CarTextUtils.isEmptyOrNull(key)
                                    || CarTextUtils.isEmptyOrNull(value)) {
                                continue;
                            }
                            object.put(key, value);
                            jsonArray.put(object);
                        }
                        // When headers are turned on but no pair is usable, the item fails with an
                        // error and is not reported.
                        if (jsonArray.length() > 0) {
                            authorization.setResponseHeaders(jsonArray);
                        } else {
                            listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
                            return;
                        }
                    }
                }
                // Set before reportAuthorSelect, so when the uploader is already gone the method
                // ends with no callback at all.
                uploadAuthFail = false;
                if (uploadManager != null) {
                    uploadManager.reportAuthorSelect(context, authorization);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (listener != null && uploadAuthFail) {
            listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
        }
    }

    @Override
    public void onSuccess(AuthorizationBean bean,
                          int type,
                          String url,
                          Bitmap bitmap,
                          boolean isStream
    ) {
        if (bean == null) {
            if (listener != null) {
                listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
            }
            return;
        }
        if (bean.isSuccessful()) {
            final AuthorizationData data = bean.getAuthorizationData();
            // The upload only proceeds with a non-blank uri and a form. Anything else ends with
            // an error.
            if (data != null
                    && data.getForm() != null
                    && !MyCenterUtil.isBlank(data.getUri())
                    && data.getForm() != null) {
                final UploadAuthorization authorization = new UploadAuthorization();
                {
                    authorization.bitmap = bitmap;
                    authorization.setType(type);
                    authorization.setUrl(data.getUri());
                    authorization.setFileUrl(url);
                    authorization.setFileKey(data.getFileKey());
                    authorization.setArrayOutputStream(isStream);
                    authorization.setHeaders(data.getHeaders());
                    authorization.setForm(data.getForm());
                }
                // When the uploader is gone, for example after release, control falls through to
                // the error below.
                if (uploadManager != null) {
                    uploadManager.uploadAuthorization(context, type, authorization);
                    return;
                }
            }
            if (listener != null) {
                listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
            }
            return;
        }
        if (!MyCenterUtil.isBlank(bean.getMessage())) {
            if (listener != null) {
                listener.onUploadError(bean.getMessage());
            }
            return;
        }
        if (listener != null) {
            listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
        }
    }

    @Override
    public void onReportSelected(AuthorSelectReport selectReport) {
        if (selectReport != null && selectReport.getFileInfoData() != null) {
            final String url = selectReport.getFileInfoData().getPathUrl();
            if (MyCenterUtil.isBlank(url)) {
                if (listener != null) {
                    listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
                }
                return;
            }
            if (listener != null) {
                listener.onUploadProcess(20);
            }
            final AuthorPathLinks link = new AuthorPathLinks();
            // Only URLs ending in .mp4 get a thumbnail and a duration. The duration is parsed as a
            // double and cut to an int, so "12.9" becomes 12.
            if (".mp4".equalsIgnoreCase(FileExtensionHelper.getFileExtension(url))) {
                link.setVideoThumbnailUrl(MyCenterUtil.safeString(selectReport.getFileInfoData().getFrameUrl()));
                link.setDuration((int) CarTextUtils.parseDoubleSafe(selectReport.getFileInfoData().getDuration()));
            }
            link.setImgVideoUrl(url);
            uploadedLinks.add(link);
            uploadNext();
        } else if (listener != null) {
            listener.onUploadError("\u4e0a\u4f20\u53c2\u6570\u6709\u8bef\uff01");
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null && progress > 10 && progress <= 80) {
            listener.onUploadProcess(progress);
        }
    }

    @Override
    public void onLoadError(String error) {
        if (listener != null) {
            listener.onUploadError(CarTextUtils.emptyIfBlank(error));
        }
        release();
    }
}

/*
 * Uploads a batch of local files, or failing that a batch of bitmaps, one item at a time, and
 * hands the caller the list of resulting links. A configure method stores the source, the context,
 * the listener and a new presenter, and startUpload then checks the network and the sizes, may ask
 * about mobile data, and calls uploadNext. For each item the chain runs requestAuthorization,
 * onAuthorizationResult, uploadFile, onUploadResult, reportSelectResult and onSelectReport, which
 * appends a link and calls uploadNext again until the index passes the end. Failures go through
 * onUploadError and finishUpload, which clears the context and presenter, so configure must run
 * again before the next startUpload.
 */
package cn.DorteMex.authoriztion.tool;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;
import cn.DorteMex.PhotoCamera.util.PictureUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.bean.AuthorSelectReport;
import cn.DorteMex.authoriztion.bean.AuthorizationBean;
import cn.DorteMex.authoriztion.bean.AuthorizationData;
import cn.DorteMex.authoriztion.contract.UploadContract;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.parameters.UploadAuthorization;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.presenter.AuthorizationPresenter;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtil;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * 授权上传多路径选择与压缩
 * 上传控制类
 */
public class BaseFileUpload implements UploadContract.View {
    //流量提示
    public static final int TYPE_WIFI_WARNING = 1;
    //退出提示
    public static final int TYPE_BACK_EXIT = 2;
    //上传起始进度
    private static final int PROGRESS_START = 10;
    //上传地址需要换算的进度
    private static final int PROGRESS_PATH = 20;
    //上下文
    private Context context;
    //授权请求接口
    private AuthorizationPresenter presenter;
    //授权合并链接集合
    private ArrayList<AuthorPathLinks> pathLinks;
    //本地文件路径
    private ArrayList<String> filePaths;
    //位图文件
    private ArrayList<Bitmap> bitmaps;
    //是否允许使用流量
    private boolean allowMobileData = true;
    //是否流量提示
    private boolean warnOnMobileData = true;
    //流量提示弹窗
    private Dialog dialog;
    //是否上传中
    private boolean uploading;
    //是否压缩
    private boolean compressed;
    //上传索引
    private int uploadIndex = 0;
    //参数
    private UploadParameters parameters;
    //是否缓存相关信息
    private boolean cacheEnabled;
    //监听回调
    private LoadSelectReportListener listener;
    //上传图片的大小限制（单位MB）
    private double maxImageSizeMb = 20;
    //上传文件的大小限制（单位MB）
    private double maxFileSizeMb = 10;

    /**
     * A null context counts as not alive, and so does an Activity that is finishing or destroyed;
     * uploadNext and showTransferPrompt both check this first.
     */
    private boolean isContextAlive() {
        if (context == null)
            return false;

        // An Activity is alive only while it is neither finishing nor destroyed; other
        // ContextWrappers count as alive.
        if (context instanceof ContextWrapper && !(context instanceof Activity)) {
            return true;
        } else if (context instanceof Activity) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                return true;
            }
        } else if (((Object) context) instanceof Fragment) {
            if (((Fragment) (Object) context).isAdded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 上传下一文件
     */
    private void uploadNext() {
        // The run stops here without any listener callback and without resetting state.
        if (!isContextAlive()) {
            return;
        }
        // The presenter is null after finishUpload, so late callbacks that reach this point do
        // nothing.
        if (presenter == null) {
            return;
        }
        boolean isUploadComplete = true;
        // The list is created lazily because validateAndStart and resetState set it to null, and
        // onSelectReport appends one entry per finished item.
        if (pathLinks == null) {
            pathLinks = new ArrayList<>(0);
        }
        // File paths take precedence, and bitmaps are used only when the path list is null or
        // empty; uploadIndex indexes whichever list is in use.
        if (filePaths != null && !filePaths.isEmpty()) {
            //优先上传路径文件
            if (uploadIndex < filePaths.size()) {
                // The same index is advanced at each call, so items go out strictly one after
                // another: the next one starts only once onSelectReport has handled the previous
                // one.
                String originalPath = filePaths.get(uploadIndex);
                String path = originalPath;
                int width = -1;
                int height = -1;
                // For an entry such as "a.jpg@wh_…", the file is "a.jpg" and the text after the
                // marker is parsed for width and height hints.
                if (originalPath.contains("@wh_")) {
                    path = originalPath.substring(0, originalPath.indexOf("@wh_"));
                    //路径中携带的宽高
                    String[] hints = AuthorizationUtil.parseWhParams(originalPath);
                    if (hints != null && hints.length > 1) {
                        width = StringUtil.parseInt(hints[0]);
                        height = StringUtil.parseInt(hints[1]);
                    }
                }
                String extension = AuthorizationUtil.getFileExtension(path);
                int type = AuthorizationUtil.getMediaType(context, extension);
                // When either hint is missing, the dimensions are read from the file itself.
                if (width == -1 || height == -1) {
                    int[] wh = CameraBitmapUtil.getImageDimensions(path);
                    width = wh[0];
                    height = wh[1];
                }
                // When the dimensions are still not positive, for example because the file could
                // not be read as an image, the screen size is sent instead.
                if (width <= 0 || height <= 0) {
                    width = DensityUtils.getScreenWidth(context);
                    height = DensityUtils.getScreenHeight(context);
                }
                UploadAuthorization authorization = buildAuthorization(type, extension, path, null, width, height);
                // The request is asynchronous, and its answer arrives in onAuthorizationResult.
                presenter.requestAuthorization(context, authorization, type, path);
                if (listener != null) {
                    listener.onUploadProcess(PROGRESS_START);
                }
                // The index moves on before the answer arrives, and clearing isUploadComplete
                // keeps finishUpload from running while the request is pending.
                uploading = true;
                uploadIndex++;
                isUploadComplete = false;
            } else if (listener != null && pathLinks != null && !pathLinks.isEmpty()) {
                //全部上传完成
                uploading = false;
                // With two paths, the calls at index 0 and 1 start uploads, and the third call,
                // after the second report, delivers both links here and then falls through to
                // finishUpload. If no links were collected, the run ends without this callback.
                listener.onUploadPath(pathLinks);
            }
        }
        //其次上传位图文件
        else if (bitmaps != null && !bitmaps.isEmpty()) {
            if (uploadIndex < bitmaps.size()) {
                Bitmap bitmap = bitmaps.get(uploadIndex);
                // A null bitmap yields -1, which triggers the error below.
                int width = bitmap != null ? bitmap.getWidth() : -1;
                int height = bitmap != null ? bitmap.getHeight() : -1;
                if (width == -1 || height == -1) {
                    if (listener != null) {
                        listener.onUploadError("图片异常，请重新更换图片！");
                    }
                    // This return skips finishUpload, so the index and the uploading flag stay as
                    // they are.
                    return;
                } else {
                    // Bitmaps are always sent as type 1 with a ".jpg" suffix, and the "BitmapFile"
                    // marker makes buildAuthorization flag them for a stream upload.
                    UploadAuthorization authorization = buildAuthorization(1, ".jpg", "BitmapFile", bitmap, width, height);
                    presenter.requestAuthorization(context, authorization, 1, "BitmapFile");
                    if (listener != null) {
                        listener.onUploadProcess(PROGRESS_START);
                    }
                    uploading = true;
                    uploadIndex++;
                    isUploadComplete = false;
                }
            } else if (listener != null && pathLinks != null && !pathLinks.isEmpty()) {
                //全部上传完成
                uploading = false;
                listener.onUploadPath(pathLinks);
            }
        } else {
            // Neither source holds items, so an error is reported and the run ends below.
            if (listener != null) {
                listener.onUploadError("请传入相应图片路径！");
            }
        }
        if (isUploadComplete) {
            finishUpload();
        }
    }

    /**
     * 校验大小与网络环境
     */
    private void validateAndStart() {
        // onUploadUrl reports the message and also ends the run, so each failed check here only
        // needs to return.
        if (context == null) {
            onUploadUrl("file upload path not attached to a context null or won't support context");
            return;
        }
        int network = AuthorizationUtil.getNetworkType(context);
        // A network type of -1 means there is no connection; this goes through the network error
        // handler and ends the run.
        if (network == -1) {
            NetworkUtil.handleNetworkError(context);
            onUploadUrl("无法连接到服务器，检测到网络异常！");
            return;
        }
        // The loop stops at the first item that is over its limit.
        boolean imageOverflow = false, fileOverflow = false;
        //校验文件大小
        if (filePaths != null && !filePaths.isEmpty()) {
            int size = filePaths.size();
            for (int i = 0; i < size; i++) {
                String filePath = filePaths.get(i);
                if (StringUtil.isEmpty(filePath)) {
                    continue;
                }
                // The "@wh_" suffix is removed so that the size is read from the real file path.
                if (filePath.contains("@wh_")) filePath = filePath.substring(0, filePath.indexOf("@wh_"));
                String extension = AuthorizationUtil.getFileExtension(filePath);
                if (StringUtil.isEmpty(extension)) {
                    continue;
                }
                // Non-video files are checked against maxImageSizeMb and videos against
                // maxFileSizeMb, both with >=, so a file exactly at the limit is rejected.
                if (!PictureUtil.isVideo(extension)) {
                    if (AuthorizationUtil.getPathSizeInUnit(filePath, 3) >= maxImageSizeMb) {
                        imageOverflow = true;
                        break;
                    }
                } else {
                    // Unit argument 3 is the same unit in which both MB limits are compared.
                    double fileSizeMB = AuthorizationUtil.getPathSizeInUnit(filePath, 3);
                    if (fileSizeMB >= maxFileSizeMb) {
                        fileOverflow = true;
                        break;
                    }
                }
            }
        } else if (bitmaps != null && !bitmaps.isEmpty()) {
            int size = bitmaps.size();
            for (int i = 0; i < size; i++) {
                Bitmap bitmap = bitmaps.get(i);
                // Each bitmap is compressed to JPEG only to measure it, and the result is checked
                // against maxFileSizeMb with a strict >, so a bitmap of exactly 10 passes the
                // default limit of 10.
                byte[] bytes = CameraBitmapUtil.compressToJpegBytes(bitmap);
                long fileSize = bytes.length;
                if (fileSize > 0 && AuthorizationUtil.convertSizeToUnit(fileSize, 3) > maxFileSizeMb) {
                    fileOverflow = true;
                    break;
                }
            }
        }
        // Oversized input is reported through onUploadUrl, which also ends the run.
        if (imageOverflow || fileOverflow) {
            onUploadUrl("您上传文件过大，请重新上传！");
            return;
        }
        //валидация WIFI
        boolean isWarning = warnOnMobileData && network == 0;
        // A network type of 0 with warnings enabled shows the mobile-data prompt, and its confirm
        // button calls uploadNext directly instead of taking the branch below.
        if (isWarning) {
            showTransferPrompt(TYPE_WIFI_WARNING);
        } else {
            // Links from an earlier run are dropped so that onUploadPath reports only this run's
            // items.
            if (pathLinks != null && !pathLinks.isEmpty()) {
                pathLinks.clear();
                pathLinks = null;
            }
            uploading = true;
            uploadNext();
        }
    }

    /**
     * 取消弹窗
     */
    private void dismissDialog() {
        if (dialog != null) {
            // The isShowing check matters because dismiss fires the OnDismissListener, which calls
            // back into this method.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * 添加Presenter
     *
     * @return AuthorizationPresenter
     */
    private AuthorizationPresenter createPresenter() {
        // For a context that is neither an Activity nor a Fragment, caching and mobile data are
        // both turned off, which overrides the cache flag that configure has just stored.
        if (context != null) {
            if (!AuthorizationUtil.isActivityOrFragment(context)) {
                cacheEnabled = false;
                allowMobileData = false;
            }
        }
        return new AuthorizationPresenter(cacheEnabled, this);
    }

    /**
     * 重置结果
     */
    private void resetState() {
        // Clearing the context makes validateAndStart fail and uploadNext return until configure
        // runs again. The file paths, bitmaps, listener and dialog are left as they are.
        context = null;
        uploading = false;
        uploadIndex = 0;
        if (presenter != null) {
            // The presenter is detached before it is dropped, so it no longer calls back into this
            // view.
            presenter.detachView();
            presenter = null;
        }
        if (pathLinks != null && !pathLinks.isEmpty()) {
            pathLinks.clear();
            pathLinks = null;
        }
    }

    /**
     * 流量提示
     *
     * @param type 类型
     */
    public void showTransferPrompt(final int type) {
        //无弹框判断
        if (context == null || !warnOnMobileData || !isContextAlive()) {
            return;
        }
        // Any earlier prompt is closed so that only one dialog is tracked at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        //不支持流量加载
        boolean isntAllow = false;
        if (context != null && !AuthorizationUtil.isActivityOrFragment(context)) {
            isntAllow = true;
        } else if (!allowMobileData) {
            isntAllow = true;
        }
        // When mobile data is not allowed, the listener gets onUploadCancel instead of a dialog,
        // for the back-exit type as well.
        if (isntAllow) {
            if (listener != null) {
                listener.onUploadCancel();
            }
            return;
        }
        //流量待机
        String allSize = "";
        //文件体积计算
        if (filePaths != null && !filePaths.isEmpty()) {
            // If both lists hold items, the bitmap total computed next replaces the path total.
            long size = (long) AuthorizationUtil.getTotalFileSize(context, filePaths);
            if (size > 0) {
                allSize = AuthorizationUtil.formatFileSize(size);
            }
        }
        if (bitmaps != null && !bitmaps.isEmpty()) {
            long size = (long) AuthorizationUtil.getBitmapsSize(bitmaps);
            if (size > 0) {
                allSize = AuthorizationUtil.formatFileSize(size);
            }
        }
        dialog = new LifecycleDialog(context, R.style.MyDialogStyleBottomtishi);
        View outerView = LayoutInflater.from(context).inflate(R.layout.dialog_common_alert, null);
        dialog.setContentView(outerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        outerView.findViewById(R.id.tv_dialog_common_alert_title).setVisibility(View.GONE);
        outerView.findViewById(R.id.tv_dialog_common_alert_content_hint).setVisibility(View.GONE);
        String message;
        // When the size is unknown, allSize stays empty and the message carries no figure.
        if (type == TYPE_WIFI_WARNING) {
            message = ApiHelper.concat("正在使用非WiFi网络，上传将产生起部分流量 ", allSize);
        } else {
            message = "文件正在上传中，退出将会中断过程！";
        }
        ((TextView) outerView.findViewById(R.id.tv_dialog_common_alert_content)).setText(message);
        Button cancelView = (Button) outerView.findViewById(R.id.btn_dialog_common_alert_cancel);
        Button confirmView = (Button) outerView.findViewById(R.id.btn_dialog_common_alert_confirm);
        // Each prompt type gets its own button labels: the mobile-data prompt and the back-exit
        // prompt use different cancel and confirm text.
        cancelView.setText(type == TYPE_WIFI_WARNING ? "我流量少我怕" : "取消");
        confirmView.setText(type == TYPE_WIFI_WARNING ? "我流量多不怕" : "确定");
        confirmView.setTextColor(Color.parseColor("#999999"));
        cancelView.setTextColor(Color.parseColor("#0076ff"));
        // Cancelling the back-exit prompt only closes it, and the upload keeps running.
        cancelView.setOnClickListener(v -> {
            dismissDialog();
            //取消当前
            if (type == TYPE_WIFI_WARNING && listener != null) {
                listener.onUploadCancel();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Confirming the mobile-data prompt starts the first item, while confirming the back-exit
        // prompt tells the listener to leave, but only if an upload is still in progress.
        confirmView.setOnClickListener(v -> {
            dismissDialog();
            //继续上传
            if (type == TYPE_WIFI_WARNING) {
                uploadNext();
            }
            if (type == TYPE_BACK_EXIT && uploading && listener != null) {
                listener.onUploadBackExit();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // This listener calls dismissDialog again, which is harmless because isShowing is false by
        // then.
        dialog.setOnDismissListener((dialog1) -> dismissDialog());
        // The back key on the mobile-data prompt cancels the upload, as its cancel button does.
        dialog.setOnCancelListener((dialog1) -> {
            if (type == TYPE_WIFI_WARNING && listener != null) {
                listener.onUploadCancel();
            }
        });
        // The mobile-data prompt cannot be closed by tapping outside.
        dialog.setCanceledOnTouchOutside(type != TYPE_WIFI_WARNING);
        dialog.show();
    }


    /**
     * configure, through one of the upload methods, must run first; otherwise the context is null
     * and the call ends in an error.
     */
    public void startUpload() {
        validateAndStart();
    }


    @Override
    public void onProgress(int percent) {
        // Only presenter progress in the range above 10 and up to 80 is passed on; 10 is sent when
        // a request starts and 20 when a link is reported.
        if (listener != null && percent > PROGRESS_START && percent <= 80) {
            listener.onUploadProcess(percent);
        }
    }

    /**
     * 传入路径
     *
     * @param path  上下文
     * @param cache 是否缓存
     * @param l     监听
     */
    public BaseFileUpload uploadPaths(Object path, ArrayList<String> filePaths, boolean cache, LoadSelectReportListener l) {
        // Paths sent through this method are always marked compressed and carry no parameters, so
        // no field id is set.
        configure(path, filePaths, null, null, true, cache, l);
        return this;
    }

    /**
     * 传入路径
     *
     * @param object     上下文
     * @param filePaths  选取的文件路径
     * @param parameters 参数
     * @param cache      是否缓存
     * @param listener   监听
     * @return BaseFileUpload
     */
    public BaseFileUpload uploadPathsWithParams(Object object, ArrayList<String> filePaths, UploadParameters parameters,
                                                boolean cache, LoadSelectReportListener listener) {
        configure(object, filePaths, null, parameters, true, cache, listener);
        return this;
    }

    /**
     * 传入位图集合
     *
     * @param object     参数
     * @param list       位图列表
     * @param parameters 参数
     * @param cache      是否缓存
     * @param compress   是否压缩
     * @param listener   监听
     * @return BaseFileUpload
     */
    public BaseFileUpload uploadBitmaps(Object object, ArrayList<Bitmap> list,
                                        UploadParameters parameters, boolean cache, boolean compress,
                                        LoadSelectReportListener listener) {
        // Unlike uploadBitmapList, this method lets the caller choose the compression flag.
        configure(object, null, list, parameters, compress, cache, listener);
        return this;
    }

    /**
     * 连接
     *
     * @param paths      路径
     * @param bitmaps    位图
     * @param parameters 参数
     * @param cache      是否缓存
     * @param compressed 是否压缩
     * @param listener   监听
     */
    public void configure(Object object, ArrayList<String> paths, ArrayList<Bitmap> bitmaps,
                          UploadParameters parameters, boolean compressed, boolean cache,
                          LoadSelectReportListener listener) {
        // The order matters here: context and cacheEnabled must be set before createPresenter,
        // which reads them and may overwrite cacheEnabled.
        this.context = AuthorizationUtil.getContext(object);
        this.parameters = parameters;
        this.cacheEnabled = cache;
        this.presenter = createPresenter();
        this.listener = listener;
        this.bitmaps = bitmaps;
        this.compressed = compressed;
        this.filePaths = paths;
    }

    /**
     * 设置流量提示
     *
     * @param warn 是否流量提示
     */
    public void setWarnOnMobileData(boolean warn) {
        this.warnOnMobileData = warn;
    }

    /**
     * 设置文件大小限制
     *
     * @param maxFileSizeMb 文件大小
     */
    public void setMaxFileSizeMb(double maxFileSizeMb) {
        this.maxFileSizeMb = maxFileSizeMb;
    }

    /**
     * 创建上传类型
     *
     * @param type       上传类型
     * @param suffix     后缀
     * @param filePath   原始文件路径
     * @param bitmap     位图
     * @param width      宽度
     * @param height     高度
     * @return UploadAuthorization
     */
    private UploadAuthorization buildAuthorization(int type, String suffix,
                                                   String filePath, Bitmap bitmap,
                                                   int width, int height) {
        UploadAuthorization authorization = new UploadAuthorization();
        // An empty path gives a bare authorization with no type, size or md5.
        if (filePath == null || filePath.isEmpty()) {
            return authorization;
        }
        if (parameters != null) {
            // The field id comes from the configured parameters, when they are present.
            authorization.setFieldId(parameters.getFieldId());
        }
        authorization.setType(type);
        authorization.setExtensions(suffix);
        authorization.setFileUrl(filePath);
        authorization.setWidth(width);
        authorization.setHeight(height);
        authorization.setExtensions(suffix);
        authorization.bitmap = bitmap;
        authorization.compressed = compressed;
        //是否直接上传
        boolean isArrayOutputStream = "BitmapFile".equals(filePath);
        authorization.isArrayOutputStream = isArrayOutputStream;
        // The hash covers the path plus a random number from 0 to 4999, so the same path can hash
        // differently on each call; for example, "a.jpg" with 1234 hashes the text "a.jpg1234".
        StringBuilder sb = ApiHelper.newBuilder(filePath).append(new Random().nextInt(5000));
        String md5 = AuthorizationUtil.md5(sb.toString());
        authorization.setMd5(md5);
        return authorization;
    }

    @Override
    public void onAuthorizationResult(AuthorizationBean authorizationBean, int type, String pathFormat, Bitmap bitmap, boolean isStream) {
        // Every branch that does not start the file upload ends the run below.
        boolean isUploadCompleted = true;
        if (authorizationBean != null) {
            if (authorizationBean.isSuccessful()) {
                //授权成功
                AuthorizationData data = authorizationBean.getAuthorizationData();
                // The upload starts only when the URI, form and token are all present; anything
                // else ends the run with an error.
                if (data != null && data.getForm() != null && !MyCenterUtil.isEmpty(data.getUri())
                        && !MyCenterUtil.isEmpty(data.getForm().get("token"))) {
                    isUploadCompleted = false;
                    // A new authorization carries the URI, file key, token and stream flag to
                    // uploadFile, together with the bitmap and path that came back with the
                    // result.
                    UploadAuthorization authorization = new UploadAuthorization();
                    authorization.bitmap = bitmap;
                    authorization.setUrl(data.getUri());
                    authorization.setFileUrl(pathFormat);
                    authorization.setFileKey(data.getFileKey());
                    authorization.setArrayOutputStream(isStream);
                    authorization.setToken(data.getForm().get("token"));
                    if (presenter != null) {
                        presenter.uploadFile(context, type, authorization);
                    }
                } else if (listener != null) {
                    listener.onUploadError("上传参数有误！");
                }
            } else {
                // A failed response with an empty message reports the generic error.
                if (!MyCenterUtil.isEmpty(authorizationBean.getMessage())) {
                    if (listener != null) {
                        listener.onUploadError(authorizationBean.getMessage());
                    }
                } else if (listener != null) {
                    listener.onUploadError("上传参数有误！");
                }
            }
        } else {
            if (listener != null) {
                listener.onUploadError("上传参数有误！");
            }
        }
        if (isUploadCompleted) {
            finishUpload();
        }
    }

    /**
     * 传入集合
     *
     * @param object     参数
     * @param list       位图列表
     * @param parameters 参数
     * @param cache      是否缓存
     * @param listener   监听
     * @return BaseFileUpload
     */
    public BaseFileUpload uploadBitmapList(Object object, ArrayList<Bitmap> list,
                                           UploadParameters parameters, boolean cache,
                                           LoadSelectReportListener listener) {
        configure(object, null, list, parameters, true, cache, listener);
        return this;
    }


    /**
     * 设置图片大小限制
     *
     * @param maxImageSizeMb 限制大小
     */
    public void setMaxImageSizeMb(double maxImageSizeMb) {
        this.maxImageSizeMb = maxImageSizeMb;
    }

    /**
     * 结束上传
     */
    public void finishUpload() {
        dismissDialog();
        resetState();
    }

    @Override
    public void onUploadResult(int type, String json) {
        // Any outcome other than a parsed JSON body is treated as a failure.
        boolean isUploadCompleted = true;
        if (!MyCenterUtil.isEmpty(json)) {
            try {
                // The server body is wrapped with an HTTP code of 200 and passed to
                // reportSelectResult, whose answer comes back in onSelectReport.
                JSONObject jsonObject = new JSONObject(json);
                UploadAuthorization authorization = new UploadAuthorization();
                authorization.setType(type);
                authorization.setHttpCode(200);
                authorization.setBody(jsonObject);
                isUploadCompleted = false;
                if (presenter != null) {
                    presenter.reportSelectResult(context, authorization);
                }
            } catch (Exception e) {
                // Malformed JSON leaves isUploadCompleted set, so it is reported as an error
                // below.
                e.printStackTrace();
            }
        }
        // Both the error and finishUpload happen only when a listener is set; without one, the
        // state is kept.
        if (listener != null && isUploadCompleted) {
            listener.onUploadError("上传参数有误！");
            finishUpload();
        }
    }

    @Override
    public void onSelectReport(AuthorSelectReport report) {
        // A missing report or an empty path ends the run with an error.
        if (report == null || report.getFileInfoData() == null) {
            onUploadUrl("上传参数有误！");
            return;
        }
        String path = report.getFileInfoData().getPathUrl();
        if (MyCenterUtil.isEmpty(path)) {
            onUploadUrl("上传参数有误！");
            return;
        }
        //进度算作20
        if (listener != null) {
            listener.onUploadProcess(PROGRESS_PATH);
        }
        AuthorPathLinks links = new AuthorPathLinks();
        //获取视频帧
        String extension = AuthorizationUtil.getFileExtension(path);
        // Only the ".mp4" extension, in any letter case, adds the frame URL and duration; the
        // duration is parsed as a number and cut to an int.
        if (".mp4".equalsIgnoreCase(extension)) {
            links.setVideoThumbnailUrl(MyCenterUtil.safeString(report.getFileInfoData().getFrameUrl()));
            links.setDuration((int) StringUtil.parseNumber(report.getFileInfoData().getDuration()));
        }
        links.setImgVideoUrl(path);
        pathLinks.add(links);
        //继续下一张上传
        uploadNext();
    }

    /**
     * 获取上传状态
     *
     * @return boolean
     */
    public boolean isUploading() {
        // The flag is set when an item starts and cleared by resetState or once the links are
        // delivered.
        return uploading;
    }

    @Override
    public void onUploadUrl(String error) {
        // An empty message skips the listener but still ends the run, so this method also works as
        // a silent abort.
        if (!StringUtil.isEmpty(error)) {
            if (listener != null) {
                listener.onUploadError(error);
            }
        }
        finishUpload();
    }

    /**
     * 上传中返回时显示退出提示
     *
     * @param type 类型
     */
    public void handleBackExit(int type) {
        // The exit prompt appears only while an upload runs and only when the caller passes
        // TYPE_BACK_EXIT.
        if (uploading && type == TYPE_BACK_EXIT) {
            showTransferPrompt(TYPE_BACK_EXIT);
        }
    }

}

package app.dialog;

import android.app.Activity;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;

import java.util.ArrayList;

import upload.model.UploadPathLinks;
import upload2.UploadDialogHelper;
import upload2.callback.UploadCallback;
import uploadcallback.JavaUploadCallback;

/**
 * 多文件上传（带流量提示与进度弹窗），由 UploadDialogHelper 完成授权与上传，结果转成
 * UploadPathLinks 交给 JavaUploadCallback。autoStart 为 false 时需调用 startUpload() 开始。
 */
public class FileUploader {
    /**
     * 图片、视频允许上传的最大大小(MB)
     */
    public double imageSizeLimit = 10;
    public double videoSizeLimit = 20;
    public boolean autoStart = true;

    private UploadDialogHelper uploadHelper;
    private JavaUploadCallback callback;

    public FileUploader uploadFilesSimple(Activity activity, ArrayList<String> paths, boolean compress,
                                          JavaUploadCallback callback) {
        this.callback = callback;
        uploadHelper = new UploadDialogHelper();
        uploadHelper.setMaxImageSize(imageSizeLimit);
        uploadHelper.setMaxVideoSize(videoSizeLimit);
        uploadHelper.builderWithPaths(activity, paths, compress, new UploadCallback() {
            @Override
            public void onUploadError(String message) {
                if (FileUploader.this.callback != null) {
                    FileUploader.this.callback.onUploadFailed(message);
                    FileUploader.this.callback.onUploadFinish();
                }
            }

            @Override
            public void onCancel() {
                if (FileUploader.this.callback != null) {
                    FileUploader.this.callback.onUploadCancel();
                    FileUploader.this.callback.onUploadFinish();
                }
            }

            @Override
            public void onConfirm() {
                if (FileUploader.this.callback != null) {
                    FileUploader.this.callback.onUploadExit();
                    FileUploader.this.callback.onUploadFinish();
                }
            }

            @Override
            public void onUploadSuccess(ArrayList<AuthorPathLinks> results) {
                if (FileUploader.this.callback == null) {
                    return;
                }
                ArrayList<UploadPathLinks> links = new ArrayList<>();
                if (results != null) {
                    for (AuthorPathLinks result : results) {
                        UploadPathLinks link = new UploadPathLinks();
                        link.setImgVideoUrl(result.getImgVideoUrl());
                        link.setVideoThumbnailUrl(result.getVideoThumbnailUrl());
                        link.setDuration(result.getDuration());
                        links.add(link);
                    }
                }
                FileUploader.this.callback.onUploadSuccess(links);
                FileUploader.this.callback.onUploadFinish();
            }

            @Override
            public void onUploadProcess(int progress) {
                if (FileUploader.this.callback != null) {
                    FileUploader.this.callback.onUploadProcess(progress);
                }
            }
        });
        if (autoStart) {
            startUpload();
        }
        return this;
    }

    public void startUpload() {
        if (uploadHelper == null) {
            return;
        }
        if (callback != null) {
            callback.onUploadStart();
        }
        uploadHelper.start();
    }

    /**
     * Ends this upload run on the screen side: closes its dialog and drops the helper, so a later
     * startUpload() does nothing until uploadFilesSimple is called again.
     */
    public void reset() {
        dismissDialog();
        uploadHelper = null;
    }

    public void dismissDialog() {
        if (uploadHelper != null) {
            uploadHelper.dismissDialog();
        }
    }
}

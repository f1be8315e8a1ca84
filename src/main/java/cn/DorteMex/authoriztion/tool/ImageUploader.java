package cn.DorteMex.authoriztion.tool;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.listener.LoadSelectReportListener;
import cn.DorteMex.authoriztion.parameters.UploadParameters;

import java.util.ArrayList;

import upload.UploadCallback;

/**
 * Uploads local image files through BaseFileUpload and reports to an UploadCallback: upload(...)
 * sets the files up, start() begins the upload.
 */
public class ImageUploader implements LoadSelectReportListener {

    private final BaseFileUpload fileUpload = new BaseFileUpload();
    private boolean showLoading = true;
    private UploadCallback callback;

    /** Whether the upload shows its own loading indicator; true unless turned off. */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Sets up the upload of paths with parameters; compressed images are compressed before they
     * are sent. Call start() to begin.
     */
    public ImageUploader upload(Object context, ArrayList<String> paths, UploadParameters parameters,
                                boolean compressed, UploadCallback callback) {
        this.callback = callback;
        fileUpload.configure(context, paths, null, parameters, compressed, showLoading, this);
        return this;
    }

    /** Limits the size of each image, in MB; larger images are refused before upload. */
    public void setMaxImageSizeMb(double maxImageSizeMb) {
        fileUpload.setMaxImageSizeMb(maxImageSizeMb);
    }

    /** Ends the upload, closing its loading indicator, and drops the callback. */
    public void release() {
        fileUpload.finishUpload();
        callback = null;
    }

    public void start() {
        if (callback != null) {
            callback.onStart();
        }
        fileUpload.startUpload();
    }

    @Override
    public void onUploadPath(ArrayList<AuthorPathLinks> list) {
        if (callback != null) {
            UploadCallback current = callback;
            current.onSuccess(list);
            current.onFinish();
        }
    }

    @Override
    public void onUploadCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /** Leaving at the mobile data prompt ends the upload without a result. */
    @Override
    public void onUploadBackExit() {
        if (callback != null) {
            callback.onFailure(null);
        }
    }

    @Override
    public void onUploadProcess(int progress) {
        if (callback != null) {
            callback.onUploadProcess(progress);
        }
    }

    @Override
    public void onUploadError(String err) {
        if (callback != null) {
            UploadCallback current = callback;
            current.onError(err);
            current.onFinish();
        }
    }
}

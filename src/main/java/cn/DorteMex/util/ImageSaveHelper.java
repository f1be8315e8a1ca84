/*
 * Uploads one local image and reports its remote URL through ImageSaveCallback. A config switch
 * read from ApiConfigCache, with "1" as its default, selects FileUploader when it is "1" and
 * UploadDialogHelper otherwise. Both uploaders are built with autoStart off and then started
 * explicitly. Their callbacks are mapped onto the same two callback methods, and failures and
 * empty results are reported as an empty path.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import app.dialog.FileUploader;
import uploadcallback.JavaUploadCallback;
import upload2.UploadDialogHelper;
import upload2.callback.UploadCallback;
import upload.model.UploadPathLinks;

import java.util.ArrayList;

public class ImageSaveHelper {

    /**
     * onResult gets an empty string for an empty input path, for upload start, for failure and for
     * an empty result list, so only a non-empty path marks a real result.
     */
    public interface ImageSaveCallback {
        void onResult(String path);

        void onCancel();
    }

    /**
     * Tolerates a null callback, so an upload can still run without anyone receiving reports.
     */
    private static void deliverResult(ImageSaveCallback callback, String path) {
        if (callback != null) {
            callback.onResult(path);
        }
    }

    public static void uploadImage(Activity activity, String imagePath, ImageSaveCallback callback) {
        // A null or empty path reports an empty result at once and starts no upload.
        if (TextUtils.isEmpty(imagePath)) {
            deliverResult(callback, "");
            return;
        }
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(imagePath);
        // These parameters, with field id vehicle, are passed only to UploadDialogHelper; the
        // FileUploader path does not receive them.
        UploadParameters builder = new UploadParameters();
        builder.setFieldId("vehicle");
        String isOpen = ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.JavaUploadSwitch, "1");
        if ("1".equals(isOpen)) {
            FileUploader fileUploader = new FileUploader();
            // autoStart is cleared here, and the upload is started by the explicit startUpload
            // call below.
            fileUploader.autoStart = false;
            JavaUploadCallback uploadCallback = new JavaUploadCallback() {
                @Override
                public void onUploadProcess(int i) {
                }

                @Override
                public void onUploadStart() {
                    // An empty result is delivered as soon as the upload starts, so a caller may
                    // receive onResult more than once: first with an empty path here, and later
                    // with the URL.
                    deliverResult(callback, "");
                }

                @Override
                public void onUploadSuccess(ArrayList<UploadPathLinks> data) {
                    // Only the first link's URL is reported, which matches the single-item list
                    // that was sent.
                    if (data != null && data.size() > 0) {
                        deliverResult(callback, data.get(0).getImgVideoUrl());
                        return;
                    }
                    deliverResult(callback, "");
                }

                @Override
                public void onUploadFinish() {
                    // On this uploader the finish event is reported to the caller as onCancel.
                    if (callback != null) {
                        callback.onCancel();
                    }
                }

                @Override
                public void onUploadFailed(String s) {
                    deliverResult(callback, "");
                }
            };
            // uploadFilesSimple returns the uploader to start; the return that follows skips the
            // UploadDialogHelper path.
            FileUploader fileUploader1 = fileUploader.uploadFilesSimple(activity, imageList, false, uploadCallback);
            fileUploader1.startUpload();
            return;
        }
        UploadDialogHelper uploadHelper = new UploadDialogHelper();
        uploadHelper.autoStart = false;
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onUploadProcess(int index) {

            }

            @Override
            public void onUploadStart() {
                deliverResult(callback, "");
            }

            @Override
            public void onUploadSuccess(ArrayList<AuthorPathLinks> data) {
                if (data != null && data.size() > 0) {
                    deliverResult(callback, data.get(0).getImgVideoUrl());
                } else {
                    deliverResult(callback, "");
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }

            @Override
            public void onUploadError(String msg) {
                deliverResult(callback, "");
            }
        };
        // builderWithParams returns the helper to start; it carries the vehicle parameters and the
        // same mapping onto the caller's callback.
        UploadDialogHelper uploadParametersUploadDialogHelper = uploadHelper.builderWithParams(activity, imageList, builder,
                false, uploadCallback);
        uploadParametersUploadDialogHelper.start();
    }
}

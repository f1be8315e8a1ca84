package cn.DorteMex.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiUrls;
import net.tsz.afinal.utils.UploadUtil;

/**
 * Uploads local images one after another to an API path of the main host (set with setUploadUrl,
 * e.g. "/Peccancy/ImageUpLoad") and reports the uploaded URLs in the order of the paths. Each file
 * goes as the multipart field "img"; the reply is read as the tree's other image uploads read it
 * ({"Code":"1","filename":url}). Callbacks come on the upload thread.
 */
public class UploadPictures {

    public interface UploadCallback {
        void onUploadFailed(String message);

        void onUploadSuccess(List<String> uploadedUrls);
    }

    private String uploadUrl;

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void startUpload(List<String> paths, UploadCallback callback) {
        uploadNext(paths != null ? new ArrayList<>(paths) : new ArrayList<String>(), 0,
                new ArrayList<String>(), callback);
    }

    private void uploadNext(final List<String> paths, final int index, final List<String> uploadedUrls,
                            final UploadCallback callback) {
        if (index >= paths.size()) {
            if (callback != null) {
                callback.onUploadSuccess(uploadedUrls);
            }
            return;
        }
        UploadUtil.getInstance().uploadFile(paths.get(index), ApiUrls.apiHost + uploadUrl,
                new UploadUtil.OnUploadProcessListener() {
                    @Override
                    public void onUploadDone(int responseCode, String message) {
                        if (responseCode != UploadUtil.UPLOAD_SUCCESS_CODE || TextUtils.isEmpty(message)) {
                            fail(callback, "图片上传失败请重试");
                            return;
                        }
                        try {
                            JSONObject reply = new JSONObject(message);
                            String url = reply.optString("filename");
                            if (!"1".equals(reply.optString("Code")) || TextUtils.isEmpty(url)) {
                                String error = reply.optString("Message");
                                fail(callback, TextUtils.isEmpty(error) ? "图片上传失败请重试" : error);
                                return;
                            }
                            uploadedUrls.add(url);
                            uploadNext(paths, index + 1, uploadedUrls, callback);
                        } catch (JSONException e) {
                            fail(callback, "图片上传失败请重试");
                        }
                    }

                    @Override
                    public void onUploadProcess(int uploadSize) {
                    }

                    @Override
                    public void initUpload(int fileSize) {
                    }
                });
    }

    private static void fail(UploadCallback callback, String message) {
        if (callback != null) {
            callback.onUploadFailed(message);
        }
    }
}

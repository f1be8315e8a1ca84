package uploadcallback;

import upload.model.UploadPathLinks;

import java.util.ArrayList;

/**
 * FileUploader 的上传回调。开始、结束、取消（拒绝流量提示）与中途退出是可选的通知，默认不处理；
 * 结束（onUploadFinish）在成功、失败、取消或退出之后都会回调。
 */
public interface JavaUploadCallback {

    default void onUploadStart() {
    }

    void onUploadProcess(int progress);

    void onUploadSuccess(ArrayList<UploadPathLinks> links);

    void onUploadFailed(String message);

    default void onUploadCancel() {
    }

    default void onUploadExit() {
    }

    default void onUploadFinish() {
    }
}

/*
 * Sends complaint requests through Retrofit and translates responses into ComplaintCallback
 * events. The network calls run on the io scheduler, deliver results on the Android main thread,
 * and are bound to the activity until DESTROY, so no callback is made after the activity is
 * destroyed. The image step makes no network call and only checks the list it is given.
 */
package cn.DorteMex.Activity.saleService.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.saleService.complaintcallback.ComplaintCallback;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.saleService.ComplaintData;
import cn.DorteMex.domain.saleService.UploadImage;
import cn.DorteMex.util.CarTextUtils;

import app.util.file.FileExtensionHelper;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.SaleComplaintService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintRepositoryImpl implements ComplaintRepository {

    @Override
    public void submitComplaint2(BaseRxActivity activity, String orderListIds,
            String orderId, String userName, String userPhone,
            String tousuType, String subTousuType1, String subTousuType2,
            String subTousuType3, String subTousuType4,
            String describe,
            List<UploadImage> uploadImages,
            ComplaintCallback callback) {
        // With no activity there is nothing to bind the request to, so the method returns before
        // any callback fires.
        if (activity == null) {
            return;
        }
        // This start event fires before the body is built, so the view is told about the
        // submission even if building the body then fails.
        callback.onSubmitComplaintContent();
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Appending an empty string turns a null argument into the text "null", so every key
            // is always present as a string.
            jsonObject.put("orderId", orderId + "");
            jsonObject.put("userName", userName + "");
            jsonObject.put("userPhone", userPhone + "");
            jsonObject.put("tousuType", tousuType + "");
            jsonObject.put("subTousuType1", subTousuType1 + "");
            jsonObject.put("subTousuType2", subTousuType2 + "");
            jsonObject.put("subTousuType3", subTousuType3 + "");
            jsonObject.put("subTousuType4", subTousuType4 + "");
            jsonObject.put("orderListIds", orderListIds + "");
            jsonObject.put("describe", describe + "");
            // Entries with a blank or null URL are skipped. For example, the URLs "a.jpg", "" and
            // "b.MP4" yield two entries: {ImgSrc: a.jpg} and {VideoUrl: b.MP4, VideoThumUrl: its
            // thumbnail}.
            if (uploadImages != null && !uploadImages.isEmpty()) {
                int imgsSize = uploadImages.size();
                for (int i = 0; i < imgsSize; i++) {
                    String url = uploadImages.get(i).getUrl();
                    if (!MyCenterUtil.isBlankOrNull(url)) {
                        JSONObject obj = new JSONObject();
                        String fileExtension = FileExtensionHelper.getFileExtension(url);
                        // The comparison ignores case, so only an extension reported as ".mp4" in
                        // any letter case counts as a video.
                        if (".mp4".equalsIgnoreCase(fileExtension)) {
                            obj.put("VideoUrl", url);
                            obj.put("VideoThumUrl",
                                    uploadImages.get(i).getVideoThumbnailUrl());
                        } else {
                            obj.put("ImgSrc", url);
                        }
                        jsonArray.put(obj);
                    }
                }
                // The files key is left out entirely when no usable URL remained.
                if (jsonArray.length() > 0) {
                    jsonObject.put("files", jsonArray);
                }
            }
        } catch (Exception e) {
            // A JSON error only gets logged; the request is still sent with whatever fields were
            // added before the failure.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(1).createService(SaleComplaintService.class)
                .submitComplaint(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseBean>() {
            @Override
            protected void onResponse(boolean isSuccess, BaseBean data) {
                // A missing response keeps code at 0 and is treated as a failure with a null
                // message.
                int code = 0;
                if (data != null) {
                    code = CarTextUtils.parseIntegerSafe(data.getCode());
                }
                // A code of 0 means failure and 1 means success. Any other parsed code reaches
                // neither branch, so the view gets no outcome callback.
                if (code == 0) {//失败
                    String message = data != null ? data.getMessage() : null;
                    callback.onSubmitContentFailed(message);
                } else if (code == 1) {
                    callback.onSubmitContentSuccess();
                }
            }
        });
    }

    @Override
    public void loadComplaintData(BaseRxActivity activity, String orderId,
            ComplaintCallback callback) {
        // The loading signal fires before the request, and the request is sent without checking
        // the activity.
        callback.onLoading();
        HashMap<String, String> options = new HashMap<>();
        options.put("orderId",orderId);
        RetrofitManager.getInstance(1).createService(SaleComplaintService.class)
                .getComplaintData(options)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ComplaintData>() {
            @Override
            protected void onResponse(boolean isSuccess, ComplaintData data) {
                int code = 0;
                if (data != null) {
                    code = CarTextUtils.parseIntegerSafe(data.getCode());
                }
                // As in the submit path, a missing body or a code of 0 ends in onLoadError. Any
                // other code with a body delivers the data, so unlike submit, a code such as 2
                // still counts as data.
                if (code == 0) {//失败
                    String message = data != null ? data.getMessage() : null;
                    callback.onLoadError(message);
                } else if (data != null) {
                    callback.onLoadComplaintCategoryData(data);
                }
            }
        });
    }

    @Override
    public void submitComplaintImages(BaseRxActivity activity,
            ArrayList<AuthorPathLinks> pathLinks, ComplaintCallback callback) {
        // With a null activity neither the success nor the failure callback is invoked.
        if (activity == null) {
            return;
        }
        // An empty list and a null list both count as failure; a non-empty list is passed back as
        // given.
        if (pathLinks != null && !pathLinks.isEmpty()) {
            callback.onSubmitComplaintImageSuccess(pathLinks);
        } else {
            callback.onSubmitComplaintImageFailed();
        }
    }

}

/*
 * Carries out the after-sale complaint flow for an activity: loading complaint data for an order,
 * checking a list of file links, and submitting the complaint as a JSON body. Each outcome is
 * reported through AfterSaleComplaintListener callbacks instead of return values. Both network
 * calls run on the io scheduler, are bound to the activity until its DESTROY event, and deliver
 * their results on the Android main thread.
 */
package cn.DorteMex.Activity.saleService.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.saleService.listener.AfterSaleComplaintListener;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.saleService.ComplaintData;
import cn.DorteMex.domain.saleService.UploadImage;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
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

public class AfterSaleComplaintModelImpl implements AfterSaleComplaintModel {

    @Override
    public void loadComplaintData(BaseRxActivity activity, String orderId, final AfterSaleComplaintListener listener) {
        // onLoading fires before the request is even built, so the view enters its loading state
        // before any network outcome is known.
        listener.onLoading();
        HashMap<String, String> data = new HashMap<>();
        data.put("orderId", orderId);
        Observable<ComplaintData> complaintDataReq = RetrofitManager.getInstance(1)
                .createService(SaleComplaintService.class)
                .getComplaintData(data);
        // The request runs on the scheduler from Schedulers.io(), and results are moved to the main
        // thread further down.
        complaintDataReq = complaintDataReq.subscribeOn(Schedulers.io());

        // ApiHelper.prepare wraps the request first, then the lifecycle binding ends the stream
        // when the activity reaches DESTROY, so later results never reach the listener.
        ApiHelper.prepare(activity, complaintDataReq)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ComplaintData>() {

                    @Override
                    protected void onResponse(boolean success, ComplaintData data) {
                        if (success) {
                            // A successful response with null data is reported as a load error, so
                            // the view leaves its loading state.
                            if (data != null) {
                                listener.onLoadComplaintCategoryData(data);
                            } else {
                                listener.onLoadError();
                            }
                        } else {
                            // A failed response reports the same onLoadError as null data, so the
                            // view cannot tell the two cases apart.
                            listener.onLoadError();
                        }
                    }

                });
    }

    /**
     * Nothing is sent over the network here; the list is only checked and, when non-empty, handed
     * back unchanged through the success callback.
     */
    @Override
    public void uploadComplaintImages(BaseRxActivity activity, ArrayList<AuthorPathLinks> files, final AfterSaleComplaintListener listener) {
        // A null activity returns silently, with no listener callback at all.
        if (activity == null) {
            return;
        }
        if (files == null || files.isEmpty()) {
            //上传失败
            listener.onSubmitComplaintImageFailed();
        } else {
            listener.onSubmitComplaintImageSuccess(files);
        }
    }

    /**
     * 申诉内容提交
     *
     * @param tousuType     一级Name
     * @param subTousuType1 二级Name
     * @param subTousuType2 三级Name
     * @param subTousuType3 四级Name
     * @param subTousuType4 五级Name
     * @param describes     申诉内容描述
     */
    @Override
    public void submitComplaint2(final BaseRxActivity activity, String FPHM, String orderId, String username, String phoneNum, String tousuType,
                                 String subTousuType1, String subTousuType2, String subTousuType3, String subTousuType4, String describes,
                                 List<UploadImage> imageLinks, final AfterSaleComplaintListener listener) {
        // As with the file check, a null activity ends the call with no callback, so
        // onSubmitComplaintContent never fires.
        if (activity == null) {
            return;
        }
        // onSubmitComplaintContent is signalled before the body is built, once the activity is
        // known to be non-null.
        listener.onSubmitComplaintContent();

        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Appending "" turns a null argument into the text "null" instead of leaving the key
            // out; FPHM is sent under the key orderListIds.
            jsonObject.put("orderId", orderId + "");
            jsonObject.put("userName", username + "");
            jsonObject.put("userPhone", phoneNum + "");
            jsonObject.put("tousuType", tousuType + "");
            jsonObject.put("subTousuType1", subTousuType1 + "");
            jsonObject.put("subTousuType2", subTousuType2 + "");
            jsonObject.put("subTousuType3", subTousuType3 + "");
            jsonObject.put("subTousuType4", subTousuType4 + "");
            jsonObject.put("orderListIds", FPHM + "");
            jsonObject.put("describe", describes + "");
            if (imageLinks != null && !imageLinks.isEmpty()) {
                int size = imageLinks.size();
                JSONObject jsonData;
                for (int i = 0; i < size; i++) {
                    String url = imageLinks.get(i).getUrl();
                    if (!MyCenterUtil.isEmpty(url)) {
                        jsonData = new JSONObject();

                        // For example, if getFileSuffix yields ".MP4" it still matches
                        // case-insensitively and the entry is sent as VideoUrl with its thumbnail,
                        // while any other suffix is sent as ImgSrc.
                        String type = AuthorizationUtil.getFileSuffix(url);
                        if (".mp4".equalsIgnoreCase(type)) {
                            jsonData.put("VideoUrl", url);
                            jsonData.put("VideoThumUrl", imageLinks.get(i).getVideoThumbnailUrl());
                        } else {
                            jsonData.put("ImgSrc", url);
                        }
                        jsonArray.put(jsonData);
                    }
                }
                // The files key is left out when every link was empty, rather than being sent as
                // an empty array.
                if (jsonArray.length() > 0) {
                    jsonObject.put("files", jsonArray);
                }
            }
        } catch (Exception e) {
            // A failure while building the JSON only prints a trace, and the request still goes
            // out with whatever keys were added before it.
            e.printStackTrace();
        }
        // The body is sent as UTF-8 JSON text, unlike the load request, which passes a parameter
        // map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Observable<BaseBean> submitComplaintReq = RetrofitManager.getInstance(1)
                .createService(SaleComplaintService.class)
                .submitComplaint(body);
        submitComplaintReq = submitComplaintReq.subscribeOn(Schedulers.io());

        ApiHelper.prepare(activity, submitComplaintReq)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    protected void onResponse(boolean success, BaseBean entity) {

                        // The response entity is ignored; only the success flag decides which
                        // callback runs.
                        if (success) {
                            listener.onSubmitContentSuccess();
                        } else {
                            listener.onSubmitContentFailed();
                        }
                    }

                });
    }

}

/*
 * Builds and sends the four complaint requests through CustomerReturnService from a
 * RetrofitManager instance, each identified by the complaint's tousuId. Loading uses a query map;
 * uploading, feedback and cancelling serialize a JSONObject into an application/json request body.
 * Every method returns null instead of an Observable when the activity or data is null, so callers
 * must check before subscribing, and each stream is passed, with the activity, through
 * BaseObserverSchedulers.applySchedulers via compose.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.ComplaintContract;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.util.AuthorizationUtil;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投诉
 */
public class ComplaintProductModel implements ComplaintContract.Model {

    /**
     * 加载投诉数据
     */
    @Override
    public Observable<CustomerComplaintWrapData> getComplaintData(BaseRxActivity act, CustomerReturnBase data) {
        if (act == null || data == null) {
            return null;
        }
        // Sent as query parameters; the id is turned into text by string concatenation.
        HashMap<String, String> params = new HashMap<>(0);
        params.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1).createService(CustomerReturnService.class).getCustomerComplaintData(params)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(act, upstream));
    }

    /**
     * 投诉附件发送
     */
    @Override
    public Observable<BaseBean> uploadComplaintFiles(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }

        // Body shape: tousuId plus, when at least one link has a URL, a files array.
        JSONObject jsonObject = new JSONObject();
        JSONArray files = new JSONArray();
        try {
            List<AuthorPathLinks> tousuLists = data.pathLinks;
            if (tousuLists != null && !tousuLists.isEmpty()) {
                int size = tousuLists.size();
                for (int i = 0; i < size; i++) {
                    // Links whose URL MyCenterUtil.isEmpty reports as empty are skipped, so three
                    // links with one empty URL give two file entries.
                    String place = tousuLists.get(i).getImgVideoUrl();
                    if (!MyCenterUtil.isEmpty(place)) {
                        JSONObject fileObject = new JSONObject();
                        // A URL whose extension equals ".mp4" ignoring case is sent as a video
                        // with its thumbnail URL; any other extension is sent as an image under
                        // ImgSrc.
                        if (".mp4".equalsIgnoreCase(AuthorizationUtil.getFileExtension(place))) {
                            fileObject.put("VideoUrl", place);
                            fileObject.put("VideoThumUrl", tousuLists.get(i).getVideoThumbnailUrl());
                        } else {
                            fileObject.put("ImgSrc", place);
                        }
                        files.put(fileObject);
                    }
                }
                // The files key is left out entirely when no link produced an entry, rather than
                // sent as an empty array.
                if (files.length() > 0) {
                    jsonObject.put("files", files);
                }
            }

            // Put outside the files check so it is sent even with no attachments.
            jsonObject.put("tousuId", data.tousuId + "");
        } catch (Exception e) {
            // A JSON error is only printed; the request still goes out with the fields added
            // before it, so a failure in the file loop drops tousuId.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getCustomerUploadFile(requestBody)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }

    /**
     * 反馈投诉结果
     */
    @Override
    public Observable<BaseBean> submitComplaintFeedback(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tousuId", data.tousuId + "");
            // userResult is sent as text, built by concatenating it onto an empty string.
            jsonObject.put("userResult", "" + data.userResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getGetAfterSaleFeedback(requestBody)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }

    /**
     * 取消投诉
     */
    @Override
    public Observable<BaseBean> cancelComplaint(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Cancelling needs only the complaint id.
            jsonObject.put("tousuId", data.tousuId + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getLoadCancelTousu(requestBody)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }

}

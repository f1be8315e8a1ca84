/*
 * Builds the network requests for one complaint, each keyed by the bean's tousuId. Each request
 * comes from CustomerReturnService and is returned as an Observable after
 * BaseObserverSchedulers.applySchedulers is applied with the given activity. Page data is fetched
 * with a query map, while cancelling, uploading files and submitting feedback send JSON bodies.
 * Every method returns null instead of an Observable when the activity or the bean is null, so
 * callers must check before subscribing.
 */
package app.customer.returns;

import app.file.FileSizeUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerComplaintWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.ui.DTReportAPI;

import contract.CustomerComplaintContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintApiImpl implements CustomerComplaintContract.Model {

    @Override
    public Observable<CustomerComplaintWrapData> getComplaintData(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<CustomerComplaintWrapData> observable = null;
        if (baseRxActivity != null && bean != null) {
            HashMap map = new HashMap<>(0);
            // The id is sent as a string built by concatenation, the same way the JSON bodies
            // below carry it.
            map.put("tousuId", "" + bean.tousuId);

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getCustomerComplaintData(map)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

    @Override
    public Observable<BaseBean> cancelComplaint(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<BaseBean> observable = null;
        if (baseRxActivity != null && bean != null) {
            JSONObject json = new JSONObject();
            // A failure while filling the JSON is reported and printed but not rethrown, so the
            // request below still goes out with whatever fields were already added.
            try {
                json.put("tousuId", "" + bean.tousuId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            // The body is sent as UTF-8 JSON text rather than as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getLoadCancelTousu(body)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

    @Override
    public Observable<BaseBean> uploadComplaintFiles(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<BaseBean> observable = null;
        if (baseRxActivity != null && bean != null) {
            JSONObject json = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            try {
                List<AuthorPathLinks> list = bean.pathLinks;
                // A null or empty list leaves out the files key entirely, so only tousuId is sent.
                if (list != null && !list.isEmpty()) {
                    JSONObject object;
                    String path;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        path = list.get(i).getImgVideoUrl();
                        if (!MyCenterUtil.isEmptyString(path)) {
                            object = new JSONObject();
                            // A path whose extension is .mp4, in any letter case, is sent as a
                            // video together with its thumbnail URL, and any other extension is
                            // sent as an image. For example, links a.MP4, b.jpg and an empty one
                            // give two entries: a video and an image.
                            if (".mp4".equalsIgnoreCase(FileSizeUtils.getFileExtension(path))) {
                                object.put("VideoUrl", path);
                                object.put("VideoThumUrl", list.get(i).getVideoThumbnailUrl());
                            } else {
                                object.put("ImgSrc", path);
                            }
                            jsonArray.put(object);
                        }
                    }
                    // If every URL was empty, the array stays empty and the files key is omitted.
                    if (jsonArray.length() > 0) {
                        json.put("files", jsonArray);
                    }
                }
                // tousuId is added after the files, so an exception while building the files also
                // drops tousuId from the body.
                json.put("tousuId", "" + bean.tousuId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getCustomerUploadFile(body)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

    @Override
    public Observable<BaseBean> submitFeedback(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<BaseBean> observable = null;
        if (baseRxActivity != null && bean != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("tousuId", "" + bean.tousuId);
                // userResult is turned into a string the same way as tousuId, and the request
                // carries only these two fields.
                json.put("userResult", "" + bean.userResult);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getGetAfterSaleFeedback(body)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

}

/*
 * Sends four after-sale requests keyed by the afterSaleId stored on CustomerReturnBase: cancelling
 * a pickup task, loading the refund detail, cancelling the after-sale and attaching uploaded
 * files. Each method builds a small JSON body, posts it through CustomerReturnService and returns
 * the Observable composed with the activity's schedulers. Each returns null when the activity or
 * the return state is null. Only addAfterSaleFiles reads more than the id: it turns the pathLinks
 * list into typed file entries, marking .mp4 URLs as video with their thumbnails and all others as
 * images.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import app.file.FileSizeUtils;

import contract2.ReturnStepContract;

import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundAfterSaleApiImpl implements ReturnStepContract.ReturnStepView {
    @Override
    public Observable<ResponseBody> cancelPickupTask(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        // Null is returned when either argument is null, so callers must check before subscribing.
        Observable<ResponseBody> observable = null;
        if (mActivity != null && customerReturnBase != null) {

            JSONObject jsonObject = new JSONObject();
            try {
                // The body holds only afterSaleId. fetchRefundDetail and cancelAfterSale build the
                // same one-field body for their own endpoints.
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            observable = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getRefundCancelPickupTask(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));

        }
        return observable;
    }

    @Override
    public Observable<RefundDetailWrap> fetchRefundDetail(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<RefundDetailWrap> response = null;
        if (mActivity != null && customerReturnBase != null) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            // Unlike the other calls here, this service method yields a typed RefundDetailWrap
            // rather than a raw ResponseBody.
            response = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getRefundAfterSaleDetail(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return response;
    }

    @Override
    public Observable<ResponseBody> cancelAfterSale(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> response = null;
        if (mActivity != null && customerReturnBase != null) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            // The same afterSaleId body goes to the cancel endpoint; this class attaches no
            // confirmation or reason field.
            response = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getRefundCancelAfterSale(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return response;
    }

    @Override
    public Observable<ResponseBody> addAfterSaleFiles(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> response = null;
        if (mActivity != null && customerReturnBase != null) {

            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray array = new JSONArray();
                List<AuthorPathLinks> list = customerReturnBase.pathLinks;
                // With a null or empty pathLinks list no files key is sent at all. A list whose
                // entries are all skipped sends an empty files array.
                if (null != list && !list.isEmpty()) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AuthorPathLinks pathLinks = list.get(i);
                        // Null entries and entries without a URL are dropped, so the files array
                        // keeps list order minus the skipped ones.
                        if (null == pathLinks || TextUtil.isEmpty(pathLinks.getImgVideoUrl())) {
                            continue;
                        }
                        JSONObject fileObject = new JSONObject();
                        String url = pathLinks.getImgVideoUrl();
                        fileObject.put("fileUrl", url);
                        // The type is chosen by extension alone. A URL whose
                        // FileSizeUtils.getFileExtension result equals .mp4 in any letter case
                        // becomes a VIDEO entry; any other result, such as .jpg, becomes IMG.
                        if (".mp4".equalsIgnoreCase(FileSizeUtils.getFileExtension(url))) {
                            String thumbnailsUrl = pathLinks.getVideoThumbnailUrl();
                            fileObject.put("fileType", "VIDEO");
                            // The thumbnail URL is copied as stored; if it is null, org.json
                            // leaves thumbnailUrl out of the entry.
                            fileObject.put("thumbnailUrl", thumbnailsUrl);
                        } else {
                            fileObject.put("fileType", "IMG");
                        }
                        array.put(fileObject);
                    }
                    jsonObject.put("files", array);
                }
                // afterSaleId is put after the files loop, so an exception inside the loop sends a
                // body without it.
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            response = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getAddAfterSaleFiles(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return response;
    }
}

/*
 * Implements the cancel model with four POSTs to CustomerReturnService, each keyed by
 * base.afterSaleId. They load the after-sale detail, cancel the after-sale, attach uploaded files
 * and cancel the pickup task. Every method returns null for a null activity or base. Otherwise it
 * builds a UTF-8 JSON body, sends it through RetrofitManager instance 9 and composes the
 * activity's schedulers. Only uploadFiles sends more than the id: a files array that marks each
 * URL as image or video by its extension.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailWrap;
import cn.DorteMex.Activity.afterSale.contract.CancelContract;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.file.FileExtensionHelper;

public class RefundDetailImpl implements CancelContract.CancelModel {
    @Override
    public Observable<RefundDetailWrap> loadRefundDetail(BaseRxActivity activity,
                                                                              CustomerReturnBase base) {
        // Null activity or base returns null, as in every method here, so the presenter must check
        // before subscribing.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundAfterSaleDetail(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public Observable<ResponseBody> cancelRefund(BaseRxActivity activity, CustomerReturnBase base) {
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Same body as loadRefundDetail; the detail, cancel and pickup-cancel requests differ only
        // by service endpoint.
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundCancelAfterSale(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public Observable<ResponseBody> uploadFiles(BaseRxActivity activity, CustomerReturnBase base) {
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            JSONArray imgs = new JSONArray();
            // Items that are null, or whose imgVideoUrl is empty or null, are skipped. The files
            // array can therefore be shorter than pathLinks, or empty.
            List<AuthorPathLinks> uploadImgList = base.pathLinks;
            // When pathLinks is null or empty, the files key is omitted. When every item is
            // skipped, an empty files array is still sent.
            if (uploadImgList != null && !uploadImgList.isEmpty()) {
                int len = uploadImgList.size();
                for (int i = 0; i < len; i++) {
                    AuthorPathLinks imgItem = uploadImgList.get(i);
                    if (imgItem != null && !StringUtil.isEmptyOrNull(imgItem.getImgVideoUrl())) {
                        JSONObject imgData = new JSONObject();
                        String originImg = imgItem.getImgVideoUrl();
                        imgData.put("fileUrl", originImg);
                        String fileName = originImg;
                        // The type is chosen from the URL's extension alone. A URL ending in
                        // clip.MP4 matches case-insensitively and becomes VIDEO; photo.jpg, or an
                        // extension that is null, becomes IMG.
                        String ext = FileExtensionHelper.getFileExtension(fileName);
                        if (".mp4".equalsIgnoreCase(ext)){
                            // Only videos carry thumbnailUrl. A null thumbnail drops that key from
                            // imgData.
                            String imgVideoUrl = imgItem.getVideoThumbnailUrl();
                            imgData.put("fileType", "VIDEO");
                            imgData.put("thumbnailUrl", imgVideoUrl);
                        }else {
                            imgData.put("fileType", "IMG");
                        }
                        imgs.put(imgData);
                    }
                }
                object.put("files", imgs);
            }
            // afterSaleId is added after the files block, so it is present even when no files are
            // sent.
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getAddAfterSaleFiles(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public Observable<ResponseBody> cancelPickupTask(BaseRxActivity activity, CustomerReturnBase base) {
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        // Posts only afterSaleId to the pickup-cancel endpoint, with the same null guard and
        // swallowed-error handling as the other calls.
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getRefundCancelPickupTask(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}

/*
 * Data-access contract for the complaint flow: submit the complaint form, load complaint category
 * data for an order, and process picked images. Every method reports through a ComplaintCallback
 * instead of returning a value.
 */
package cn.DorteMex.Activity.saleService.repository;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.saleService.complaintcallback.ComplaintCallback;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.UploadImage;

import java.util.ArrayList;
import java.util.List;

public interface ComplaintRepository {

    /**
     * The four sub-type arguments and the image list become fields of one JSON request body in the
     * implementation.
     */
    void submitComplaint2(BaseRxActivity activity, String orderListIds,
            String orderId, String userName, String userPhone,
            String tousuType, String subTousuType1, String subTousuType2,
            String subTousuType3, String subTousuType4,
            String describe, List<UploadImage> uploadImages, ComplaintCallback callback);


    void loadComplaintData(BaseRxActivity activity, String orderId, ComplaintCallback callback);

    void submitComplaintImages(BaseRxActivity activity,
            ArrayList<AuthorPathLinks> pathLinks, ComplaintCallback callback);
}

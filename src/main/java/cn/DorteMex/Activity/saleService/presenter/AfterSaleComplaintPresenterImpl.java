/*
 * Complaint presenter that is also its own repository callback. Each request method forwards to
 * the repository and passes this as the callback. Each callback method relays the event to the
 * view with the same arguments, so the view sees exactly the sequence the repository produces.
 */
package cn.DorteMex.Activity.saleService.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.saleService.complaintcallback.ComplaintCallback;
import cn.DorteMex.Activity.saleService.complaintview.ComplaintView;
import cn.DorteMex.Activity.saleService.repository.ComplaintRepository;
import cn.DorteMex.Activity.saleService.repository.ComplaintRepositoryImpl;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;
import cn.DorteMex.domain.saleService.UploadImage;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleComplaintPresenterImpl implements AfterSaleComplaintPresenter, ComplaintCallback {

    private ComplaintView view;
    /**
     * Created in the constructor as a ComplaintRepositoryImpl, so this presenter always uses that
     * implementation.
     */
    private ComplaintRepository repository;


    public AfterSaleComplaintPresenterImpl(ComplaintView view) {
        this.view = view;
        this.repository = new ComplaintRepositoryImpl();
    }

    @Override
    public void submitComplaint(BaseRxActivity activity, String orderListIds,
            String orderId, String userName, String userPhone,
            String tousuType, String subTousuType1, String subTousuType2,
            String subTousuType3, String subTousuType4,
            String describe, List<UploadImage> imgUrl) {
        // The repository fires onSubmitComplaintContent first, then reports the outcome through
        // the content success or failed callbacks below.
        repository.submitComplaint2(activity, orderListIds, orderId, userName,
                userPhone, tousuType, subTousuType1, subTousuType2, subTousuType3, subTousuType4,
                describe, imgUrl, this);
    }

    @Override
    public void onSubmitContentFailed(String msgValue) {
        view.onSubmitContentFailed(msgValue);
    }

    @Override
    public void onSubmitContentSuccess() {
        view.onSubmitContentSuccess();
    }

    @Override
    public void loadComplaintData(BaseRxActivity activity, String orderId) {
        // Produces onLoading first, then either onLoadError or onLoadComplaintCategoryData once
        // the response arrives.
        repository.loadComplaintData(activity, orderId, this);
    }

    @Override
    public void submitComplaintImages(BaseRxActivity activity,
            ArrayList<AuthorPathLinks> pathLinks) {
        // No upload happens here; the repository echoes a non-empty list back as success and
        // reports failure otherwise.
        repository.submitComplaintImages(activity, pathLinks, this);
    }

    @Override
    public void onLoadComplaintCategoryData(ComplaintData data) {
        view.onLoadComplaintCategoryData(data);
    }

    @Override
    public void onLoadError(String errorMessage) {
        view.onLoadError(errorMessage);
    }

    @Override
    public void onLoading() {
        view.onLoading();
    }

    @Override
    public void onSubmitComplaintContent() {
        view.onSubmitComplaintContent();
    }

    @Override
    public void onSubmitComplaintImage() {
        view.onSubmitComplaintImage();
    }

    @Override
    public void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> pathLinks) {
        view.onSubmitComplaintImageSuccess(pathLinks);
    }

    @Override
    public void onSubmitComplaintImageFailed() {
        view.onSubmitComplaintImageFailed();
    }

}

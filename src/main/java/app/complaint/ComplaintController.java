/*
 * Connects a complaint screen to its model: the three submit methods pass the activity and form
 * data to a ComplaintModelImpl together with this object, and the model reports back through the
 * ComplaintView methods, each of which is relayed unchanged to the ComplaintCallback given at
 * construction. The controller keeps no state beyond these two references, so results reach the
 * callback in whatever order and on whatever thread the model delivers them.
 */
package app.complaint;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;
import cn.DorteMex.domain.saleService.UploadImage;

import complaint.ComplaintView;

import complaint2.ComplaintCallback;

import java.util.ArrayList;
import java.util.List;

import model.ComplaintModel;
import model.ComplaintModelImpl;

public class ComplaintController implements ComplaintContract, ComplaintView {
    public ComplaintCallback view;
    public ComplaintModel model;
    /**
     * The model is always created here, so another implementation can only be used by reassigning
     * the public field afterward.
     */
    public ComplaintController(ComplaintCallback view) {
        this.view = view;
        model = new ComplaintModelImpl();
    }

    @Override
    public void hideLoading() {
        view.onSubmitContentSuccess();
    }

    @Override
    public void submitContent(BaseRxActivity rxActivity, String content) {
        // Passing this as the last argument is what routes the model's outcomes back through the
        // callback methods below.
        model.submitContent(rxActivity,content,this);
    }

    @Override
    public void submitImages(BaseRxActivity rxActivity, ArrayList<AuthorPathLinks> authorPathLinks) {
        model.submitImages(rxActivity,authorPathLinks,this);
    }

    @Override
    public void submitComplaint(BaseRxActivity rxActivity, String head, String content, String license_no, String mobile, String real_name, String questionId, String shop_id, String type, String complaintUrl, String videoUrl, List<UploadImage> imageList) {
        model.submitComplaint(rxActivity,head,content,license_no,mobile,real_name,questionId,shop_id,type,complaintUrl,videoUrl,imageList,this);
    }

    @Override
    public void showSubmitError(String message) {
        view.onSubmitContentFailed(message);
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
    public void onSubmitComplaintImageFailed() {
        view.onSubmitComplaintImageFailed();
    }

    @Override
    public void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> imageList) {
        view.onSubmitComplaintImageSuccess(imageList);
    }
}

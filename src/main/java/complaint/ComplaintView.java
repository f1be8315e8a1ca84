/*
 * Callbacks for a complaint screen: category data, showing and hiding loading, content submission,
 * image upload with the returned AuthorPathLinks list or failure, and error messages for loading
 * and submitting.
 */
package complaint;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;

import java.util.ArrayList;

public interface ComplaintView {
    void onLoadComplaintCategoryData(ComplaintData complaintData);

    void onLoadError(String errorMsg);

    void onSubmitComplaintContent();

    void onLoading();

    void hideLoading();

    void onSubmitComplaintImage();

    void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> listData);

    void onSubmitComplaintImageFailed();

    void showSubmitError(String ErrorMsg);

}

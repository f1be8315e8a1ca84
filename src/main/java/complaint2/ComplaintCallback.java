/*
 * Callback contract for a complaint screen: a loading signal, category data delivery, start,
 * success and failure notices for image upload and for content submission, and a general load
 * error.
 */
package complaint2;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;

import java.util.ArrayList;

public interface ComplaintCallback {
    void onLoading();

    void onLoadComplaintCategoryData(ComplaintData data);

    void onSubmitComplaintImage();
    void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> links);
    void onSubmitComplaintImageFailed();

    void onSubmitComplaintContent();
    void onSubmitContentSuccess();
    void onSubmitContentFailed(String error);

    void onLoadError(String error);
}

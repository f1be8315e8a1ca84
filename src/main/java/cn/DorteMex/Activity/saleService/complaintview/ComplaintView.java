/*
 * Screen-side contract for the complaint flow, with one method for each callback event. The
 * presenter calls these one-for-one, so start, success and failure signals for content, images and
 * category loading arrive here unchanged.
 */
package cn.DorteMex.Activity.saleService.complaintview;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;

import java.util.ArrayList;

public interface ComplaintView {

    void onSubmitContentFailed(String msgValue);

    void onSubmitContentSuccess();

    void onLoadComplaintCategoryData(ComplaintData data);

    void onLoadError(String errorMessage);

    void onLoading();

    void onSubmitComplaintContent();

    void onSubmitComplaintImage();

    void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> pathLinks);

    void onSubmitComplaintImageFailed();
}

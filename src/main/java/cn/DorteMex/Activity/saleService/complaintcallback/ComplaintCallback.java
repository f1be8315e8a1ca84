/*
 * Callback contract that the complaint repository reports through. It covers submitting complaint
 * content, loading complaint category data, and the image step, each with start, success and
 * failure signals, and the presenter implements it.
 */
package cn.DorteMex.Activity.saleService.complaintcallback;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;

import java.util.ArrayList;

public interface ComplaintCallback {

    void onSubmitContentFailed(String message);

    void onSubmitContentSuccess();

    void onLoadComplaintCategoryData(ComplaintData data);

    void onSubmitComplaintContent();

    void onSubmitComplaintImage();

    void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> images);

    void onSubmitComplaintImageFailed();

    void onLoading();

    void onLoadError(String message);
}

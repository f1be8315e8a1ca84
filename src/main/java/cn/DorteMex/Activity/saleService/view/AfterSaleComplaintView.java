/*
 * Declares the callbacks a complaint screen implements: loading and load error, complaint category
 * data, image list success or failure, and submission start, success and failure.
 */
package cn.DorteMex.Activity.saleService.view;

import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.domain.saleService.ComplaintData;

import java.util.ArrayList;

public interface AfterSaleComplaintView {

    void onSubmitContentSuccess();

    void onSubmitContentFailed();

    void onLoadError();

    void onLoading();

    void onLoadComplaintCategoryData(ComplaintData data);

    void onSubmitComplaintContent();

    void onSubmitComplaintImage();

    void onSubmitComplaintImageSuccess(ArrayList<AuthorPathLinks> authorPathLinks);

    void onSubmitComplaintImageFailed();
}

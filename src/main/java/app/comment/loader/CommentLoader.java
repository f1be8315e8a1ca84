/*
 * Declares the three comment requests a fragment can make (technician or product statistics, a
 * paged comment list and the quality comment list), each reporting back through the given
 * StoreCommentListener under the caller's requestCode.
 */
package app.comment.loader;

import cn.DorteMex.Activity.Base.BaseRxFragment;

import store.comment.StoreCommentListener;

public interface CommentLoader {

    void loadTechnicianStatics(BaseRxFragment fragment, int requestCode, int requestType, String shopId, String shopProducId, String technicianId, StoreCommentListener listener);

    void loadCommentList(BaseRxFragment fragment, int requestCode, int requestType, String shopId, String shopProducId, String technicianId, String pageIndex, int commentType, boolean hideEmptyComment, String tagId, boolean needQualityComment, StoreCommentListener listener);

    void loadQualityCommentList(BaseRxFragment fragment, int requestCode, int requestType, String shopId, String shopProducId, int commentType, StoreCommentListener listener);

}

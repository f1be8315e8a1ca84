/*
 * Entry points the comment screen calls to start each load; each takes the host fragment for
 * lifecycle binding and a request code, and the implementation passes its arguments to the model
 * by position, so parameter names need not match between layers.
 */
package cn.DorteMex.Activity.stores.comment.presenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;

import java.util.List;

public interface CommentListPresenter {

    void loadTechnicianTags(BaseRxFragment fragment, int requestCode, int requestScope, String pid, String shopId);

    void loadQualityCommentsByType(BaseRxFragment fragment, int requestCode, int requestScope, String shopId, String activityID, int type);

    void loadComments(BaseRxFragment fragment, int requestCode, int scope, String shopId, String PID, String pageIndex, int type, boolean isHideNullContent,String tagId);

    void loadOtherComments(BaseRxFragment fragment, int requestCode, List<Integer> commentIds);
}

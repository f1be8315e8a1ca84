/*
 * Contract for the network loads behind the comment list. Each method takes the host fragment,
 * whose lifecycle bounds the request, a request code handed back in the listener's callbacks, and
 * the listener that receives the result.
 */
package cn.DorteMex.Activity.stores.comment.model;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.stores.comment.listener.CommentListListener;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;

import java.util.List;

public interface CommentListModel {

    void loadTechnicianTags(BaseRxFragment fragment, int requestCode, int scopeType, String shopId, String pid,  CommentListListener listener);

    void loadQualityCommentsByType(BaseRxFragment fragment, int requestCode, int scopeType, String shopId, String pid, int commentType, CommentListListener listener);

    void loadComments(BaseRxFragment fragment, int requestCode, int scopeType, String shopId, String pid, String pageIndex, int type,boolean isHideNullContent,String tagId,  CommentListListener listener);

    void loadOtherComments(BaseRxFragment fragment, int requestCode, List<Integer> ids, OtherCommentListListener listener);
}

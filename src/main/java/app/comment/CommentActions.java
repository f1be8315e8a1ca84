/*
 * Contract a comment presenter implements. Each call takes the calling fragment, paging values,
 * shop and product ids and a type, and returns nothing, so results must come back through a
 * separate listener.
 */
package app.comment;

import cn.DorteMex.Activity.Base.BaseRxFragment;

public interface CommentActions {
    void loadComments(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, int type);

    void loadProductTags(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, String type);

    void submitComment(BaseRxFragment fragment, int pageIndex, int pageSize, String shopId, String productId, String type, String tag, int sort, boolean flag, String extra, boolean refresh);
}

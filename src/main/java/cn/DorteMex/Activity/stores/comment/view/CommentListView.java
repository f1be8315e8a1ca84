/*
 * Screen-side callbacks the presenter forwards to, one per comment load result, with start and
 * failure inherited from StoreBaseDataView. They run on the main thread because the model delivers
 * results there.
 */
package cn.DorteMex.Activity.stores.comment.view;

import cn.DorteMex.Activity.stores.base.view.StoreBaseDataView;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreOtherCommentData;

import java.util.List;

public interface CommentListView extends StoreBaseDataView {

    void onTagSuccess(ShopCommentTag data);

    void onCommentSuccess(StoreCommentData data);

    void onOtherCommentSuccess(StoreOtherCommentData data);

    void onQualityCommentSuccess(List<StoreComment> data);


}

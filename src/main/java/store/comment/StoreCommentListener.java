/*
 * Comment view contract adding to BaseCommentView three result callbacks: store comment data,
 * ShopCommentTag statistics and a quality comment list.
 */
package store.comment;

import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreCommentData;

import java.util.List;

import progress.BaseCommentView;

public interface StoreCommentListener extends BaseCommentView {

    void onCommentSuccess(StoreCommentData response);

    void onProductTechnicianStatics(ShopCommentTag shopComment);

    void onQualityCommentSuccess(List<StoreComment> response);

}

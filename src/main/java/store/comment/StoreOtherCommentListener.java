/*
 * BaseCommentView extended with one callback that delivers the other-comment list.
 */
package store.comment;

import cn.DorteMex.domain.store.StoreComment;

import java.util.List;

import progress.BaseCommentView;

public interface StoreOtherCommentListener extends BaseCommentView {

    void onOtherCommentSuccess(List<StoreComment> response);

}

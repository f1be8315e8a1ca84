package cn.DorteMex.Activity.stores.comment.adapter;

import android.view.View;

import cn.DorteMex.Activity.stores.comment.adapter.list.StoreCommentListHeaderVH;
import cn.DorteMex.domain.store.EvaluationTagBean;

import java.util.List;

/**
 * Tag header of {@link CommentListAdapter} (layout item_tuhu_comment_header). The chips and the
 * "content only" toggle are bound by {@link StoreCommentListHeaderVH}; their clicks go to the
 * adapter's {@link CommentFilterListener}. showAnimate fades the header in.
 */
public class CommentHeaderVH extends StoreCommentListHeaderVH {

    private boolean hasContentOnly = true;

    public CommentHeaderVH(View itemView) {
        super(itemView);
    }

    public void bind(List<EvaluationTagBean> tags, CommentFilterListener listener, boolean showAnimate) {
        bindData(tags, new CommentTagListener() {
            @Override
            public void clickTag(int type, boolean isOnly) {
                if (listener != null) {
                    listener.onTagSelected(type, isOnly);
                }
            }

            @Override
            public void clickContentOnly(boolean isOnly) {
                hasContentOnly = isOnly;
                if (listener != null) {
                    listener.onFilterChanged(isOnly);
                }
            }
        }, hasContentOnly, false);
        if (showAnimate) {
            itemView.setAlpha(0f);
            itemView.animate().alpha(1f).setDuration(300).start();
        }
    }
}

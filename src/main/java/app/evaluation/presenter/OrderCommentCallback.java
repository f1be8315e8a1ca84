package app.evaluation.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

/**
 * @Description 中转callback
 **/
public interface OrderCommentCallback {
    /**
     * 获取精选评论
     *
     * @param activity
     * @param offset
     * @param pid
     */
    void loadSelectComments(BaseRxActivity activity, int offset, String pid);
}

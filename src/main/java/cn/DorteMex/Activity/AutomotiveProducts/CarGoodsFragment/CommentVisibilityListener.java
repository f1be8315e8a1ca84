package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

/**
 * Told by CarGoodsCommentPagerFragment when the comment page becomes visible (true) or hidden
 * (false).
 */
public interface CommentVisibilityListener {

    void onVisibilityChanged(boolean visible);
}

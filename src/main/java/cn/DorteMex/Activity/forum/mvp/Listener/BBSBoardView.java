package cn.DorteMex.Activity.forum.mvp.Listener;

import cn.DorteMex.Activity.forum.model.BBSCategory;

import java.util.List;

/**
 * The fragment implements this callback; every load reports either success or onBoardLoadError,
 * never both.
 */
public interface BBSBoardView {
    void onStickyBoardsLoaded(List<BBSCategory> list);

    void onFollowListLoaded(List<BBSCategory> list);

    /**
     * type is the category value sent with the request, so the listener can tell which load
     * failed.
     */
    void onBoardLoadError(int type);
}

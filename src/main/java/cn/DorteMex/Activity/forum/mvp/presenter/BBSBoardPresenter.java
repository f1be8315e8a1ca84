/*
 * Presenter entry points for loading sticky boards and followed boards for a fragment.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;

public interface BBSBoardPresenter {
    void loadStickyBoards(BaseRxFragment fragment, int category);

    void loadFollowList(BaseRxFragment fragment, int boardId, int category);
}

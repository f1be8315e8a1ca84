/*
 * Loads sticky or followed boards, tying each request to a fragment's lifetime and reporting
 * results to the given view.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSBoardView;

public interface BBSBoardModel {

    void loadStickyBoards(BaseRxFragment fragment, int category, BBSBoardView view);

    void loadFollowList(BaseRxFragment fragment, int boardId, int category, BBSBoardView view);
}

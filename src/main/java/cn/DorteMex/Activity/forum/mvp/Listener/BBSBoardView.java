/*
 * Callbacks through which the board model delivers sticky boards or followed boards, or reports a
 * failed category code.
 */
package cn.DorteMex.Activity.forum.mvp.Listener;

import cn.DorteMex.Activity.forum.model.BBSPlate;

import java.util.List;

public interface BBSBoardView {
    void onStickyBoardsLoaded(List<BBSPlate> list);

    void onFollowListLoaded(List<BBSPlate> list);

    void onBoardLoadError(int type);
}

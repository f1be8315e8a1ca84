/*
 * Forwards each load call to a BBSBoardModelImpl that it creates itself, adding the view given at
 * construction so the model's results reach that view.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSBoardView;
import cn.DorteMex.Activity.forum.mvp.model.BBSBoardModel;
import cn.DorteMex.Activity.forum.mvp.model.BBSBoardModelImpl;

public class BBSBoardPresenterImpl implements BBSBoardPresenter {

    private BBSBoardModel model;
    private BBSBoardView view;

    public BBSBoardPresenterImpl(BBSBoardView view) {
        // The view is held for the presenter's lifetime and passed on every call.
        this.view = view;
        this.model = new BBSBoardModelImpl();
    }

    @Override
    public void loadStickyBoards(BaseRxFragment fragment, int category) {
        model.loadStickyBoards(fragment, category, view);
    }

    @Override
    public void loadFollowList(BaseRxFragment fragment, int boardId, int category) {
        model.loadFollowList(fragment, boardId, category, view);
    }
}

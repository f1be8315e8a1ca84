/*
 * Presenter that loads the forum category list from a CategoryRepository and forwards it to the
 * attached view, with no filtering of the result.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSCategoryBean;
import cn.DorteMex.Activity.forum.contract.CategoryContract;
import cn.DorteMex.Activity.forum.bbs.CategoryRepository;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.ArrayList;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

public class BBSCategoryPresenter extends BasePresenter<CategoryContract.View> implements CategoryContract.Presenter {

    private CategoryRepository repository;// 仓库层

    public BBSCategoryPresenter(LifecycleBinder<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new CategoryRepository(mLifeCycleProvider);
    }

    /**
     * 获取分类列表
     */
    @Override
    public void loadCategories() {
        // No request and no view callback happen when the repository is null.
        if (repository == null) {
            return;
        }
        repository.fetchCategories(new BaseBBSMaybeObserver<ArrayList<BBSCategoryBean>>(BBSCategoryPresenter.this) {
            @Override
            protected void onResult(boolean isSuccess, ArrayList<BBSCategoryBean> response,
                                    String errMsg) {
                // isSuccess is ignored: the view always gets the raw response and errMsg, so it
                // decides from those whether loading failed.
                view.getBBSCategory(response, errMsg);
            }
        });
    }
}

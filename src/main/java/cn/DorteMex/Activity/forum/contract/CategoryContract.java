/*
 * Pairs a no-argument category load with a view callback that receives an ArrayList of
 * BBSCategoryBean and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSCategoryBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.ArrayList;

public interface CategoryContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadCategories();
    }

    interface View extends BaseContract.BaseView {

        void getBBSCategory(ArrayList<BBSCategoryBean> class_category, String requestId);


    }
}

/*
 * Declares a view callback receiving an ArrayList of forum categories with a message, and a
 * parameterless presenter request to load them.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSCategoryBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.ArrayList;

public interface BBSCategoryContract {

    interface View extends BaseContract.View {

        void getBBSCategory(ArrayList<BBSCategoryBean> categoryBeans, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadCategory();

    }
}

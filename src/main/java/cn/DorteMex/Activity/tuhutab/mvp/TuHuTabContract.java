/*
 * MVP contract that pairs a View, which receives home-page menus keyed by string, with a Presenter
 * whose getHomePageMenu fetches those menus for it.
 */
package cn.DorteMex.Activity.tuhutab.mvp;

import cn.DorteMex.Activity.tuhutab.mvp.base.BasePresenter;
import cn.DorteMex.Activity.tuhutab.mvp.base.BaseView;
import cn.DorteMex.domain.HomePageMenu;

import java.util.Map;

public interface TuHuTabContract {
    interface View extends BaseView {

        void initHomePageMenus(Map<String, HomePageMenu> menuMap);
    }

    interface Presenter extends BasePresenter<TuHuTabContract.View> {
        void getHomePageMenu();
    }
}

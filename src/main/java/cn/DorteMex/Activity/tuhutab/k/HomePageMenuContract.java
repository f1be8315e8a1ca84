/*
 * MVP contract for the home page menus: the presenter loads them on getHomePageMenu and hands the
 * view a map of HomePageMenu entries keyed by string.
 */
package cn.DorteMex.Activity.tuhutab.k;

import cn.DorteMex.Activity.tuhutab.k.b.BasePresenter2;
import cn.DorteMex.Activity.tuhutab.k.b.BaseView;
import cn.DorteMex.domain.HomePageMenu;

import java.util.Map;

public interface HomePageMenuContract {

    interface View2 extends BaseView {

        void initHomePageMenus(Map<String, HomePageMenu> homePageMenu);
    }

    interface Presenter extends BasePresenter2<View2> {

        void getHomePageMenu();
    }
}

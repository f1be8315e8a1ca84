/*
 * Contract for a home-tab host. It supplies the title view and a nullable current CarHomePage,
 * processes a nullable title module per region and scene, and reports TTI end.
 */
package cn.DorteMex.Activity.home.nestHome;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.view.HomeTitleCarViewVer3;

public interface HomeTabHost {
    HomeTitleCarViewVer3 getHomeTabTitleView();
    void processTitleModule(@Nullable CMSModuleEntity addCarCardWrapperModule, String region, String scenceID, boolean refresh);
    void reportTTIEnd();
    @Nullable
    CarHomePage getCurrentCarHomePage();
}

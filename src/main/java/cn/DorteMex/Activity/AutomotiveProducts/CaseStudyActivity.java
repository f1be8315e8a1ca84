/*
 * Hosts a CaseStudyPage, passing it the intent's extras and the tag "/autoproduct/case", which is
 * the same path as its route.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.Activity.Base.BaseModuleUIActivity;
import cn.dortemex.annotation.lib_router_annotation.Router;

@Router("/autoproduct" + "/case")
public class CaseStudyActivity extends BaseModuleUIActivity {

    @Override
    public CaseStudyPage createPage() {
        return new CaseStudyPage(this, this,
                getIntent().getExtras(),
                "/autoproduct/case");
    }
}

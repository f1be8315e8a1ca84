/*
 * Opens the spray painting screen for the "/painting" route, which takes a paint_activityID string
 * and passes through the carLevel and PAINTING_AB interceptors.
 */
package cn.DorteMex.Activity.painting.act;

import cn.DorteMex.Activity.Base.BaseUIActivity;
import cn.DorteMex.Activity.painting.modularization.page.SprayPaintingPage;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.dortemex.ui.component.core.BasePage;
import app.imageutil.BundleArgsUtil;

@Router(value = {"/painting"},
        stringParams = {"paint_activityID"},
        interceptors = {"carLevel", "PAINTING_AB"})
@CommonParamsAnnotation(carLevel = 2)
public class CarPaintingAct extends BaseUIActivity {
    @Override
    public BasePage createPage() {
        // The page gets the intent extras combined with the "/painting" page URL by
        // BundleArgsUtil.
        return new SprayPaintingPage(this, BundleArgsUtil.withPageUrl(getIntent().getExtras(), "/painting"));
    }
}

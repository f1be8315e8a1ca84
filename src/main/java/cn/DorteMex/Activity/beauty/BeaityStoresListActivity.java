/*
 * Registers the beauty home screen under the shop-list route, behind the carLevel interceptor,
 * with carLevel set to 2. setUpView adds nothing beyond the parent's setup.
 */
package cn.DorteMex.Activity.beauty;

import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

@Router(value = {"/beautyHome/shopList"}, interceptors = {"carLevel"})
@CommonParamsAnnotation(carLevel = 2)
public class BeaityStoresListActivity extends BeautyHomeActivity {
    @Override
    protected void setUpView() {
        super.setUpView();

    }
}

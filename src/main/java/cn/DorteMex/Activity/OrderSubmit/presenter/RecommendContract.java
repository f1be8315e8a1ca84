/*
 * Bundles model and view interfaces that declare no members of their own with an abstract
 * presenter typed by both through BasePresenter2. The presenter exposes submit and load operations
 * for a recommend module, and each one takes the activity and a CreateModuleRequest.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.ModuleSubmitApi;
import cn.DorteMex.Activity.OrderSubmit.s2.view.MaintenanceConfirmView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

public interface RecommendContract {
    interface Model extends MaintenanceConfirmView {
    }

    interface View2 extends ModuleSubmitApi {
    }

    /**
     * No extra handler interface is implemented here, unlike the order-request presenters, so this
     * type declares only these two abstract methods.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> {

        /**
         * 提交推荐模块
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateModuleRequest 模块请求信息
         */
        public abstract void submitRecommend(BaseRxActivity activity, CreateModuleRequest request);

        /**
         * 加载推荐模块
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateModuleRequest 模块请求信息
         */
        public abstract void loadRecommend(BaseRxActivity activity, CreateModuleRequest request);
    }

}

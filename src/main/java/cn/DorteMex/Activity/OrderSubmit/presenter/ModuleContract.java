/*
 * Contract grouping a model interface, a view interface and an abstract presenter that
 * BasePresenter2 parameterizes with both.
 */
package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.ModuleRequestApi;
import cn.DorteMex.Activity.OrderSubmit.s2.view.MaintenanceResultView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

public interface ModuleContract {
    interface Model extends MaintenanceResultView {
    }

    interface View2 extends ModuleRequestApi {
    }

    /**
     * This presenter takes a CreateModuleRequest rather than an order request and implements no
     * further interface; subclasses supply the submit and load steps.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> {

        /**
         * 模块提交
         */
        public abstract void submitModule(BaseRxActivity activity, CreateModuleRequest request);

        /**
         * 模块加载
         */
        public abstract void loadModule(BaseRxActivity activity, CreateModuleRequest request);
    }

}

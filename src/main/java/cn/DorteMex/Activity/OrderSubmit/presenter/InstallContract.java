package cn.DorteMex.Activity.OrderSubmit.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.request.MaintenanceOrderApi;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.OrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.s2.view.MaintenanceOrderView;
import app.mvp.BasePresenter2;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;

/**
 * Install-only order contract, built on the maintenance view and api interfaces.
 */
public interface InstallContract {
    interface Model extends MaintenanceOrderView {
    }

    interface View2 extends MaintenanceOrderApi {
    }

    /**
     * Install presenter steps. All take the activity and the shared request, and selectInstallTime
     * also takes the chosen time string.
     */
    abstract class Presenter extends BasePresenter2<Model, View2> implements OrderPresenter {

        /**
         * 提交纯安装订单
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void submitInstallOrder(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 获取安装信息
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void loadInstallInfo(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 检查安装库存
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void checkInstallStock(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 加载兑换安装券
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void applyInstallCoupon(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 刷新安装价格
         *
         * @param activity {@link BaseRxActivity}
         * @param request  CreateOrderRequest 创建订单基本信息
         */
        public abstract void refreshInstallPrice(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * 安装相关操作
         */
        public abstract void selectInstallTime(BaseRxActivity activity, CreateOrderRequest request, String time);

        /**
         * Chooses an installer for the order described by the request.
         */
        public abstract void chooseInstaller(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Confirms the install choices held in the request.
         */
        public abstract void confirmInstall(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Cancels the install selection for this request.
         */
        public abstract void cancelInstall(BaseRxActivity activity, CreateOrderRequest request);

        /**
         * Reloads install data for the same request.
         */
        public abstract void reloadInstall(BaseRxActivity activity, CreateOrderRequest request);
    }

}

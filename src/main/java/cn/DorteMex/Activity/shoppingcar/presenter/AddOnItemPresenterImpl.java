/*
 * Connects an add-on item screen to a remote loader. Each request method hands its arguments to an
 * AddOnLoader and passes this object as the callback. Each callback method forwards its result
 * unchanged to the AddOnItemView given at construction. Because it implements the same view
 * interface it relays to, the loader's results, errors and start notices reach the screen through
 * this object.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;
import cn.DorteMex.Activity.shoppingcart.remote.AddOnLoader;
import cn.DorteMex.Activity.shoppingcart.remote.AddOnLoaderImpl;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabEntity;

import java.util.List;

public class AddOnItemPresenterImpl implements CartMenuActions, AddOnItemView {
    private AddOnLoader model;
    private AddOnItemView view;

    public AddOnItemPresenterImpl(AddOnItemView view) {
        this.view = view;
        // The loader is built here rather than injected, so each presenter owns its own
        // AddOnLoaderImpl.
        this.model = new AddOnLoaderImpl();
    }


    @Override
    public void openCart(BaseRxActivity baseRxActivity, int type) {
        model.loadAddOnTab(baseRxActivity, type, this);
    }

    @Override
    public void openOrderConfirm(BaseRxActivity baseRxActivity, int type, int minPrice, int maxPrice, List<String> excludePids, int page, int pageSize) {
        // Price bounds, excluded ids and paging values go to the loader without any checks here.
        model.loadAddOnItemList(baseRxActivity, type, minPrice, maxPrice, excludePids, page, pageSize, this);
    }

    @Override
    public void openProductPage(BaseRxActivity baseRxActivity, int type, String pids, Double price) {
        model.addCartItem2(baseRxActivity, type, pids, price, this);

    }

    @Override
    public void openPayment(BaseRxActivity baseRxActivity, int type, String pids, Double price) {
        model.addCartData2(baseRxActivity, type, pids, price, this);
    }

    @Override
    public void onFailed(int msg) {
        // The callbacks dereference view directly, so a null view passed to the constructor fails
        // on the first callback.
        view.onFailed(msg);
    }

    @Override
    public void onLoadAdd2ShopCart(String pid,Double price) {
        view.onLoadAdd2ShopCart(pid,price);
    }

    @Override
    public void onLoadAddOnItemList(AddOnItemListBaseEntity addOnItemListBaseEntity) {
        view.onLoadAddOnItemList(addOnItemListBaseEntity);
    }

    @Override
    public void onLoadAddOnItemTab(List<AddOnTabEntity> addOnItemTabList) {
        view.onLoadAddOnItemTab(addOnItemTabList);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();

    }

    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

}

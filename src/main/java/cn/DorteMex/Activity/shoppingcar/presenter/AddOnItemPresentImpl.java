/*
 * Relays add-on item requests to a model and relays the model's callbacks back to a view. The
 * class implements both the presenter interface and the view callback interface, so it passes
 * itself as the callback in every model call. Each callback method only forwards to the view given
 * in the constructor. Requests go presenter to model, and results go model to presenter to view.
 * The class keeps no state beyond the view and model references.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabEntity;
import cn.DorteMex.Activity.shoppingcar.model.AddOnItemModel;
import cn.DorteMex.Activity.shoppingcar.model.AddOnItemModelImpl;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;

import java.util.List;

public class AddOnItemPresentImpl implements AddOnItemPresent, AddOnItemView {

    /**
     * Receives every forwarded callback; the constructor does not check it, so a null view makes
     * each callback throw.
     */
    private AddOnItemView view;
    private AddOnItemModel model;

    public AddOnItemPresentImpl(AddOnItemView view) {
        this.view = view;
        // The model is created here rather than passed in, so each presenter owns a separate model
        // instance.
        this.model = new AddOnItemModelImpl();
    }

    @Override
    public void loadAddOnTabs(BaseRxActivity context, int requestId) {
        model.loadAddOnTab(context, requestId, this);
    }

    @Override
    public void loadAddOnItems(BaseRxActivity context, int requestId, int pageSize, int weight, List<String> cateProductIDList, int currentPage, int maxPage) {
        model.loadAddOnList(context, requestId, pageSize, weight, cateProductIDList, currentPage, maxPage, this);
    }

    @Override
    public void addToShopCart(BaseRxActivity context, int requestId, String product_id, Double amounts) {
        model.addToShopCart(context, requestId, product_id, amounts, this);
    }

    @Override
    public void onStart(int requestId) {
        view.onStart(requestId);
    }

    @Override
    public void onLoadAddOnItemTab(List<AddOnTabEntity> addOnTabEntities) {
        view.onLoadAddOnItemTab(addOnTabEntities);
    }

    @Override
    public void onLoadAddOnItemList(AddOnItemListBaseEntity addOnItemListBaseEntity) {
        view.onLoadAddOnItemList(addOnItemListBaseEntity);
    }

    @Override
    public void onLoadAdd2ShopCart(String product_id, Double amounts) {
        view.onLoadAdd2ShopCart(product_id,amounts);
    }

    @Override
    public void onFailed(int requestId) {
        view.onFailed(requestId);
    }

    @Override
    public void onNetWorkError() {
        view.onNetWorkError();
    }
}

package cn.DorteMex.Activity.stores.order.view;

/**
 * View of the order store list screen: the store list callbacks plus the show/hide notice of the
 * screen.
 */
public interface OrderStoreView extends StoreListView {

    void onShowOrHide(boolean isShow);
}

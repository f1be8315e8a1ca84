/*
 * Declares the requests a presenter accepts for add-on items: loading the tabs, loading one page
 * of items, and adding a single item to the cart.
 */
package cn.DorteMex.Activity.shoppingcar.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

import java.util.List;

public interface AddOnItemPresent {
    void loadAddOnTabs(BaseRxActivity context, int requestId);

    void loadAddOnItems(BaseRxActivity context, int requestId, int weight, int amount, List<String> productIDList, int currentPage, int maxPage);

    void addToShopCart(BaseRxActivity context, int requestId, String productId, Double price);
}

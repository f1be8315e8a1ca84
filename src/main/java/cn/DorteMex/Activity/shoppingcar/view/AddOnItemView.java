/*
 * Callbacks through which add-on item loading reports back: request start, loaded tabs, a loaded
 * item page, a successful cart add, failure and network error.
 */
package cn.DorteMex.Activity.shoppingcar.view;

import cn.DorteMex.Activity.shoppingcar.bean.AddOnItemListBaseEntity;
import cn.DorteMex.Activity.shoppingcar.bean.AddOnTabEntity;

import java.util.List;

public interface AddOnItemView {
    void onStart(int requestId);

    void onLoadAddOnItemTab(List<AddOnTabEntity> addOnTabEntities);

    void onLoadAddOnItemList(AddOnItemListBaseEntity addOnItemListBaseEntity);

    void onLoadAdd2ShopCart(String product_id, Double amounts);

    void onFailed(int requestId);

    void onNetWorkError();
}

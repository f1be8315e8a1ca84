/*
 * Click handler for one shop's promotions row; it passes the shop and the clicked view to
 * OrderStoreListAdapter.toggleLabels, which flips that shop's expanded flag and rebinds the list.
 */
package cn.DorteMex.Activity.stores.order.adapter;

import android.view.View;

import cn.DorteMex.domain.Shop;

/**
 * 订单选门店列表的标签展开/折叠点击监听者.
 */
public final class ExpandLabelsClickListener implements View.OnClickListener {

    public final OrderStoreListAdapter adapter;
    public final Shop shop;

    public ExpandLabelsClickListener(OrderStoreListAdapter adapter, Shop shop) {
        this.adapter = adapter;
        this.shop = shop;
    }

    @Override
    public final void onClick(View view) {
        adapter.toggleLabels(shop, view);
    }
}

/*
 * Implements ShopActionListener and is registered through AutoService so callers can find it by
 * service lookup. Each method builds an explicit Intent and starts the target screen from the
 * given context.
 */
package cn.DorteMex.Activity.navigation;

import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.stores.order.OrderStoreDetailActivity;
import cn.DorteMex.domain.Shop;

import com.google.auto.service.AutoService;
import com.dortemex.lib_interfaces.ShopActionListener;

import java.io.Serializable;
import java.util.List;

/**
 * 图片预览与门店详情跳转
 */
@AutoService({ShopActionListener.class})
public class ShopNavigator implements ShopActionListener {

    @Override
    public void openImagePreview(Context context, List<String> strings, int i) {
        Intent intent = new Intent(context, PhotoViewUI.class);
        // The list is stored as Serializable, so the List passed in must be serializable at
        // runtime; the start index goes under ItemPosition.
        intent.putExtra("image", (Serializable) strings);
        intent.putExtra("ItemPosition", i);
        context.startActivity(intent);
    }

    @Override
    public void openShopDetail(Context context, int shopId) {
        Intent shopDetailIntent = new Intent(context, OrderStoreDetailActivity.class);
        shopDetailIntent.putExtra("OrderType", "tires");
        // Only the shop id is filled in, converted to a string, and it is sent with the "tires"
        // order type and hideBottom set to true.
        Shop shop = new Shop();
        shop.setShopId(String.valueOf(shopId));
        shopDetailIntent.putExtra("shop", shop);
        shopDetailIntent.putExtra("hideBottom", true);
        context.startActivity(shopDetailIntent);
    }

}

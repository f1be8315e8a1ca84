package loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import cn.DorteMex.domain.Shop;
import widget.OrderSubmitViewHelper;

/**
 * OrderSubmitViewHelper of the scene order page (made on its root view): a shop picked on the
 * shop detail page becomes the only checked one of the recommended shops.
 */
public class LoadingView implements OrderSubmitViewHelper {

    public LoadingView(Context context, View rootView) {
        // The shop rows of the page read the checked state when they are bound again.
    }

    @Override
    public void updateShops(Shop selectedShop, List<Shop> shops) {
        if (selectedShop == null || shops == null) {
            return;
        }
        for (Shop shop : shops) {
            if (shop != null) {
                shop.setCheckStatus(TextUtils.equals(shop.getShopId(), selectedShop.getShopId()));
            }
        }
    }
}

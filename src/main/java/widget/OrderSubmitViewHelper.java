package widget;

import java.util.List;

import cn.DorteMex.domain.Shop;

/**
 * The order page's shop list state: which of the recommended shops is the chosen one.
 */
public interface OrderSubmitViewHelper {

    void updateShops(Shop selectedShop, List<Shop> shops);
}

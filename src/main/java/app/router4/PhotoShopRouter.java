/*
 * Registered through AutoService as a RouterService implementation, so it can be found by a
 * ServiceLoader lookup. It opens the photo viewer for a list of image URLs at a start position,
 * and the store detail screen for a shop id.
 */
package app.router4;

import android.content.Context;
import android.content.Intent;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.domain.Shop;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.auto.service.AutoService;

import java.io.Serializable;
import java.util.List;

import app.router3.Router2;

import routing.RouterService;

@AutoService(RouterService.class)
public class PhotoShopRouter implements RouterService {

    @Override
    public void openPhotoViewer(Context context, List<String> imageUrls, int position) {
        Intent intent = new Intent(context, PhotoViewUI.class);
        // The list is stored as a Serializable extra, so it must be a Serializable List such as
        // ArrayList or the cast fails.
        intent.putExtra("image", (Serializable) imageUrls);
        intent.putExtra("ItemPosition", position);
        context.startActivity(intent);
    }

    @Override
    public void openShopDetail(Context context, int shopId) {
        // This Intent only gathers extras, which Router2 then carries; the shop id is passed
        // twice, inside a Shop as a string and as the int extra "id".
        Intent intent = new Intent();
        intent.putExtra("OrderType", "tires");
        Shop shop = new Shop();
        shop.setShopId(String.valueOf(shopId));
        intent.putExtra("shop", shop);
        intent.putExtra("hideBottom", true);
        intent.putExtra("id", shopId);
        intent.putExtra("sourcePage", "selectShop");
        intent.putExtra("tabType", "tire");
        Router2.fromUrl(FilterRouterAtivityEnums.orderStoreDetailActivity.getFormat())
                .setExtras(intent.getExtras())
                .navigate(context);
    }
}

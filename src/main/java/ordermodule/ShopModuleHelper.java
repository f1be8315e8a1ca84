package ordermodule;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The recommended shops of an order page in its shop container: one row per shop (name, distance
 * and, with the satisfaction flag, its satisfaction label), then a "more shops" row. Tapping a
 * shop picks it; tapping the picked shop opens its detail.
 */
public class ShopModuleHelper {

    private final ViewGroup container;

    public ShopModuleHelper(ViewGroup container) {
        this.container = container;
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void setShops(boolean satisfactionFlag, List<Shop> shops, Function1<Shop, Unit> onShopSelected,
                         Function0<Unit> onMoreShops, Function1<Shop, Unit> onShopInfo) {
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        if (shops != null) {
            for (Shop shop : shops) {
                if (shop == null) {
                    continue;
                }
                StringBuilder text = new StringBuilder(StringUtils.nullToEmpty(shop.getShopName()));
                if (!StringUtils.isEmpty(shop.getDistance())) {
                    text.append("  ").append(shop.getDistance()).append("km");
                }
                if (satisfactionFlag && shop.getSatisfactionInfoModel() != null
                        && !StringUtils.isEmpty(shop.getSatisfactionInfoModel().getLabelName())) {
                    text.append("  ").append(shop.getSatisfactionInfoModel().getLabelName());
                }
                TextView row = new TextView(container.getContext());
                row.setText(text);
                row.setSelected(shop.isCheckStatus());
                row.setOnClickListener(v -> {
                    if (shop.isCheckStatus()) {
                        onShopInfo.invoke(shop);
                    } else {
                        onShopSelected.invoke(shop);
                    }
                });
                container.addView(row);
            }
        }
        TextView more = new TextView(container.getContext());
        more.setText("更多门店");
        more.setOnClickListener(v -> onMoreShops.invoke());
        container.addView(more);
    }
}

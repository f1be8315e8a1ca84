/*
 * Debug module that lists every EW product package except "public" as a vertical list of
 * ProductInfoCell rows. initModule registers the cell with its view, builds a linear container
 * with id "3", and picks the config entries. It then turns each product into a cell through
 * parseCellListFromT and adds the container.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.bridge.preload.WebViewPlusConfigEntity;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.ew.manage.EwConfigRegistry;

import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;

import styles.PaddingStyles;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductsModule extends BaseModule {

    public ProductsModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry register) {

        register.registerCellWithView("ProductInfoCell", ProductInfoCell.class, ProductInfoView.class);

        BaseContainer.Builder builder = new BaseContainer.Builder("container-linear", this, "3");
        BaseContainer container = builder.setStyle(PaddingStyles.margin(0, 7, 0, 0).build()).build();

        // An EW status of 0 reads the cached entries, and any other value reads the bundled asset
        // entries. Both are looked up under "ew_", the same choice PubInfoView makes.
        WebViewPlusConfigEntity config = (AppHolder.getInstance().getEwStatus() == 0
                ? EwConfigRegistry.getInstance().getCacheEntries()
                : EwConfigRegistry.getInstance().getAssetEntries()).get("ew_");

        // 列出除公共包之外的所有产品包
        Map<String, EwProduct> productMap = config.getConfigureMap();
        List<EwProduct> products = new ArrayList<>();
        // Row order follows the map's key iteration order. "public" is left out here because
        // PubInfoView shows its version separately.
        for (String name : productMap.keySet()) {
            if (!TextUtils.equals("public", name)) {
                products.add(productMap.get(name));
            }
        }

        List<BaseCell> cells = new ArrayList<>();
        // Each product becomes one cell of type "ProductInfoCell", the name registered at the top
        // of this method.
        container.resetCells(parseCellListFromT(new CustomCellDataParser<EwProduct>(this), products, "ProductInfoCell"));
        addContainer(container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

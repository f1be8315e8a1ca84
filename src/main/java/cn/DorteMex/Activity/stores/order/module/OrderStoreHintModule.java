/*
 * Adds one rounded, padded container for the store hint and keeps it in step with the Tips value
 * published under a live-data key. Each change empties and hides the container. When the tips
 * carry text, it then shows the container again with one cell parsed from that text, which the
 * registered hint view renders.
 */
package cn.DorteMex.Activity.stores.order.module;

import android.content.Context;

import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.stores.order.cellView.OrderStoreHintView;
import cn.DorteMex.domain.store.bean.Tips;

import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;



/**
 * 门店提示语模块
 */
public class OrderStoreHintModule extends BaseModule {
    public OrderStoreHintModule(Context context, ModuleBridge listener, ModuleConfig config) {
        super(context, listener, config);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The type name registered here must match the one passed to parseCellFromT below, or the
        // parsed cell has no view to render it.
        cellRegistry.registerView("OrderStoreHintCell", OrderStoreHintView.class);

        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", this, "1");
        // Padding is left 12, top 0, right 12, bottom 8, and the next line sets a radius of 4 on
        // each corner.
        BackgroundStyle.DefaultStyleBuilder styleBuilder = new BackgroundStyle.DefaultStyleBuilder().padding(12, 0, 12, 8);
        BackgroundStyle.DefaultStyleBuilder corner = styleBuilder.radius(4, 4, 4, 4);
        BackgroundStyle defaultStyle = new BackgroundStyle(corner);
        containerBuilder.container.style = defaultStyle;
        BaseContainer build = containerBuilder.build();
        addContainer(build, true);

        observeLiveData("live_key_store_hint_text", Tips.class, new Observer<Tips>() {
            @Override
            public void onChanged(Tips tips) {
                // Clearing and hiding first means a null Tips or null text leaves an empty, hidden
                // container instead of the previous hint.
                build.clearCells();
                build.setVisible(false);
                if (tips == null
                        || tips.getText() == null) {
                    return;
                }

                build.setVisible(true);

                CustomCellDataParser<String> parser = new CustomCellDataParser<>(OrderStoreHintModule.this);
                BaseCell baseCells = parseCellFromT(parser, tips.getText(), "OrderStoreHintCell");
                build.addCell(baseCells);
            }
        });
    }
}

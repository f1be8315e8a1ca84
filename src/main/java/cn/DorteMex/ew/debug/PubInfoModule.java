/*
 * Debug module that shows a single PubInfoCell with the shared package version. It registers only
 * a view for that type and builds a single-cell container with id "0". The cell is created from an
 * empty JSON object, since PubInfoView reads its data itself at construction.
 */
package cn.DorteMex.ew.debug;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.Collections;

public class PubInfoModule extends BaseModule {

    public PubInfoModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry register) {

        register.registerView("PubInfoCell", PubInfoView.class);

        BaseContainer.Builder builder = new BaseContainer.Builder("container-single", this, "0");
        BaseContainer container = builder.build();

        BaseCell cell = parseCellFromJson(new JsonObject(), "PubInfoCell");
        // Exposure is switched off on this instance, as the product and history cells do through
        // isExpose.
        cell.setExpose(false);
        container.resetCells(Collections.singletonList(cell));
        addContainer(container,true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

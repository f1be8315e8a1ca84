/*
 * Debug module that adds a single RouterLinkCell in a single-cell container with id "1". Only a
 * view is registered for the type. The cell is built from an empty JSON object, so its data is
 * empty.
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

public class RouterLinkModule extends BaseModule {

    public RouterLinkModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry register) {

        register.registerView("RouterLinkCell", RouterLinkView.class);

        BaseContainer.Builder builder = new BaseContainer.Builder("container-single", this, "1");

        BaseContainer container = builder.build();

        BaseCell cell = parseCellFromJson(new JsonObject(), "RouterLinkCell");
        // Exposure is switched off on the cell instance, as in PubInfoModule.
        cell.setExpose(false);
        container.resetCells(Collections.singletonList(cell));
        // Passes the same true flag as PubInfoModule, unlike the false used by the list modules.
        addContainer(container,true);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

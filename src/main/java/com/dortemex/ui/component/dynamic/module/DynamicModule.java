/*
 * Module that registers a dynamic cell type, builds containers from the JSON array in its config,
 * and installs click and expose services that only show toasts. initModule registers the cell view
 * type first, then parses the config content into containers, then adds the two services.
 */
package com.dortemex.ui.component.dynamic.module;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.DorteMex.util.StringUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.support.ExposeService;
import com.dortemex.ui.component.binding.CellRegistry;

public class DynamicModule extends BaseModule {
    public DynamicModule(Context context, @NonNull ModuleBridge bridge, @NonNull ModuleConfig config) {
        super(context, bridge, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCellWithView("dynamicCell", DynamicCell.class, RelativeLayout.class);
        JsonElement content = this.mModuleConfig.getContent();
        // Content that is missing or is not an array, such as a JSON object, adds no containers.
        if (content != null && content.isJsonArray()) {
            this.addContainerList(this.parseDataFromJson(content.getAsJsonArray()), true);
        }

        this.addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Shows a short toast with a fixed prefix followed by the cell's click URL, which
                // UrlAction sets just before it calls onClick.
                Toast.makeText(DynamicModule.this.getContext(), StringUtils.newBuilder("点击 ").append(cell.getClickUrl()).toString(), Toast.LENGTH_SHORT).show();
            }
        });
        this.addClickExposeSupport(new ExposeService() {
            @Override
            public void onCellBind(View view, BaseCell cell, String eventName, JsonObject exposeObject) {
                // The toast text is built from a fixed prefix, the event name and the expose
                // object's JSON text. A null exposeObject would throw NullPointerException here.
                Toast.makeText(DynamicModule.this.getContext(), StringUtils.newBuilderJoined("点击埋点", eventName, ":").append(exposeObject.toString()).toString(), Toast.LENGTH_SHORT).show();
            }

            // Item clicks are ignored by this expose service.
            @Override
            public void onItemClick(View view, BaseCell cell) {
            }
        });
    }

}

/*
 * Turns a JSON array of container objects into BaseContainer instances, with header, item and
 * footer cells parsed by a shared JsonCellDataParser. A container's type picks its class from the
 * ContainerRegistry singleton, falling back to a single-item container for unknown types; then its
 * id, cells and style are filled in that order. Keys are shared: the constructor and setKeys push
 * this parser's ParserKeys into the cell parser, so both read the same key names.
 */
package com.dortemex.ui.component.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.ContainerRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.SingleItemContainer;
import layoutsupport.ContainerWithStyle;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.util.Logger;
import com.dortemex.ui.component.util.Logger2;

import java.util.ArrayList;
import java.util.List;

public class JsonContainerDataParser implements ContainerParser {

    private static final String TAG = "JsonContainerDataParser";

    @NonNull
    private ParserKeys keys;
    private final ServiceManager serviceManager;
    @NonNull
    private JsonCellDataParser jsonCellParser;
    private final ContainerRegistry containerFactory;

    public JsonContainerDataParser(@NonNull ServiceManager serviceManager, @NonNull JsonCellDataParser jsonCellParser) {
        this(serviceManager, jsonCellParser, new ParserKeys());
    }

    public JsonContainerDataParser(ServiceManager serviceManager, @NonNull JsonCellDataParser jsonCellParser, @NonNull ParserKeys keys) {
        this.keys = keys;
        this.serviceManager = serviceManager;
        this.jsonCellParser = jsonCellParser;
        // Overwrites whatever keys the cell parser was built with, keeping container and cell key
        // names in step.
        jsonCellParser.setKeys(keys);
        containerFactory = ContainerRegistry.getInstance();
    }

    @NonNull
    @Override
    public List<BaseContainer> parseContainers(@Nullable JsonArray jsonArray) {
        if (jsonArray == null) {
            return new ArrayList<>();
        }

        try {
            final int size = jsonArray.size();
            final List<BaseContainer> items = new ArrayList<>(size);

            // Containers reporting isValid false are left out of the result.
            for (int i = 0; i < size; i++) {
                final JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                BaseContainer item = parseContainer(jsonObject);

                if (item.isValid()) {
                    items.add(item);
                }
            }

            return items;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.report(e);
        }

        return new ArrayList<>();
    }

    @NonNull
    @Override
    public BaseContainer parseContainer(@Nullable JsonObject jsonObject) {
        if (jsonObject == null) {
            return new BaseContainer.EmptyContainer();
        }
        String containerType = getContainerType(jsonObject);
        // Without a type the object cannot be mapped to any container class, so an EmptyContainer
        // placeholder is returned.
        if (TextUtils.isEmpty(containerType)) {
            Logger2.debug(TAG + " container类型为空");
            return new BaseContainer.EmptyContainer();
        }
        JsonParser jsonParser = new JsonParser(jsonObject);

        BaseContainer container = containerFactory.getContainer(containerType);
        // Unknown types are not dropped: they become a SingleItemContainer, and the recorded type
        // is rewritten to match that class.
        if (container == null) {
            container = new SingleItemContainer();
            containerType = "container-single";
        }
        Logger2.debug(TAG + " 创建container成功 " + container.getClass() + ", isValid=" + container.isValid());
        container.serviceManager = serviceManager;
        container.type = containerType;
        container.containerId = jsonParser.getString(keys.getContainerId());
        // Cells are bound before the style is read, so a style-aware container below already has
        // its items when updateCells runs.
        bindContainer(container, jsonParser);
        JsonObject styleJsonObject = jsonParser.getObject(keys.getContainerStyle());
        BackgroundStyle style;
        // Each container supplies its own style object, which is filled from the style JSON and
        // then stored; readJson receives null when the object has no style entry.
        style = container.createStyle();

        style.readJson(styleJsonObject);
        container.style = style;

        if (container instanceof ContainerWithStyle) {
            ContainerWithStyle containerStyleAware = (ContainerWithStyle) container;
            containerStyleAware.updateStyle(style);

            // Cells appended before the style was known are handed back through updateCells after
            // updateStyle; a container with no cells skips this.
            if (!container.getCells().isEmpty()) {
                container.updateCells(container.getCells());
            }
        }
        return container;
    }

    private void bindContainer(BaseContainer container, @NonNull JsonParser jsonParser) {
        // Header and footer are parsed with no container, so they are set directly instead of
        // being appended as items; a missing entry yields a NanBaseCell placeholder rather than
        // null.
        JsonObject headerJsonObject = jsonParser.getObject(keys.getContainerHeader());
        BaseCell header = jsonCellParser.parseCellWithoutType(headerJsonObject, null, true);
        container.setHeaderCell(header);

        JsonArray itemArray = jsonParser.getJsonArray(keys.getContainerItems());
        if (itemArray != null) {
            // Items are parsed with the container as owner, so JsonCellDataParser appends each
            // one; the returned cells are not used here.
            for (int i = 0, size = itemArray.size(); i < size; i++) {
                JsonObject jsonCell = itemArray.get(i).getAsJsonObject();
                jsonCellParser.parseCellWithoutType(jsonCell, container, true);
            }
        }
        JsonObject footerJsonObject = jsonParser.getObject(keys.getContainerFooter());
        BaseCell footer = jsonCellParser.parseCellWithoutType(footerJsonObject, null, true);
        container.setFooterCell(footer);

    }

    private String getContainerType(JsonObject jsonObject) {
        return new JsonParser(jsonObject).getString(keys.getContainerType());
    }

    @NonNull
    public ParserKeys getKeys() {
        return keys;
    }

    /**
     * Also updates the cell parser so that both sides keep using the same key set.
     */
    public void setKeys(ParserKeys keys) {
        this.keys = keys;
        jsonCellParser.setKeys(keys);
    }
}

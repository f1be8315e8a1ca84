/*
 * Single entry point that parses both containers and cells from JSON by delegating to one
 * JsonCellDataParser and one JsonContainerDataParser built around it. Because the container parser
 * holds the same cell parser instance, cells parsed directly and cells parsed inside containers
 * use the same key names.
 */
package com.dortemex.ui.component.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.service.ServiceManager;

import java.util.List;

public final class JsonDataParser implements ContainerParser, DataParser<JsonObject, JsonArray> {

    @NonNull
    private final JsonCellDataParser jsonCellParser;

    @NonNull
    private final JsonContainerDataParser jsonContainerParser;

    public JsonDataParser(@NonNull ServiceManager serviceManager) {
        jsonCellParser = new JsonCellDataParser(serviceManager);
        // Passing the same cell parser lets the container parser push its keys into it, which its
        // constructor does with a fresh default ParserKeys.
        jsonContainerParser = new JsonContainerDataParser(serviceManager, jsonCellParser);
    }

    @NonNull
    @Override
    public List<BaseContainer> parseContainers(@Nullable JsonArray jsonItems) {
        return jsonContainerParser.parseContainers(jsonItems);
    }

    @NonNull
    @Override
    public BaseContainer parseContainer(@Nullable JsonObject jsonObject) {
        return jsonContainerParser.parseContainer(jsonObject);
    }

    @NonNull
    public ParserKeys getKeys() {
        return jsonContainerParser.getKeys();
    }

    @NonNull
    @Override
    public BaseCell parseCellWithoutType(@Nullable JsonObject jsonObject, BaseContainer container, boolean isHeaderOrFooter) {
        return jsonCellParser.parseCellWithoutType(jsonObject, container, isHeaderOrFooter);
    }

    @NonNull
    @Override
    public BaseCell parseCell(@Nullable JsonObject jsonObject, String defaultType, BaseContainer container, boolean isHeaderOrFooter) {
        return jsonCellParser.parseCell(jsonObject, defaultType, container, isHeaderOrFooter);
    }

    @NonNull
    @Override
    public List<BaseCell> parseCells(@Nullable JsonArray items, String cellType) {
        return jsonCellParser.parseCells(items, cellType);
    }

    /**
     * Keys go through the container parser, which forwards them to the shared cell parser, so one
     * call changes both.
     */
    public void setKeys(@NonNull ParserKeys keys) {
        this.jsonContainerParser.setKeys(keys);
    }
}

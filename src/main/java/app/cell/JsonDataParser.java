/*
 * Exposes container and cell parsing behind one object by delegating each call to a
 * JsonContainerDataParser and the JsonCellDataParser it wraps. Both are built here around the same
 * cell parser, so cells inside containers and cells built directly read the same keys.
 */
package app.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.List;

import com.dortemex.ui.component.service.ServiceManager;

/**
 * Combines the JSON container parser and the JSON cell parser sharing one key configuration
 */
public final class JsonDataParser implements ContainerDataParser, CellDataParser<JsonObject, JsonArray> {

    @NonNull
    public final JsonContainerDataParser containerParser;
    @NonNull
    public final JsonCellDataParser cellParser;

    public JsonDataParser(@NonNull final ServiceManager serviceManager) {
        cellParser = new JsonCellDataParser(serviceManager);
        // The container parser's constructor hands its default JsonKeyConfig to this cell parser,
        // so both hold one instance.
        containerParser = new JsonContainerDataParser(serviceManager, cellParser);
    }


    @NonNull
    @Override
    public BaseContainer parseContainer(@Nullable JsonObject data) {
        return containerParser.parseContainer(data);
    }

    @NonNull
    @Override
    public List<BaseContainer> parseContainers(@Nullable JsonArray data) {
        return containerParser.parseContainers(data);
    }

    @NonNull
    public JsonKeyConfig getKeys() {
        return containerParser.getKeys();
    }

    @NonNull
    @Override
    public BaseCell buildDefaultCell(@Nullable JsonObject data, BaseContainer container,
            boolean isAppend) {
        return cellParser.buildDefaultCell(data, container, isAppend);
    }

    @NonNull
    @Override
    public BaseCell buildCell(@Nullable JsonObject data, String typeArg, BaseContainer parent,
            boolean isAppend) {
        return cellParser.buildCell(data, typeArg, parent, isAppend);
    }

    @NonNull
    @Override
    public List<BaseCell> buildCells(@Nullable JsonArray data, String typeArg) {
        return cellParser.buildCells(data, typeArg);
    }

    /**
     * Going through the container parser updates both parsers; getKeys then returns that same
     * object.
     */
    public void setKeys(@NonNull JsonKeyConfig keys) {
        containerParser.setKeys(keys);
    }
}

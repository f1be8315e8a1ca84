/*
 * Turns JSON objects into containers: parseContainer reads the container type, creates the
 * registered container or a SingleItemContainer fallback, binds header, item and footer cells
 * through the shared JsonCellDataParser, then parses the container style. Cells are bound before
 * the style exists, so style-aware containers are asked to update their cells afterwards. The cell
 * parser receives this parser's JsonKeyConfig at construction and on every setKeys, keeping both
 * on one key set.
 */
package app.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.DummyStyle;

import app.container.ContainerWithStyle;
import app.registry.ContainerResolver;
import app.imageutil.ErrorLogger;
import com.dortemex.ui.component.service.ServiceManager;
import app.ui.layout.SingleItemContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Data resolver that looks up the container type and falls back to a single item container
 * when no registered type matches
 */
public class JsonContainerDataParser implements ContainerDataParser {

    public static final String LOG_TAG = "JsonContainerDataParser";

    public final ServiceManager serviceManager;
    public final ContainerResolver containerResolver;
    @NonNull
    public JsonCellDataParser cellParser;
    @NonNull
    public JsonKeyConfig keys;

    public JsonContainerDataParser(@NonNull ServiceManager serviceManager,
            @NonNull JsonCellDataParser cellParser) {
        this(serviceManager, cellParser, new JsonKeyConfig());
    }

    public JsonContainerDataParser(ServiceManager serviceManager,
            @NonNull JsonCellDataParser cellParser, @NonNull JsonKeyConfig keys) {
        this.keys = keys;
        this.serviceManager = serviceManager;
        this.cellParser = cellParser;
        // Hands the same key object to the cell parser so container and cell keys come from one
        // configuration.
        this.cellParser.setKeys(keys);
        this.containerResolver = ContainerResolver.getInstance();
    }

    @NonNull
    @Override
    public BaseContainer parseContainer(@Nullable JsonObject data) {
        // Null data or a missing type yields an EmptyContainer, while a type with no registered
        // container still yields a usable container typed "container-single".
        if (data == null) {
            return new BaseContainer.EmptyContainer();
        }

        String stringType = getContainerType(data);
        if (TextUtils.isEmpty(stringType)) {
            return new BaseContainer.EmptyContainer();
        }

        ExtraData extra = new ExtraData(data);

        BaseContainer container = containerResolver.createContainer(stringType);
        if (container == null) {
            container = new SingleItemContainer();
            stringType = "container-single";
        }

        container.getClass().toString();
        container.isValid();

        container.serviceManager = serviceManager;
        container.type = stringType;

        container.containerId = extra.getString(keys.getContainerIdKey());

        bindContainerCells(container, extra);

        JsonObject styleObject = extra.getJsonObject(keys.getContainerStyleKey());
        DummyStyle style = container.createStyle();
        style.parseJson(styleObject);

        container.style = style;

        // Cells were bound before the style was set, so existing cells are refreshed once the
        // background style is known; an empty container skips the update.
        if (container instanceof ContainerWithStyle) {
            ((ContainerWithStyle) container).setBackgroundStyle(style);
            // trigger update for any hold cells
            if (!container.getCells().isEmpty()) {
                container.updateCells(container.getCells());
            }
        }

        return container;
    }

    @NonNull
    public JsonKeyConfig getKeys() {
        return keys;
    }

    /**
     * Header and footer are built without a container, so they are stored through their setters
     * rather than appended; a missing header or footer object becomes a NanBaseCell. Items are
     * appended in array order by createCell itself, and the cell that buildDefaultCell returns is
     * not used here.
     */
    public final void bindContainerCells(BaseContainer container, @NonNull ExtraData extraData) {
        // parse header
        JsonObject headerObject = extraData.getJsonObject(keys.getHeaderKey());
        container.setHeaderCell(
                cellParser.buildDefaultCell(headerObject, null, true));

        // parse items
        JsonArray items = extraData.getJsonArray(keys.getItemsKey());
        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                JsonObject itemData = items.get(i).getAsJsonObject();
                // parse each item into cellModel model
                cellParser.buildDefaultCell(itemData, container, true);
            }
        }

        // bind footer
        JsonObject footerObject = extraData.getJsonObject(keys.getFooterKey());
        container.setFooterCell(
                cellParser.buildDefaultCell(footerObject, null, true));
    }


    @NonNull
    @Override
    public List<BaseContainer> parseContainers(@Nullable JsonArray data) {
        if (data == null) {
            return new ArrayList<>();
        }
        try {
            int length = data.size();
            List<BaseContainer> newContainers = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JsonObject containerData = data.get(i).getAsJsonObject();
                BaseContainer newContainer = parseContainer(containerData);

                if (newContainer.isValid()) {
                    newContainers.add(newContainer);
                }
            }
            return newContainers;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
            return new ArrayList<>();
        }
    }

    public final String getContainerType(JsonObject data) {
        return new ExtraData(data).getString(keys.getContainerTypeKey());
    }

    /**
     * Forwards the new keys to the cell parser so both keep reading with one configuration.
     */
    public void setKeys(JsonKeyConfig keys) {
        this.keys = keys;
        cellParser.setKeys(keys);
    }
}

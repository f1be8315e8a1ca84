/*
 * Turns Gson JSON objects into JsonBaseCell models, reading each common attribute under the key
 * names held in a JsonKeyConfig. createCell resolves the type and fills id, uri, router, position,
 * subtype and an optional CellStyle before the cell parses its own data; buildCell and buildCells
 * add null handling and validity filtering on top. The keys object is replaced by setKeys, which
 * JsonContainerDataParser calls so both parsers read with the same configuration.
 */
package app.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.Check;
import app.imageutil.ErrorLogger;
import app.imageutil.ResourceUtils;
import app.registry.CellBinder;
import com.dortemex.ui.component.service.ServiceManager;
import app.style.CellStyle;

/**
 * Cell resolver: parses incoming JSON data into a cellModel: a model/vm abstraction.
 */
public class JsonCellDataParser implements CellDataParser<JsonObject, JsonArray> {

    public static final String LOG_TAG = "JsonCellDataParser";

    @NonNull
    public final CellBinder cellResolver;
    @NonNull
    public final ServiceManager serviceManager;

    @NonNull
    public JsonKeyConfig keys;

    public JsonCellDataParser(@NonNull ServiceManager serviceManager) {
        this(serviceManager, new JsonKeyConfig());
    }

    public JsonCellDataParser(
            @NonNull ServiceManager serviceManager, @NonNull JsonKeyConfig keys) {
        this.serviceManager = serviceManager;
        this.keys = keys;

        this.cellResolver = serviceManager.getService(CellBinder.class);

        Check.require(cellResolver != null,
                "Must register CellResolver into ServiceManager first");
    }

    /**
     * The JSON type overrides typeArg, and an empty result or a type without a cell definition
     * yields a NanBaseCell. Registered cell classes must extend JsonBaseCell; any other instance,
     * or a failed instantiation, also yields the placeholder.
     */
    public final BaseCell createCell(@Nullable BaseContainer container, boolean isAppend,
            @NonNull JsonObject data, String typeArg) {
        String stringType = getStringType(data);
        if (!TextUtils.isEmpty(stringType)) {
            typeArg = stringType;
        }

        // Unregistered types produce an invalid placeholder cell
        if (TextUtils.isEmpty(typeArg)
                || cellResolver.getCellClassMap().getCellDefinition(typeArg) == null) {
            return new BaseCell.NanBaseCell();
        }

        final JsonBaseCell cellModel;
        if (cellResolver.getCellClassMap().needsClassInstance(typeArg)) {
            BaseCell baseCell = ResourceUtils.instantiate(
                    cellResolver.getCellClassMap().getCellClass(typeArg));
            if (!(baseCell instanceof JsonBaseCell)) {
                return new BaseCell.NanBaseCell();
            }
            cellModel = (JsonBaseCell) baseCell;
        } else {
            cellModel = new JsonBaseCell();
        }

        cellModel.getClass().toString();
        cellModel.isValid();

        cellModel.serviceManager = serviceManager;
        cellModel.stringType = typeArg;
        // Look for style type to pass to cellModel
        final ExtraData extra = new ExtraData(data);
        cellModel.setStringSubtype(extra.getString(keys.getCellStyleTypeKey()));
        cellModel.setId(extra.getString(keys.getCellIdKey()));
        cellModel.setUri(extra.getString(keys.getUriKey()));
        cellModel.setClickUrl(extra.getString(keys.getRouterKey()));
        cellModel.setPosition(extra.getInt(keys.getPositionKey()));

        // Look for style to pass to cellModel
        JsonObject cellStyleObject = extra.getJsonObject(keys.getCellStyleKey());

        // A CellStyle is attached only when the style key holds an object; otherwise setCellStyle
        // is not called.
        if (cellStyleObject != null) {
            CellStyle cellStyle = new CellStyle();
            cellStyle.parseJson(cellStyleObject);
            cellModel.setCellStyle(cellStyle);
        }

        // Errors from the cell's own parsing are logged, and the partly filled cell is still
        // returned and appended.
        try {
            cellModel.parseWithData(data);
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.log(e);
        }

        if (container != null) {
            if (!container.appendCell(cellModel, isAppend)) {
                data.toString();
            }
        }

        return cellModel;
    }

    /**
     * @param data     cell model data
     * @param container cell's parent container
     * @param isAppend  should append new cellModel to container
     * @return built cellModel model
     */
    @NonNull
    @Override
    public BaseCell buildDefaultCell(@Nullable JsonObject data, BaseContainer container,
            boolean isAppend) {
        return buildCell(data, null, container, isAppend);
    }

    @NonNull
    @Override
    public BaseCell buildCell(@Nullable JsonObject data, String typeArg, BaseContainer parent,
            boolean isAppend) {
        // A null object, as a missing header or footer produces, becomes a NanBaseCell without
        // calling createCell.
        if (data == null) {
            return new BaseCell.NanBaseCell();
        }
        BaseCell cell = createCell(parent, isAppend, data, typeArg);

        if (cellResolver.isCellValid(cell)) {
            return cell;
        }
        return new BaseCell.NanBaseCell();
    }

    @NonNull
    @Override
    public List<BaseCell> buildCells(@Nullable JsonArray data, String stringType) {
        List<BaseCell> cells = new ArrayList<>();
        if (data != null) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                JsonObject json = data.get(i).getAsJsonObject();
                BaseCell cell = buildCell(json, stringType, null, true);
                if (cell.isValid()) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    public final String getStringType(JsonObject data) {
        return new ExtraData(data).getString(keys.getCellTypeKey());
    }

    /**
     * Takes effect for cells built after the call.
     */
    public void setKeys(@NonNull JsonKeyConfig keys) {
        this.keys = keys;
    }
}

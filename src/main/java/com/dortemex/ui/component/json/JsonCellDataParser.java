/*
 * Turns Gson JSON objects into cells, looking up each attribute under the key names held in a
 * ParserKeys instance. The type from the object, or the caller's default, selects a registered
 * cell class, which must be a JsonBaseCell; the cell is then filled with id, uri, router, position
 * and optional style before its own parseWithData runs. Any failure to resolve or instantiate a
 * type gives a NanBaseCell placeholder, never null.
 */
package com.dortemex.ui.component.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellBinder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.JsonBaseCell;
import com.dortemex.ui.component.cell.StyledCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.util.Logger;
import com.dortemex.ui.component.util.Logger2;
import com.dortemex.ui.component.util.Preconditions;
import com.dortemex.ui.component.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class JsonCellDataParser implements DataParser<JsonObject, JsonArray> {

    private static final String TAG = "JsonCellDataParser";

    @NonNull
    private final ServiceManager serviceManager;
    @NonNull
    private final CellBinder cellResolver;
    /**
     * Not final: JsonContainerDataParser replaces it through setKeys, and every parse reads the
     * current keys, so a change applies to the next call.
     */
    @NonNull
    private ParserKeys keys;

    public JsonCellDataParser(@NonNull ServiceManager serviceManager) {
        this(serviceManager, new ParserKeys());
    }

    public JsonCellDataParser(@NonNull ServiceManager serviceManager, @NonNull ParserKeys keys) {
        this.serviceManager = serviceManager;
        this.keys = keys;
        cellResolver = serviceManager.getService(CellBinder.class);
        // Without a CellBinder none of the parse paths can work, so construction fails early.
        Preconditions.checkState(cellResolver != null, "Must register CellResolver into ServiceManager first");
    }

    @NonNull
    @Override
    public BaseCell parseCellWithoutType(@Nullable JsonObject jsonObject, BaseContainer container, boolean isHeaderOrFooter) {
        return parseCell(jsonObject, null, container, isHeaderOrFooter);
    }

    @NonNull
    @Override
    public BaseCell parseCell(@Nullable JsonObject jsonObject, String defaultCellType, BaseContainer owner, boolean isHeaderOrFooter) {
        if (jsonObject == null) {
            return new BaseCell.NanBaseCell();
        }
        BaseCell cell = createCell(owner, isHeaderOrFooter, jsonObject, defaultCellType);
        if (cellResolver.isCellValid(cell)) {
            return cell;
        } else {
            return new BaseCell.NanBaseCell();
        }
    }

    @NonNull
    @Override
    public List<BaseCell> parseCells(@Nullable JsonArray jsonArray, String cellType) {
        List<BaseCell> cells = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0, size = jsonArray.size(); i < size; i++) {
                // getAsJsonObject throws for elements that are not objects, such as a number or a
                // nested array, and nothing here catches it, so one such element aborts the whole
                // call.
                JsonObject jsonCell = jsonArray.get(i).getAsJsonObject();
                // With a null container the cells are not appended anywhere; results whose isValid
                // is false are filtered out below.
                BaseCell cell = parseCell(jsonCell, cellType, null, true);
                if (cell.isValid()) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    private BaseCell createCell(@Nullable BaseContainer container, boolean isHeaderOrFooter,
                                @NonNull JsonObject jsonObject, String defaultCellType) {
        String cellType = getCellType(jsonObject);
        if (TextUtils.isEmpty(cellType)) {
            cellType = defaultCellType;
        }

        // A type with no registered view class cannot be shown, so it becomes a placeholder even
        // when a cell class exists.
        if (TextUtils.isEmpty(cellType) || null == cellResolver.getRegistry().getViewClass(cellType)) {
            Logger2.debug(TAG + " 类型为空或没有注册对应类型的View cellType=" + cellType);
            return new BaseCell.NanBaseCell();
        }
        Logger2.debug(TAG + " 创建Cell, cellType=" + cellType);
        JsonBaseCell cell;
        if (cellResolver.getRegistry().hasCellClass(cellType)) {
            BaseCell currentCell = ResourceUtils.createInstance(cellResolver.getRegistry().getCellClass(cellType));
            // The cell class must extend JsonBaseCell; a class that does not, or an instantiation
            // that yields null, fails instanceof and gives a placeholder.
            if (currentCell instanceof JsonBaseCell) {
                cell = (JsonBaseCell) currentCell;
            } else {
                return new BaseCell.NanBaseCell();
            }
        } else {
            cell = new JsonBaseCell();
        }
        Logger2.debug(TAG + " 创建Cell成功 " + cell.getClass() + ", isValid=" + cell.isValid());
        cell.serviceManager = serviceManager;
        cell.stringType = cellType;

        JsonParser jsonParser = new JsonParser(jsonObject);

        cell.setId(jsonParser.getString(keys.getCellId()));

        cell.setUri(jsonParser.getString(keys.getCellUri()));
        cell.setClickUrl(jsonParser.getString(keys.getCellRouter()));
        cell.setPosition(jsonParser.getInt(keys.getCellPosition()));

        // Style is optional; when the object has nothing under the style key, setCellStyle is not
        // called here.
        JsonObject styleJsonObject = jsonParser.getObject(keys.getCellStyle());
        if (styleJsonObject != null) {
            StyledCell style = new StyledCell();
            style.readJson(styleJsonObject);
            cell.setCellStyle(style);
        }

        try {
            // Runs after the common attributes are set, so a cell subclass can read or override
            // them; its exceptions are reported and the cell is still used.
            cell.parseWithData(jsonObject);
        } catch (Exception e) {
            Logger2.error(TAG + " " + e.getMessage());
            Logger.report(e);
        }

        if (container != null) {
            // Appending happens before parseCell's validity check, and a refused append is only
            // logged.
            if (!container.appendCell(cell, isHeaderOrFooter)) {
                Logger2.debug(TAG + " Parse invalid cell with data: " + jsonObject.toString());
            }
        }

        return cell;
    }

    private String getCellType(JsonObject jsonObject) {
        return new JsonParser(jsonObject).getString(keys.getCellType());
    }

    public void setKeys(@NonNull ParserKeys keys) {
        this.keys = keys;
    }
}

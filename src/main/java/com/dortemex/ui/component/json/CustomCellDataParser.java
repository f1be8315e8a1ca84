/*
 * Builds cells from arbitrary objects of type T instead of JSON, reading the cell type, id, uri,
 * router and position from fields marked with CustomParamName. For each annotated field the value
 * comes from its public getter when one exists, otherwise from the field itself by reflection. The
 * field and getter lookups are built once per runtime class and kept in two shared caches, so
 * later items of the same class skip the reflection scan. A CellBinder must already be registered
 * in the ServiceManager, and its registry decides which types produce a real cell and which
 * collapse to a NanBaseCell placeholder.
 */
package com.dortemex.ui.component.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;
import com.dortemex.ui.component.binding.CellBinder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.service.ServiceManager;
import com.dortemex.ui.component.util.Logger;
import com.dortemex.ui.component.util.Logger2;
import com.dortemex.ui.component.util.Preconditions;
import com.dortemex.ui.component.util.ResourceUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CustomCellDataParser<T> implements DataParser<T, List<T>> {

    private static final String TAG = "CustomCellDataParser";

    /**
     * Per-class caches keyed by the item's runtime class; methodCache holds only the annotations
     * whose getter was found, while fieldCache holds every annotated field, which getParamValue
     * uses as the fallback.
     */
    private ConcurrentHashMap<Class, Map<ParamName, Field>> fieldCache = new ConcurrentHashMap<>(128);
    private ConcurrentHashMap<Class, Map<ParamName, Method>> methodCache = new ConcurrentHashMap<>(128);


    @NonNull
    private final ServiceManager serviceManager;
    @NonNull
    private final CellBinder cellResolver;

    public CustomCellDataParser(@NonNull ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
        this.cellResolver = serviceManager.getService(CellBinder.class);
        // Fails at construction rather than on the first parse, since every parse path
        // dereferences cellResolver.
        Preconditions.checkState(cellResolver != null, "Must register CellResolver into ServiceManager first");
    }

    @NonNull
    @Override
    public BaseCell parseCell(@Nullable T item, String defaultCellType, BaseContainer owner, boolean isHeaderOrFooter) {
        // A null item yields a placeholder cell rather than null, keeping the NonNull contract.
        if (item == null) {
            return new BaseCell.NanBaseCell();
        }
        BaseCell cell = createCell(owner, isHeaderOrFooter, item, defaultCellType);
        // createCell may already have appended the cell to owner before this check; when the
        // binder rejects it, the caller gets a NanBaseCell instead.
        if (cellResolver.isCellValid(cell)) {
            return cell;
        } else {
            return new BaseCell.NanBaseCell();
        }
    }

    @NonNull
    @Override
    public BaseCell parseCellWithoutType(@Nullable T item, BaseContainer container, boolean isHeaderOrFooter) {
        return parseCell(item, null, container, isHeaderOrFooter);
    }

    @NonNull
    @Override
    public List<BaseCell> parseCells(@Nullable List<T> items, String type) {
        List<BaseCell> cells = new ArrayList<>();
        if (items != null) {
            for (int i = 0, size = items.size(); i < size; i++) {
                T item = items.get(i);
                // No container is passed, so cells are only collected into the returned list, and
                // cells whose isValid is false are dropped.
                BaseCell cell = parseCell(item, type, null, true);
                if (cell.isValid()) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    private BaseCell createCell(@Nullable BaseContainer container, boolean isHeaderOrFooter,
                                @NonNull T data, String defaultCellType) {
        // The type found on the item wins; defaultCellType is used only when the item yields null
        // or an empty string, and a type with no registered view class ends the parse with a
        // placeholder.
        String cellType = getCellType(data);
        if (TextUtils.isEmpty(cellType)) {
            cellType = defaultCellType;
        }
        if (TextUtils.isEmpty(cellType) || null == cellResolver.getRegistry().getViewClass(cellType)) {
            Logger2.debug(TAG + " 类型为空或没有注册对应类型的View cellType=" + cellType);
            return new BaseCell.NanBaseCell();
        }

        Logger2.debug(TAG + " 创建Cell, cellType=" + cellType);
        BaseCell cell;
        // A registered cell class is instantiated reflectively; without one a plain BaseCell is
        // used, so a type only needs a view class to be parsed.
        if (cellResolver.getRegistry().hasCellClass(cellType)) {
            cell = ResourceUtils.createInstance(cellResolver.getRegistry().getCellClass(cellType));

            if (cell == null) {
                return new BaseCell.NanBaseCell();
            }
        } else {
            cell = new BaseCell<>();
        }
        Logger2.debug(TAG + " 创建Cell成功 " + cell.getClass() + ", isValid=" + cell.isValid());
        cell.serviceManager = serviceManager;
        cell.stringType = cellType;
        cell.setId(getParamValue(ParamName.ID, data));
        cell.setUri(getParamValue(ParamName.URI, data));
        cell.setClickUrl(getParamValue(ParamName.ROUTER, data));
        // The position arrives as text; for example "3" becomes 3, while an empty value keeps 0
        // and a non-number such as "x" is reported and also leaves 0.
        String positionStr = getParamValue(ParamName.POSITION, data);
        int position = 0;
        try {
            if (!TextUtils.isEmpty(positionStr)) {
                position = Integer.parseInt(getParamValue(ParamName.POSITION, data));
            }
        } catch (Exception e) {
            Logger.report(e);
        }
        cell.setPosition(position);
        // Exceptions from the cell's own parsing are logged and reported, and the partly filled
        // cell is still returned and appended.
        try {
            cell.parseWithData(data);
        } catch (Exception e) {
            Logger2.error(TAG + " " + e.getMessage());
            Logger.report(e);
        }
        // The append result is only logged; a rejected cell is still returned to parseCell.
        if (container != null) {
            if (!container.appendCell(cell, isHeaderOrFooter)) {
                Logger2.debug(TAG + " Parse   cell with data: " + data.toString());
            }
        }
        return cell;
    }

    /**
     * Scans the declared fields of the item's class once and fills both caches together, so
     * buildFieldMap later finds its map already built. Only fields declared directly on that class
     * are seen, not inherited ones.
     */
    private Map<ParamName, Method> buildMethodMap(@NonNull T data) {
        Map<ParamName, Method> methodMap;
        if (methodCache.get(data.getClass()) == null) {
            Field[] fields = data.getClass().getDeclaredFields();
            Logger2.debug(TAG + " find filed for" + data.getClass() + ", size = " + fields.length);
            Map<ParamName, Field> fieldMap = new HashMap<>();
            methodMap = new HashMap<>();
            CustomParamName sParamName;
            for (Field field : fields) {
                if (field.isAnnotationPresent(CustomParamName.class)) {
                    sParamName = field.getAnnotation(CustomParamName.class);
                    if (sParamName != null) {
                        Logger2.debug(TAG + " field.isAnnotationPresent true ; paramName.value()=" + sParamName.value());
                        fieldMap.put(sParamName.value(), field);
                        String fieldName = field.getName();
                        // Derives the getter by capitalising the first letter, e.g. field cellType
                        // gives getCellType; getMethod finds only public methods, and a missing
                        // one throws, is reported, and leaves the key to the field fallback.
                        String getterName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
                        try {
                            Method method = data.getClass().getMethod(getterName);
                            if (method != null) {
                                methodMap.put(sParamName.value(), method);
                            }
                        } catch (Exception e) {
                            Logger.report(e);
                        }
                    }
                }
            }
            fieldCache.put(data.getClass(), fieldMap);
            methodCache.put(data.getClass(), methodMap);
        } else {
            methodMap = methodCache.get(data.getClass());
        }
        return methodMap;
    }

    /**
     * 查找带有CustomParamName注解的属性，并按类缓存
     *
     * @param data
     * @return
     */
    private Map<ParamName, Field> buildFieldMap(@NonNull T data) {
        Map<ParamName, Field> fieldMap;
        // Reached only when no getter was found for the key; its cache entry normally exists
        // already because buildMethodMap runs first.
        if (fieldCache.get(data.getClass()) == null) {
            Field[] fields = data.getClass().getDeclaredFields();
            Logger2.debug(TAG + " find filed for" + data.getClass() + ", size = " + fields.length);
            fieldMap = new HashMap<>();
            CustomParamName sParamName;
            for (Field field : fields) {
                if (field.isAnnotationPresent(CustomParamName.class)) {
                    sParamName = field.getAnnotation(CustomParamName.class);
                    if (sParamName != null) {
                        Logger2.debug(TAG + " field.isAnnotationPresent true ; paramName.value()=" + sParamName.value());
                        fieldMap.put(sParamName.value(), field);
                    }
                }
            }
            fieldCache.put(data.getClass(), fieldMap);
        } else {
            fieldMap = fieldCache.get(data.getClass());
        }
        return fieldMap;
    }

    /**
     * Returns null when there is no method, the getter returns null or it throws; any other result
     * is turned into text with String.valueOf, so an Integer 5 becomes "5".
     */
    private String invokeGetter(Method method, @NonNull T data) {
        String result = null;
        if (method == null) {
            return result;
        }
        try {
            Object object = method.invoke(data);
            if (object != null) {
                result = String.valueOf(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.report(e);
        }
        return result;
    }

    // 优先通过get方法取值，没有对应的get方法时再读取属性
    private String getParamValue(ParamName paramName, @NonNull T data) {
        // A getter mapped to the key takes priority even if it returns null, in which case the
        // result is null rather than the empty string.
        Map<ParamName, Method> methodMap = buildMethodMap(data);
        if (methodMap != null && methodMap.containsKey(paramName)) {
            return invokeGetter(methodMap.get(paramName), data);
        }


        Map<ParamName, Field> fieldMap = buildFieldMap(data);
        if (fieldMap != null && fieldMap.containsKey(paramName)) {
            return getFieldValue(fieldMap.get(paramName), data);
        }
        // Keys with no annotated field resolve to an empty string, which the type and position
        // checks treat as missing through TextUtils.isEmpty.
        return "";
    }

    // 目前只支持类型为String或者Integer的属性
    private String getFieldValue(Field field, @NonNull T data) {
        // Only boxed String and Integer fields are read; a primitive int field, for instance, is
        // logged and yields an empty string. setAccessible lets private fields be read.
        if (field != null && (field.getType() == String.class || field.getType() == Integer.class)) {
            try {
                field.setAccessible(true);
                Object value = field.get(data);
                return value == null ? "" : String.valueOf(value);
            } catch (Exception e) {
                Logger2.error(TAG + " " + e.getMessage());
                Logger.report(e);
            }
        } else {
            if (field != null) {
                Logger2.debug(TAG + " getFiledValue failed" + " for " + field.getName() + ", filedType = " + field.getType());
            } else {
                Logger2.debug(TAG + " getFiledValue failed" + " for null");
            }
        }
        return "";
    }

    /**
     * The type is resolved like any other annotated value, so an item without a TYPE annotation
     * relies on the caller's default type.
     */
    private String getCellType(@NonNull T data) {
        return getParamValue(ParamName.TYPE, data);
    }
}

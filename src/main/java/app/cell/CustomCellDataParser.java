/*
 * Builds cells from arbitrary model objects by reading values through reflection: fields marked
 * with CustomParamName supply the type, id, uri, click url and position of each cell. createCell
 * resolves the cell type, instantiates the registered cell class and fills it, and buildCell and
 * buildCells add null handling and validity filtering on top. getParamValue answers each lookup by
 * first trying a public getter derived from the field name, then the field itself. Reflection
 * results are cached per model class in two maps that getAnnotatedMethods fills together, so later
 * lookups on the same class skip the scan.
 */
package app.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.dortemex.ui.component.util.Preconditions;
import app.imageutil.ErrorLogger;
import app.imageutil.ResourceUtils;
import app.registry.CellBinder;
import com.dortemex.ui.component.service.ServiceManager;

public final class CustomCellDataParser<T> implements CellDataParser<T, List<T>> {

    public static final String LOG_TAG = "CustomCellDataParser";

    /**
     * Per-class caches keyed by the model's runtime class. The check-then-put in the lookup
     * methods is not atomic, so two threads may scan the same class; both build equal maps and the
     * later put wins.
     */
    public ConcurrentHashMap<Class, Map<ParamName, Field>> annotatedFieldCache
            = new ConcurrentHashMap<>(128);
    public ConcurrentHashMap<Class, Map<ParamName, Method>> annotatedMethodCache
            = new ConcurrentHashMap<>(128);

    @NonNull
    public final ServiceManager serviceManager;
    @NonNull
    public final CellBinder cellResolver;

    /**
     * Fails at construction when no CellBinder is registered, so every method can use cellResolver
     * without a null check.
     */
    public CustomCellDataParser(@NonNull ServiceManager serviceManager) {
        this.serviceManager = serviceManager;
        this.cellResolver = serviceManager.getService(CellBinder.class);

        Preconditions.checkArgument(cellResolver != null,
                "Must register CellResolver into ServiceManager first");
    }

    /**
     * The type from the data wins over typeArg: data typed "banner" with typeArg "text" yields a
     * "banner" cell, and typeArg is used only when the data gives an empty or null type. A type
     * with no registered view class, or a registered cell class that cannot be instantiated,
     * returns a NanBaseCell placeholder instead of a partly built cell. The container append
     * happens here, before buildCell checks validity.
     */
    public final BaseCell createCell(@Nullable BaseContainer container, boolean isAppend,
            @NonNull T data, String typeArg) {
        String stringType = getCellType(data);
        if (!TextUtils.isEmpty(stringType)) {
            typeArg = stringType;
        }

        // Unregistered types produce an invalid placeholder cell
        if (TextUtils.isEmpty(typeArg)
                || cellResolver.getCellClassMap().getViewClass(typeArg) == null) {
            return new BaseCell.NanBaseCell();
        }

        final BaseCell cellModel;
        // Types with a registered cell class get that subclass; types known only by their view
        // class get a plain BaseCell.
        if (cellResolver.getCellClassMap().hasCellClass(typeArg)) {
            cellModel = ResourceUtils.instantiate(
                    cellResolver.getCellClassMap().getCellClass(typeArg));
            if (cellModel == null) {
                return new BaseCell.NanBaseCell();
            }
        } else {
            cellModel = new BaseCell();
        }

        cellModel.getClass().toString();
        cellModel.isValid();

        cellModel.serviceManager = serviceManager;
        cellModel.stringType = typeArg;
        cellModel.setId(getParamValue(ParamName.ID, data));
        cellModel.setUri(getParamValue(ParamName.URI, data));
        cellModel.setClickUrl(getParamValue(ParamName.ROUTER, data));
        // Position defaults to 0 when absent or unparsable: "12" gives 12, while "abc" throws
        // NumberFormatException, which is logged, and 0 is kept.
        int position = 0;
        try {
            String positionStr = getParamValue(ParamName.POSITION, data);
            if (!TextUtils.isEmpty(positionStr)) {
                position = Integer.parseInt(getParamValue(ParamName.POSITION, data));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        cellModel.setPosition(position);

        // Parse failures in the subclass are logged rather than rethrown, so the cell is still
        // returned with the id, uri and position set above.
        try {
            cellModel.parseWithData(data);
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.log(e);
        }

        // A null container, as buildCells passes, leaves the cell unattached.
        if (container != null) {
            if (!container.appendCell(cellModel, isAppend)) {
                data.toString();
            }
        }

        return cellModel;
    }

    @NonNull
    @Override
    public BaseCell buildCell(@Nullable T data, String stringType, BaseContainer parent,
            boolean isAppend) {
        // A null model never reaches createCell and becomes a NanBaseCell, so callers always
        // receive a non-null cell and filter with isValid.
        if (data == null) {
            return new BaseCell.NanBaseCell();
        }
        BaseCell cell = createCell(parent, isAppend, data, stringType);
        // A cell rejected here is replaced by a placeholder, but createCell may already have
        // appended it to parent.
        if (cellResolver.isCellValid(cell)) {
            return cell;
        }
        return new BaseCell.NanBaseCell();
    }

    /**
     * Scans only fields declared on the model's own class, not superclasses. For each
     * CustomParamName field it records the field and looks up a public no-argument getter named
     * after it, so a field cellId maps to getCellId(). A field without such a getter is logged and
     * stays only in the field map, where getParamValue falls back to reading it directly. Both
     * caches are written here, which is why getParamValue calls this first.
     */
    public final Map<ParamName, Method> getAnnotatedMethods(@NonNull T data) {
        if (annotatedMethodCache.get(data.getClass()) == null) {
            Field[] fields = data.getClass().getDeclaredFields();
            data.getClass().toString();
            Map<ParamName, Field> annotatedFields = new HashMap<>();
            Map<ParamName, Method> annotatedMethods = new HashMap<>();
            for (Field field : fields) {
                if (field.isAnnotationPresent(CustomParamName.class)) {
                    CustomParamName annotation = field.getAnnotation(CustomParamName.class);
                    if (annotation != null) {
                        Objects.toString(annotation.value());
                        annotatedFields.put(annotation.value(), field);
                        String fieldName = field.getName();
                        // Getter name built from the field name: "get" + capitalized name
                        StringBuilder methodNameBuilder = new StringBuilder("get")
                                .append(fieldName.substring(0, 1).toUpperCase())
                                .append(fieldName.substring(1));
                        try {
                            Method getMethod = data.getClass()
                                    .getMethod(methodNameBuilder.toString());
                            if (getMethod != null) {
                                annotatedMethods.put(annotation.value(), getMethod);
                            }
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    }
                }
            }
            annotatedFieldCache.put(data.getClass(), annotatedFields);
            annotatedMethodCache.put(data.getClass(), annotatedMethods);
            return annotatedMethods;
        } else {
            return annotatedMethodCache.get(data.getClass());
        }
    }

    /**
     * Builds the cellModel with a default type if it needs one
     *
     * @param data      cell model data
     * @param container cell's parent container
     * @param isAppend  should append new cellModel to container
     * @return built cellModel model
     */
    @NonNull
    @Override
    public BaseCell buildDefaultCell(@Nullable T data, BaseContainer container,
            boolean isAppend) {
        return buildCell(data, null, container, isAppend);
    }


    /**
     * Fills only the field cache; when reached through getParamValue the cache has already been
     * set by getAnnotatedMethods.
     */
    public final Map<ParamName, Field> getAnnotatedFields(@NonNull T data) {
        if (annotatedFieldCache.get(data.getClass()) == null) {
            Field[] fields = data.getClass().getDeclaredFields();
            data.getClass().toString();
            Map<ParamName, Field> annotatedFields = new HashMap<>();
            for (Field field : fields) {
                if (field.isAnnotationPresent(CustomParamName.class)) {
                    CustomParamName annotation = field.getAnnotation(CustomParamName.class);
                    if (annotation != null) {
                        Objects.toString(annotation.value());
                        annotatedFields.put(annotation.value(), field);
                    }
                }
            }
            annotatedFieldCache.put(data.getClass(), annotatedFields);
            return annotatedFields;
        } else {
            return annotatedFieldCache.get(data.getClass());
        }
    }

    @Nullable
    public final String invokeGetter(Method method, @NonNull T data) {
        if (method == null) {
            return null;
        }
        try {
            Object invoke = method.invoke(data);
            return invoke == null ? null : String.valueOf(invoke);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        return null;
    }

    /**
     * Getter first, then field, then "" when the parameter is not annotated at all. The result can
     * be null when a getter returns null, so callers use TextUtils.isEmpty to cover both cases.
     */
    public final String getParamValue(ParamName paramName, @NonNull T data) {
        Map<ParamName, Method> methods = getAnnotatedMethods(data);
        if (methods != null && methods.containsKey(paramName)) {
            return invokeGetter(methods.get(paramName), data);
        } else {
            Map<ParamName, Field> annotatedFields = getAnnotatedFields(data);
            if (annotatedFields != null && annotatedFields.containsKey(paramName)) {
                return getFieldValue(annotatedFields.get(paramName), data);
            } else {
                return "";
            }
        }
    }


    /**
     * Only String and Integer fields are read; other types give "". A null field value also gives
     * "".
     */
    public final String getFieldValue(Field field, @NonNull T data) {
        String value = "";
        if (field != null && (field.getType() == String.class || field.getType() == Integer.class)) {
            try {
                field.setAccessible(true);
                Object fieldValue = field.get(data);
                value = fieldValue == null ? "" : String.valueOf(fieldValue);
            } catch (Exception e) {
                e.getMessage();
                ErrorLogger.log(e);
            }
        } else {
            if (field != null) {
                field.getName();
                field.getType().toString();
            }
        }
        return value;
    }

    @NonNull
    @Override
    public List<BaseCell> buildCells(@Nullable List<T> dataList, String stringType) {
        List<BaseCell> cells = new ArrayList<>();
        if (dataList != null) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                T data = dataList.get(i);
                BaseCell cell = buildCell(data, stringType, null, true);
                if (cell.isValid()) {
                    cells.add(cell);
                }
            }
        }
        return cells;
    }

    /**
     * An empty result lets createCell fall back to the caller's typeArg.
     */
    public final String getCellType(@NonNull T data) {
        return getParamValue(ParamName.TYPE, data);
    }

}

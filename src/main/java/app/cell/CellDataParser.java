package app.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.List;

/**
 * Extracts data from {@param <T>} and constructs cell with the resolver
 *
 * @param <T> custom exposed data model
 */
public interface CellDataParser<T, O> {

    /**
     * @param data    cell model data
     * @param typeArg custom type that should be passed as last resort
     * @param parent  cell's parent container
     * @param append  should append new cellModel to container
     * @return built cellModel model
     */
    @NonNull
    BaseCell buildCell(@Nullable T data, String typeArg, BaseContainer parent,
            boolean append);

    /**
     * Builds cells from a whole collection of items, skipping any that come out invalid.
     */
    @NonNull
    List<BaseCell> buildCells(@Nullable O data, String typeArg);

    /**
     * Same as buildCell with no type argument, so the data must carry its own type.
     */
    @NonNull
    BaseCell buildDefaultCell(@Nullable T data, BaseContainer container,
            boolean isAppend);

}

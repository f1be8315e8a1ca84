/*
 * Contract for turning single items of type T, or a collection O of them, into cells; every method
 * returns a non-null result and takes an optional default type and owning container.
 */
package com.dortemex.ui.component.json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;

import java.util.List;

public interface DataParser<T, O> {
    @NonNull
    BaseCell parseCell(@Nullable T object, String defaultType, BaseContainer container, boolean isHeaderOrFooter);

    @NonNull
    BaseCell parseCellWithoutType(@Nullable T object, BaseContainer container, boolean isHeaderOrFooter);

    @NonNull
    List<BaseCell> parseCells(@Nullable O items, String defaultType);
}

/*
 * Contract for a binder that creates views of type V and attaches or detaches data of type DT on
 * them; createView must not return null.
 */
package com.dortemex.ui.component.cell;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface CellBinding<DT, V extends View> {

    void bind(@NonNull DT data, @NonNull V view);

    @NonNull V createView(Context context, ViewGroup parent);

    void unbind(@NonNull DT data, @NonNull V view);
}

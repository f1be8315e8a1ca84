/*
 * Tracks cell exposure in a RecyclerView: attach first, then resume, collect or clear.
 */
package com.dortemex.ui.component.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface ExposeHelper {

    void attachRecyclerView(RecyclerView recyclerView);

    void resumeExpose();

    void clearExpose();

    void collectExposed();

}

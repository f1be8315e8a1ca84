/*
 * Implemented by the helpers here to remove their RecyclerView scroll listener.
 */
package com.dortemex.ui.component.helper;

public interface Detachable {

    void detach();
}

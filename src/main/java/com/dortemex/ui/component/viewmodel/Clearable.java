/*
 * Single-method contract for releasing held resources, implemented by BaseViewModel2.
 */
package com.dortemex.ui.component.viewmodel;

public interface Clearable {

    void clear();
}

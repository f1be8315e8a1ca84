/*
 * Marker interface that makes view models lifecycle observers; it adds no methods.
 */
package com.dortemex.ui.component.mvvm.viewmodel;

import androidx.lifecycle.LifecycleObserver;

public interface ObservableViewModel extends LifecycleObserver {
}

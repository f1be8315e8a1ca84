/*
 * Observer that also receives, through onError, exceptions its own onChanged throws.
 */
package com.dortemex.ui.component.livedata;

import androidx.lifecycle.Observer;

public interface ErrorObserver<T> extends Observer<T> {

    void onError(Exception e);
}

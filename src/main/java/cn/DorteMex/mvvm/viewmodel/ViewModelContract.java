/*
 * Marker type that makes view models Android lifecycle observers; it declares no members.
 */
package cn.DorteMex.mvvm.viewmodel;

import androidx.lifecycle.LifecycleObserver;

public interface ViewModelContract extends LifecycleObserver {
}

/*
 * Hosts a page module in a fragment and forwards each lifecycle callback to it, skipping the call
 * while the module is null. The module comes from the subclass in onCreate. It builds the content
 * view on the first onCreateView; later calls reuse that view. onLoadVisible runs after that first
 * build and again each time the user-visible hint becomes true, so subclasses must tolerate
 * repeated calls. Resume, view creation, hidden changes and visibility hints are also reported to
 * the SensorsData tracker.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.baseCells;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.ui.component.core.BaseModulePage;

public abstract class BasePageFragment extends Fragment {

  /**
   * Cached across onCreateView calls; stays null when there is no module.
   */
  protected View contentView;
  /**
   * Becomes true once onCreateView has run its first build.
   */
  protected boolean viewCreated = false;
  /**
   * Holds the value read back from getUserVisibleHint on each setUserVisibleHint call.
   */
  protected boolean userVisible;

  /**
   * Null before onCreate, or when getModule returns null.
   */
  protected BaseModulePage module;

  public abstract BaseModulePage getModule();

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (module != null) module.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (module != null) module.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The instance is not retained across configuration changes, so the module and the cached
    // contentView are rebuilt for the new activity.
    setRetainInstance(false);
    // getModule is called only once per instance.
    if (module == null) {
      module = getModule();
    }
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Only the first call builds; later calls return the same view object.
    if (contentView == null) {
      if (module != null) {
        contentView = module.createView(container);
        // The module sees its view before its onCreate and state restore run.
        module.onViewCreated(contentView);
        // The page's onCreate runs once, after its views are found (it builds its delegate on
        // its container view), as BaseUIFragment orders it.
        module.onCreate(savedInstanceState);
        // savedInstanceState is null on a fresh start and is passed on unchanged.
        module.onRestoreInstanceState(savedInstanceState);
      }
      viewCreated = true;
      // Runs even when there is no module and contentView is still null.
      onLoadVisible();
    }else {
      // A view can have only one parent, so it is detached first; otherwise the container's
      // addView would throw IllegalStateException.
      ViewGroup viewGroup = (ViewGroup) contentView.getParent();
      if (viewGroup != null) {
        viewGroup.removeView(contentView);
      }
    }
    return contentView;
  }

  @Override
  public void onDestroy() {
    // The module is torn down before super.onDestroy, unlike the other forwards, which call super
    // first.
    if (module != null) module.onDestroy();
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (module != null) module.onPause();
  }

  @Override
  @SensorsDataInstrumented
  public void onResume() {
    super.onResume();
    if (module != null) module.onResume();
    SensorsDataAutoTrackHelper.trackFragmentResume(this);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    if (module != null) module.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    if (module != null) module.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (module != null) module.onStop();
  }

  /**
   * Default visibility hook; it repeats the same load step that follows the first view build.
   */
  protected void onVisible() {
    onLoadVisible();
  }

  protected abstract void onLoadVisible();

  @Override
  @SensorsDataInstrumented
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
  }

  @Override
  @SensorsDataInstrumented
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
  }

  @Override
  @SensorsDataInstrumented
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    userVisible = getUserVisibleHint();
    // Fires on every true hint, including repeated ones, and whether or not the view exists yet.
    if (userVisible) {
      onVisible();
    }
    SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
  }

}

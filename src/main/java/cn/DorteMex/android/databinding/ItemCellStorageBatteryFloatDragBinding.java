/*
 * Wraps the item_cell_storage_battery_float_drag layout, whose root is a ShadowLayout with no
 * child lookups. inflate creates it and may add it to a parent. bind then stores the root twice,
 * as the private root and as the public layoutFloatDrag.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCellStorageBatteryFloatDragBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ShadowLayout layoutFloatDrag;

  private ItemCellStorageBatteryFloatDragBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout layoutFloatDrag) {
    this.rootView = rootView;
    this.layoutFloatDrag = layoutFloatDrag;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellStorageBatteryFloatDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellStorageBatteryFloatDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root must be a ShadowLayout, since bind casts to it unconditionally.
    View root = inflater.inflate(R.layout.item_cell_storage_battery_float_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellStorageBatteryFloatDragBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would touch rootView before the casts, and casting null
    // succeeds. Without this check, a null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShadowLayout throws ClassCastException here. No id is looked up, so
    // there is no missing-view message.
    ShadowLayout layoutFloatDrag = (ShadowLayout) rootView;

    return new ItemCellStorageBatteryFloatDragBinding((ShadowLayout) rootView, layoutFloatDrag);
  }
}

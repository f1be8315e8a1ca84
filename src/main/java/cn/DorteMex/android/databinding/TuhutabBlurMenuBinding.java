/*
 * Binds the tuhutab_blur_menu layout. inflate builds the tree and hands it to bind, which collects
 * bg_view and main_menu by ID and also exposes the root FrameLayout as flBottomTabBar. All fields
 * are final and set once in the private constructor, so a binding always refers to one view tree.
 * A missing child aborts binding with a NullPointerException naming its ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TuhutabBlurMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final FrameLayout flBottomTabBar;

  @NonNull
  public final LinearLayout mainMenu;

  private TuhutabBlurMenuBinding(@NonNull FrameLayout rootView, @NonNull View bgView,
      @NonNull FrameLayout flBottomTabBar, @NonNull LinearLayout mainMenu) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.flBottomTabBar = flBottomTabBar;
    this.mainMenu = mainMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TuhutabBlurMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuhutabBlurMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the root is attached by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tuhutab_blur_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuhutabBlurMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      // flBottomTabBar and rootView are one object, so no lookup can fail here, but the cast
      // requires the root to be a FrameLayout.
      FrameLayout flBottomTabBar = (FrameLayout) rootView;

      id = R.id.main_menu;
      LinearLayout mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }

      return new TuhutabBlurMenuBinding((FrameLayout) rootView, bgView, flBottomTabBar, mainMenu);
    }
    // This is reached only through a break, with id holding the last ID tried; if main_menu is
    // absent, the message ends with id/main_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

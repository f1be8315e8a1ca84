/*
 * Binds the beauty_list_header layout, whose LinearLayout root must contain one drop-down menu
 * child. Either inflate overload builds the layout and passes its root to bind, which returns the
 * binding or throws naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.store.DropDownMenu;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 美容列表头部筛选View
 */
public final class BeautyListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by bind after a successful lookup, so never null.
   */
  @NonNull
  public final DropDownMenu beatuyStoreHeaderDropmenu;

  private BeautyListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull DropDownMenu beatuyStoreHeaderDropmenu) {
    this.rootView = rootView;
    this.beatuyStoreHeaderDropmenu = beatuyStoreHeaderDropmenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeautyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching, if asked for, happens below.
    View root = inflater.inflate(R.layout.beauty_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyListHeaderBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing the block is left with its id.
    int id;
    missingId: {
      id = R.id.beatuy_store_header_dropmenu;
      DropDownMenu beatuyStoreHeaderDropmenu = ViewBindings.findChildViewById(rootView, id);
      if (beatuyStoreHeaderDropmenu == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BeautyListHeaderBinding((LinearLayout) rootView, beatuyStoreHeaderDropmenu);
    }
    // Reached only when the menu lookup returned null, and id still holds that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_recycler_view_common_page: a LinearLayout root with a plain View, a nested
 * LinearLayout and a RecyclerView. bind resolves three child ids in order and reuses the root as a
 * fourth field. It then returns the binding, or throws naming the first id it could not find.
 * inflate only builds the tree and delegates to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_recycler_view_common_page
 */
public final class LayoutRecyclerViewCommonPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgGray;

  @NonNull
  public final LinearLayout llQuickSwitchDialog;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as rootView. bind fills both from the one root, so any change made through
   * either reference affects the same view.
   */
  @NonNull
  public final LinearLayout rlDialogContain;

  /**
   * Private, so the only caller is bind, which passes the root twice.
   */
  private LayoutRecyclerViewCommonPageBinding(@NonNull LinearLayout rootView, @NonNull View bgGray,
      @NonNull LinearLayout llQuickSwitchDialog, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlDialogContain) {
    this.rootView = rootView;
    this.bgGray = bgGray;
    this.llQuickSwitchDialog = llQuickSwitchDialog;
    this.recyclerView = recyclerView;
    this.rlDialogContain = rlDialogContain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewCommonPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewCommonPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recycler_view_common_page, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewCommonPageBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg_gray;
      // bg_gray is kept as a plain View, so no cast can fail for it.
      View bgGray = ViewBindings.findChildViewById(rootView, id);
      if (bgGray == null) {
        break missingId;
      }

      id = R.id.ll_quick_switch_dialog;
      LinearLayout llQuickSwitchDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llQuickSwitchDialog == null) {
        break missingId;
      }

      // A null result sends control to the error path with id already set to R.id.recyclerView, so
      // the message names that id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view itself is the dialog container.
      LinearLayout rlDialogContain = (LinearLayout) rootView;

      // The root is cast to LinearLayout here and for rlDialogContain. A root of any other type
      // throws ClassCastException before a binding exists.
      return new LayoutRecyclerViewCommonPageBinding((LinearLayout) rootView, bgGray,
          llQuickSwitchDialog, recyclerView, rlDialogContain);
    }
    // Reached only through a break. rlDialogContain is taken from the root without a lookup, so it
    // can never be the id reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null access to the two views of the fload_list_layout_stub layout, whose root
 * is a FrameLayout. The inflate overloads build the tree and hand it to bind. bind finds dimLayout
 * and listviewFloder by id, returning a binding only if both exist and otherwise throwing with the
 * first missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class FloadListLayoutStubBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dimLayout;

  @NonNull
  public final ListView listviewFloder;

  private FloadListLayoutStubBinding(@NonNull FrameLayout rootView, @NonNull View dimLayout,
      @NonNull ListView listviewFloder) {
    this.rootView = rootView;
    this.dimLayout = dimLayout;
    this.listviewFloder = listviewFloder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fload_list_layout_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloadListLayoutStubBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    missingId: {
      id = R.id.dim_layout;
      // Typed as plain View, so any view class with the dim_layout id is accepted.
      View dimLayout = ViewBindings.findChildViewById(rootView, id);
      if (dimLayout == null) {
        break missingId;
      }

      id = R.id.listview_floder;
      ListView listviewFloder = ViewBindings.findChildViewById(rootView, id);
      if (listviewFloder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a FrameLayout.
      return new FloadListLayoutStubBinding((FrameLayout) rootView, dimLayout, listviewFloder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

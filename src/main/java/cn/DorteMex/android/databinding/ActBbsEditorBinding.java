/*
 * Binds the act_bbs_editor layout, whose root FrameLayout also serves as the fragment container,
 * to typed fields for an empty/loading view and a ViewStub. inflate inflates the layout detached,
 * optionally adds the root to a parent, and then defers to bind. bind looks up the two children
 * and throws with the resource name of the first one that is absent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LoadingEmptyView;

/**
 * A view binding class for the layout: <code>act_bbs_editor</code>.
 */
public final class ActBbsEditorBinding implements ViewBinding {
  /**
   * Typed as FrameLayout; the cast in bind requires the layout root to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LoadingEmptyView viewEmptyLayout;

  @NonNull
  public final ViewStub viewStubInitLoading;

  private ActBbsEditorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LoadingEmptyView viewEmptyLayout,
      @NonNull ViewStub viewStubInitLoading) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.viewEmptyLayout = viewEmptyLayout;
    this.viewStubInitLoading = viewStubInitLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBbsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBbsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_bbs_editor, parent, false);
    // Passing true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBbsEditorBinding bind(@NonNull View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      // The container is the root itself, not a child, so it needs no lookup and can never be
      // reported missing. It and rootView end up as the same object.
      FrameLayout fragmentContainer = (FrameLayout) rootView;

      id = R.id.view_empty_layout;
      LoadingEmptyView viewEmptyLayout = rootView.findViewById(id);
      if (viewEmptyLayout == null) {
        break missingId;
      }

      // The field holds the ViewStub itself, not any view it inflates later.
      id = R.id.view_stub_init_loading;
      ViewStub viewStubInitLoading = rootView.findViewById(id);
      if (viewStubInitLoading == null) {
        break missingId;
      }

      return new ActBbsEditorBinding((FrameLayout) rootView, fragmentContainer, viewEmptyLayout,
          viewStubInitLoading);
    }
    // id still holds the last id assigned before the break, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

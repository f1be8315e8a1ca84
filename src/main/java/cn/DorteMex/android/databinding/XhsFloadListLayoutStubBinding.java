/*
 * Turns the xhs_fload_list_layout_stub layout, whose root is a ListView, into a binding. The root
 * and listviewFloder fields refer to the same ListView. inflate delegates to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class XhsFloadListLayoutStubBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView listviewFloder;

  private XhsFloadListLayoutStubBinding(@NonNull ListView rootView,
      @NonNull ListView listviewFloder) {
    this.rootView = rootView;
    this.listviewFloder = listviewFloder;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static XhsFloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhsFloadListLayoutStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root to the parent only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.xhs_fload_list_layout_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhsFloadListLayoutStubBinding bind(@NonNull View rootView) {
    // No child lookup happens below, so an explicit null check is the only error path with a
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so the cast is the only thing that can fail, with a
    // ClassCastException if the root is not a ListView.
    ListView listviewFloder = (ListView) rootView;

    return new XhsFloadListLayoutStubBinding((ListView) rootView, listviewFloder);
  }
}

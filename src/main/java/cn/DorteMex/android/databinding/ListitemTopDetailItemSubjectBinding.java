/*
 * Binds a list item that is a single RecyclerView, used both as root and as rvHotSubject; inflate
 * loads it and passes the root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemSubjectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHotSubject;

  private ListitemTopDetailItemSubjectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHotSubject) {
    this.rootView = rootView;
    this.rvHotSubject = rvHotSubject;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemTopDetailItemSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTopDetailItemSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only gives the root matching layout params; addView
    // below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDetailItemSubjectBinding bind(@NonNull View rootView) {
    // The only failure bind reports itself is a null root; a root that is not a RecyclerView fails
    // at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView rvHotSubject = (RecyclerView) rootView;

    return new ListitemTopDetailItemSubjectBinding((RecyclerView) rootView, rvHotSubject);
  }
}

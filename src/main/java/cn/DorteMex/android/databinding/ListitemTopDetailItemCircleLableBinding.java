/*
 * Binds a list item made of a single RecyclerView, which serves as both the root and rvHotSubject;
 * the inflate overloads load the layout and pass its root to bind.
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

public final class ListitemTopDetailItemCircleLableBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHotSubject;

  private ListitemTopDetailItemCircleLableBinding(@NonNull RecyclerView rootView,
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
  public static ListitemTopDetailItemCircleLableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemTopDetailItemCircleLableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below so the parent only shapes layout params; attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.listitem_top_detail_item_circle_lable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemTopDetailItemCircleLableBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The RecyclerView is the root itself, so no id lookup can fail; a root of another type throws
    // ClassCastException instead.
    RecyclerView rvHotSubject = (RecyclerView) rootView;

    return new ListitemTopDetailItemCircleLableBinding((RecyclerView) rootView, rvHotSubject);
  }
}

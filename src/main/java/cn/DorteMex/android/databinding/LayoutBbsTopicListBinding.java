/*
 * Binds the layout_bbs_topic_list layout, whose ConstraintLayout root holds a RecyclerView list, a
 * title text view and a back iconfont view. Inflate creates the tree, bind resolves the three
 * views by id, and the private constructor stores them with the root. The first view not found
 * ends binding with an exception naming its id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutBbsTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView title;

  /**
   * This field uses cn.DorteMex.view.textview.IconFontTextView, a different class from the iconfont
   * view in the other bindings.
   */
  @NonNull
  public final IconFontTextView txtBack;

  private LayoutBbsTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvList, @NonNull TextView title, @NonNull IconFontTextView txtBack) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.title = title;
    this.txtBack = txtBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned. The optional addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsTopicListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run rv_list, then title, then txt_back. If title is missing, rv_list has already
    // been found and the error names title.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_back;
      IconFontTextView txtBack = rootView.findViewById(id);
      if (txtBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a ConstraintLayout.
      return new LayoutBbsTopicListBinding((ConstraintLayout) rootView, rvList, title, txtBack);
    }
    // When the block is exited by break, id still holds the value from the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

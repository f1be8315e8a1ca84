/*
 * Binds a category heading with a ConstraintLayout root that holds a divider view and a title
 * text. layoutOneSort is the root itself, and bind looks up only the line and the title by id. The
 * first one absent ends binding with a NullPointerException naming its resource id.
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

import cn.DorteMex.android.R;

public final class ItemBbsOneSortLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutOneSort;

  @NonNull
  public final View lineOneSortTitle;

  @NonNull
  public final TextView tvOneSortTitle;

  private ItemBbsOneSortLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutOneSort, @NonNull View lineOneSortTitle,
      @NonNull TextView tvOneSortTitle) {
    this.rootView = rootView;
    this.layoutOneSort = layoutOneSort;
    this.lineOneSortTitle = lineOneSortTitle;
    this.tvOneSortTitle = tvOneSortTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsOneSortLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsOneSortLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_one_sort_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsOneSortLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any id is assigned, so a root of the wrong class throws a ClassCastException
      // at once. Nothing here can break out, which is why the read of id after the block still
      // passes Java's definite-assignment check.
      ConstraintLayout layoutOneSort = (ConstraintLayout) rootView;

      id = R.id.line_one_sort_title;
      // Typed as plain View, so a view of any class under this id satisfies the lookup.
      View lineOneSortTitle = rootView.findViewById(R.id.line_one_sort_title);
      if (lineOneSortTitle == null) {
        break missingId;
      }

      id = R.id.tv_one_sort_title;
      TextView tvOneSortTitle = rootView.findViewById(R.id.tv_one_sort_title);
      if (tvOneSortTitle == null) {
        break missingId;
      }

      // The private rootView and layoutOneSort both receive the same root object.
      return new ItemBbsOneSortLayoutBinding((ConstraintLayout) rootView, layoutOneSort,
          lineOneSortTitle, tvOneSortTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

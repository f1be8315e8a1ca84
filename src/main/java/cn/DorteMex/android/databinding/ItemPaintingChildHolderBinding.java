/*
 * Binds the views of the item_painting_child_holder layout to typed fields, so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and passes it to bind.
 * bind finds six required children by id, in a fixed order, and hands them with the root to the
 * private constructor. A returned binding therefore has every field set, and nothing changes after
 * construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaintingChildHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final THDesignTextView tvNormalPart;

  @NonNull
  public final THDesignTextView tvNormalPartChild;

  @NonNull
  public final THDesignTextView tvSelectPart;

  @NonNull
  public final THDesignTextView tvSelectPartChild;

  private ItemPaintingChildHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llNormal, @NonNull LinearLayout llSelect,
      @NonNull THDesignTextView tvNormalPart, @NonNull THDesignTextView tvNormalPartChild,
      @NonNull THDesignTextView tvSelectPart, @NonNull THDesignTextView tvSelectPartChild) {
    this.rootView = rootView;
    this.llNormal = llNormal;
    this.llSelect = llSelect;
    this.tvNormalPart = tvNormalPart;
    this.tvNormalPartChild = tvNormalPartChild;
    this.tvSelectPart = tvSelectPart;
    this.tvSelectPartChild = tvSelectPartChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintingChildHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintingChildHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return
    // parent instead of the new root. parent still supplies the root's layout params, and the root
    // is added by hand just below.
    View root = inflater.inflate(R.layout.item_painting_child_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintingChildHolderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // Each step sets id before searching, so a break skips every later lookup. For example, if
    // ll_normal and ll_select are found but tv_normal_part is not, the block exits with id =
    // R.id.tv_normal_part and the last three ids are never searched.
    missingId: {
      id = R.id.ll_normal;
      // findChildViewById searches under rootView. If it finds a view with this id but of another
      // class, the cast throws ClassCastException before the null check is reached.
      LinearLayout llNormal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_normal_part;
      THDesignTextView tvNormalPart = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPart == null) {
        break missingId;
      }

      id = R.id.tv_normal_part_child;
      THDesignTextView tvNormalPartChild = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNormalPartChild == null) {
        break missingId;
      }

      id = R.id.tv_select_part;
      THDesignTextView tvSelectPart = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPart == null) {
        break missingId;
      }

      id = R.id.tv_select_part_child;
      THDesignTextView tvSelectPartChild = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPartChild == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException after all
      // six lookups have passed.
      return new ItemPaintingChildHolderBinding((LinearLayout) rootView, llNormal, llSelect,
          tvNormalPart, tvNormalPartChild, tvSelectPart, tvSelectPartChild);
    }
    // Reached only by a break. getResourceName turns the int id into a name such as
    // package:id/tv_normal_part for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_tab_message_list layout, a RelativeLayout root with two TextViews, to typed
 * fields. The inflate methods build the view tree and pass it to bind, which checks for the
 * children in order and throws on the first one missing. The rlTab field is not a child but the
 * root itself, so rlTab and getRoot return the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemTabMessageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final TextView tvTabNum;

  @NonNull
  public final TextView tvTabTitle;

  private ItemTabMessageListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTab, @NonNull TextView tvTabNum, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.rlTab = rlTab;
    this.tvTabNum = tvTabNum;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_message_list, parent, false);
    // Inflation never attaches on its own; the manual addView needs a non-null parent when
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabMessageListBinding bind(@NonNull View rootView) {
    // A missing child view throws with the resource name of its id.
    int id;
    missingId: {
      // No lookup backs rlTab, so it can never take the missing-view branch. A root that is not a
      // RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout rlTab = (RelativeLayout) rootView;

      id = R.id.tv_tab_num;
      TextView tvTabNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNum == null) {
        break missingId;
      }

      id = R.id.tv_tab_title;
      // Reached only after tv_tab_num was found, so a failure here reports tv_tab_title.
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new ItemTabMessageListBinding((RelativeLayout) rootView, rlTab, tvTabNum, tvTabTitle);
    }
    // Reached only by break, with id holding the last id assigned. For example, if tv_tab_num
    // exists but tv_tab_title does not, the message names tv_tab_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_painting_tab_holder layout, whose root is a RelativeLayout, to four typed view
 * fields. inflate builds the tree and passes it to bind. bind looks up ll_group, tv_group_name,
 * tv_group_number and v_car_behind in that order, then either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaintingTabHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final THDesignTextView tvGroupName;

  @NonNull
  public final THDesignTextView tvGroupNumber;

  @NonNull
  public final View vCarBehind;

  private ItemPaintingTabHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llGroup, @NonNull THDesignTextView tvGroupName,
      @NonNull THDesignTextView tvGroupNumber, @NonNull View vCarBehind) {
    this.rootView = rootView;
    this.llGroup = llGroup;
    this.tvGroupName = tvGroupName;
    this.tvGroupNumber = tvGroupNumber;
    this.vCarBehind = vCarBehind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintingTabHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintingTabHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent's layout params apply to the root while the returned
    // view stays the root itself. Attaching is then left to addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_painting_tab_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintingTabHolderBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported.
    int id;
    // If tv_group_number is missing, for example, id ends as R.id.tv_group_number and v_car_behind
    // is never looked up.
    missingId: {
      id = R.id.ll_group;
      LinearLayout llGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      THDesignTextView tvGroupName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_number;
      THDesignTextView tvGroupNumber = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNumber == null) {
        break missingId;
      }

      id = R.id.v_car_behind;
      // This lookup has no cast, so a view of any class carrying this id is accepted.
      View vCarBehind = ViewBindings.findChildViewById(rootView, id);
      if (vCarBehind == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though
      // every lookup passed.
      return new ItemPaintingTabHolderBinding((RelativeLayout) rootView, llGroup, tvGroupName,
          tvGroupNumber, vCarBehind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

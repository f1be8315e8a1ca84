/*
 * Binds the descriptor_activity_map_info_layout_list layout, a RelativeLayout root with five
 * required children, one of them a ShadowLayout. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, optionally adds it to a parent and then calls
 * bind. bind resolves each child by id, stops at the first that is missing, and builds the binding
 * only when all are present. The binding keeps just these final references, so each instance is
 * tied to one view tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;

/**
 * The private constructor means instances only come from bind, so every public field refers to a
 * view that was actually found under the root.
 */
public final class DescriptorActivityMapInfoLayoutListBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDescriptorActivityMapInfoLayoutIcon;

  @NonNull
  public final LinearLayout llDescriptorActivityMapInfoLayout;

  @NonNull
  public final LinearLayout llDescriptorActivityMapInfoLayoutStatus;

  /**
   * Typed as the project's ShadowLayout, so the view with this id must be that class or a
   * subclass. A plain layout with the same id fails the assignment in bind with a
   * ClassCastException.
   */
  @NonNull
  public final ShadowLayout slDescriptorActivityMapInfoLayout;

  @NonNull
  public final TextView tvDescriptorActivityMapInfoLayoutTitle;

  private DescriptorActivityMapInfoLayoutListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDescriptorActivityMapInfoLayoutIcon,
      @NonNull LinearLayout llDescriptorActivityMapInfoLayout,
      @NonNull LinearLayout llDescriptorActivityMapInfoLayoutStatus,
      @NonNull ShadowLayout slDescriptorActivityMapInfoLayout,
      @NonNull TextView tvDescriptorActivityMapInfoLayoutTitle) {
    this.rootView = rootView;
    this.ivDescriptorActivityMapInfoLayoutIcon = ivDescriptorActivityMapInfoLayoutIcon;
    this.llDescriptorActivityMapInfoLayout = llDescriptorActivityMapInfoLayout;
    this.llDescriptorActivityMapInfoLayoutStatus = llDescriptorActivityMapInfoLayoutStatus;
    this.slDescriptorActivityMapInfoLayout = slDescriptorActivityMapInfoLayout;
    this.tvDescriptorActivityMapInfoLayoutTitle = tvDescriptorActivityMapInfoLayoutTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptorActivityMapInfoLayoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptorActivityMapInfoLayoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so parent only supplies layout
    // parameters here. parent may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.descriptor_activity_map_info_layout_list, parent, false);
    // Requires a non-null parent when true. The view is added before bind, so a failed bind still
    // leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptorActivityMapInfoLayoutListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps past the return with id set to the failed lookup. Only when all five
    // lookups succeed does execution reach the constructor call.
    missingId: {
      // Lookups run in field order. If both the icon and the title are missing, only the icon's id
      // is reported, because the first null ends the block.
      id = R.id.iv_descriptor_activity_map_info_layout_icon;
      ImageView ivDescriptorActivityMapInfoLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDescriptorActivityMapInfoLayoutIcon == null) {
        break missingId;
      }

      id = R.id.ll_descriptor_activity_map_info_layout;
      LinearLayout llDescriptorActivityMapInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_descriptor_activity_map_info_layout_status;
      LinearLayout llDescriptorActivityMapInfoLayoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDescriptorActivityMapInfoLayoutStatus == null) {
        break missingId;
      }

      id = R.id.sl_descriptor_activity_map_info_layout;
      ShadowLayout slDescriptorActivityMapInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (slDescriptorActivityMapInfoLayout == null) {
        break missingId;
      }

      id = R.id.tv_descriptor_activity_map_info_layout_title;
      TextView tvDescriptorActivityMapInfoLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptorActivityMapInfoLayoutTitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type throws a ClassCastException here,
      // after all child lookups have already passed.
      return new DescriptorActivityMapInfoLayoutListBinding((RelativeLayout) rootView,
          ivDescriptorActivityMapInfoLayoutIcon, llDescriptorActivityMapInfoLayout,
          llDescriptorActivityMapInfoLayoutStatus, slDescriptorActivityMapInfoLayout,
          tvDescriptorActivityMapInfoLayoutTitle);
    }
    // Converts the failed id into its package:type/entry name, so the NullPointerException message
    // states which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

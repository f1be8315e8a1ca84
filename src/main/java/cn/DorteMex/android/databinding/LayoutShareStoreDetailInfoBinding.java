/*
 * Binds the views of the layout_share_store_detail_info layout to typed final fields. The layout
 * has a LinearLayout root holding one image view, eleven text views and one plain divider view.
 * Either inflate overload inflates the layout and hands the root to bind. bind looks up each child
 * by id in a fixed order and builds one immutable instance through the private constructor. A
 * missing child stops bind with an exception naming that id, so no instance ever holds a null
 * field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutShareStoreDetailInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLayoutShareStoreDetailBg;

  /**
   * Typed and looked up as a TextView although the name starts with iv. If the layout puts a
   * different widget class under this id, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivShareStoreDetailStoreTag;

  @NonNull
  public final TextView tvShareStoreDetailServiceRange;

  @NonNull
  public final TextView tvShareStoreDetailStoreCommentAmount;

  @NonNull
  public final TextView tvShareStoreDetailStoreCommentAmountText;

  @NonNull
  public final TextView tvShareStoreDetailStoreInstall;

  @NonNull
  public final TextView tvShareStoreDetailStoreMaintenance;

  @NonNull
  public final TextView tvShareStoreDetailStoreMaintenanceLevel;

  @NonNull
  public final TextView tvShareStoreDetailStoreOrderAmount;

  @NonNull
  public final TextView tvShareStoreDetailStoreOrderAmountText;

  @NonNull
  public final TextView tvShareStoreDetailStoreRefit;

  @NonNull
  public final TextView tvShareStoreDetailStoreTireLevel;

  /**
   * Declared as a plain View, so any widget under this id passes the lookup, and callers get only
   * generic View operations.
   */
  @NonNull
  public final View vShareStoreDetailStoreAmountDivider;

  private LayoutShareStoreDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLayoutShareStoreDetailBg, @NonNull TextView ivShareStoreDetailStoreTag,
      @NonNull TextView tvShareStoreDetailServiceRange,
      @NonNull TextView tvShareStoreDetailStoreCommentAmount,
      @NonNull TextView tvShareStoreDetailStoreCommentAmountText,
      @NonNull TextView tvShareStoreDetailStoreInstall,
      @NonNull TextView tvShareStoreDetailStoreMaintenance,
      @NonNull TextView tvShareStoreDetailStoreMaintenanceLevel,
      @NonNull TextView tvShareStoreDetailStoreOrderAmount,
      @NonNull TextView tvShareStoreDetailStoreOrderAmountText,
      @NonNull TextView tvShareStoreDetailStoreRefit,
      @NonNull TextView tvShareStoreDetailStoreTireLevel,
      @NonNull View vShareStoreDetailStoreAmountDivider) {
    this.rootView = rootView;
    this.ivLayoutShareStoreDetailBg = ivLayoutShareStoreDetailBg;
    this.ivShareStoreDetailStoreTag = ivShareStoreDetailStoreTag;
    this.tvShareStoreDetailServiceRange = tvShareStoreDetailServiceRange;
    this.tvShareStoreDetailStoreCommentAmount = tvShareStoreDetailStoreCommentAmount;
    this.tvShareStoreDetailStoreCommentAmountText = tvShareStoreDetailStoreCommentAmountText;
    this.tvShareStoreDetailStoreInstall = tvShareStoreDetailStoreInstall;
    this.tvShareStoreDetailStoreMaintenance = tvShareStoreDetailStoreMaintenance;
    this.tvShareStoreDetailStoreMaintenanceLevel = tvShareStoreDetailStoreMaintenanceLevel;
    this.tvShareStoreDetailStoreOrderAmount = tvShareStoreDetailStoreOrderAmount;
    this.tvShareStoreDetailStoreOrderAmountText = tvShareStoreDetailStoreOrderAmountText;
    this.tvShareStoreDetailStoreRefit = tvShareStoreDetailStoreRefit;
    this.tvShareStoreDetailStoreTireLevel = tvShareStoreDetailStoreTireLevel;
    this.vShareStoreDetailStoreAmountDivider = vShareStoreDetailStoreAmountDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareStoreDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and left detached, so
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareStoreDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent,
    // and parent only supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_share_store_detail_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly. The
    // view is added before bind runs, so if bind throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareStoreDetailInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before its lookup. If the fourth lookup returns null, id still holds
    // tv_share_store_detail_store_comment_amount when control leaves the block. Only the first
    // missing id in this order is reported, and the later lookups never run.
    missingId: {
      id = R.id.iv_layout_share_store_detail_bg;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when rootView is not a ViewGroup. The result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException here.
      ImageView ivLayoutShareStoreDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLayoutShareStoreDetailBg == null) {
        break missingId;
      }

      id = R.id.iv_share_store_detail_store_tag;
      TextView ivShareStoreDetailStoreTag = ViewBindings.findChildViewById(rootView, id);
      if (ivShareStoreDetailStoreTag == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_service_range;
      TextView tvShareStoreDetailServiceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailServiceRange == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_comment_amount;
      TextView tvShareStoreDetailStoreCommentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreCommentAmount == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_comment_amount_text;
      TextView tvShareStoreDetailStoreCommentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreCommentAmountText == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_install;
      TextView tvShareStoreDetailStoreInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreInstall == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_maintenance;
      TextView tvShareStoreDetailStoreMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_maintenance_level;
      TextView tvShareStoreDetailStoreMaintenanceLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreMaintenanceLevel == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_order_amount;
      TextView tvShareStoreDetailStoreOrderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_order_amount_text;
      TextView tvShareStoreDetailStoreOrderAmountText = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreOrderAmountText == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_refit;
      TextView tvShareStoreDetailStoreRefit = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreRefit == null) {
        break missingId;
      }

      id = R.id.tv_share_store_detail_store_tire_level;
      TextView tvShareStoreDetailStoreTireLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStoreDetailStoreTireLevel == null) {
        break missingId;
      }

      id = R.id.v_share_store_detail_store_amount_divider;
      View vShareStoreDetailStoreAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (vShareStoreDetailStoreAmountDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast requires the layout's root to be
      // a LinearLayout.
      return new LayoutShareStoreDetailInfoBinding((LinearLayout) rootView,
          ivLayoutShareStoreDetailBg, ivShareStoreDetailStoreTag, tvShareStoreDetailServiceRange,
          tvShareStoreDetailStoreCommentAmount, tvShareStoreDetailStoreCommentAmountText,
          tvShareStoreDetailStoreInstall, tvShareStoreDetailStoreMaintenance,
          tvShareStoreDetailStoreMaintenanceLevel, tvShareStoreDetailStoreOrderAmount,
          tvShareStoreDetailStoreOrderAmountText, tvShareStoreDetailStoreRefit,
          tvShareStoreDetailStoreTireLevel, vShareStoreDetailStoreAmountDivider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, and the views found before the failure are
    // discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_goods_detail_of_maintance layout to typed fields. Either inflate
 * method loads the layout, can add it to a parent, and passes the root to bind. bind looks up
 * eight required children by id in a fixed order, then builds an instance through the private
 * constructor. If any child is not found, bind throws instead, so a returned instance never holds
 * a null field. The root must be a LinearLayout because bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and set once. The constructor is private, so bind is the only way to
 * get an instance.
 */
public final class DialogGoodsDetailOfMaintanceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoMaintenance;

  @NonNull
  public final TextView btnGoMaintenanceCountDown;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llDialogGoMaintenanceA;

  @NonNull
  public final LinearLayout llDialogGoMaintenanceB;

  @NonNull
  public final RelativeLayout rlDialogTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvNoAdaptReason;

  /**
   * Takes views that bind has already found and null-checked, and stores them without any further
   * lookup.
   */
  private DialogGoodsDetailOfMaintanceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoMaintenance, @NonNull TextView btnGoMaintenanceCountDown,
      @NonNull ImageView imgClose, @NonNull LinearLayout llDialogGoMaintenanceA,
      @NonNull LinearLayout llDialogGoMaintenanceB, @NonNull RelativeLayout rlDialogTitle,
      @NonNull TextView title, @NonNull TextView tvNoAdaptReason) {
    this.rootView = rootView;
    this.btnGoMaintenance = btnGoMaintenance;
    this.btnGoMaintenanceCountDown = btnGoMaintenanceCountDown;
    this.imgClose = imgClose;
    this.llDialogGoMaintenanceA = llDialogGoMaintenanceA;
    this.llDialogGoMaintenanceB = llDialogGoMaintenanceB;
    this.rlDialogTitle = rlDialogTitle;
    this.title = title;
    this.tvNoAdaptReason = tvNoAdaptReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and attachToParent false. The root therefore
   * gets no layout params from a parent and is not added anywhere.
   */
  @NonNull
  public static DialogGoodsDetailOfMaintanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsDetailOfMaintanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // params from parent without attaching it. The lines below do the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_goods_detail_of_maintance, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated view is left inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsDetailOfMaintanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_go_maintenance;
      Button btnGoMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMaintenance == null) {
        break missingId;
      }

      id = R.id.btn_go_maintenance_count_down;
      TextView btnGoMaintenanceCountDown = ViewBindings.findChildViewById(rootView, id);
      if (btnGoMaintenanceCountDown == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog_go_maintenance_A;
      LinearLayout llDialogGoMaintenanceA = ViewBindings.findChildViewById(rootView, id);
      if (llDialogGoMaintenanceA == null) {
        break missingId;
      }

      id = R.id.ll_dialog_go_maintenance_B;
      LinearLayout llDialogGoMaintenanceB = ViewBindings.findChildViewById(rootView, id);
      if (llDialogGoMaintenanceB == null) {
        break missingId;
      }

      id = R.id.rl_dialog_title;
      RelativeLayout rlDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlDialogTitle == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's own, so the layout's title
      // view has to carry that same integer for the lookup to succeed.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_adapt_reason;
      TextView tvNoAdaptReason = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAdaptReason == null) {
        break missingId;
      }

      return new DialogGoodsDetailOfMaintanceBinding((LinearLayout) rootView, btnGoMaintenance,
          btnGoMaintenanceCountDown, imgClose, llDialogGoMaintenanceA, llDialogGoMaintenanceB,
          rlDialogTitle, title, tvNoAdaptReason);
    }
    // Reached only by a break, with id still holding the failed lookup. For example, if imgClose
    // is the first view not found, getResourceName returns a name of the form package:id/imgClose,
    // and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps a LinearLayout-rooted layout holding an image, a RecyclerView, three text
 * views, a bold text view and a second LinearLayout, and exposes them as final fields. Both
 * inflate overloads reach bind, which checks each child beneath the root in order and throws a
 * NullPointerException naming the first one absent. The root is exposed twice, through getRoot()
 * and as llMaintenancePackage, and both point at the same object.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutMaintenancePackBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView imageView23;

  /**
   * Same object as rootView; set from the root cast in bind rather than found by lookup.
   */
  @NonNull public final LinearLayout llMaintenancePackage;

  @NonNull public final LinearLayout llMaintenancePackageNone;

  @NonNull public final RecyclerView rvProduct;

  @NonNull public final TextView textView40;

  @NonNull public final TextView textView42;

  @NonNull public final TextView tvAdapterMaintenanceHint;

  @NonNull public final TuhuBoldTextView tvChooseMaintenanceSelf;

  private LayoutMaintenancePackBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView23, @NonNull LinearLayout llMaintenancePackage,
      @NonNull LinearLayout llMaintenancePackageNone, @NonNull RecyclerView rvProduct,
      @NonNull TextView textView40, @NonNull TextView textView42,
      @NonNull TextView tvAdapterMaintenanceHint,
      @NonNull TuhuBoldTextView tvChooseMaintenanceSelf) {
    this.rootView = rootView;
    this.imageView23 = imageView23;
    this.llMaintenancePackage = llMaintenancePackage;
    this.llMaintenancePackageNone = llMaintenancePackageNone;
    this.rvProduct = rvProduct;
    this.textView40 = textView40;
    this.textView42 = textView42;
    this.tvAdapterMaintenanceHint = tvAdapterMaintenanceHint;
    this.tvChooseMaintenanceSelf = tvChooseMaintenanceSelf;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaintenancePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaintenancePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is done separately so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_maintenance_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaintenancePackBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so a layout missing both imageView23 and rv_product
    // reports imageView23.
    missingId: {
      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the root's own id would never match;
      // the root is therefore taken directly, and id stays at imageView23 because this step can
      // fail only with ClassCastException.
      LinearLayout llMaintenancePackage = (LinearLayout) rootView;

      id = R.id.ll_maintenance_package_none;
      LinearLayout llMaintenancePackageNone = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenancePackageNone == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.tv_adapter_maintenance_hint;
      TextView tvAdapterMaintenanceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterMaintenanceHint == null) {
        break missingId;
      }

      id = R.id.tv_choose_maintenance_self;
      TuhuBoldTextView tvChooseMaintenanceSelf = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseMaintenanceSelf == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed.
      return new LayoutMaintenancePackBinding((LinearLayout) rootView, imageView23,
          llMaintenancePackage, llMaintenancePackageNone, rvProduct, textView40, textView42,
          tvAdapterMaintenanceHint, tvChooseMaintenanceSelf);
    }
    // getResourceName resolves the numeric id to its package:type/entry form; it throws
    // Resources.NotFoundException instead if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

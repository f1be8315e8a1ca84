/*
 * Binds the product install item layout: a LinearLayout root, exposed both through getRoot and as
 * llItem, with one TextView child, tvDesc. The single-argument inflate passes a null parent and
 * false to the three-argument form. That form inflates without attaching, adds the root to the
 * parent only on request, and ends in bind. bind either returns a fully populated binding or
 * throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 保养商品安装说明条目
 */
public final class CarProductMaintProductInstallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; every instance comes from bind after tvDesc was found.
   */
  private CarProductMaintProductInstallItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItem, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static CarProductMaintProductInstallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductMaintProductInstallItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout id from cn.DorteMex.android.R but the child id below from cn.dortemex.kf.R; both must resolve
    // in the same resource table.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.car_product_maint_product_install_item, parent, false);
    // Attaching by hand after inflating with false keeps the returned view the layout root; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductMaintProductInstallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A cast instead of a lookup, so it never breaks out of the block; a wrong root type throws
      // ClassCastException.
      LinearLayout llItem = (LinearLayout) rootView;

      // Same tv_desc id as the install item binding, drawn from cn.dortemex.kf.R.
      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The same rootView object becomes both rootView and llItem.
      return new CarProductMaintProductInstallItemBinding((LinearLayout) rootView, llItem, tvDesc);
    }
    // tv_desc is the only id that can fail, so it is always the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

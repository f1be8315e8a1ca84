/*
 * Binds a small install item layout whose LinearLayout root is also exposed as llItem and has one
 * looked-up child, tvDesc. inflate inflates the layout, attaches it only when asked, and passes
 * the root to bind. bind succeeds only when the tv_desc view is found, and otherwise throws a
 * NullPointerException naming that id.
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
 * 保养安装说明条目
 */
public final class CarProductMaintInstallItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvDesc;

  /**
   * Private; only bind creates instances, and only after tvDesc has been found.
   */
  private CarProductMaintInstallItemBinding(@NonNull LinearLayout rootView,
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
   * Uses no parent, so the root gets no LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static CarProductMaintInstallItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarProductMaintInstallItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout comes from cn.DorteMex.android.R while the child id below comes from cn.dortemex.kf.R; both
    // must refer to the same resource table at runtime.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.car_product_maint_install_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductMaintInstallItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up. A non-LinearLayout root throws ClassCastException
      // here, before any id is recorded.
      LinearLayout llItem = (LinearLayout) rootView;

      // Child id taken from cn.dortemex.kf.R, not the package used for the layout.
      id = R.id.tv_desc;
      TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // rootView fills both the private root and llItem.
      return new CarProductMaintInstallItemBinding((LinearLayout) rootView, llItem, tvDesc);
    }
    // Only reached when tv_desc is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

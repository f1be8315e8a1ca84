/*
 * Inflates or wraps the license-header row layout and exposes its LinearLayout root, a scan-info
 * RelativeLayout and an arrow icon view. inflate builds the tree and calls bind; bind also works
 * on an existing tree. bind checks the RelativeLayout first and the arrow second and throws naming
 * the first one missing. A binding is only built once both children exist, so its fields are
 * non-null and final.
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

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemJaldaTiaLicenseHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after both children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind casts to RelativeLayout, so a view of another class with this id throws
   * ClassCastException rather than being reported as missing.
   */
  @NonNull
  public final RelativeLayout rlScanLicenseInfo;

  @NonNull
  public final IconFontTextView tvArrowRight;

  private ItemJaldaTiaLicenseHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlScanLicenseInfo, @NonNull IconFontTextView tvArrowRight) {
    this.rootView = rootView;
    this.rlScanLicenseInfo = rlScanLicenseInfo;
    this.tvArrowRight = tvArrowRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJaldaTiaLicenseHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJaldaTiaLicenseHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the returned root is the layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_love_car_license_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJaldaTiaLicenseHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported by name.
    int id;
    // If rl_scan_license_info is absent, the arrow is never looked up and only the first id is
    // named in the exception.
    missingId: {
      id = R.id.rl_scan_license_info;
      RelativeLayout rlScanLicenseInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlScanLicenseInfo == null) {
        break missingId;
      }

      id = R.id.tv_arrow_right;
      IconFontTextView tvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvArrowRight == null) {
        break missingId;
      }

      return new ItemJaldaTiaLicenseHeaderBinding((LinearLayout) rootView, rlScanLicenseInfo,
          tvArrowRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted at a LinearLayout with four named children: an icon font view, a
 * container, a text label and a plain view. The inflate overloads inflate the layout and hand it
 * to bind, which looks the children up in order and throws a NullPointerException naming the first
 * one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouponTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView itCouponIcon;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final TextView tvCouponType;

  @NonNull
  public final View vLine;

  private ItemCouponTypeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView itCouponIcon, @NonNull LinearLayout lytParent,
      @NonNull TextView tvCouponType, @NonNull View vLine) {
    this.rootView = rootView;
    this.itCouponIcon = itCouponIcon;
    this.lytParent = lytParent;
    this.tvCouponType = tvCouponType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns this layout's root; addView below attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_coupon_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponTypeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be reported by name.
    int id;
    // A break lands on the throw with id holding the failed lookup; if v_line is missing, the
    // first three lookups pass and the message ends in id/v_line.
    missingId: {
      id = R.id.it_coupon_icon;
      IconFontTextView itCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (itCouponIcon == null) {
        break missingId;
      }

      // These IDs come from R classes of other packages: lyt_parent from one, tv_coupon_type and
      // v_line from another.
      id = com.dortemex.android.bbs.R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      // Same ID constant as tvCouponType in ItemCouponLayoutBinding; each bind searches only under
      // its own root, so the shared ID does not clash.
      id = cn.dortemex.kf.R.id.tv_coupon_type;
      TextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCouponTypeLayoutBinding((LinearLayout) rootView, itCouponIcon, lytParent,
          tvCouponType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

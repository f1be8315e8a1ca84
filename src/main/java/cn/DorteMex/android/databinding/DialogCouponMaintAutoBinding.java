/*
 * Binds the dialog_coupon_maint_auto layout to typed fields: a LinearLayout root and eight
 * required views below it, among them a RecyclerView, two RelativeLayouts, an ImageView and
 * several text views. The inflate overloads create the tree and pass its root to bind, which
 * checks the views in order. bind returns a binding only when every view is present; otherwise it
 * throws with the resource name of the first one missing. Ids are read from two different R
 * classes, so each lookup succeeds only if the id from the class it names matches the one in the
 * inflated layout.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.kf.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCouponMaintAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnCouponReceive;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView couponList;

  /**
   * Typed as IconFontTextView, so bind throws ClassCastException if the coupons_close view is some
   * other class.
   */
  @NonNull
  public final IconFontTextView couponsClose;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final RelativeLayout lytTitle;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TuhuBoldTextView txtCouponSticky;

  private DialogCouponMaintAutoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnCouponReceive, @NonNull RecyclerView couponList,
      @NonNull IconFontTextView couponsClose, @NonNull ImageView imgEmpty,
      @NonNull RelativeLayout lytTitle, @NonNull RelativeLayout rlEmpty, @NonNull TextView tvTitle,
      @NonNull TuhuBoldTextView txtCouponSticky) {
    this.rootView = rootView;
    this.btnCouponReceive = btnCouponReceive;
    this.couponList = couponList;
    this.couponsClose = couponsClose;
    this.imgEmpty = imgEmpty;
    this.lytTitle = lytTitle;
    this.rlEmpty = rlEmpty;
    this.tvTitle = tvTitle;
    this.txtCouponSticky = txtCouponSticky;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogCouponMaintAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  /**
   * The layout resource is taken from cn.DorteMex.android.R, not the imported R. attachToParent set to
   * true requires a non-null parent.
   */
  @NonNull
  public static DialogCouponMaintAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so the root is added
    // exactly once, by the addView below.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.dialog_coupon_maint_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCouponMaintAutoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block on a null result leaves the failing id in place for the
    // error; e.g. a missing rl_empty means the first five lookups passed and the message names
    // rl_empty.
    missingId: {
      id = R.id.btn_coupon_receive;
      LinearLayout btnCouponReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnCouponReceive == null) {
        break missingId;
      }

      id = R.id.coupon_list;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = R.id.coupons_close;
      IconFontTextView couponsClose = ViewBindings.findChildViewById(rootView, id);
      if (couponsClose == null) {
        break missingId;
      }

      // Fully qualified: this id is read from cn.DorteMex.android.R, while the other ids use the
      // imported cn.dortemex.kf.R.
      id = cn.DorteMex.android.R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.lyt_title;
      RelativeLayout lytTitle = ViewBindings.findChildViewById(rootView, id);
      if (lytTitle == null) {
        break missingId;
      }

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_coupon_sticky;
      TuhuBoldTextView txtCouponSticky = ViewBindings.findChildViewById(rootView, id);
      if (txtCouponSticky == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast requires the inflated root to be a
      // LinearLayout.
      return new DialogCouponMaintAutoBinding((LinearLayout) rootView, btnCouponReceive,
          couponList, couponsClose, imgEmpty, lytTitle, rlEmpty, tvTitle, txtCouponSticky);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if later ones are absent too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

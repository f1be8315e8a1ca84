/*
 * Holds typed references to the sixteen required views of the dialog_layout_order_submit_proof
 * layout plus its LinearLayout root. They mix platform widgets, a CardView, and the app's design
 * and flow-layout widgets. inflate creates the tree and passes the root to bind, which resolves
 * every child by id in declaration order. The holder is constructed only once all sixteen views
 * are found. A missing view stops the lookup at once and surfaces as a NullPointerException naming
 * that view's id, so no holder is ever partly filled.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CenterFlowLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogLayoutOrderSubmitProofBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnCancel;

  @NonNull
  public final THDesignButtonView btnSure;

  @NonNull
  public final CenterFlowLayout explainCenterFlowLayoutTags;

  @NonNull
  public final ImageView iconContent;

  @NonNull
  public final LinearLayout lytButton;

  @NonNull
  public final LinearLayout lytCoupon;

  @NonNull
  public final LinearLayout lytCouponPrice;

  /**
   * Declared as CardView, so the view with id lyt_image must be a CardView or a subclass of it, or
   * the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final CardView lytImage;

  @NonNull
  public final RelativeLayout lytKeepCount;

  @NonNull
  public final LinearLayout lytKeepNum;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final THDesignTextView txtKeepCount;

  @NonNull
  public final THDesignPriceLayoutView txtPriceCoupon;

  @NonNull
  public final TextView txtProofTitle;

  @NonNull
  public final THDesignTextView txtSubtitle;

  @NonNull
  public final THDesignTextView txtTitle;

  /**
   * Private: instances come only from bind, which passes a view it has already checked for null in
   * every argument.
   */
  private DialogLayoutOrderSubmitProofBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnCancel, @NonNull THDesignButtonView btnSure,
      @NonNull CenterFlowLayout explainCenterFlowLayoutTags, @NonNull ImageView iconContent,
      @NonNull LinearLayout lytButton, @NonNull LinearLayout lytCoupon,
      @NonNull LinearLayout lytCouponPrice, @NonNull CardView lytImage,
      @NonNull RelativeLayout lytKeepCount, @NonNull LinearLayout lytKeepNum,
      @NonNull TextView txtHint, @NonNull THDesignTextView txtKeepCount,
      @NonNull THDesignPriceLayoutView txtPriceCoupon, @NonNull TextView txtProofTitle,
      @NonNull THDesignTextView txtSubtitle, @NonNull THDesignTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.explainCenterFlowLayoutTags = explainCenterFlowLayoutTags;
    this.iconContent = iconContent;
    this.lytButton = lytButton;
    this.lytCoupon = lytCoupon;
    this.lytCouponPrice = lytCouponPrice;
    this.lytImage = lytImage;
    this.lytKeepCount = lytKeepCount;
    this.lytKeepNum = lytKeepNum;
    this.txtHint = txtHint;
    this.txtKeepCount = txtKeepCount;
    this.txtPriceCoupon = txtPriceCoupon;
    this.txtProofTitle = txtProofTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutOrderSubmitProofBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path with no parent: the root is left detached and without container layout
    // params, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutOrderSubmitProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attachment is done below, so bind receives the same
    // root whether or not it ends up attached.
    View root = inflater.inflate(R.layout.dialog_layout_order_submit_proof, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutOrderSubmitProofBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Sixteen lookups run in a fixed order, and each assigns id before searching. For example,
    // with btn_cancel and btn_sure present but explain_centerFlowLayout_tags absent, the exception
    // names that id and the thirteen later views are never searched.
    missingId: {
      id = R.id.btn_cancel;
      // Each cast trusts the layout's type for its id. A view of another class with this id fails
      // here with a ClassCastException, which bypasses the missing-view message.
      THDesignButtonView btnCancel = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      THDesignButtonView btnSure = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.explain_centerFlowLayout_tags;
      CenterFlowLayout explainCenterFlowLayoutTags = (CenterFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (explainCenterFlowLayoutTags == null) {
        break missingId;
      }

      id = R.id.icon_content;
      ImageView iconContent = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconContent == null) {
        break missingId;
      }

      id = R.id.lyt_button;
      LinearLayout lytButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytButton == null) {
        break missingId;
      }

      id = R.id.lyt_coupon;
      LinearLayout lytCoupon = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCoupon == null) {
        break missingId;
      }

      id = R.id.lyt_coupon_price;
      LinearLayout lytCouponPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytCouponPrice == null) {
        break missingId;
      }

      id = R.id.lyt_image;
      CardView lytImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (lytImage == null) {
        break missingId;
      }

      id = R.id.lyt_keep_count;
      RelativeLayout lytKeepCount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytKeepCount == null) {
        break missingId;
      }

      id = R.id.lyt_keep_num;
      LinearLayout lytKeepNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lytKeepNum == null) {
        break missingId;
      }

      // txt_hint's id comes from com.dortemex.android.bbs.R rather than this package's R, so the
      // layout's view must use that exact id for the lookup to succeed.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_keep_count;
      THDesignTextView txtKeepCount = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtKeepCount == null) {
        break missingId;
      }

      id = R.id.txt_price_coupon;
      THDesignPriceLayoutView txtPriceCoupon = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
      if (txtPriceCoupon == null) {
        break missingId;
      }

      id = R.id.txt_proof_title;
      TextView txtProofTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtProofTitle == null) {
        break missingId;
      }

      id = R.id.txt_subtitle;
      THDesignTextView txtSubtitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      // txt_title likewise takes its id from cn.dortemex.kf.R, while every other view here uses
      // this package's R.
      id = cn.dortemex.kf.R.id.txt_title;
      THDesignTextView txtTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This is reached only when all sixteen views were found. The root is cast last, so a root
      // that is not a LinearLayout fails only after every lookup has succeeded.
      return new DialogLayoutOrderSubmitProofBinding((LinearLayout) rootView, btnCancel, btnSure,
          explainCenterFlowLayoutTags, iconContent, lytButton, lytCoupon, lytCouponPrice, lytImage,
          lytKeepCount, lytKeepNum, txtHint, txtKeepCount, txtPriceCoupon, txtProofTitle,
          txtSubtitle, txtTitle);
    }
    // This is reached only through a break; getResourceName gives the id's package:type/entry
    // name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

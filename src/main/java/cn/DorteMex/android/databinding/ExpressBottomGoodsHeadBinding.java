/*
 * Holds typed references to the views of the express_bottom_goods_head layout, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both finish in bind, or passes an already inflated root straight to bind. bind
 * resolves twenty-two child views by ID in a fixed order. It then either builds the instance
 * through the private constructor or throws on the first view that is absent. Every reference is
 * final and set once, so an instance reflects the view tree as it was when bind ran.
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

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressBottomGoodsHeadBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so this is
   * non-null whenever an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expressOrOrderId;

  @NonNull
  public final TextView expressOrderCount;

  @NonNull
  public final ImageView expressOrderImg;

  @NonNull
  public final TextView expressTitle;

  @NonNull
  public final ImageView iconRemind;

  @NonNull
  public final ImageView iconTousu;

  @NonNull
  public final ImageView iconWuliu;

  @NonNull
  public final LinearLayout lytBtn;

  @NonNull
  public final LinearLayout lytCallPhone;

  @NonNull
  public final LinearLayout lytCopyNum;

  @NonNull
  public final LinearLayout orderExWrap;

  @NonNull
  public final RelativeLayout rlytBtn1;

  @NonNull
  public final RelativeLayout rlytBtn2;

  @NonNull
  public final RelativeLayout rlytBtn3;

  /**
   * The three THDesignTextView fields come from the same generic lookup as the rest, so the layout
   * must declare these IDs on that view type or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final THDesignTextView txtRemind;

  @NonNull
  public final THDesignTextView txtTousu;

  @NonNull
  public final THDesignTextView txtWuliu;

  @NonNull
  public final View vLine;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument; the
   * constructor just stores the references without further checks.
   */
  private ExpressBottomGoodsHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expressOrOrderId, @NonNull TextView expressOrderCount,
      @NonNull ImageView expressOrderImg, @NonNull TextView expressTitle,
      @NonNull ImageView iconRemind, @NonNull ImageView iconTousu, @NonNull ImageView iconWuliu,
      @NonNull LinearLayout lytBtn, @NonNull LinearLayout lytCallPhone,
      @NonNull LinearLayout lytCopyNum, @NonNull LinearLayout orderExWrap,
      @NonNull RelativeLayout rlytBtn1, @NonNull RelativeLayout rlytBtn2,
      @NonNull RelativeLayout rlytBtn3, @NonNull THDesignTextView txtRemind,
      @NonNull THDesignTextView txtTousu, @NonNull THDesignTextView txtWuliu, @NonNull View vLine,
      @NonNull View vLineBottom, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLine3) {
    this.rootView = rootView;
    this.expressOrOrderId = expressOrOrderId;
    this.expressOrderCount = expressOrderCount;
    this.expressOrderImg = expressOrderImg;
    this.expressTitle = expressTitle;
    this.iconRemind = iconRemind;
    this.iconTousu = iconTousu;
    this.iconWuliu = iconWuliu;
    this.lytBtn = lytBtn;
    this.lytCallPhone = lytCallPhone;
    this.lytCopyNum = lytCopyNum;
    this.orderExWrap = orderExWrap;
    this.rlytBtn1 = rlytBtn1;
    this.rlytBtn2 = rlytBtn2;
    this.rlytBtn3 = rlytBtn3;
    this.txtRemind = txtRemind;
    this.txtTousu = txtTousu;
    this.txtWuliu = txtWuliu;
    this.vLine = vLine;
    this.vLineBottom = vLineBottom;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  /**
   * Returns the stored root reference itself, the same view that bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and false, so the root gets no
   * parent-specific layout params and stays detached.
   */
  @NonNull
  public static ExpressBottomGoodsHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach; when attachToParent is true the root is added with
   * addView afterwards, while passing parent still lets inflation build layout params for it. A
   * true attachToParent with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ExpressBottomGoodsHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.express_bottom_goods_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any addView, so a layout missing a required ID fails here with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Each step writes id before searching, so a break out of the labelled block leaves id holding
   * exactly the first absent view. The block returns a binding only when all twenty-two lookups
   * succeed; leaving it by break always ends in the exception below.
   */
  @NonNull
  public static ExpressBottomGoodsHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.express_or_orderId;
      TextView expressOrOrderId = ViewBindings.findChildViewById(rootView, id);
      if (expressOrOrderId == null) {
        break missingId;
      }

      id = R.id.express_order_count;
      TextView expressOrderCount = ViewBindings.findChildViewById(rootView, id);
      if (expressOrderCount == null) {
        break missingId;
      }

      id = R.id.express_order_img;
      ImageView expressOrderImg = ViewBindings.findChildViewById(rootView, id);
      if (expressOrderImg == null) {
        break missingId;
      }

      id = R.id.express_title;
      TextView expressTitle = ViewBindings.findChildViewById(rootView, id);
      if (expressTitle == null) {
        break missingId;
      }

      id = R.id.icon_remind;
      ImageView iconRemind = ViewBindings.findChildViewById(rootView, id);
      if (iconRemind == null) {
        break missingId;
      }

      id = R.id.icon_tousu;
      ImageView iconTousu = ViewBindings.findChildViewById(rootView, id);
      if (iconTousu == null) {
        break missingId;
      }

      id = R.id.icon_wuliu;
      ImageView iconWuliu = ViewBindings.findChildViewById(rootView, id);
      if (iconWuliu == null) {
        break missingId;
      }

      id = R.id.lyt_btn;
      LinearLayout lytBtn = ViewBindings.findChildViewById(rootView, id);
      if (lytBtn == null) {
        break missingId;
      }

      id = R.id.lyt_call_phone;
      LinearLayout lytCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytCallPhone == null) {
        break missingId;
      }

      id = R.id.lyt_copy_num;
      LinearLayout lytCopyNum = ViewBindings.findChildViewById(rootView, id);
      if (lytCopyNum == null) {
        break missingId;
      }

      id = R.id.order_ex_wrap;
      LinearLayout orderExWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderExWrap == null) {
        break missingId;
      }

      id = R.id.rlyt_btn1;
      RelativeLayout rlytBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (rlytBtn1 == null) {
        break missingId;
      }

      id = R.id.rlyt_btn2;
      RelativeLayout rlytBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (rlytBtn2 == null) {
        break missingId;
      }

      id = R.id.rlyt_btn3;
      RelativeLayout rlytBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (rlytBtn3 == null) {
        break missingId;
      }

      id = R.id.txt_remind;
      THDesignTextView txtRemind = ViewBindings.findChildViewById(rootView, id);
      if (txtRemind == null) {
        break missingId;
      }

      id = R.id.txt_tousu;
      THDesignTextView txtTousu = ViewBindings.findChildViewById(rootView, id);
      if (txtTousu == null) {
        break missingId;
      }

      id = R.id.txt_wuliu;
      THDesignTextView txtWuliu = ViewBindings.findChildViewById(rootView, id);
      if (txtWuliu == null) {
        break missingId;
      }

      // This ID comes from the cn.dortemex.kf R class, not cn.DorteMex.android.R, so the layout must use
      // that resource ID for this view.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ExpressBottomGoodsHeadBinding((LinearLayout) rootView, expressOrOrderId,
          expressOrderCount, expressOrderImg, expressTitle, iconRemind, iconTousu, iconWuliu,
          lytBtn, lytCallPhone, lytCopyNum, orderExWrap, rlytBtn1, rlytBtn2, rlytBtn3, txtRemind,
          txtTousu, txtWuliu, vLine, vLineBottom, viewLine1, viewLine2, viewLine3);
    }
    // Turns the numeric ID left by the failed step into its resource name, so a missing
    // express_title gives a message ending in :id/express_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that want to handle a missing view must catch
    // that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the dialog_fragment_cashier layout through ten final fields, one per
 * required child, covering the e-card views, the go-pay views, a RecyclerView, a close container
 * and a title. inflate builds the view tree and passes its root to bind; bind can also be applied
 * to a root inflated elsewhere. bind resolves the ten children in a fixed order and returns an
 * instance only when every one is found, throwing on the first missing view. getRoot returns the
 * LinearLayout root that bind was given.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogFragmentCashierBinding implements ViewBinding {
  /**
   * Root of the whole tree; bind casts the given view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivECardIcon;

  @NonNull
  public final LinearLayout llECard;

  @NonNull
  public final LinearLayout llGoPay;

  /**
   * The RecyclerView is only located here; nothing in this file sets an adapter or a layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Unlike the other fields, rlClose is typed as a RelativeLayout container rather than a text or
   * icon view.
   */
  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final THDesignTextView tvECardDeductionInfo;

  @NonNull
  public final THDesignTextView tvECardDeductionPrice;

  @NonNull
  public final THDesignTextView tvECardShowName;

  @NonNull
  public final THDesignTextView tvGoPay;

  @NonNull
  public final THDesignTextView tvTitle;

  private DialogFragmentCashierBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivECardIcon, @NonNull LinearLayout llECard, @NonNull LinearLayout llGoPay,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlClose,
      @NonNull THDesignTextView tvECardDeductionInfo,
      @NonNull THDesignTextView tvECardDeductionPrice,
      @NonNull THDesignTextView tvECardShowName, @NonNull THDesignTextView tvGoPay,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.ivECardIcon = ivECardIcon;
    this.llECard = llECard;
    this.llGoPay = llGoPay;
    this.recycler = recycler;
    this.rlClose = rlClose;
    this.tvECardDeductionInfo = tvECardDeductionInfo;
    this.tvECardDeductionPrice = tvECardDeductionPrice;
    this.tvECardShowName = tvECardShowName;
    this.tvGoPay = tvGoPay;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashierBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflation never adds the root; with a non-null parent,
    // the root still gets layout params suited to that parent.
    View root = inflater.inflate(R.layout.dialog_fragment_cashier, parent, false);
    // Attachment is done by hand, so a true flag with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws even though the root may already
    // be in parent.
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashierBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the ten lookups, so a break leaves id holding the first missing
    // view; for example, if both ll_go_pay and tv_go_pay are absent, the first two lookups succeed
    // and id ends as R.id.ll_go_pay.
    missingId: {
      id = R.id.iv_e_card_icon;
      ImageView ivECardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivECardIcon == null) {
        break missingId;
      }

      id = R.id.ll_e_card;
      LinearLayout llECard = ViewBindings.findChildViewById(rootView, id);
      if (llECard == null) {
        break missingId;
      }

      id = R.id.ll_go_pay;
      LinearLayout llGoPay = ViewBindings.findChildViewById(rootView, id);
      if (llGoPay == null) {
        break missingId;
      }

      id = R.id.recycler;
      // A null result means no view with this id exists under rootView, and that breaks out of the
      // block.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.tv_e_card_deduction_info;
      THDesignTextView tvECardDeductionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvECardDeductionInfo == null) {
        break missingId;
      }

      id = R.id.tv_e_card_deduction_price;
      THDesignTextView tvECardDeductionPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvECardDeductionPrice == null) {
        break missingId;
      }

      id = R.id.tv_e_card_show_name;
      THDesignTextView tvECardShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvECardShowName == null) {
        break missingId;
      }

      id = R.id.tv_go_pay;
      THDesignTextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      // Title id comes from cn.dortemex.kf.R, not the app R; the layout must use that id.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after all ten
      // lookups have succeeded.
      return new DialogFragmentCashierBinding((LinearLayout) rootView, ivECardIcon, llECard,
          llGoPay, recycler, rlClose, tvECardDeductionInfo, tvECardDeductionPrice, tvECardShowName,
          tvGoPay, tvTitle);
    }
    // getResourceName turns the saved id into a package:id/entry name, so the NullPointerException
    // message identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

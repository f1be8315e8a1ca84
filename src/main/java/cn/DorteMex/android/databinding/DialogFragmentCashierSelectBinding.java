/*
 * Binds the cashier-selection dialog layout to typed fields. inflate expands
 * R.layout.dialog_fragment_cashier_select, optionally adds it to a parent, and hands the root to
 * bind. bind looks up each required child by id and passes them all to the private constructor.
 * Callers reach the views through the public final fields and the root through getRoot. Lookups
 * run in a fixed order, and the first absent view stops bind with a NullPointerException naming
 * that id, so a returned binding holds every view.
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
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Holds one reference per required view; the fields are set once in the constructor and never
 * reassigned, so a binding stays tied to the view tree it was built from.
 */
public final class DialogFragmentCashierSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView: bind casts the root itself instead of searching for a
   * child, so no id is checked for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final THDesignTextView ensure;

  @NonNull
  public final ImageView ivECardIcon;

  @NonNull
  public final RelativeLayout llECard;

  @NonNull
  public final LinearLayout llEnsure;

  @NonNull
  public final LinearLayout llSelectPayContainer;

  @NonNull
  public final THDesignTextView period;

  @NonNull
  public final THDesignTextView periodCode;

  @NonNull
  public final THDesignPriceLayoutView price;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final THDesignTextView tvECardDeductionInfo;

  @NonNull
  public final THDesignTextView tvECardDeductionPrice;

  @NonNull
  public final THDesignTextView tvECardShowName;

  @NonNull
  public final THDesignTextView tvTitle;

  @NonNull
  public final View viewCardStatus;

  @NonNull
  public final View viewTransparent;

  /**
   * Private, so instances come only from bind, which passes each view only after its null check
   * has succeeded.
   */
  private DialogFragmentCashierSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull THDesignTextView ensure,
      @NonNull ImageView ivECardIcon, @NonNull RelativeLayout llECard, @NonNull LinearLayout llEnsure,
      @NonNull LinearLayout llSelectPayContainer, @NonNull THDesignTextView period,
      @NonNull THDesignTextView periodCode, @NonNull THDesignPriceLayoutView price,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlClose,
      @NonNull THDesignTextView tvECardDeductionInfo,
      @NonNull THDesignTextView tvECardDeductionPrice,
      @NonNull THDesignTextView tvECardShowName, @NonNull THDesignTextView tvTitle,
      @NonNull View viewCardStatus, @NonNull View viewTransparent) {
    this.rootView = rootView;
    this.container = container;
    this.ensure = ensure;
    this.ivECardIcon = ivECardIcon;
    this.llECard = llECard;
    this.llEnsure = llEnsure;
    this.llSelectPayContainer = llSelectPayContainer;
    this.period = period;
    this.periodCode = periodCode;
    this.price = price;
    this.recycler = recycler;
    this.rlClose = rlClose;
    this.tvECardDeductionInfo = tvECardDeductionInfo;
    this.tvECardDeductionPrice = tvECardDeductionPrice;
    this.tvECardShowName = tvECardShowName;
    this.tvTitle = tvTitle;
    this.viewCardStatus = viewCardStatus;
    this.viewTransparent = viewTransparent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentCashierSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent, and attachToParent false keeps the
    // addView call from running on that null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentCashierSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and
    // attaching is done separately below. If attachToParent is true while parent is null, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_cashier_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentCashierSelectBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still set to the
    // view that was missing, and reaching the return inside means every lookup succeeded.
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ensure;
      THDesignTextView ensure = ViewBindings.findChildViewById(rootView, id);
      if (ensure == null) {
        break missingId;
      }

      id = R.id.iv_e_card_icon;
      ImageView ivECardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivECardIcon == null) {
        break missingId;
      }

      id = R.id.ll_e_card;
      RelativeLayout llECard = ViewBindings.findChildViewById(rootView, id);
      if (llECard == null) {
        break missingId;
      }

      id = R.id.ll_ensure;
      LinearLayout llEnsure = ViewBindings.findChildViewById(rootView, id);
      if (llEnsure == null) {
        break missingId;
      }

      id = R.id.ll_select_pay_container;
      LinearLayout llSelectPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPayContainer == null) {
        break missingId;
      }

      id = R.id.period;
      THDesignTextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodCode;
      THDesignTextView periodCode = ViewBindings.findChildViewById(rootView, id);
      if (periodCode == null) {
        break missingId;
      }

      id = R.id.price;
      THDesignPriceLayoutView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Example: if the layout had every view up to recycler but no rl_close, id equals
      // R.id.rl_close at the break, and the exception names that resource.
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

      // This title id comes from the cn.dortemex.kf R class, not from cn.DorteMex.android.R. Renaming it
      // in one package alone breaks this lookup.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_card_status;
      View viewCardStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewCardStatus == null) {
        break missingId;
      }

      id = R.id.view_transparent;
      View viewTransparent = ViewBindings.findChildViewById(rootView, id);
      if (viewTransparent == null) {
        break missingId;
      }

      return new DialogFragmentCashierSelectBinding((LinearLayout) rootView, container, ensure,
          ivECardIcon, llECard, llEnsure, llSelectPayContainer, period, periodCode, price, recycler,
          rlClose, tvECardDeductionInfo, tvECardDeductionPrice, tvECardShowName, tvTitle,
          viewCardStatus, viewTransparent);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

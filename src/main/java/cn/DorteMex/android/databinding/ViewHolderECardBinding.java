/*
 * Holds references to one ImageView and seven custom text views of a LinearLayout row. inflate
 * builds the tree from view_holder_e_card and passes it to bind, which resolves the children in a
 * fixed order and checks each for null before moving on. Because the result is built only after
 * every lookup succeeds, a binding in hand always has all nine fields pointing into the same tree.
 * A missing child instead ends in a NullPointerException whose message names it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Binds an e-card list row. llBg is the root LinearLayout itself. tvName's ID comes from
 * cn.dortemex.kf.R, while all other IDs come from cn.DorteMex.android.R.
 */
public final class ViewHolderECardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final THDesignTextView tvBalance;

  @NonNull
  public final THDesignTextView tvBalancePrice;

  @NonNull
  public final THDesignTextView tvCanNotUsedHint;

  @NonNull
  public final THDesignTextView tvCanUsedHint;

  @NonNull
  public final THDesignTextView tvDate;

  @NonNull
  public final THDesignTextView tvName;

  @NonNull
  public final THDesignTextView tvTotalPrice;

  /**
   * Private; bind is the only caller and passes rootView for both rootView and llBg.
   */
  private ViewHolderECardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChecked,
      @NonNull LinearLayout llBg, @NonNull THDesignTextView tvBalance,
      @NonNull THDesignTextView tvBalancePrice, @NonNull THDesignTextView tvCanNotUsedHint,
      @NonNull THDesignTextView tvCanUsedHint, @NonNull THDesignTextView tvDate,
      @NonNull THDesignTextView tvName, @NonNull THDesignTextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.llBg = llBg;
    this.tvBalance = tvBalance;
    this.tvBalancePrice = tvBalancePrice;
    this.tvCanNotUsedHint = tvCanNotUsedHint;
    this.tvCanUsedHint = tvCanUsedHint;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderECardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderECardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false here lets the view pick up parent's layout params while
    // still returning the row root. addView then attaches it only on request and needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.view_holder_e_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderECardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // For example, if tv_date is absent, the five lookups before it succeed and id ends as
    // tv_date's value. The break then skips the remaining two lookups and the constructor call.
    missingId: {
      id = R.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      // Taken without a lookup, so llBg can't fail. The cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      LinearLayout llBg = (LinearLayout) rootView;

      id = R.id.tv_balance;
      THDesignTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_price;
      THDesignTextView tvBalancePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePrice == null) {
        break missingId;
      }

      id = R.id.tv_can_not_used_hint;
      THDesignTextView tvCanNotUsedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCanNotUsedHint == null) {
        break missingId;
      }

      id = R.id.tv_can_used_hint;
      THDesignTextView tvCanUsedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCanUsedHint == null) {
        break missingId;
      }

      id = R.id.tv_date;
      THDesignTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Only this ID is taken from the cn.dortemex.kf R class. It must match the id in the inflated
      // layout, or tvName is reported missing.
      id = cn.dortemex.kf.R.id.tv_name;
      THDesignTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Back to cn.DorteMex.android.R after the single lookup above that uses the other R class.
      id = R.id.tv_total_price;
      THDesignTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Several neighbouring
      // parameters share the THDesignTextView type, so a swap would still compile.
      return new ViewHolderECardBinding((LinearLayout) rootView, ivChecked, llBg, tvBalance,
          tvBalancePrice, tvCanNotUsedHint, tvCanUsedHint, tvDate, tvName, tvTotalPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}

/*
 * Binds the include_chepin_dialog_number_warning layout's LinearLayout root to two TextViews,
 * amount and buyAmount, and two RelativeLayouts, buyAmountMinus and buyAmountPlus. Both inflate
 * methods delegate to bind, which looks up the four ids in that order. bind builds the binding
 * only when every view is found; otherwise it throws a NullPointerException naming the first id
 * that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * All fields are final and set once in the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
public final class IncludeChepinDialogNumberWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView buyAmount;

  @NonNull
  public final RelativeLayout buyAmountMinus;

  @NonNull
  public final RelativeLayout buyAmountPlus;

  private IncludeChepinDialogNumberWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView buyAmount,
      @NonNull RelativeLayout buyAmountMinus, @NonNull RelativeLayout buyAmountPlus) {
    this.rootView = rootView;
    this.amount = amount;
    this.buyAmount = buyAmount;
    this.buyAmountMinus = buyAmountMinus;
    this.buyAmountPlus = buyAmountPlus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChepinDialogNumberWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChepinDialogNumberWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; it is attached below, and only when requested,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_chepin_dialog_number_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind fails, the root has already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static IncludeChepinDialogNumberWarningBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookup order sets which id is reported. When buy_amount and buy_amount_plus are both absent,
    // buy_amount is named.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.buy_amount;
      TextView buyAmount = ViewBindings.findChildViewById(rootView, id);
      if (buyAmount == null) {
        break missingId;
      }

      id = R.id.buy_amount_minus;
      RelativeLayout buyAmountMinus = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountMinus == null) {
        break missingId;
      }

      id = R.id.buy_amount_plus;
      RelativeLayout buyAmountPlus = ViewBindings.findChildViewById(rootView, id);
      if (buyAmountPlus == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four views are found.
      return new IncludeChepinDialogNumberWarningBinding((LinearLayout) rootView, amount, buyAmount,
          buyAmountMinus, buyAmountPlus);
    }
    // id still holds the value set just before the failing break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

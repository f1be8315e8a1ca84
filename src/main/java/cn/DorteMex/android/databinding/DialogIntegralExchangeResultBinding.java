/*
 * Exposes the views of the dialog_integral_exchange_result layout as typed final fields: two
 * Buttons, two LinearLayout containers and four TextViews under a LinearLayout root. The inflate
 * overloads create the layout, optionally attach it to a parent, then call bind. bind looks up all
 * eight children in a fixed order and builds the binding only when each is found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogIntegralExchangeResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCheck;

  @NonNull
  public final Button btnDialogClose;

  @NonNull
  public final LinearLayout layoutDialogSucess;

  @NonNull
  public final LinearLayout layoutWithTitleAndTip;

  @NonNull
  public final TextView textDialogKnown;

  @NonNull
  public final TextView textDialogTip;

  @NonNull
  public final TextView textDialogTitle;

  @NonNull
  public final TextView tvNoPrize;

  private DialogIntegralExchangeResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCheck, @NonNull Button btnDialogClose,
      @NonNull LinearLayout layoutDialogSucess, @NonNull LinearLayout layoutWithTitleAndTip,
      @NonNull TextView textDialogKnown, @NonNull TextView textDialogTip,
      @NonNull TextView textDialogTitle, @NonNull TextView tvNoPrize) {
    this.rootView = rootView;
    this.btnDialogCheck = btnDialogCheck;
    this.btnDialogClose = btnDialogClose;
    this.layoutDialogSucess = layoutDialogSucess;
    this.layoutWithTitleAndTip = layoutWithTitleAndTip;
    this.textDialogKnown = textDialogKnown;
    this.textDialogTip = textDialogTip;
    this.textDialogTitle = textDialogTitle;
    this.tvNoPrize = tvNoPrize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIntegralExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag: the parent supplies layout params only, and
    // attaching happens explicitly afterwards so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_integral_exchange_result, parent, false);
    // Requesting attachment with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralExchangeResultBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so it always names the view that was just searched
    // for.
    int id;
    // A break from this labeled block skips the return inside it and lands on the error path.
    // Falling off the end of the block is impossible, since the block ends in a return.
    missingId: {
      id = R.id.btnDialogCheck;
      // A view with this id that is not a Button fails the assignment with ClassCastException, not
      // the null check.
      Button btnDialogCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCheck == null) {
        break missingId;
      }

      id = R.id.btnDialogClose;
      Button btnDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.layoutDialogSucess;
      LinearLayout layoutDialogSucess = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogSucess == null) {
        break missingId;
      }

      id = R.id.layoutWithTitleAndTip;
      LinearLayout layoutWithTitleAndTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithTitleAndTip == null) {
        break missingId;
      }

      id = R.id.textDialogKnown;
      TextView textDialogKnown = ViewBindings.findChildViewById(rootView, id);
      if (textDialogKnown == null) {
        break missingId;
      }

      id = R.id.textDialogTip;
      TextView textDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTip == null) {
        break missingId;
      }

      id = R.id.textDialogTitle;
      TextView textDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvNoPrize;
      TextView tvNoPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrize == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws ClassCastException after the
      // eight lookups have succeeded.
      return new DialogIntegralExchangeResultBinding((LinearLayout) rootView, btnDialogCheck,
          btnDialogClose, layoutDialogSucess, layoutWithTitleAndTip, textDialogKnown, textDialogTip,
          textDialogTitle, tvNoPrize);
    }
    // Example: with btnDialogCheck and btnDialogClose present but layoutDialogSucess absent, id is
    // R.id.layoutDialogSucess and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

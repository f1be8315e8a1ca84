/*
 * Binds the explain_dialog_chemical layout, whose root is a RelativeLayout rather than a
 * LinearLayout. It exposes a divider View, a title TextView, a bold text view and a RecyclerView,
 * all required. Both inflate overloads feed into bind, which checks the four ids in a fixed order
 * and is the only path to the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ExplainDialogChemicalBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; getRoot returns it with the
   * same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id expand_collapse_line and typed as plain View, so any view class under this id is
   * accepted.
   */
  @NonNull
  public final View expandCollapseLine;

  @NonNull
  public final TextView explainReceiveTitle;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomOrderBuy;

  @NonNull
  public final RecyclerView recyclerview;

  private ExplainDialogChemicalBinding(@NonNull RelativeLayout rootView,
      @NonNull View expandCollapseLine, @NonNull TextView explainReceiveTitle,
      @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.expandCollapseLine = expandCollapseLine;
    this.explainReceiveTitle = explainReceiveTitle;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogChemicalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogChemicalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so the parent only supplies layout params. The addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.explain_dialog_chemical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogChemicalBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // id records the current lookup before it runs, so a break reports the exact missing view. If
    // recyclerview alone is absent, three lookups pass, the fourth breaks, and the message names
    // recyclerview.
    missingId: {
      id = R.id.expand_collapse_line;
      View expandCollapseLine = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseLine == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_order_buy;
      // The inferred TuhuBoldTextView type is checked at this assignment, so another class under
      // this id throws a ClassCastException.
      TuhuBoldTextView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomOrderBuy == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws a ClassCastException if the
      // root is not a RelativeLayout.
      return new ExplainDialogChemicalBinding((RelativeLayout) rootView, expandCollapseLine,
          explainReceiveTitle, orderConfirmBottomOrderBuy, recyclerview);
    }
    // Runs only after a break and converts the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

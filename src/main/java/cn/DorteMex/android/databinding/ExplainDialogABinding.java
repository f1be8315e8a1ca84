/*
 * Binds the explain_dialog_a layout: a LinearLayout root holding two Buttons, a phone-number text
 * view and a title text view, all required. Inflation always passes through bind. bind checks
 * cancel, confirm, phoneNumber and title_bar in that order and throws for the first one it cannot
 * find.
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
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ExplainDialogABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TuhuMediumTextView phoneNumber;

  @NonNull
  public final TextView titleBar;

  private ExplainDialogABinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull TuhuMediumTextView phoneNumber,
      @NonNull TextView titleBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.phoneNumber = phoneNumber;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. When attachToParent
    // is true, the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.explain_dialog_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogABinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Because the checks run in a fixed order, only the first missing view is reported. If both
    // confirm and title_bar are absent, id holds R.id.confirm at the break, and the lookups for
    // phoneNumber and title_bar never happen.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      // The inferred result type means a non-TuhuMediumTextView carrying this id fails with a
      // ClassCastException.
      TuhuMediumTextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast fails if the layout's root is
      // not a LinearLayout.
      return new ExplainDialogABinding((LinearLayout) rootView, cancel, confirm, phoneNumber,
          titleBar);
    }
    // Resolves the id left by the failing step into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated client service item layout so callers get its name text, phone button and
 * phone number view as typed fields instead of looking up ids. Either inflate overload builds the
 * view tree and passes its root to bind, which finds each child once and creates the binding. bind
 * can also be called directly on a root inflated elsewhere. The root also serves as
 * explainClientParent, so that field and getRoot return the same LinearLayout.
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

public final class ClientServiceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainClientName;

  @NonNull
  public final LinearLayout explainClientParent;

  @NonNull
  public final Button explainPhoneButton;

  @NonNull
  public final TuhuMediumTextView explainPhoneNumber;

  private ClientServiceItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainClientName, @NonNull LinearLayout explainClientParent,
      @NonNull Button explainPhoneButton, @NonNull TuhuMediumTextView explainPhoneNumber) {
    this.rootView = rootView;
    this.explainClientName = explainClientName;
    this.explainClientParent = explainClientParent;
    this.explainPhoneButton = explainPhoneButton;
    this.explainPhoneNumber = explainPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClientServiceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.client_service_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a root with a missing child has already been added to parent
    // by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ClientServiceItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.explain_client_name;
      TextView explainClientName = ViewBindings.findChildViewById(rootView, id);
      if (explainClientName == null) {
        break missingId;
      }

      // The root is cast here, not looked up, so a top element that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view error.
      LinearLayout explainClientParent = (LinearLayout) rootView;

      id = R.id.explain_phone_button;
      Button explainPhoneButton = ViewBindings.findChildViewById(rootView, id);
      if (explainPhoneButton == null) {
        break missingId;
      }

      id = R.id.explain_phoneNumber;
      TuhuMediumTextView explainPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (explainPhoneNumber == null) {
        break missingId;
      }

      return new ClientServiceItemLayoutBinding((LinearLayout) rootView, explainClientName,
          explainClientParent, explainPhoneButton, explainPhoneNumber);
    }
    // Reached only through a break. id still holds the failed lookup: if the button and the number
    // view are both absent, explain_phone_button is named, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

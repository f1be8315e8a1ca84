/*
 * Gives typed access to the dialog_disclaimer layout through five TextView fields covering cancel,
 * enter, protocol, title and welcome-title views. inflate creates the view tree and passes its
 * root to bind, which resolves the five views in a fixed order. An instance exists only when every
 * view was found, because the constructor is private and bind throws on the first missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views can be used directly because bind checked that each one is non-null.
   */
  @NonNull
  public final TextView tvDisclaimerCancel;

  @NonNull
  public final TextView tvDisclaimerEnter;

  @NonNull
  public final TextView tvDisclaimerProtocol;

  @NonNull
  public final TextView tvDisclaimerTitle;

  @NonNull
  public final TextView tvDisclaimerWelcomeTitle;

  private DialogDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDisclaimerCancel, @NonNull TextView tvDisclaimerEnter,
      @NonNull TextView tvDisclaimerProtocol, @NonNull TextView tvDisclaimerTitle,
      @NonNull TextView tvDisclaimerWelcomeTitle) {
    this.rootView = rootView;
    this.tvDisclaimerCancel = tvDisclaimerCancel;
    this.tvDisclaimerEnter = tvDisclaimerEnter;
    this.tvDisclaimerProtocol = tvDisclaimerProtocol;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
    this.tvDisclaimerWelcomeTitle = tvDisclaimerWelcomeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with a non-null parent, the root gets matching layout params
    // but is not yet added.
    View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means that after a break, id holds the first missing view; for
    // example, if only tv_disclaimer_title is absent, the first three lookups succeed and id ends
    // as R.id.tv_disclaimer_title.
    missingId: {
      id = R.id.tv_disclaimer_cancel;
      TextView tvDisclaimerCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerCancel == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_enter;
      TextView tvDisclaimerEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerEnter == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_protocol;
      TextView tvDisclaimerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerProtocol == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      TextView tvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_welcome_title;
      TextView tvDisclaimerWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerWelcomeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new DialogDisclaimerBinding((LinearLayout) rootView, tvDisclaimerCancel,
          tvDisclaimerEnter, tvDisclaimerProtocol, tvDisclaimerTitle, tvDisclaimerWelcomeTitle);
    }
    // getResourceName turns the id into package:id/entry, so the message names the view to add to
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

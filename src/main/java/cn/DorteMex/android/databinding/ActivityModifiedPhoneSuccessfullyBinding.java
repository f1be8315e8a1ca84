/*
 * Binds the activity_modified_phone_successfully layout: a design button, the RelativeLayout
 * around it and a design text view, all under a RelativeLayout root. inflate builds the view tree
 * and passes its root to bind. bind resolves btn_complete, ll_btn_complete and tv_new_mobile in
 * that order. It then either returns a binding holding all three or throws for the first one
 * absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivityModifiedPhoneSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnComplete;

  @NonNull
  public final RelativeLayout llBtnComplete;

  @NonNull
  public final THDesignTextView tvNewMobile;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once an
   * instance exists.
   */
  private ActivityModifiedPhoneSuccessfullyBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnComplete, @NonNull RelativeLayout llBtnComplete,
      @NonNull THDesignTextView tvNewMobile) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.llBtnComplete = llBtnComplete;
    this.tvNewMobile = tvNewMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifiedPhoneSuccessfullyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifiedPhoneSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; adding it to parent is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modified_phone_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifiedPhoneSuccessfullyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if btn_complete is found but ll_btn_complete is not, id stays R.id.ll_btn_complete,
    // tv_new_mobile is never searched, and the exception message names ll_btn_complete.
    missingId: {
      id = R.id.btn_complete;
      THDesignButtonView btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.ll_btn_complete;
      RelativeLayout llBtnComplete = ViewBindings.findChildViewById(rootView, id);
      if (llBtnComplete == null) {
        break missingId;
      }

      id = R.id.tv_new_mobile;
      THDesignTextView tvNewMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMobile == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three children are found.
      return new ActivityModifiedPhoneSuccessfullyBinding((RelativeLayout) rootView, btnComplete,
          llBtnComplete, tvNewMobile);
    }
    // getResourceName gives the id's package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout popup_map_activity_navigation: a LinearLayout with a navigation button and an
 * address text. inflate builds the tree and passes the root to bind. bind resolves the button and
 * then the text view. It throws, naming the first one missing, or else wraps both in a new
 * binding. Callers read the two public fields directly after inflating.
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

public final class PopupMapActivityNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnActivityMapNavigation;

  /**
   * Address text of the popup. It is a plain TextView, unlike the button field, which is a Button.
   */
  @NonNull
  public final TextView tvPopupActivityNavigationAddress;

  private PopupMapActivityNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnActivityMapNavigation,
      @NonNull TextView tvPopupActivityNavigationAddress) {
    this.rootView = rootView;
    this.btnActivityMapNavigation = btnActivityMapNavigation;
    this.tvPopupActivityNavigationAddress = tvPopupActivityNavigationAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMapActivityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMapActivityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only helps the inflater produce fitting layout params. A true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.popup_map_activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMapActivityNavigationBinding bind(@NonNull View rootView) {
    int id;
    // On any failed lookup, control skips the return and reaches the throw with id set to that
    // view.
    missingId: {
      id = R.id.btn_activity_map_navigation;
      Button btnActivityMapNavigation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnActivityMapNavigation == null) {
        break missingId;
      }

      id = R.id.tv_popup_activity_navigation_address;
      TextView tvPopupActivityNavigationAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupActivityNavigationAddress == null) {
        break missingId;
      }

      // Both children are confirmed non-null before this constructor call. The root must be a
      // LinearLayout for the cast to succeed.
      return new PopupMapActivityNavigationBinding((LinearLayout) rootView,
          btnActivityMapNavigation, tvPopupActivityNavigationAddress);
    }
    // For example, a missing address view gives a message ending in
    // :id/tv_popup_activity_navigation_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

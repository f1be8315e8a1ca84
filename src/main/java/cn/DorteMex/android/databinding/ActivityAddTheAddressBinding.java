/*
 * Binds the activity_add_the_address layout. It inflates a view or accepts one already inflated,
 * looks up the FrameLayout with id content under the LinearLayout root, and keeps both views as
 * final fields. Both inflate overloads end in bind, which callers can also use directly on an
 * existing view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityAddTheAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout content;

  private ActivityAddTheAddressBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTheAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTheAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching happens
    // separately below. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_the_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTheAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      // A null result means the layout has no view with this id. The break skips the return and
      // reaches the throw below while id still names content.
      if (content == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityAddTheAddressBinding((LinearLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

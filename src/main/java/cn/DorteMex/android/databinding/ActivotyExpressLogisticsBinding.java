/*
 * Binds the activoty_express_logistics layout, a LinearLayout root, to its two RelativeLayout
 * children express_back and express_head. Both inflate overloads pass the new root into bind. bind
 * throws a NullPointerException naming the first absent id rather than returning a binding with
 * null fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivotyExpressLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout expressBack;

  @NonNull
  public final RelativeLayout expressHead;

  private ActivotyExpressLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout expressBack, @NonNull RelativeLayout expressHead) {
    this.rootView = rootView;
    this.expressBack = expressBack;
    this.expressHead = expressHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivotyExpressLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivotyExpressLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root pointing at the inflated layout, so bind searches it and not
    // parent.
    View root = inflater.inflate(R.layout.activoty_express_logistics, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivotyExpressLogisticsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // express_back is checked before express_head, so if both are absent the message names
      // express_back only.
      id = R.id.express_back;
      RelativeLayout expressBack = ViewBindings.findChildViewById(rootView, id);
      if (expressBack == null) {
        break missingId;
      }

      id = R.id.express_head;
      RelativeLayout expressHead = ViewBindings.findChildViewById(rootView, id);
      if (expressHead == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type throws ClassCastException even
      // after both lookups succeed.
      return new ActivotyExpressLogisticsBinding((LinearLayout) rootView, expressBack,
          expressHead);
    }
    // id still holds the constant assigned just before the failed lookup; getResourceName makes it
    // readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

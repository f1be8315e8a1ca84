/*
 * Binds the activity_my_vip_exchange layout, a LinearLayout root holding an EditText and two
 * TextViews, to public final fields. inflate creates the tree and calls bind, which must find all
 * three children before it builds the instance. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id it did not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityMyVipExchangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInviteCode;

  @NonNull
  public final TextView tvDoExchange;

  @NonNull
  public final TextView tvTestDate;

  private ActivityMyVipExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInviteCode, @NonNull TextView tvDoExchange, @NonNull TextView tvTestDate) {
    this.rootView = rootView;
    this.etInviteCode = etInviteCode;
    this.tvDoExchange = tvDoExchange;
    this.tvTestDate = tvTestDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand keeps the return value as the inflated
    // LinearLayout even when attaching. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_vip_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVipExchangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // The order decides which id the error names. If tvDoExchange is missing, id equals
      // R.id.tvDoExchange at the break and tvTestDate is never looked up, so the message names
      // tvDoExchange even if tvTestDate is absent too.
      id = R.id.etInviteCode;
      EditText etInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (etInviteCode == null) {
        break missingId;
      }

      id = R.id.tvDoExchange;
      TextView tvDoExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvDoExchange == null) {
        break missingId;
      }

      id = R.id.tvTestDate;
      TextView tvTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDate == null) {
        break missingId;
      }

      return new ActivityMyVipExchangeBinding((LinearLayout) rootView, etInviteCode, tvDoExchange,
          tvTestDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

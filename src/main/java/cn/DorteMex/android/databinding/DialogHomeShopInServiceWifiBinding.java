/*
 * Binds R.layout.dialog_home_shop_in_service_wifi, which holds a button, a close icon and a tips
 * text under a RelativeLayout root. inflate expands the layout and hands the root to bind. bind
 * checks btn_know, tv_close and tv_tips in that order and builds the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first missing id.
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

import com.core.android.widget.iconfont.IconFontTextView;

public final class DialogHomeShopInServiceWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnKnow;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final THDesignTextView tvTips;

  private DialogHomeShopInServiceWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnKnow, @NonNull IconFontTextView tvClose,
      @NonNull THDesignTextView tvTips) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.tvClose = tvClose;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeShopInServiceWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeShopInServiceWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so attachment is controlled by attachToParent below. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_home_shop_in_service_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeShopInServiceWifiBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Order matters for the error: if btn_know and tv_tips were both absent, the break at btn_know
    // leaves id there, and only that name is reported.
    missingId: {
      id = R.id.btn_know;
      THDesignButtonView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      THDesignTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new DialogHomeShopInServiceWifiBinding((RelativeLayout) rootView, btnKnow, tvClose,
          tvTips);
    }
    // getResourceName converts the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
